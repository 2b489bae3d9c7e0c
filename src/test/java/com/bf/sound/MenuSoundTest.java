package com.bf.sound;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.bf.Game;
import com.bf.aaao_alzz.R;
import com.bf.canvas.LoadingCanvas;
import com.bf.status.GS;
import com.bf.status.PS;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuSoundTest {
	Game game;

	@After
	public void stop() {
		game.stop();
	}

	/** Robolectric's SoundPool, noting the streams it is told to pause and stop, and its release. */
	@Implements(SoundPool.class)
	public static class StreamSoundPool extends ShadowSoundPool {
		List<Integer> paused = new ArrayList<>(), stopped = new ArrayList<>();
		boolean released;

		@Implementation
		protected void pause(int streamID) {
			paused.add(streamID);
		}

		@Implementation
		protected void stop(int streamID) {
			stopped.add(streamID);
		}

		@Implementation
		protected void native_release() {
			released = true;
		}
	}

	void answer(int x) {
		game = new Game();
		game.toMenu(x);
		assertEquals(LoadingCanvas.MENU, LoadingCanvas.status);
	}

	void soundPage(int x) {
		game.tap(410, 305);
		game.until("sound page", () -> GS.menuStatus == 2 && game.shows(22, 400, 195));
		game.tap(x, 365);
		game.until("carousel", () -> GS.menuStatus == -1 && game.shows(1, 400, 70));
	}

	void assertOn(MuAuPlayer m) {
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		assertTrue(m.musicPlayer.isPlaying());
		assertTrue(shadowOf(m.soundPool).wasResourcePlayed(R.raw.au5));
	}

	// Job 2: yes turns sound on (music, click) and opens the menu through the loading screen
	@Test
	public void promptYes() {
		answer(180);
		assertOn(MuAuPlayer.muaup);
	}

	// Job 2: no turns sound off and opens the menu through the loading screen
	@Test
	public void promptNo() {
		answer(635);
		assertFalse(PS.IS_SoundMU || PS.IS_SoundAU);
		assertNull(MuAuPlayer.muaup.musicPlayer);
	}

	// MuAuPlayer: music stopped starts again; an effect is paused and stopped by its stream (Robolectric
	// plays every stream as 1, the sounds are 1-6); unloading releases both players
	@Test
	@Config(shadows = StreamSoundPool.class)
	public void players() {
		answer(180);
		MuAuPlayer m = MuAuPlayer.muaup;
		shadowOf(m.musicPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		m.mupStop();
		m.mupStart();
		assertTrue(m.musicPlayer.isPlaying());
		MediaPlayer music = m.musicPlayer;
		StreamSoundPool pool = Shadow.extract(m.soundPool);
		m.aupStart(MUAU.AU_3);
		m.aupStop(MUAU.AU_3);
		m.disMAData();
		assertEquals(List.of(1), pool.paused);
		assertEquals(Set.of(1), new HashSet<>(pool.stopped));
		assertTrue(pool.released);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	// Job 4: the sound page: on loads and plays, off stops and releases, both back to the carousel
	@Test
	public void soundSettings() {
		game = new Game();
		GS.menuShowStatus = 2;
		game.toMenu(635);
		soundPage(180);
		MuAuPlayer m = MuAuPlayer.muaup;
		MediaPlayer music = m.musicPlayer;
		assertOn(m);
		soundPage(635);
		assertFalse(PS.IS_SoundMU || PS.IS_SoundAU);
		assertFalse(music.isPlaying());
		assertNull(m.musicPlayer);
		assertNull(m.soundPool);
	}
}
