/*
 * Checks single rules of the menu scenes and ShareCtrl directly, mostly without touches. Only
 * loadingSwitch starts a Game: it waits for the logo scene, stops the game's threads, then calls
 * LoadingCanvas.run itself and reads the active scene through scene(). The ShareCtrl checks share
 * one instance, so needCtrlClick resets its key state before counting.
 */
package com.bf;

import static org.junit.Assert.*;

import android.graphics.Point;

import com.allinone.bftool.i.IDisplay;
import com.bf.aaao_alzz.BFFAActivity;
import com.bf.canvas.GameMenuCanvas;
import com.bf.canvas.LoadingCanvas;
import com.bf.status.GS;
import com.bf.tool.ShareCtrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RulesMenuTest {
	/**
	 * Six off-screen rectangles as {minX, maxX, minY, maxY}, inclusive, around the 800x480 frame.
	 */
	static final int[][] AREAS = { { 850, 1000, -50, 110 }, { -200, 1000, -350, -150 }, { -450, -250, -50, 110 },
			{ -450, -250, 370, 530 }, { -350, 1000, 630, 830 }, { 850, 1000, 370, 530 } };
	Game game;
	ShareCtrl sc = ShareCtrl.sc;

	@After
	public void stop() {
		// Only loadingSwitch sets game; the pure rule checks leave it null.
		if (game != null) {
			game.stop();
		}
	}

	/** The scene the game loop runs now. */
	static Object scene() {
		try {
			// Reads the private field current of IDisplay.INSTANCE by reflection.
			Field f = IDisplay.class.getDeclaredField("current");
			f.setAccessible(true);
			return f.get(IDisplay.INSTANCE);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	int region(int[] p) {
		// Every spawn point must lie outside the 800x480 frame before its rectangle is looked up.
		assertTrue(p[0] < 0 || p[0] >= 800 || p[1] < 0 || p[1] >= 480);
		for (int i = 0; i < 6; i++) {
			if (p[0] >= AREAS[i][0] && p[0] <= AREAS[i][1] && p[1] >= AREAS[i][2] && p[1] <= AREAS[i][3]) {
				return i;
			}
		}
		return -1;
	}

	// LoadingCanvas: switches only once loading has ended and the shown progress is exactly 100; NONE stays
	@Test
	public void loadingSwitch() {
		game = new Game();
		BFFAActivity a = game.activity;
		game.until("logo scene", () -> scene() == a.gameLogoCanvas);
		// With the game's threads ended, only the run calls below move the loading scene on.
		game.stop();
		LoadingCanvas lc = a.loadingCanvas;
		lc.show();
		LoadingCanvas.status = LoadingCanvas.NONE;
		for (int i = 0; i < 40; i++) {
			lc.run();
		}
		assertSame(lc, scene());
		LoadingCanvas.status = LoadingCanvas.MENU;
		a.isLoading = true;
		lc.run();
		assertSame(lc, scene());
		a.isLoading = false;
		lc.run();
		assertSame(a.gameMenuCanvas, scene());
		lc.show();
		// After show, twenty runs still keep the loading scene and the twenty-first switches, when
		// the shown progress reaches 100.
		for (int i = 0; i < 20; i++) {
			lc.run();
		}
		assertSame(lc, scene());
		lc.run();
		assertSame(a.gameMenuCanvas, scene());
	}

	// GameMenuCanvas.pageMenuItem: both directions, wrapping 5->0 and 0->5, skipping 1
	@Test
	public void paging() {
		GameMenuCanvas m = new GameMenuCanvas();
		GS.menuShowStatus = 0;
		String s = "";
		// From 0: forward gives 2,3,4,5,0 (1 skipped), backward gives 5,4,3,2,0.
		for (int step : new int[] { 1, 1, 1, 1, 1, -1, -1, -1, -1, -1 }) {
			m.pageMenuItem(step);
			s += GS.menuShowStatus;
		}
		assertEquals("2345054320", s);
	}

	// ShareCtrl.touches: circles touching at exactly the sum of radii count, one further does not
	@Test
	public void touches() {
		// Centres (0,0) and (6,8) lie 10 apart, the sum of the radii 5+5; (6,9) is about 10.8
		// away.
		assertTrue(sc.touches(0, 0, 5, 6, 8, 5));
		assertFalse(sc.touches(0, 0, 5, 6, 9, 5));
		assertTrue(sc.touches(100, 50, 40, 100, 110, 20));
		assertFalse(sc.touches(100, 50, 40, 100, 111, 20));
		// Distance about 11.3, over 10.
		assertFalse(sc.touches(0, 0, 5, 8, 8, 5));
	}

	// ShareCtrl.isNeedCtrlClick: false as a press begins, true while held and on the first frame after, false idle
	@Test
	public void needCtrlClick() {
		TreeMap<Integer, Point> none = new TreeMap<>(), one = new TreeMap<>();
		one.put(0, new Point(10, 10));
		sc.initKeyCtrl();
		String s = "";
		// The press begins on the second frame, so the expected string is 0,0,1,1,1,0.
		for (TreeMap<Integer, Point> m : List.of(none, one, one, one, none, none)) {
			s += sc.isNeedCtrlClick(m) ? 1 : 0;
		}
		assertEquals("001110", s);
	}

	// ShareCtrl.getNewPosition: -1 any of six off-screen regions, -2 never 2 or 3, an index its region
	@Test
	public void newPosition() {
		TreeSet<Integer> any = new TreeSet<>(), some = new TreeSet<>();
		// 600 draws make it very likely that each allowed region comes up at least once.
		for (int i = 0; i < 600; i++) {
			any.add(region(sc.getNewPosition(-1)));
			some.add(region(sc.getNewPosition(-2)));
		}
		assertEquals("[0, 1, 2, 3, 4, 5]", any.toString());
		assertEquals("[0, 1, 4, 5]", some.toString());
		for (int i = 0; i < 6; i++) {
			assertEquals(i, region(sc.getNewPosition(i)));
		}
	}
}
