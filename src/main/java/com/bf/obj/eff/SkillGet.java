/*
 * Plays a one-shot reveal of one of two skill images, centred at 400,240, over ShareCtrl's
 * backdrop. playTheGet resets the state, and each paint call draws the current stage and advances
 * it by time: the image grows and brightens, holds for half a second, then stays drawn. Callers
 * poll getStatus, where 2 means the reveal is over.
 */
package com.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.ShareCtrl;

public class SkillGet
{
	public static SkillGet	sg	= new SkillGet();

	private int[] imgIndexes = {60,61};

	private int index;

	private int status;

	private int size;

	private int alpha;

	private long playTimeo;

	private int sped;

	/**
	 * The index argument selects from imgIndexes, so it must be 0 or 1.
	 */
	public void playTheGet(int index)
	{
		this.index = index;
		this.size = 70;
		this.alpha = 150;
		this.status = 0;
		this.sped = 5;
	}

	public int getStatus()
	{
		return status;
	}

	public void paint(Canvas g, Paint p)
	{
		{
			ShareCtrl.sc.paintB(g, p);
		}
		switch(status)
		{
			case 0:
				p.setAlpha(alpha);
				// Height scales the width by 185/175 with integer division; at size 70, h =
				// 12950/175 = 74.
				int h = size * 185/175;
				T.TP.paintImageZoom(g,p,Pic.imageSrcs(imgIndexes[index]),400 - size/2,240 - h/2,size,h);
				p.setAlpha(255);
				// Every 50 ms the size grows by the step and the step then grows by 3: from 70
				// with step 5 the size goes 75, 83, 94, 108, 125, 145, 168, 194, so stage 1 starts
				// on the eighth step.
				if(T.getTimec() - playTimeo > 50)
				{
					alpha+=sped;
					size+=sped;
					sped+=3;
					if(size>=175)
					{
						status = 1;
					}
					playTimeo = T.getTimec();
				}
				break;
			case 1:
				T.TP.paintImage(g,p,Pic.imageSrcs(imgIndexes[index]),400,240,0);
				if(T.getTimec() - playTimeo > 500)
				{
					playTimeo = T.getTimec();
					status = 2;
				}
				break;
			case 2:
				T.TP.paintImage(g,p,Pic.imageSrcs(imgIndexes[index]),400,240,0);
				break;
		}
	}
}
