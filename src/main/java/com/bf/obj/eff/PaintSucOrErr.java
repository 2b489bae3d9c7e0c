/*
 * Plays the result screen through one static instance. play(type) sets status 1, which zooms image
 * 5 in through imgZoom over the shared background. When the zoom ends, four bombs drop in slots 0
 * to 3. After each bomb bounces it is told to explode, and its slot's info starts showing. That
 * info is the result banner, the kill count and level, image 7, or a success or failure image.
 * When every bomb is gone, status 3 keeps drawing all four slots.
 */
package com.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;

import java.util.TreeMap;

public class PaintSucOrErr {
	
	public static PaintSucOrErr s = new PaintSucOrErr();
	
	private long rotateTimeo;
	private long imgTimeo;
	private int imgIndex;
	private int rotateAngle;
	private int status;
	
	private int type;
	
	/**
	 * Each row is x, y, width, height. Rows with width 606 draw the image unscaled with anchor 7,
	 * and the others draw it scaled. Ten rows at 50 ms each take about half a second.
	 */
	private int[][] imgZoom = {
								{743,-137,297,168},
								{565,-81,358,200},
								{377,-2,424,246},
								{97,426,606,370},
								{92,421,606,370},
								{89,419,606,370},
								{92,421,606,370},
								{97,426,606,370},
								{94,423,606,370},
								{97,426,606,370}
	};
	
	/**
	 * Keyed by slot 0 to 3. Once a slot's bomb is removed, get returns null and paint shows only
	 * that slot's info.
	 */
	private TreeMap<Integer, BombSpx> bombs = new TreeMap<Integer, BombSpx>();
	
	public void paint(Canvas g, Paint p) {
		
		switch(status) {
		case 1://放大
			
			ShareCtrl.sc.paintB(g, p);//背景
			
			switch(imgZoom[imgIndex][2]) {
			case 606:
				T.TP.paintImage(g, p, Pic.imageSrcs(5), imgZoom[imgIndex][0], imgZoom[imgIndex][1], 7);
				break;
				
			default:
				T.TP.paintImageZoom(g, p, Pic.imageSrcs(5), imgZoom[imgIndex][0], imgZoom[imgIndex][1], imgZoom[imgIndex][2], imgZoom[imgIndex][3]);
				break;
			}
			
			if(T.getTimec() - this.imgTimeo > 50) {
				this.imgTimeo = T.getTimec();
				
				imgIndex ++;
				
				if(imgIndex >= imgZoom.length) {
					imgIndex = 0;
					
					status = 2;
					
					bombs.put(0, new BombSpx(310, 120));
					bombs.put(1, new BombSpx(160, 400));
					bombs.put(2, new BombSpx(630, 384));
					bombs.put(3, new BombSpx(378, 250));
					
				}
			}
			
			break;
			
		case 2:
			
			ShareCtrl.sc.paintB(g, p);//背景
			
			T.TP.paintImage(g, p, Pic.imageSrcs(5), 400, 240, 0);
			
			boolean hasBombs = false;
			
			for(int i=0; i<4; i++) {
				BombSpx bomb = bombs.get(i);
				if(bomb != null) {
					
					hasBombs = true;
					
					// A bomb resting in status 2 is switched to 3 at once, so its info appears on
					// the next frame.
					switch(bomb.getStatus()) {
					case 0:
					case 1:
						bomb.paint(g, p);
						break;
						
					case 2:
						bomb.setStatus(3);
						bomb.paint(g, p);
						
						break;
						
					case 3:
						this.paintInfo(g, p, i);
						bomb.paint(g, p);
						
						break;
						
					case 4:
						this.paintInfo(g, p, i);
						bomb.paint(g, p);
						
						// The bomb gets one last paint in status 4, then its slot is emptied. i is
						// boxed to match the Integer keys.
						bombs.remove(i);
						
						break;
					}
				}else{
					
					this.paintInfo(g, p, i);
				}
			}
			
			// Status becomes 3 only once all four slots are empty.
			if(!hasBombs) {
				
				status = 3;
			}
			
			break;
			
		case 3:
			ShareCtrl.sc.paintB(g, p);//背景
			
			T.TP.paintImage(g, p, Pic.imageSrcs(5), 400, 240, 0);
			
			for(int i=0; i<4; i++) {
				
				this.paintInfo(g, p, i);
				
			}
			
			break;
		}
	}
	
	/**
	 * this.type is the success/failure flag.
	 */
	private void paintInfo(Canvas g, Paint p, int slot) {
		switch(slot) {
		case 0:
			
			switch(this.type) {
			case 0:
				T.TP.paintImageRotate(g, p, Pic.imageSrcs(40), 200, 200, rotateAngle, 400, 240);
				
				if(T.getTimec() - this.rotateTimeo > 50) {
					this.rotateTimeo = T.getTimec();
					
					rotateAngle += 20;
					// Turns 20 degrees every 50 ms and wraps once past 360, so 380 becomes 20.
					if(rotateAngle > 360) rotateAngle -= 360;
				}
				
				T.TP.paintImage(g, p, Pic.imageSrcs(35), 400, 70, 0);
				break;
				
			case 1:
				T.TP.paintImage(g, p, Pic.imageSrcs(36), 400, 70, 0);
				
				break;
			}
			
			break;
			
		case 1:
			
			T.TP.paintImage(g, p, Pic.imageSrcs(37), 390, 240, 0);
			T.TP.paintNumberX(g, p, Pic.imageSrcs(38), LayerData.killNum, 426, 190, 0, 0);
			
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(46), 460, 280, LayerData.killLevel, 6, 0);
			
			break;
			
		case 2:
			
			T.TP.paintImage(g, p, Pic.imageSrcs(7), 170, 380, 0);
			break;
			
		case 3:
			
			switch(this.type) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(39), 620, 380, 0);
				break;
				
			case 1:
				T.TP.paintImage(g, p, Pic.imageSrcs(42), 610, 380, 0);
				break;
			}
			break;
		}
	}
	
	/**
	 * 
	 * @param type 0成功1失败
	 */
	public void play(int type) {
		
		this.type = type;
		
		status = 1;
		imgIndex = 0;
		
		// Restarting clears any bombs left from the last run.
		bombs.clear();
	}
}
