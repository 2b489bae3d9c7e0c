/*
 * Runs the opening scene as a two-state screen. LOGO_PIC shows a logo image for logoDelay
 * milliseconds per image and then switches to LOGO_SOUND, which draws a sound prompt with two
 * touch buttons. Either button turns sound on or off and asks the activity to load the menu scene.
 * loadingData loads the scene's images and enters LOGO_SOUND directly.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aaao_alzz.BFFAActivity;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;

import java.util.ArrayList;

public class GameLogoCanvas extends ICanvas{
	
	public final String LOGKEY="GameLogoCanvas";
	public final int LOGO_PIC=0;
	public final int LOGO_SOUND=1;
	
	public int logoStatus;
	private int logoNumc=0;
	private int logoNumo=1;
	private int logoDelay=3000;
	private long logoTimeo;
	
	@Override
	public void keyAction() {
		switch(logoStatus)
		{
		case LOGO_PIC:
			break;
		case LOGO_SOUND:
			// Button rectangles are reset on every call before hit-testing, and clicks are turned
			// into key codes so one isKeyPressed check decides each choice.
			UIB.uib.tbsl.setTBData(180, 365, 100, 100);
			UIB.uib.tbsr.setTBData(635, 365, 100, 100);
			
			UIB.uib.tbsl.keyAction(mPoint);
			UIB.uib.tbsr.keyAction(mPoint);
			
			if(UIB.uib.tbsl.getTouchClick())
				keyPressIng(32768);
			if(UIB.uib.tbsr.getTouchClick())
				keyPressIng(65536);
			if(isKeyPressed(32768))
			{
				// The flags are set before the music loads, so onResume restarts the music after a
				// pause.
				PS.IS_SoundMU=true;
				PS.IS_SoundAU=true;
				MuAuPlayer.muaup.loadMAData();
				MuAuPlayer.muaup.mupStart();
				MuAuPlayer.muaup.aupStart(MUAU.AU_5);
				BFFAActivity.bffa.showGameMenuCanvas();
			}else
			if(isKeyPressed(65536))
			{
				MuAuPlayer.muaup.aupStart(MUAU.AU_5);
				PS.IS_SoundMU=false;
				PS.IS_SoundAU=false;
				BFFAActivity.bffa.showGameMenuCanvas();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void run() {
	}
	
	@Override
	public void runThread() {
	}
	
	private void initData()
	{
		setLogoStatus(LOGO_SOUND);
	}
	
	private void setLogoStatus(int status)
	{
		logoStatus=status;
		switch(logoStatus)
		{
		case LOGO_PIC:
			logoNumc=0;
			logoTimeo=0;
			break;
		default:
			break;
		}
	}

	@Override
	public void paint(Canvas g, Paint p) {
		
		switch(logoStatus)
		{
		case LOGO_PIC:
			switch(logoNumc)
			{
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(0), w_fixed / 2, h_fixed / 2, 0);
				break;
			}
			// The first frame only records the start time; later frames advance once 3000 ms have
			// passed, so with logoNumo 1 a single interval moves logoNumc to 1, resets it and
			// switches to LOGO_SOUND.
			if(logoTimeo==0)
			{
				logoTimeo=T.getTimec();
			}else
			{
				if(T.getTimec()-logoTimeo>=logoDelay)
				{
					logoTimeo=T.getTimec();
					logoNumc++;
					if(logoNumc>=logoNumo)
					{
						logoNumc=0;
						setLogoStatus(LOGO_SOUND);
					}
				}
			}
			break;
		case LOGO_SOUND:
			ShareCtrl.sc.paintSound(g, p);
			break;
		}
		
		paintDebug(g, p);
	}
	
	
	private void paintDebug(Canvas g, Paint p)
	{
	
	}

	public void loadingData()
	{
		loadingImage();
		initData();
	}
	
	public void disingData()
	{
		Pic.disImage(imageAsPNG, imageAsJPG);
	}
	
	private int imageNumsPNG[]=new int[]{
			22,23,
	};
	private int imageNumsJPG[]=new int[]{
	};
	private ArrayList<Integer> imageAsPNG=new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG=new ArrayList<Integer>();
	private void loadingImage()
	{
		// The lists are rebuilt from the arrays on each load, and disingData frees whatever they
		// hold, so disposal always matches the latest load.
		imageAsPNG.clear();
		imageAsJPG.clear();
		for(int intTemp:imageNumsPNG)
		{
			imageAsPNG.add(intTemp);
		}
		for(int intTemp:imageNumsJPG)
		{
			imageAsJPG.add(intTemp);
		}
		Pic.loadImage(imageAsPNG,imageAsJPG);
	}
}
