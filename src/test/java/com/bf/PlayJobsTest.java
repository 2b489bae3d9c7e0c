package com.bf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.bf.canvas.LoadingCanvas;
import com.bf.obj.eff.BombSpx;
import com.bf.obj.spx.ZombieSpx;
import com.bf.obj.ui.GameBg;
import com.bf.obj.ui.GameLayer;
import com.bf.status.GS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayJobsTest {
	public static Game game;

	@After
	public void stop() {
		game.stop();
	}

	/** New game from the menu (sound prompt answered at answerX), playing layer index layer. */
	public static Game start(int answerX, int layer) {
		game = new Game();
		game.toMenu(answerX);
		game.tap(410, 305);
		story();
		toPlay(layer);
		return game;
	}

	/** From the played story: double tap, instructions, continue (layer index set before it). */
	static void toPlay(int layer) {
		game.until("instructions", () -> {
			game.tap(400, 240);
			return GS.gameStatus == 1;
		});
		game.until("continue button", () -> game.shows(21, 740, 420));
		GameData.gameLayer = layer;
		tap(740, 420, "opening", () -> GS.gameStatus == 2);
		play();
	}

	static void story() {
		game.until("story", 30000, () -> LoadingCanvas.status == 3 && !game.activity.isLoading
				&& GS.gameStatus == 0 && GameBg.getInitBgPlay().getStatus() == 1);
	}

	/** Waits for play, then parks every zombie far off to the right. */
	public static void play() {
		game.until("play", () -> GS.gameStatus == 4 && GS.gameIngStatus == 5);
		game.until("zombies", () -> {
			List<ZombieSpx> l = zombies();
			for (ZombieSpx z : l) {
				z.setAbsXY(5000, 240);
			}
			return l.size() == GameData.maxZombieNum;
		});
	}

	@SuppressWarnings("unchecked")
	public static <E> List<E> list(String name) {
		List<E> l = new ArrayList<>((List<E>) get(name));
		l.removeIf(e -> e == null);
		return l;
	}

	public static List<ZombieSpx> zombies() {
		return list("zombies");
	}

	public static Object get(String name) {
		try {
			Field f = GameLayer.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(GameLayer.getInit());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static ZombieSpx hero() {
		return (ZombieSpx) get("hero");
	}

	public static ZombieSpx put(ZombieSpx z, int x, int y) {
		do {
			z.setAbsXY(x, y);
		} while (Math.abs(z.absX - x) > 30);
		return z;
	}

	/** A bomb that has landed on screen. */
	public static BombSpx bomb() {
		game.until("bomb", () -> list("bombList").stream()
				.anyMatch(b -> ((BombSpx) b).getStatus() == 2 && ((BombSpx) b).curX < 800));
		return list("bombList").stream().map(b -> (BombSpx) b)
				.filter(b -> b.getStatus() == 2 && b.curX < 800).findFirst().get();
	}

	/** The hero walks past the right edge. */
	public static void clear() {
		game.until("cleared", () -> {
			GameLayer.getInit().setBgStatus(2);
			hero().absX = 797;
			return GS.gameIngStatus == 6;
		});
		assertEquals(2, GameLayer.getInit().dieStatus);
	}

	/** A zombie reaches the hero. */
	public static void fail() {
		game.until("failed", () -> {
			put(zombies().get(0), hero().absX, hero().absY);
			return GS.gameIngStatus == 7;
		});
		assertEquals(1, GameLayer.getInit().dieStatus);
	}

	/** Once the result screen shows its buttons (right one: picture id at x), taps one. */
	public static void result(int id, int x, int button) {
		game.until("result buttons", () -> game.shows(id, x, 380));
		game.tap(button, 375);
	}

	public static void next(int id, int x) {
		result(id, x, 600);
		play();
	}

	public static void toMenu(int id, int x) {
		result(id, x, 185);
		game.until("menu", () -> game.shows(1, 400, 70));
	}

	public static void tap(int x, int y, String what, BooleanSupplier c) {
		game.tap(x, y);
		game.until(what, c);
	}

	// job 8: story (frozen while a finger is down), double tap to instructions, continue to play
	@Test
	public void newGame() {
		game = new Game();
		game.toMenu(635);
		game.tap(410, 305);
		game.until("story playing", () -> LoadingCanvas.status == 3 && !game.activity.isLoading
				&& GS.gameStatus == 0 && GameBg.getInitBgPlay().getStatus() == 0);
		game.touch(MotionEvent.ACTION_DOWN, 400, 240);
		game.until("frozen", () -> GameBg.getInitBgPlay().getStatus() == 2);
		game.run(1500);
		assertEquals(2, GameBg.getInitBgPlay().getStatus());
		game.touch(MotionEvent.ACTION_UP, 400, 240);
		story();
		game.tap(400, 240);
		game.run(600);
		assertEquals(0, GS.gameStatus);
		toPlay(0);
	}

	// job 9: the hero walks right, zombies close in, a tap kills one, a bomb kills those near
	@Test
	public void play9() {
		start(635, 0);
		int x = hero().absX;
		game.run(300);
		assertTrue(hero().absX > x);
		BombSpx b = bomb();
		int s = b.curY < 270 ? -1 : 1;
		List<ZombieSpx> l = zombies();
		ZombieSpx near = put(l.get(1), b.curX, b.curY + 20 + 150 * s);
		game.tap(b.curX, b.curY);
		assertNotEquals(0, near.getStatus());
		assertEquals(1, LayerData.killNum);
		ZombieSpx z = put(l.get(0), 700, 100);
		game.run(300);
		assertTrue(z.absX < 700 && z.absY > 100);
		game.tap(z.absX, z.absY - 60);
		assertNotEquals(0, z.getStatus());
		assertEquals(2, LayerData.killNum);
	}

	// job 10: from layer 15 the knife and the missile each kill the walking zombies on screen, then recharge
	@Test
	public void tools() {
		start(635, 14);
		GameData.maxZombieNum = 0;
		List<ZombieSpx> z = zombies();
		put(z.get(0), 700, 100);
		put(z.get(1), 600, 420);
		tap(410, 39, "knife", () -> LayerData.killNum == 2);
		assertNotEquals(0, z.get(1).getStatus());
		game.until("knife recharging", () -> get("knifeStatus").equals(1));
		put(z.get(2), 700, 100);
		put(z.get(3), 600, 420);
		game.tap(410, 39);
		assertEquals(0, z.get(2).getStatus());
		tap(497, 39, "missile", () -> LayerData.killNum == 4);
		assertNotEquals(0, z.get(3).getStatus());
		game.until("missile recharging", () -> get("missileStatus").equals(1));
		assertEquals(0, z.get(4).getStatus());
		assertEquals(4, LayerData.killNum);
	}

	// job 12: pause button or the app going to the background -> pause menu: resume, help, quit prompt
	@Test
	public void pause() {
		start(635, 0);
		tap(705, 449, "pause", () -> GS.gameIngStatus == 9);
		tap(405, 171, "resumed", () -> GS.gameIngStatus == 5);
		game.controller.pause();
		assertEquals(9, GS.gameIngStatus);
		game.controller.resume();
		tap(405, 275, "help", () -> GS.gamePauseStatus == 1);
		tap(740, 420, "help closed", () -> GS.gamePauseStatus == -1);
		tap(405, 344, "quit prompt", () -> GS.gameMenu2Status == 0 && game.shows(53, 400, 240));
		tap(740, 420, "prompt closed", () -> GS.gameMenu2Status == -1);
		assertEquals(9, GS.gameIngStatus);
		tap(405, 344, "quit prompt", () -> GS.gameMenu2Status == 0);
		game.tap(60, 420);
		game.until("menu", () -> game.shows(1, 400, 70));
	}

	// job 13: cleared: result with kill count and tier; right plays the next layer, left to the menu
	@Test
	public void cleared() {
		start(635, 0);
		LayerData.killNum = 50;
		clear();
		assertEquals(2, LayerData.killLevel);
		game.until("cleared title", () -> game.shows(35, 400, 70));
		assertEquals(50, LayerData.killNum);
		next(39, 620);
		assertEquals(1, GameData.gameLayer);
		assertEquals(0, LayerData.killNum);
		clear();
		toMenu(39, 620);
	}

	// job 14: failed: right retries the same layer, left to the menu
	@Test
	public void failed() {
		start(635, 2);
		fail();
		game.until("failed title", () -> game.shows(36, 400, 70));
		next(42, 610);
		assertEquals(2, GameData.gameLayer);
		fail();
		toMenu(42, 610);
	}
}
