/*
 * Replacement of the missing engine library com.allinone.bftool, written for this project from
 * the game's calls (not the original library): the shared settings, clock, random numbers and
 * the drawing, geometry and font tools.
 */
package com.allinone.bftool;

import android.content.res.Resources;
import android.util.Log;

import com.allinone.bftool.pic.PaintTool;
import com.allinone.bftool.plugin.CanvasView;

import java.util.Random;

public class T {
	public static boolean isDebug;
	/** The game's threads run while this is true. */
	public static volatile boolean isAlive;
	public static boolean isLoadDefFont;
	/** Maps touch points from the view's size into the fixed frame. */
	public static boolean isAdaTouchPoint;
	public static int fontSize;
	public static int sWTemp;
	public static int shTemp;
	public static CanvasView cv;

	public static final PaintTool TP = new PaintTool();
	public static final MathTool TM = new MathTool();
	public static final FontTool FG = new FontTool();

	private static Resources resources;
	private static final Random random = new Random();

	public static void logTag(String tag, String msg) {
		Log.i(tag, msg);
	}

	/** Pictures and sprite data are read from these resources' assets. */
	public static void setResources(Resources res) {
		resources = res;
	}

	public static Resources getResources() {
		return resources;
	}

	/** The millisecond clock every animation is timed by. */
	public static long getTimec() {
		return System.currentTimeMillis();
	}

	/** 0 to n-1. */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}

	/** Between a and b inclusive, given in either order. */
	public static int getRandom(int a, int b) {
		int low = Math.min(a, b);
		return low + random.nextInt(Math.abs(b - a) + 1);
	}
}
