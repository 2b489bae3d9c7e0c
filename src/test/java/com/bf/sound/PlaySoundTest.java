/*
 * Robolectric tests of the game's audio. Each test starts play through helpers shared with
 * PlayJobsTest, then taps the sound button at 773,449 or drives the controller's pause, stop,
 * restart and resume. It checks MuAuPlayer's music player and sound pool and the PS sound flags,
 * and the game is stopped after every test.
 */
package com.bf.sound;

import static com.bf.PlayJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bf.obj.spx.ZombieSpx;
import com.bf.status.GS;
import com.bf.status.PS;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlaySoundTest {
	@After
	public void stop() {
		game.stop();
	}

	/**
	 * Audio counts as released only when both the music player and the sound pool are null.
	 */
	static void released() {
		assertNull(MuAuPlayer.muaup.musicPlayer);
		assertNull(MuAuPlayer.muaup.soundPool);
	}

	// job 11: the sound button in play mutes (audio stopped and released) and unmutes
	@Test
	public void soundButton() {
		start(180, 0);
		assertTrue(MuAuPlayer.muaup.musicPlayer.isPlaying());
		tap(773, 449, "muted", () -> MuAuPlayer.muaup.soundPool == null);
		assertFalse(PS.IS_SoundMU || PS.IS_SoundAU);
		released();
		tap(773, 449, "unmuted", () -> PS.IS_SoundMU && PS.IS_SoundAU
				&& MuAuPlayer.muaup.musicPlayer != null && MuAuPlayer.muaup.musicPlayer.isPlaying());
	}

	// job 15: to the background: play paused, audio released; back: music again, only when sound is on
	@Test
	public void background() {
		start(180, 0);
		ZombieSpx z = put(zombies().get(0), 700, 100);
		// Pause then stop, as when the app goes to the background.
		game.controller.pause().stop();
		assertEquals(9, GS.gameIngStatus);
		released();
		// The zombie placed at 700,100 must keep its x across a further run, so play is paused.
		game.run(100);
		int x = z.absX;
		game.run(500);
		assertEquals(x, z.absX);
		game.controller.restart().resume();
		assertTrue(MuAuPlayer.muaup.musicPlayer.isPlaying());
		// Music plays again after restart, but play resumes only once the tap at 405,171 sets
		// status 5.
		tap(405, 171, "resumed", () -> GS.gameIngStatus == 5);
		tap(773, 449, "muted", () -> MuAuPlayer.muaup.soundPool == null);
		// Going to the background and back while muted must leave audio released, since music
		// returns only when sound is on.
		game.controller.pause().stop();
		game.controller.restart().resume();
		released();
	}
}
