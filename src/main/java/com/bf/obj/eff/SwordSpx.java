/*
 * Animates one sword image (picture 57) that waits a delay, slashes diagonally down to a target y,
 * then fades out. paint runs the state step before drawing, so it must be called every frame for
 * the effect to progress. getStatus reports 2 once the fade is done, and after that nothing is
 * drawn.
 */
package com.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;

public class SwordSpx
{
	private int spedY = 3;
	
	private int x;
	
	private int y;
	
	private int toY;
	
	private int alpha = 255;
	
	private int status;	//0为砍向地面  1为残影消失  2为结束  3为延迟等待
	
	private long swordTimeo;
	
	private long spedTimeo;
	
	private int delay;
	
	public SwordSpx(int x,int y,int toY,int delay)
	{
		this.x = x;
		this.y = y;
		this.toY = toY;
		this.delay = delay;
		spedTimeo = T.getTimec();
		status = 3;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	private void runX()
	{
		switch(status)
		{
			// Each 50 ms step moves 55 right and 45 down until y reaches toY; from y 0 with toY
			// 100 that takes three steps and ends at y 135.
			case 0:
				{
					if(T.getTimec() - swordTimeo > 50)
					{
						swordTimeo = T.getTimec();
						x+=55;
						y+=45;
						if(y >= toY)
						{
							status = 1;
						}
					}
					if(T.getTimec() - spedTimeo > 100)
					{
						spedTimeo = T.getTimec();
						spedY+=6;
					}
				}
				break;
			case 1:
				// Each 50 ms step takes 20 off alpha, so from 255 it takes eleven steps to reach
				// 35 and finish.
				if(T.getTimec() - swordTimeo > 50)
				{
					swordTimeo = T.getTimec();
					alpha-=20;
					if(alpha < 50)
					{
						status = 2;
					}
				}
				break;
			case 3:
				if(T.getTimec() - spedTimeo > delay)
				{
					// spedTimeo doubles as the delay timer and the speed timer, so it restarts
					// here when the slash begins.
					spedTimeo = T.getTimec();
					status = 0;
				}
				break;
		}
	}
	
	public void paint(Canvas g, Paint p)
	{
		runX();
		switch(status)
		{
			case 0:
				{
					T.TP.paintImage(g,p,Pic.imageSrcs(57),x,y,0);
				}
				break;
			case 1:
				{
					p.setAlpha(alpha);
					T.TP.paintImage(g,p,Pic.imageSrcs(57),x,y,0);
					p.setAlpha(255);
				}
				break;
		}
	}
}
