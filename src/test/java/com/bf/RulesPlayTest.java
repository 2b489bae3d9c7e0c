package com.bf;

import static com.bf.PlayJobsTest.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bf.canvas.GameCanvas;
import com.bf.obj.eff.BombSpx;
import com.bf.obj.spx.ZombieSpx;
import com.bf.status.GS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RulesPlayTest {
	@After
	public void stop() {
		if (game != null) {
			game.stop();
		}
		game = null;
	}

	// rule: the kill tiers, 20/21, 41/42, 62/63, 100/101, 119/120 kills -> tiers 0..5
	@Test
	public void tiers() throws Exception {
		Method m = GameCanvas.class.getDeclaredMethod("updateKillLevel");
		m.setAccessible(true);
		int[] n = { 20, 21, 41, 42, 62, 63, 100, 101, 119, 120 };
		for (int i = 0; i < n.length; i++) {
			LayerData.killNum = n[i];
			m.invoke(new GameCanvas());
			assertEquals(n[i] + " kills", (i + 1) / 2, LayerData.killLevel);
		}
	}

	// rule: a blast kills the walking zombies within 200, not one well outside; the tapped one counts once
	@Test
	public void blast() {
		start(635, 0);
		List<ZombieSpx> z = zombies();
		BombSpx b = bomb();
		int s = b.curY < 270 ? -1 : 1;
		ZombieSpx tapped = put(z.get(0), b.curX, b.curY + 25 + 35 * s);
		ZombieSpx near = put(z.get(1), b.curX, b.curY + 20 + 150 * s);
		ZombieSpx far = put(z.get(2), b.curX + (b.curX < 400 ? 300 : -300), b.curY + 20 + 150 * s);
		game.tap(b.curX, b.curY);
		game.until("blast", () -> b.getStatus() > 2);
		assertNotEquals(0, tapped.getStatus());
		assertNotEquals(0, near.getStatus());
		assertEquals(0, far.getStatus());
		assertEquals(2, LayerData.killNum);
	}

	// rule: clearing layer index 3 shows the knife picture, 13 the missile one; a double tap dismisses it
	@Test
	public void skills() {
		start(635, 2);
		clear();
		next(39, 620);
		clear();
		skill(60);
		game.until("layer data", () -> GameData.gameLayer == 4);
		GameData.gameLayer = 12;
		next(39, 620);
		clear();
		next(39, 620);
		assertEquals(13, GameData.gameLayer);
		clear();
		skill(61);
		toMenu(39, 620);
	}

	static void skill(int id) {
		game.until("skill picture", () -> game.shows(id, 400, 240));
		game.tap(600, 375);
		assertEquals(6, GS.gameIngStatus);
		game.until("dismissed", () -> {
			game.tap(400, 240);
			return game.shows(39, 620, 380);
		});
	}

	// rule: ZombieSpx.getActionCollis follows absY and the direction call after call, and leaves the shared data alone
	@Test
	public void actionCollis() {
		ZombieSpx z = new ZombieSpx(3);
		z.setAbsXY(300, 200);
		for (int d : new int[] { 0, 0, 1, 1, 0 }) {
			z.setActionDirect(d);
			assertArrayEquals(new int[] { -61, 60 - d, 106, 141 + d }, z.getActionCollis());
		}
		assertArrayEquals(new int[] { -61, -140, 106, 141 }, GameData.ZOMBIE_COLL1[3][0]);
	}

	// rule: going to the background on the cleared screen and back does not skip a layer
	@Test
	public void backgroundOnResult() {
		start(635, 0);
		clear();
		game.until("result buttons", () -> game.shows(39, 620, 380));
		game.controller.pause();
		game.controller.resume();
		game.tap(405, 171);
		next(39, 620);
		assertEquals(1, GameData.gameLayer);
	}
}
