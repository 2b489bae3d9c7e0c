/*
 * Runs the main menu as a carousel of six items over two shared values. GS.menuStatus picks the
 * page (carousel, sound settings, help or another full page), and GS.menu2Status shows an exit
 * confirmation on top when it is 1. keyAction hit-tests the touch buttons, turns clicks into key
 * codes and changes those values, while paint draws the page and then the dialog. Selecting item 0
 * loads the game scene, and confirming the dialog finishes the activity.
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
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;

import java.util.ArrayList;

public class GameMenuCanvas extends ICanvas{
	public final String LOGKEY="GameMenuCanvas";
	@Override
	public void keyAction() {
		// The dialog state is checked first, so while it is 1 only its two buttons respond and the
		// page below ignores input.
		switch(GS.menu2Status)
		{
		case 0:
			break;
		case 1:
			UIB.uib.tbsl.setTBData(60, 420, 120, 120);
			UIB.uib.tbsr.setTBData(740, 420, 120, 120);
			
			UIB.uib.tbsl.keyAction(mPoint);
			UIB.uib.tbsr.keyAction(mPoint);
			
			if(UIB.uib.tbsl.getTouchClick())
			{
				MuAuPlayer.muaup.aupStart(MUAU.AU_5);
				keyPressIng(32768);
			}
			if(UIB.uib.tbsr.getTouchClick())
			{
				MuAuPlayer.muaup.aupStart(MUAU.AU_5);
				keyPressIng(65536);
			}
			if(isKeyPressed(32768))
			{
				// Finishing leads to onDestroy, which ends the process; the return skips the rest
				// of the handler.
				BFFAActivity.bffa.finish();
				return ;
			}else
			if(isKeyPressed(65536))
			{
				setMenu2Status(-1);
				setMenuStatus(-1);
			}
			break;
		default:
			switch(GS.menuStatus)
			{
			case 2:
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
					PS.IS_SoundMU=true;
					PS.IS_SoundAU=true;
					MuAuPlayer.muaup.loadMAData();
					MuAuPlayer.muaup.mupStart();
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					setMenuStatus(-1);
				}else
				if(isKeyPressed(65536))
				{
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					PS.IS_SoundMU=false;
					PS.IS_SoundAU=false;
					// Unlike the logo prompt, turning sound off here also stops playback and frees
					// the audio data at once.
					MuAuPlayer.muaup.mupStop();
					MuAuPlayer.muaup.aupStopAll();
					MuAuPlayer.muaup.disMAData();
					setMenuStatus(-1);
				}
				break;
			case 3:
			case 4:
				UIB.uib.tbsr.setTBData(740, 420, 120, 120);
				
				UIB.uib.tbsr.keyAction(mPoint);
				
				if(UIB.uib.tbsr.getTouchClick())
				{
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(65536);
				}
				if(isKeyPressed(65536))
				{
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					setMenuStatus(-1);
				}
				break;
			default:
				// Three stacked buttons: the top one pages back, the bottom one pages forward and
				// the middle one opens the item now shown.
				UIB.uib.tb_l.setTBData(410, 185, 300, 88);
				UIB.uib.tb_l.keyAction(mPoint);
				if(UIB.uib.tb_l.getTouchClick())
				{
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(4096);
				}
				if(isKeyPressed(4096))
				{
					pageMenuItem(-1);
				}
				
				UIB.uib.tb_r.setTBData(410, 430, 300, 88);
				UIB.uib.tb_r.keyAction(mPoint);
				if(UIB.uib.tb_r.getTouchClick())
				{
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(8192);
				}
				if(isKeyPressed(8192))
				{
					pageMenuItem(1);
				}
				
				UIB.uib.tb_s.setTBData(410, 305, 300, 135);
				UIB.uib.tb_s.keyAction(mPoint);
				if(UIB.uib.tb_s.getTouchClick())
				{
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(16384);
				}
				if(isKeyPressed(16384))
				{
					setMenuStatus(GS.menuShowStatus);
				}
				break;
			}
			break;
		}
	}

	private void setMenu2Status(int menu2Status)
	{
		GS.menu2Status=menu2Status;
	}
	
	
	/**
	 * Wraps within 0..5 and skips 1 by calling itself again in the same direction: from 0 with -1
	 * the value becomes -1 and wraps to 5; from 2 with -1 it hits 1 and recurses to 0; from 0 with
	 * +1 it hits 1 and recurses to 2.
	 */
	public void pageMenuItem(int right)
	{				
		GS.menuShowStatus+=right;
		if(GS.menuShowStatus>5)
			GS.menuShowStatus=0;
		if(GS.menuShowStatus<0)
			GS.menuShowStatus=5;
		// Item 1 is skipped while paging
		if(GS.menuShowStatus==1)
			pageMenuItem(right);
	}

	@Override
	public void run() {
		// Returns early while the dialog state is 0 or 1; otherwise the switch has only a default
		// case, so nothing runs.
		switch(GS.menu2Status)
		{
		case 0:
		case 1:
			return ;
		}
		switch(GS.menuStatus)
		{
		default:
			break;
		}
	}
	
	@Override
	public void runThread() {
		switch(GS.menu2Status)
		{
		case 0:
		case 1:
			return ;
		}
		switch(GS.menuStatus)
		{
		default:
			break;
		}
	}
	
	private void initData()
	{
		// Both values start at -1, which is the carousel with no dialog; menuShowStatus is not
		// reset, so the carousel keeps its position across reloads.
		GS.menu2Status=-1;
		GS.menuStatus=-1;
	}
	@Override
	public void paint(Canvas g, Paint p) {
		switch(GS.menuStatus)
		{
		case 0:
			break;
		case 2:
			ShareCtrl.sc.paintSound(g, p);
			break;
		case 3:
			ShareCtrl.sc.paintHelp(g, p);
			break;
		case 4:
			ShareCtrl.sc.paintBg(g, p);
			T.TP.paintImage(g, p, Pic.imageSrcs(9), 400, 264, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(51), 400, 60, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(7), 750, 445, 0);
			break;
		default:
			T.TP.paintImage(g, p, Pic.imageSrcs(0), 400, 240, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(1), 400, 70, 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(4), 400, 300, GS.menuShowStatus, 6, 0);
			break;
		}
		
		// The dialog is drawn after the page so it appears on top of it.
		switch(GS.menu2Status)
		{
		case 1:
			ShareCtrl.sc.paintB(g, p);
			T.TP.paintImage(g, p, Pic.imageSrcs(52), 400, 240, 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23),5, 475,0, 2,7);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23),795, 475,1, 2, 8);
			break;
		}
		
		paintDebug(g, p);
	}
	
	private void setMenuStatus(int status)
	{
		// Item 3 prepares the help page before showing it. Item 0 starts the game load and falls
		// back to -1, so the menu reopens on the carousel. Item 5 opens the exit dialog over the
		// carousel, and any other value is stored unchanged.
		switch(status)
		{
		case 3:
			ShareCtrl.sc.initHelp();
			break;
		case 0:
			showGameCanvas();
			status=-1;
			break;
		case 5:
			status=-1;
			setMenu2Status(1);
			break;
		}
		GS.menuStatus=status;
	}
	
	private void showGameCanvas()
	{
		BFFAActivity.bffa.showGameCanvas();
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
			1,22,4,6,9,10,22,34,50,51,52,
	};
	private int imageNumsJPG[]=new int[]{
			0
	};
	private ArrayList<Integer> imageAsPNG=new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG=new ArrayList<Integer>();
	private void loadingImage()
	{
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
