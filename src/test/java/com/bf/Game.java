package com.bf;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aaao_alzz.BFFAActivity;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The host's part, as Android does it: starts BFFAActivity through its lifecycle, touches its
 * view and lets the game's own threads run in between. Used by the tests and the Play launcher.
 */
public class Game {
	public final ActivityController<BFFAActivity> controller;
	public final BFFAActivity activity;

	public Game() {
		// The game's statics live on from the last test in this sandbox: start as a new process.
		MuAuPlayer.muaup = new MuAuPlayer();
		PS.IS_SoundMU = false;
		PS.IS_SoundAU = false;
		GS.menuShowStatus = 0;
		synchronized (ICanvas.mPoint) {
			ICanvas.mPoint.clear();
		}
		// Robolectric's media player accepts the raw sounds once it knows their length.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(BFFAActivity.class).setup();
		activity = controller.get();
	}

	/** Lets the game run for ms milliseconds. */
	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the game until the condition holds; fails after ms milliseconds. */
	public void until(String what, long ms, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				try {
					save(new File("target/timed-out.png"));
				} catch (IOException e) {
					// the failure below says enough
				}
				throw new AssertionError("timed out waiting for " + what);
			}
			run(20);
		}
	}

	public void until(String what, BooleanSupplier condition) {
		until(what, 20000, condition);
	}

	/** A finger down at x,y (in the 800x480 frame), held a few frames, then lifted. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(130);
		touch(MotionEvent.ACTION_UP, x, y);
		run(130);
	}

	public void touch(int action, int x, int y) {
		View view = T.cv;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f,
				y * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * Whether the frame shows picture id centred at x,y: nine of the frame's pixels, at the
	 * picture's centre and a quarter of its size around it, are the picture's own, in one whole
	 * frame.
	 */
	public boolean shows(int id, int x, int y) {
		Bitmap img = Pic.imageSrcs(id);
		Bitmap frame = Pic.systemA;
		if (img == null || frame == null) {
			return false;
		}
		int w = img.getWidth(), h = img.getHeight();
		synchronized (frame) {
			for (int i = -1; i <= 1; i++) {
				for (int j = -1; j <= 1; j++) {
					if (frame.getPixel(x + i * w / 4, y + j * h / 4) != img.getPixel(
							w / 2 + i * w / 4, h / 2 + j * h / 4)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/** From the start, through the sound prompt (answered with answerX) into the menu carousel. */
	public void toMenu(int answerX) {
		until("sound prompt", () -> shows(22, 400, 195));
		tap(answerX, 365);
		until("menu", () -> shows(1, 400, 70));
	}

	/** What the screen shows. */
	public Bitmap screen() {
		View root = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		return b;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Ends the game's threads, as the game does on exit. */
	public void stop() {
		T.isAlive = false;
		run(100);
	}
}
