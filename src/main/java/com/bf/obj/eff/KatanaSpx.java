/*
 * Shows a sword image at the screen centre that fades between alpha 255 and 200. setPosition moves
 * it, plays a sound and plays a 5-frame slash that ends in status 3. playKatana restarts the fade,
 * and status 4 animates like 2.
 */
package com.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;

public class KatanaSpx {
	
	private int status;
	
	public int x = 400;
	public int y = 240;
	
	private long katanaTimeo;
	private int frame;
	
	private int alpha;
	
	public void setPosition(int x, int y) {
		
		this.x = x;
		this.y = y;
		
		// frame is not reset here, so playKatana must run first to start the slash at frame 0.
		status = 2;
		MuAuPlayer.muaup.aupStart(MUAU.AU_2);
	}
	
	public void playKatana() {
		
		status = 0;
		frame = 0;
		
		x = 400;
		y = 240;
		
		alpha = 255;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void paint(Canvas g, Paint p){
		
		switch(status) {
		case 0:
			p.setAlpha(alpha);
			T.TP.paintImage(g, p, Pic.imageSrcs(58), x, y, 0);
			p.setAlpha(255);
			
			if(T.getTimec() - this.katanaTimeo > 50) {
				this.katanaTimeo = T.getTimec();
				
				// Alpha falls 10 every 50 ms: 255, 245, ..., 205, 195. At 195 it turns to fading
				// up, and back to fading down at 255.
				alpha -= 10;
				
				if(alpha <= 200) {
					status = 1;
				}
			}
			break;
			
		case 1:
			p.setAlpha(alpha);
			T.TP.paintImage(g, p, Pic.imageSrcs(58), x, y, 0);
			p.setAlpha(255);
			
			if(T.getTimec() - this.katanaTimeo > 50) {
				this.katanaTimeo = T.getTimec();
				
				alpha += 10;
				
				if(alpha >= 255) {
					status = 0;
				}
			}
			break;
			
		case 2:
		case 4:
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(59), x, y, frame, 5, 0);
			
			if(T.getTimec() - this.katanaTimeo > 100) {
				this.katanaTimeo = T.getTimec();
				
				frame++;
				
				// Frame 4 is drawn, then frame becomes 5 and status becomes 3, which paint no
				// longer draws.
				if(frame > 4) {
					status = 3;
				}
			}
			break;
		}
	}
	
}
