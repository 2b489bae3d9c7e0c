/*
 * Launches a volley of 50 SwordSpx sprites and paints them until they finish. setPosition builds
 * the swords on a fixed grid that does not use its arguments, sets status 1 and plays a sound. In
 * status 1 paint waits until any sword reports 1. In status 2 it drops swords that report 2, then
 * reaches status 3 with an empty list. playMissile sets status 0, which paint does not draw.
 */
package com.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;

import java.util.ArrayList;
import java.util.Iterator;

public class MissileSpx {
	
	private ArrayList<SwordSpx> spxList = new ArrayList<SwordSpx>();
	
	private int status;
	
	public void playMissile() {
		status = 0;
	}
	
	public void setPosition(int x, int y) {
		
		int sx = -100;
		int sy1 = -460;
		int sy2 = -200;
		int delay = 0;
		
		// This builds 10 columns of 5 swords, 100 apart from x -100. The first column starts at y
		// -460 and the later ones at -200, each sword 96 below the last. The delay keeps
		// growing across all 50 swords.
		for(int i=0; i<10; i++) {
			
			for(int j=0; j<5; j++) {
				// Each sword ends about 400 below its start, varied by T.getRandom(-50, 50).
				spxList.add(new SwordSpx(sx, sy1, sy1 + 400 + T.getRandom(-50, 50), delay));
				
				sy1 += 96;
				// The delay grows with every sword. The later the column, the more i times
				// T.getRandom(20) can take off each step.
				delay += 60 + T.getRandom(40) - i * T.getRandom(20);
			}
			
			sx += 100;
			
			// Later columns start at -200, giving y values -200, -104, -8, 88 and 184.
			sy1 = sy2;
		}
		
		status = 1;
		
		MuAuPlayer.muaup.aupStart(MUAU.AU_3);
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void paint(Canvas g, Paint p) {
		
		switch(status) {
		case 1:
			
			boolean landed = false;
			
			// The switch to status 2 happens once any sword reports 1, but every sword is still
			// painted this frame.
			for(SwordSpx sword : spxList) {
				
				sword.paint(g, p);
				
				switch(sword.getStatus()) {
				case 1:
					landed = true;
					break;
				}
			}
			
			if(landed) {
				status = 2;
			}
			break;
			
		case 2:
		case 4:
			
			boolean flying = false;
			
			Iterator<SwordSpx> swords = spxList.iterator();
			while(swords.hasNext()) {
				
				SwordSpx sword = swords.next();
				
				sword.paint(g, p);
				
				switch(sword.getStatus()) {
				case 2:
					// Removing through the iterator avoids the ConcurrentModificationException
					// that list removal inside a loop would throw.
					swords.remove();
					break;
					
				default:
					flying = true;
					break;
				}
			}
			
			// Status 4 behaves like 2. An empty list reaches status 3 at once.
			if(!flying) {
				status = 3;
				spxList.clear();
			}
			break;
		}
	}
}
