/*
 * Plays an intro for a background: picture 10 is drawn through paintImageRotate around 688,389
 * along a keyframe table while picture 11 fades in, then the background switches to a static draw.
 * paint advances the animation only in status 0, through logic. playBg restarts the intro, and
 * getInitBgPlay hands out one shared instance.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;

public class GameBg
{
	private static GameBg bgPlay;

	/**
	 * Rows of x, y and a third value passed to paintImageRotate; paint draws at y+20, and logic
	 * steps one row per 50 ms and stops on the last, so the 22 rows take about 1.1 s.
	 */
	private int[][] bgImg =
	{
		{731,25,50},{731,70,50},{731,170,50},{731,370,50},
		{731,360,48},{731,357,45},{731,355,40},
		{731,357,30},{731,360,15},{731,370,0},
		{731,365,2},{731,362,5},{731,360,2},{731,362,0},
		{731,365,2},{731,370,3},{731,368,2},{731,365,0},
		{731,368,1},{731,370,2},{731,370,1},{731,370,0},
	};

	private int status;

	private int alpha;

	private int bgIndex;

	private long bgTimeo;

	public GameBg()
	{}

	public void paint(Canvas g, Paint p)
	{
		switch(status)
		{
			case 0:
				T.TP.paintImageRotate(g,p,Pic.imageSrcs(10),688,389,bgImg[bgIndex][2],
				bgImg[bgIndex][0],bgImg[bgIndex][1]+20);
				p.setAlpha(alpha);
				T.TP.paintImage(g,p,Pic.imageSrcs(11),410,430,0);
				p.setAlpha(255);
				logic();
				break;
			case 1:
				T.TP.paintImage(g,p,Pic.imageSrcs(10),bgImg[bgIndex][0],bgImg[bgIndex][1]+20,8);
				T.TP.paintImage(g,p,Pic.imageSrcs(11),410,430,0);
				break;
			// Draws the current frame without advancing it; this state is reached only through
			// setStatus.
			case 2:
				T.TP.paintImageRotate(g,p,Pic.imageSrcs(10),688,389,bgImg[bgIndex][2],
				bgImg[bgIndex][0],bgImg[bgIndex][1]+20);
				p.setAlpha(alpha);
				T.TP.paintImage(g,p,Pic.imageSrcs(11),410,430,0);
				p.setAlpha(255);
				break;
		}
	}

	private void logic()
	{
		if(T.getTimec() - bgTimeo > 50)
		{
			bgTimeo = T.getTimec();
			bgIndex++;
			if(bgIndex >= bgImg.length)
			{
				bgIndex = bgImg.length - 1;
			}
		}
		// Fade steps happen on each paint call, not by timer: from 0, alpha takes ten calls to
		// reach 10, then goes 40, 70, 100, rises by 20 up to 200, and by 10 until it is clamped at
		// 255.
		if(alpha < 10)
		{
			alpha++;
		}else if(alpha < 100)
		{
			alpha+=30;
		}else if(alpha < 200)
		{
			alpha+=20;
		}else
		{
			alpha+=10;
		}
		if(alpha >= 255)
		{
			alpha = 255;
		}
		// The switch to status 1 waits for both the fade and the keyframes, whichever finishes
		// later.
		if(alpha == 255 && bgIndex == bgImg.length - 1)
		{
			status = 1;
		}
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void playBg()
	{
		status = 0;
		bgIndex = 0;
		alpha = 0;
	}

	public static GameBg getInitBgPlay()
	{
		if(bgPlay == null)
		{
			bgPlay = new GameBg();
		}
		return bgPlay;
	}
}
