/*
 * Shared drawing and input helper, reached through the static sc instance. It owns two offscreen
 * bitmaps with their canvases and a paint, tiles and scrolls images, paints menu screens, and
 * offers geometry helpers. initCanvas must run before the getters return non-null values.
 * paintHelp, paintScrollBackground and isNeedCtrlClick keep state in fields between calls, so each
 * call advances their animation or tracking by one step.
 */
package com.bf.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;

import java.util.TreeMap;

public class ShareCtrl {
	public final String LOGKEY = "ShareCtrl";

	
	public static ShareCtrl sc=new ShareCtrl();
	private Bitmap lastMap;
	private Bitmap nextMap;
	private Canvas lastCanvas;
	private Canvas nextCanvas;
	private Paint paint;

	/**
	 * Each new instance overwrites the static sc, so the most recently constructed one becomes the
	 * shared one.
	 */
	public ShareCtrl() {
		sc=this;
	}
	/**
	 * 初始化画布
	 */
	public void initCanvas() {
		// The null checks let initCanvas be called repeatedly without allocating new bitmaps.
		if (lastMap == null) {
			lastMap = Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed, Bitmap.Config.ARGB_8888);
			lastCanvas = new Canvas(lastMap);
		}
		if (nextMap == null) {
			nextMap = Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed, Bitmap.Config.ARGB_8888);
			nextCanvas = new Canvas(nextMap);
		}
		if (paint == null) {
			paint = new Paint();
		}

	}
	public void redoLastCanvas(){
		// Allocates a fresh blank bitmap on every call, unlike initCanvas, and leaves nextMap
		// untouched.
		lastMap = Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed, Bitmap.Config.ARGB_8888);
		lastCanvas = new Canvas(lastMap);
	}

	private int intTempW,intTempH,intTempXNum,intTempYNum;
	/**
	 * Clips to the target rectangle and draws enough copies to cover it, rounding the tile counts
	 * up. For example, w=100 with a 30-pixel-wide image gives 3 full columns plus 1 partial
	 * column, 4 in all, with the last one cut by the clip.
	 */
	public void paintBGTile(Canvas g, Paint p, Bitmap image, int x,int y, int w, int h) {
		// save and restore keep this clip from affecting later drawing on the same canvas.
		g.save();
		g.clipRect(new Rect(x, y, x + w, y + h));
		intTempW = image.getWidth();
		intTempH = image.getHeight();
		// An image of zero width or height makes these divisions throw ArithmeticException.
		intTempXNum = w / intTempW;
		intTempYNum = h / intTempH;

		if(w%intTempW!=0)
			intTempXNum++;
		if(h%intTempH!=0)
			intTempYNum++;
		for (int rowIndex=0;rowIndex<intTempYNum;rowIndex++) {
			for (int colIndex=0;colIndex<intTempXNum;colIndex++) {
				T.TP.paintImage(g, p, image,x+intTempW*colIndex, y+intTempH*rowIndex, 5);
			}
		}
		g.restore();
	}
	
	public void paintColor(Canvas g,Paint p, int alpha,int x, int y, int w, int h, int color){
		p.setColor(color);
		p.setStyle(Paint.Style.FILL);
		p.setAlpha(alpha);
		g.drawRect(x, y, x + w, y + h, p);
		// Alpha is reset to 255 so the shared paint does not stay translucent for later calls; the
		// colour and style stay as set here.
		p.setAlpha(255);
	}
	public void paintB(Canvas g,Paint p){
		// Covers the whole fixed-size canvas with black at alpha 200 of 255.
		paintColor(g, p, 200,0, 0, ICanvas.w_fixed, ICanvas.h_fixed, Color.BLACK);
	}
	public void paintW(Canvas g,Paint p){
		paintColor(g, p, 200,0, 0, ICanvas.w_fixed, ICanvas.h_fixed, Color.WHITE);
	}
	
	public void paintBg(Canvas g,Paint p){
		T.TP.paintImage(g, p, Pic.imageSrcs(8), 400, 240, 0);
	}
	public void paintSound(Canvas g,Paint p){
		paintBg(g,p);
		T.TP.paintImage(g, p, Pic.imageSrcs(5), 400, 240, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(22), 400, 195, 0);
		
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), 180, 365, 0, 2, 0);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), 635, 365, 1, 2, 0);
	}
	private int yOff;
	public void initHelp(){
		yOff=0;
	}
	public void paintHelp(Canvas g,Paint p){
		paintBg(g,p);
		
		T.TP.paintImage(g, p, Pic.imageSrcs(9), 400, 264, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(50), 400, 164, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(6), 400, 60, 0);
		g.save();
		// The clip keeps the scrolling help image inside the window from (84,235) to (717,420).
		g.clipRect(84, 235, 717, 420);
		T.TP.paintImage(g, p, Pic.imageSrcs(34), 400, yOff+400, 1);
		g.restore();
		T.TP.paintImage(g, p, Pic.imageSrcs(7), 750, 445, 0);
		// The image moves up 3 px per call and wraps once yOff reaches -881; starting from 0, that
		// happens on call 294 (294×3=882).
		yOff-=3;
		if(yOff<=-881)
			yOff=0;
	}
	
	private long scrollBgTimeo;
	private int scrollBgDelay=25,scrollBgSpeed_x=1,scrollBgSpeed_y=1,scrollBg_x=0,scrollBg_y=0;
	public void paintScrollBackground(Canvas g,Paint p,Bitmap image){
		// Draws a grid two tiles larger than the screen in each direction, starting at the scroll
		// offset, so the shifted grid still covers the screen. For example, 800/64+2 gives 14
		// columns.
		for(int i=0;i<(ICanvas.w_fixed/image.getWidth()+2);i++)
			for(int j=0;j<(ICanvas.h_fixed/image.getHeight()+2);j++)
				T.TP.paintImage(g, p, image, scrollBg_x+image.getWidth()*i, scrollBg_y+image.getHeight()*j, 5);

		// The offset moves one pixel on each axis at most once per scrollBgDelay (25) of
		// T.getTimec(). Adding the image size on wrap keeps each offset within (-size, 0].
		if(T.getTimec()-scrollBgTimeo>=scrollBgDelay){
			scrollBgTimeo=T.getTimec();
			scrollBg_x-=scrollBgSpeed_x;
			scrollBg_y-=scrollBgSpeed_y;
			if(image.getWidth()+scrollBg_x<=0){
				scrollBg_x=image.getWidth()+scrollBg_x;
			}
			if(image.getHeight()+scrollBg_y<=0){
				scrollBg_y=image.getHeight()+scrollBg_y;
			}
		}
	}
	
	
	private boolean isKeyclick;
	public void initKeyCtrl() {
		isKeyclick = true;
	}
	/**
	 * Trace after initKeyCtrl: calls return false while no point is down, and also on the first
	 * call with a point, which clears the flag. Later calls return true until a call sees an empty
	 * map, which also returns true and sets the flag again. The first frame of a press is
	 * therefore not reported, but the release frame is.
	 */
	public boolean isNeedCtrlClick(TreeMap<Integer,Point> mPoint){
		if(!isKeyclick){
			if(mPoint.size()==0)
				isKeyclick=true;
			return true;
		}else{
			if(mPoint.size()>0)
				isKeyclick=false;
			return false;
		}
	}
	
	
	

	// 对外函数
	public Bitmap getLastMap() {
		return lastMap;
	}

	public Bitmap getNextMap() {
		return nextMap;
	}

	public Canvas getLastCanvas() {
		return lastCanvas;
	}

	public Canvas getNextCanvas() {
		return nextCanvas;
	}

	public Paint getPaint() {
		return paint;
	}
	/**
	 * 获取目标点任一象限的坐标点
	 * @param cxIndex
	 * @return
	 */
	public int[] getNewPosition(int cxIndex){
		// -1 picks from T.getRandom(6); -2 remaps random results 2 and 3 to 4 and 5, so regions 2
		// and 3 are never chosen. Any other value is used as the region directly, and a value
		// outside 0 to 5 leaves xy at {0,0}.
		int xyIndex=3;
		switch(cxIndex){
		case -1:
			xyIndex=T.getRandom(6);
			break;
		case -2:
			xyIndex=T.getRandom(4);
			switch(xyIndex){
			case 2:
				xyIndex=4;
				break;
			case 3:
				xyIndex=5;
				break;
			}
			break;
		default:
			xyIndex=cxIndex;
			break;
		}
		int[] xy=new int[2];
		// Each region's ranges lie outside the 800 by 480 screen on at least one axis: right for
		// regions 0 and 5, above for 1, left for 2 and 3, below for 4.
		switch(xyIndex){
		case 0:
			xy[0]=T.getRandom(850,1000);
			xy[1]=T.getRandom(-50,110);
			break;
		case 1:
			xy[0]=T.getRandom(-200,1000);
			xy[1]=T.getRandom(-350,-150);
			break;
		case 2:
			xy[0]=T.getRandom(-450,-250);
			xy[1]=T.getRandom(-50,110);
			break;
		case 3:
			xy[0]=T.getRandom(-450,-250);
			xy[1]=T.getRandom(370,530);
			break;
		case 4:
			xy[0]=T.getRandom(-350,1000);
			xy[1]=T.getRandom(630,830);
			break;
		case 5:
			xy[0]=T.getRandom(850,1000);
			xy[1]=T.getRandom(370,530);
			break;
		}
		return xy;
	}
	private Path mPath=new Path();
	/**
	 * Builds a triangle from the centre to the points at startAngle and sweepAngle, then adds an
	 * arc that sweeps sweepAngle-startAngle degrees. For example, 30 and 90 give a 60-degree arc
	 * starting at 30. Canvas.clipPath intersects the current clip, so callers need save and
	 * restore around it.
	 */
	public void getSectorClip(Canvas canvas,float center_X,float center_Y,float r,float startAngle,float sweepAngle)
    {
        mPath.reset();
 
        mPath.moveTo(center_X, center_Y);
       
        double sAngle=startAngle*Math.PI/180;
        double eAngle=sweepAngle*Math.PI/180;
 
        mPath.lineTo((float)(center_X+r*Math.cos(sAngle)),(float)(center_Y+r*Math.sin(sAngle)));
        mPath.lineTo((float)(center_X+r*Math.cos(eAngle)),(float)(center_Y+r*Math.sin(eAngle)));
        
        mPath.close();
        
        RectF rectF = new RectF(center_X-r, center_Y-r, center_X+r, center_Y+r);
        mPath.addArc(rectF, startAngle, sweepAngle-startAngle);
        canvas.clipPath(mPath);
    }
	/**
	 * Circle overlap test with radii w1 and w2: a cheap axis check first, then squared distance
	 * against the squared sum of radii. For example, (0,0,10) and (12,9,5) give 15²=225 and
	 * 12²+9²=225, so circles that just touch return true.
	 */
	public boolean touches(int x1,int y1,int w1,int x2,int y2,int w2){
		int totalRad2=w1+w2;
	    if(Math.abs(x2-x1)>totalRad2)
	        return false;        
	    if(Math.abs(y2-y1)>totalRad2)
	        return false;
	 
	    totalRad2*=totalRad2;
	 
	    int dist=Math.abs(x2-x1)*Math.abs(x2-x1)+Math.abs(y2-y1)*Math.abs(y2-y1);return totalRad2>=dist;
	}

}
