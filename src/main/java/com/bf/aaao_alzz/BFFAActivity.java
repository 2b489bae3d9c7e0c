/*
 * Runs the game in one full-screen activity. onCreate builds the drawing view. The first onStart
 * sets that view as content, copies the PS values into the static fields the drawing code reads,
 * creates the four scene canvases, starts the logo scene and adds a banner ad. Every scene change
 * takes the same path: a show method raises isLoading, shows the loading canvas and runs refData
 * on a new thread. Audio is loaded on resume and released on pause, and destroying the activity
 * frees resources and ends the process.
 */
package com.bf.aaao_alzz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.plugin.CanvasView;
import com.allinone.bftool.spx.SpxCtrl;
import com.bf.canvas.GameCanvas;
import com.bf.canvas.GameLogoCanvas;
import com.bf.canvas.GameMenuCanvas;
import com.bf.canvas.LoadingCanvas;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class BFFAActivity extends Activity {
	
	public final String LOGKEY = "BFFAActivity";
	/**
	 * Set in the constructor so the scene canvases can reach the running activity through
	 * BFFAActivity.bffa; it holds the most recently constructed instance.
	 */
	public static BFFAActivity bffa;
	public static VideoView videoView;

	public BFFAActivity() {
		bffa = this;
		T.logTag(LOGKEY, "构造函数");
	}

	// 广告条
	public void createAdView() {
		// With these arguments the banner is anchored to the bottom edge and centred horizontally,
		// so neither margin is computed, and alpha 1 leaves it opaque.
		createAdViewInternal(true, 1, true, 1, 1);
	}

	private void createAdViewInternal(boolean isTop, int toP, boolean isMiddle,
			int leftP, double alp) {
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		DisplayMetrics dm = getResolution(this);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		if (!isTop) {
			param.gravity = Gravity.TOP;
			param.topMargin = dm.heightPixels * toP / 100;
		} else {
			param.gravity = Gravity.BOTTOM;
		}
		if (isMiddle) {
			param.gravity |= Gravity.CENTER_HORIZONTAL;
		} else {
			param.leftMargin = dm.heightPixels * leftP / 100;
		}
		// addContentView layers the banner over the view set by setContentView; onStart calls this
		// after showMainView, so setContentView does not replace it.
		addContentView(adView, param);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			adView.setAlpha((float) alp);
		}
		adView.loadAd(new AdRequest());
	}

	private DisplayMetrics getResolution(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Returns null without a window manager; with createAdView's arguments the metrics are
		// never read, only the margin branches use them.
		if (windowManager == null)
			return null;
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics;
	}

	//数据初始化
	private void initTData() {
		// Runs before IDisplay init and before any canvas exists; the bitmap at the end is sized
		// from w_fixed and h_fixed, so those assignments must come first.
		T.setResources(getResources());
		
		ICanvas.screenType = PS.screenType;
		// 横向
		ICanvas.w_fixed = PS.screenw;
		ICanvas.h_fixed = PS.screenh;

		T.sWTemp = PS.screenw;
		T.shTemp = PS.screenh;

		// 是否调试
		T.isDebug = PS.IS_DEBUG;

		Pic.imageSrcsNoDis=PS.imageSrcsNoDis;
		//是否对美术资源进行加密
		int picEnFlag=PS.picEnStatus;
		// Only flags 1 and 2 pass the data to setEncryption; any other value leaves it uncalled.
		switch(picEnFlag)
		{
		case 1:
		case 2:
				T.TP.setEncryption(picEnFlag, PS.picEnData);
			break;
    	}
		T.fontSize =PS.FONTSIZE;

		// 文字加粗
		T.FG.linew = PS.FONT_LINEW;
		// 文字阴影偏移位置
		T.FG.offsetW = PS.FONT_OFFSETW;
		T.FG.offsetH = PS.FONT_OFFSETH;
		
		//是否加载spx.db
		SpxCtrl.sc.isLoadSpxdb=PS.IS_LOADSPXDB;
		// 加载以字库
		T.isLoadDefFont = PS.IS_LOADDEFFONT;
		// 单点触屏适配
		T.isAdaTouchPoint = PS.IS_ADATOUCHPOINT;

		// Bitmap.Config.ARGB_8888为画面品质
		Pic.systemA=Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed, Bitmap.Config.ARGB_8888);
	}
	
	/**
	 * Creates each canvas only while it is still null, so a second call keeps the existing
	 * instances; this must run before showGameLogoCanvas, since the loading path dereferences all
	 * four.
	 */
	private void initData()
	{
		if(loadingCanvas==null)
			loadingCanvas=new LoadingCanvas();
		if(gameLogoCanvas==null)
			gameLogoCanvas=new GameLogoCanvas();
		if(gameMenuCanvas==null)
			gameMenuCanvas=new GameMenuCanvas();
		if(gameCanvas==null)
			gameCanvas=new GameCanvas();
	}
	
	
	public boolean isLoading=false;
	public void showGameLogoCanvas()
	{
		// isLoading is raised on the UI thread before the worker starts and cleared by rb1 once
		// refData returns, so it stays true for the whole load.
		isLoading=true;
		LoadingCanvas.status=LoadingCanvas.LOGO;
		
		showLoadingCanvas();
		new Thread(rb1).start();
	}
	public Runnable rb1=new Runnable() {
		@Override
		public void run() {
			refData();
			isLoading=false;
		}
	};
	
	public void showGameMenuCanvas()
	{
		isLoading=true;
		LoadingCanvas.status=LoadingCanvas.MENU;
		
		showLoadingCanvas();
		new Thread(rb2).start();
	}
	public Runnable rb2=new Runnable() {
		@Override
		public void run() {
			refData();
			isLoading=false;
		}
	};
	
	public void showGameCanvas()
	{
		isLoading=true;
		LoadingCanvas.status=LoadingCanvas.GAME;
		
		showLoadingCanvas();
		new Thread(rb3).start();
	}
	public Runnable rb3=new Runnable() {
		@Override
		public void run() {
			refData();
			isLoading=false;
		}
	};
	
	public Runnable rb4=new Runnable() {
		@Override
		public void run() {
			T.FG.loaderFont();
		}
	};
	private void refData()
	{
		// The status is read once up front, so a scene change requested mid-load does not switch
		// which scene this call loads.
		int loadingStatus=LoadingCanvas.status;
		T.FG.clearVSFont();
		// Every scene's images are disposed before the chosen scene loads; on the first load their
		// lists are still empty.
		gameLogoCanvas.disingData();
		gameMenuCanvas.disingData();
		gameCanvas.disingData();
		switch(loadingStatus)
		{
		case LoadingCanvas.LOGO:
			gameLogoCanvas.loadingData();
			break;
		case LoadingCanvas.MENU:
			gameMenuCanvas.loadingData();
			break;
		case LoadingCanvas.GAME:
			gameCanvas.loadingData();
			break;
		}
	}
	
	public void showImpl1()
	{
		gameLogoCanvas.show();
	}
	
	public void showImpl2()
	{
		gameMenuCanvas.show();
	}
	
	public void showImpl3()
	{
		gameCanvas.show();
	}
	
	
	public GameLogoCanvas gameLogoCanvas;
	public GameMenuCanvas gameMenuCanvas;
	public GameCanvas gameCanvas;
	public LoadingCanvas loadingCanvas;
	
	public void showLoadingCanvas()
	{
		loadingCanvas.show();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		T.isAlive = true;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Window features must be requested before content is set, which happens later in
		// showMainView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		T.cv = new CanvasView(this);
		T.cv.setFocusable(true);
		T.cv.setFocusableInTouchMode(true);
		
		T.logTag(LOGKEY, "创建");
	}

	// 显示控制
	private void showViewCtrl() {
		showMainView();
	}

	
	private boolean isStarted=false;
	// 游戏页面
	private void showMainView() {
	
		setContentView(T.cv);
		
		isStarted=true;
		initTData();

		// 初始化画面
		IDisplay.INSTANCE.init();
		IDisplay.INSTANCE.setFPS(PS.gameFPS);
		initData();
		PS.initDebug();
		// 执行第一场景
		showGameLogoCanvas();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// showMainView sets isStarted, so view setup, scene start and ad creation run on the first
		// onStart only, not when the activity returns from the background.
		if (!isStarted) {
			showViewCtrl();
			createAdView();
		}
		T.logTag(LOGKEY, "开始");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Music is loaded and started only when both sound flags are set, as the sound prompt's
		// left button does; choosing the right button keeps resume silent.
		if (PS.IS_SoundMU && PS.IS_SoundAU) {
			MuAuPlayer.muaup.loadMAData();
			MuAuPlayer.muaup.mupStart();
		}
		T.logTag(LOGKEY, "继续");
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Relies on initData having run in the first onStart; the audio data disposed here is
		// reloaded by onResume.
		gameCanvas.pauseGame();
		// 停止音乐
		MuAuPlayer.muaup.mupStop();
		MuAuPlayer.muaup.aupStopAll();
		MuAuPlayer.muaup.disMAData();
		T.logTag(LOGKEY, "暂停");
	}

	@Override
	protected void onStop() {
		super.onStop();
		T.logTag(LOGKEY, "停止");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		disApp();
	}

	private void disData() {
		// 回收音乐
		MuAuPlayer.muaup.disMAData();
		// 释放绘画资源
		Pic.systemA = null;

		Pic.clearSrcs();
		T.cv.destroyDrawingCache();
		T.cv = null;
		T.logTag(LOGKEY, "释放");
	}

	private void disApp() {
		T.isAlive = false;
		disData();
		// System.exit ends the process once resources are released, so static fields such as bffa
		// start fresh on the next launch.
		System.exit(0);
	}
	private SensorEventListener myAccelerometerListener = null;

	private SensorManager sm = null;
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	}
}
