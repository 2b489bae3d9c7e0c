/*
 * Draws a loading screen with a clipped progress bar and a number. Once the activity's isLoading
 * flag clears and the shown value reaches 100, it switches to the screen picked by the static
 * status. The constructor loads the images it needs, show resets the progress, and each run call
 * takes one logic step. While loading, the real progress rises in steps every 1.5 seconds but
 * stays near 100 without reaching it. The shown value then follows the real one.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aaao_alzz.BFFAActivity;

import java.util.ArrayList;

public class LoadingCanvas extends ICanvas{
	// 当前状态
	public static int status;
	// 预加载
	public static final int NONE = 0;
	// 界面
	public static final int LOGO = 1;
	public static final int MENU = 2;
	public static final int GAME = 3;
	public final String LOGKEY = "LoadingCanvas";
	
	// 进度数据
	private int progressc = 0;// 实际进度
	private int progressTemp = 0;// 每次增加1，最终等于实际进度
	private int progresso = 100;// 进度分母

	private long waitTime;
	private long waitTimeLast;
	private int waitDelay = 1500;// 每次增加进度前等待的毫秒数
	
	private int[] imageNumsPNG = {12,13,14,15,16,23,5,7};
	private int[] imageNumsJPG = {8};
	
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	
	public LoadingCanvas() {
		
		// 加载必须图片
		loadingImage();
		
		initData();	
		status = NONE;
	}

	private void initData() {
		
	}

	@Override
	public void paint(Canvas g, Paint p) {
		
		// 背景
		T.TP.paintImage(g, p, Pic.imageSrcs(8), 400, 240, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(12), 403, 248, 0);
		g.save();
		// The clip's right edge grows with progressTemp, from 150 at 0 to 150 + 572 = 722 at 100.
		// This reveals the filled bar (image 13) left to right over the empty one (image 12).
		g.clipRect(90, 238, 150 + progressTemp*572/progresso, 256);
		T.TP.paintImage(g, p, Pic.imageSrcs(13), 403, 248, 0);
		g.restore();
		T.TP.paintImage(g, p, Pic.imageSrcs(14), 400, 200, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(16), progressTemp, 620, 300, 0, 3);
		T.TP.paintImage(g, p, Pic.imageSrcs(15), 700, 300, 0);
	}

	@Override
	public void show() {
		
		initShowData();
		
		super.show();
	}

	@Override
	public void keyAction() {

	}

	@Override
	public void runThread() {

	}
	
	private void initShowData() {
		progressc = 0;
		progressTemp = 0;
	}
	
	@Override
	public void run() {
		
		logic();
	}

	private void logic() {
		// Switching screens waits for both loading to end and the shown value to hit progresso, so
		// the bar is seen full first.
		if (!BFFAActivity.bffa.isLoading && progressTemp == progresso) {

			switch (status) {
			case NONE:

				break;
			case LOGO:
			    BFFAActivity.bffa.showImpl1();
				break;
			case MENU:
			    BFFAActivity.bffa.showImpl2();
				break;
			case GAME:
			    BFFAActivity.bffa.showImpl3();			
				break;
			}
		}
		
		if(!BFFAActivity.bffa.isLoading) {
			
			progressc = progresso;
		}else if (progressc <= progresso - 10) {
			waitTimeLast = System.currentTimeMillis();
			// waitTime starts at 0, so the first step happens on the first call.
			if (waitTimeLast - waitTime >= waitDelay) {
				waitTime = waitTimeLast;
				progressc += 9 + T.getRandom(2);
			}
		}

		if (progressTemp < progressc) {
			// After loading ends the target is 100, and the shown value jumps by 5 while the gap
			// is at least 5. From 92 it goes 97, 98, 99, 100, and it never overshoots.
			if(progressc - progressTemp >= 5 && progressc == progresso) {
				progressTemp += 5;
			}else{
				progressTemp += 1;
			}
		}

	}
	
	//************图片
	private void loadingImage() {

		imageAsPNG.clear();
		imageAsJPG.clear();

		// Pic.loadImage takes lists, so the fixed id arrays are copied into them.
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}

		for (int intTemp : imageNumsJPG) {
			imageAsJPG.add(intTemp);
		}

		// 加载图片
		Pic.loadImage(imageAsPNG, imageAsJPG);

	}
	
}
