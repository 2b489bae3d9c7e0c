/*
 * Animates a bomb that flies from a random point above the screen to its target, bounces through
 * the GameData.bomOff offsets, then rests in status 2. A caller sets status 3 to start the
 * explosion sound and effect. All movement happens inside paintX, so its pace depends on paint
 * calls and T.getTimec. Status becomes 4 when the effect's actionFrameo flag is seen, or when a
 * bomb that is not yet exploding scrolls past x -100.
 */
package com.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.spx.SpxUtil;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.tool.GameData;

public class BombSpx extends SpxUtil{
	
	/**
	 * Static, so it holds the id of the latest bomb, taken from the shared GameData.ID counter.
	 */
	public static int ID;
	
	private int status;
	
	private EffSpx eff = new EffSpx();
	
	private int x;
	private int xSped;
	private int y;
	private int ySped;
	
	public int curX;
	public int curY;
	
	private long bombTimeo;
	private int bombIndex;
	
	public BombSpx(int x, int y) {
		
		ID = GameData.ID ++;
		
		this.x = x;
		this.xSped = 6;
		this.y = y;
		this.ySped = 6;
		
		this.curX = T.getRandom(x - 50, x + 60);
		// The start point is near the target's x and at a negative y, above the top edge.
		this.curY = T.getRandom(-60, -100);
		
		this.eff.setActionStatus(1, true);
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
		
		switch(status) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.AU_1);
			// The effect is placed where the bomb is when it starts exploding.
			this.eff.setAbsXY(this.curX, this.curY);
			break;
		}
	}
	
	public void updateX(int x) {
		
		this.curX += x;
		if(this.curX < -100) {
			
			switch(status) {
			case 0:
			case 1:
			case 2:
				status = 4;
				break;
			}
		}
	}
	
	@Override
	public void paint(Canvas g, Paint p){
		paintX(g, p);
	}
	
	@Override
	public void runX(Object obj) {
		
	}

	@Override
	public void keyActionX() {
		
	}

	@Override
	public void runThreadX() {
		
	}

	@Override
	public void runX() {
		
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		
		switch(status) {
		case 0:
			
			// Each axis steps toward the target and is clamped onto it, so the exact-equality
			// check below can succeed.
			if(curX > x) {
				curX -= xSped;
				if(curX <= x) curX = x;
			}else if(curX < x) {
				curX += xSped;
				if(curX >= x) curX = x;
			}
			
			if(curY > y) {
				curY -= ySped;
				if(curY <= y) curY = y;
			}else if(curY < y) {
				curY += ySped;
				if(curY >= y) curY = y;
			}
			
			// Both speeds grow by 10 every 50 ms, so the bomb speeds up: 6, 16, 26 and so on.
			if(T.getTimec() - this.bombTimeo > 50) {
				this.bombTimeo = T.getTimec();
				
				xSped += 10;
				ySped += 10;
			}
			
			if(curX == x && curY == y) {
				status = 1;
			}
			
			T.TP.paintImage(g, p, Pic.imageSrcs(32), curX, curY, 0);
			
			break;
			
		case 1:
			
			T.TP.paintImage(g, p, Pic.imageSrcs(32), curX, curY + GameData.bomOff[bombIndex], 0);
			
			// The same timer now advances one bounce offset every 50 ms. After the last offset,
			// the bomb rests.
			if(T.getTimec() - this.bombTimeo > 50) {
				this.bombTimeo = T.getTimec();
				bombIndex++;
				
				if(bombIndex >= GameData.bomOff.length) {
					bombIndex = 0;
					
					status = 2;
				}
			}
			
			break;
			
		case 2:
			
			T.TP.paintImage(g, p, Pic.imageSrcs(32), curX, curY, 0);
			
			break;
		
		case 3:
		case 4:
		case 5:
			// Status 5 is drawn the same as 3 and 4.
			if(this.eff.actionFrameo) {
				
				status = 4;
			}
			this.eff.paintX(g, p);
			break;
		}
	}

}
