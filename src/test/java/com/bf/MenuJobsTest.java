package com.bf;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allinone.bftool.pic.Pic;
import com.bf.canvas.LoadingCanvas;
import com.bf.db.DB;
import com.bf.status.GS;
import com.google.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuJobsTest {
	Game game;

	@After
	public void stop() {
		game.stop();
	}

	void menuAt(int item) {
		game = new Game();
		GS.menuShowStatus = item;
		game.toMenu(635);
		game.tap(410, 305);
	}

	void back() {
		game.tap(740, 420);
		game.until("carousel", () -> GS.menuStatus == -1 && GS.menu2Status == -1 && game.shows(1, 400, 70));
	}

	/** Frame row (from 235) where the help picture's shape begins in column 130, or -1. */
	int helpEdge() {
		int[] col = new int[185];
		synchronized (Pic.systemA) {
			Pic.systemA.getPixels(col, 0, 1, 130, 235, 1, 185);
		}
		int shape = Pic.imageSrcs(34).getPixel(45, 400);
		for (int i = 1; i < 185; i++) {
			if (col[i] == shape && col[i - 1] != shape) {
				return i;
			}
		}
		return -1;
	}

	// Job 1: the start loads the logo scene through the loading screen; it shows the sound prompt
	@Test
	public void start() {
		game = new Game();
		game.until("sound prompt", () -> game.shows(22, 400, 195));
		assertEquals(LoadingCanvas.LOGO, LoadingCanvas.status);
		assertEquals(1, game.activity.gameLogoCanvas.logoStatus);
		assertFalse(game.activity.isLoading);
	}

	// Job 3: the carousel pages back and forth and opens the item shown
	@Test
	public void carousel() {
		game = new Game();
		game.toMenu(635);
		game.tap(410, 430);
		game.until("next", () -> GS.menuShowStatus == 2);
		game.tap(410, 430);
		game.until("next", () -> GS.menuShowStatus == 3);
		game.tap(410, 185);
		game.until("previous", () -> GS.menuShowStatus == 2);
		game.tap(410, 305);
		game.until("sound page", () -> GS.menuStatus == 2 && game.shows(22, 400, 195));
	}

	// Job 5: help shows, its text scrolls, back returns to the carousel
	@Test
	public void help() {
		menuAt(3);
		game.until("help", () -> GS.menuStatus == 3 && game.shows(6, 400, 60));
		int[] row = { -1 };
		game.until("help text", () -> (row[0] = helpEdge()) >= 0);
		game.until("scrolled", () -> {
			int edge = helpEdge();
			return edge >= 0 && edge < row[0];
		});
		back();
	}

	// Job 6: about shows, back returns to the carousel
	@Test
	public void about() {
		menuAt(4);
		game.until("about", () -> GS.menuStatus == 4 && game.shows(51, 400, 60));
		back();
	}

	// Job 7: the quit overlay: right back to the carousel, left finishes the activity
	@Test
	public void quit() {
		menuAt(5);
		game.until("quit", () -> GS.menu2Status == 1 && game.shows(52, 400, 240));
		back();
		assertFalse(game.activity.isFinishing());
		game.tap(410, 305);
		game.until("quit", () -> GS.menu2Status == 1 && game.shows(52, 400, 240));
		game.tap(60, 420);
		game.until("finishing", () -> game.activity.isFinishing());
	}

	/** The one ad banner in the content, or null. */
	View ad(ViewGroup content) {
		View ad = null;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) {
				assertNull(ad);
				ad = content.getChildAt(i);
			}
		}
		return ad;
	}

	// Job 16: the ad banner sits at the bottom centre of the content, and stays the only one after a return
	@Test
	public void adBanner() {
		game = new Game();
		game.run(200);
		ViewGroup content = game.activity.findViewById(android.R.id.content);
		View ad = ad(content);
		assertNotNull(ad);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
		assertTrue(ad.getWidth() > 0 && ad.getHeight() > 0);
		assertEquals(content.getHeight(), ad.getBottom());
		assertEquals(content.getWidth(), ad.getLeft() + ad.getRight());
		game.controller.pause().stop().restart().resume();
		assertSame(ad, ad(content));
	}

	// Job 17: saved progress: row created, saved, read back, deleted
	@Test
	public void savedProgress() {
		game = new Game();
		DB db = new DB();
		assertEquals("0 0 0 0 0 0 ", db.toString());
		db.setLayer(3);
		db.setLayers(7);
		db.setMoney(50);
		db.setScore(900);
		db.setGmode(1);
		db.saveDB();
		assertTrue(db.getIsold());
		db = new DB();
		assertEquals("3 7 50 900 1 1 ", db.toString());
		db.delDB();
		assertEquals("0 0 0 0 0 0 ", db.toString());
		assertEquals("0 0 0 0 0 0 ", new DB().toString());
	}
}
