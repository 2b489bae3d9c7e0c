package com.bf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The start: runs the game under Robolectric, its host here, on an 800x480 landscape screen, and
 * replays the steps given in -Dsteps, separated by spaces: "x,y" taps there and waits 2 s,
 * "x,y,ms" waits ms instead, "pause" and "resume" send the app to the background and back. After
 * the start and each step the screen is written to target/play/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {
	@Test
	public void play() throws Exception {
		Game game = new Game();
		game.run(4000);
		shot(game, 0, "start");
		String steps = System.getProperty("steps", "").trim();
		int n = 0;
		for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
			if (step.equals("pause")) {
				game.controller.pause().stop();
				game.run(1000);
			} else if (step.equals("resume")) {
				game.controller.restart().resume();
				game.run(1000);
			} else {
				String[] v = step.split(",");
				game.tap(Integer.parseInt(v[0]), Integer.parseInt(v[1]));
				game.run(v.length > 2 ? Long.parseLong(v[2]) : 2000);
			}
			shot(game, ++n, step);
		}
		game.stop();
	}

	private static void shot(Game game, int n, String step) throws Exception {
		File file = new File(String.format("target/play/%02d.png", n));
		game.save(file);
		System.out.println("step " + step + " -> " + file);
	}
}
