/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): the game
 * loop. One thread runs the current scene's keyAction, run and paint into Pic.systemA (under the
 * bitmap's lock) at the set frame rate and has the view redrawn; a second one calls the scene's
 * runThread, where scenes load data while a screen shows.
 */
package com.allinone.bftool.i;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.plugin.CanvasView;

public class IDisplay {
	public static final IDisplay INSTANCE = new IDisplay();

	volatile ICanvas current;
	private volatile int fps = 30;
	/** Each init starts a new pair of threads; older ones see the change and end. */
	private volatile int generation;

	private final Paint paint = new Paint();
	private Bitmap frameBitmap;
	private Canvas frameCanvas;

	/** Starts the loop threads, with no scene yet; they run while T.isAlive. */
	public void init() {
		current = null;
		final int gen = ++generation;
		new Thread("game-loop") {
			@Override
			public void run() {
				while (T.isAlive && gen == generation) {
					long start = System.currentTimeMillis();
					frame();
					pause(1000 / fps - (System.currentTimeMillis() - start));
				}
			}
		}.start();
		new Thread("game-data") {
			@Override
			public void run() {
				while (T.isAlive && gen == generation) {
					ICanvas scene = current;
					if (scene != null) {
						scene.runThread();
					}
					pause(1000 / fps);
				}
			}
		}.start();
	}

	public void setFPS(int fps) {
		this.fps = fps;
	}

	private void frame() {
		ICanvas scene = current;
		Bitmap target = Pic.systemA;
		if (scene == null || target == null) {
			return;
		}
		scene.keyAction();
		scene.clearKeys();
		scene.run();
		if (target != frameBitmap) {
			frameBitmap = target;
			frameCanvas = new Canvas(target);
		}
		// The view copies the frame under the same lock, so it never shows one half painted.
		synchronized (target) {
			scene.paint(frameCanvas, paint);
		}
		CanvasView view = T.cv;
		if (view != null) {
			view.postInvalidate();
		}
	}

	private static void pause(long ms) {
		try {
			Thread.sleep(Math.max(1, ms));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
