/*
 * Plays looping background music with MediaPlayer and six short effects through a SoundPool, all
 * on one shared instance. loadMAData must run before any playback, since the start and stop calls
 * do nothing unless the state is LOAD. disMAData stops everything, releases both players and
 * returns the state to DIS so the sounds can be loaded again.
 */
package com.bf.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.bf.aaao_alzz.BFFAActivity;
import com.bf.aaao_alzz.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MuAuPlayer
{
	public static MuAuPlayer muaup = new MuAuPlayer();

	//背景音乐播放器
	MediaPlayer musicPlayer;
	//声音池
	SoundPool soundPool;
	//声音ID
	HashMap<Integer,Integer> soundIds;
	//声音流ID
	ConcurrentHashMap<Integer,Integer> streamIds;
	
	public final String LOGKEY = "MuAuPlayer";
	
	private int muauStatus = MUAU.DIS;
	
	/**
	 * Each construction replaces the shared muaup with the new instance.
	 */
	public MuAuPlayer()
	{
		muaup = this;
	}
	
	public void mupStart()
	{
		if(muauStatus == MUAU.LOAD&&musicPlayer != null)
		{
			if(!musicPlayer.isPlaying())
			{
				musicPlayer.start();
			}
		}
	}
	
	public void mupStop()
	{
		if(muauStatus == MUAU.LOAD&&musicPlayer != null)
		{
			if(musicPlayer.isPlaying())
			{
				musicPlayer.pause();
			}
		}
	}
	
	public void aupStart(int auid)
	{
		if(muauStatus == MUAU.LOAD&&soundPool != null)
		{
			//setup the AudioManager 
			AudioManager mgr = (AudioManager) BFFAActivity.bffa.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Effect volume is the music stream's current level over its maximum; for example, 6
			// of 15 gives 0.4 on both channels.
			float streamVolume = streamVolumeCurrent / streamVolumeMax;
			//Play the sound
			streamIds.put(auid, soundPool.play(soundIds.get(auid), streamVolume, streamVolume, 1, 0, 1f));
		}
	}
	
	public void aupStop(int auid)
	{
		if(muauStatus == MUAU.LOAD&&soundPool != null&&streamIds.containsKey(auid))
		{
			soundPool.pause(streamIds.get(auid));
		}
	}
	
	public void aupStopAll()
	{
		if(muauStatus == MUAU.LOAD)
		{
			for(Map.Entry<Integer,Integer> stream : streamIds.entrySet())
			{
				soundPool.stop(stream.getValue());
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public void loadMAData()
	{
		// Loading only from DIS keeps repeated calls from creating second players.
		if(muauStatus == MUAU.DIS)
		{
			musicPlayer = MediaPlayer.create(BFFAActivity.bffa,R.raw.mu0);
			musicPlayer.setLooping(true);
			//setup the SoundPool 
			soundPool = new SoundPool(6,AudioManager.STREAM_MUSIC,10);
			//instantiate the Hashmap
			soundIds = new HashMap<Integer,Integer>();
			streamIds = new ConcurrentHashMap<Integer,Integer>();
			//add sounds and their resource to the Hashmap
			soundIds.put(MUAU.AU_0,soundPool.load(BFFAActivity.bffa,R.raw.au0,1));
			soundIds.put(MUAU.AU_1,soundPool.load(BFFAActivity.bffa,R.raw.au1,1));
			soundIds.put(MUAU.AU_2,soundPool.load(BFFAActivity.bffa,R.raw.au2,1));
			soundIds.put(MUAU.AU_3,soundPool.load(BFFAActivity.bffa,R.raw.au3,1));
			soundIds.put(MUAU.AU_4,soundPool.load(BFFAActivity.bffa,R.raw.au4,1));
			soundIds.put(MUAU.AU_5,soundPool.load(BFFAActivity.bffa,R.raw.au5,1));
			muauStatus = MUAU.LOAD;
		}
	}
	
	public void disMAData()
	{
		if(muauStatus == MUAU.LOAD)
		{
			// Stopping must come before release and the null assignments, because mupStop checks
			// the reference that is cleared below.
			mupStop();
			aupStopAll();
			musicPlayer.release();
			soundPool.release();
			musicPlayer = null;
			soundPool = null;
			soundIds.clear();
			soundIds = null;
			muauStatus = MUAU.DIS;
		}
	}
}
