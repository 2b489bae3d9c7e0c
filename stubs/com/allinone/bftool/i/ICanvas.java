/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): the base of
 * every scene. IDisplay runs the current scene's keyAction, run and paint on each frame.
 */
package com.allinone.bftool.i;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.HashMap;
import java.util.TreeMap;

public abstract class ICanvas {
	/** The fixed frame every scene is drawn in. */
	public static int w_fixed;
	public static int h_fixed;
	public static int screenType;
	/**
	 * The fingers down now, by pointer id, in frame coordinates. CanvasView writes it on the UI
	 * thread: read it while holding its lock.
	 */
	public static final TreeMap<Integer, Point> mPoint = new TreeMap<Integer, Point>();

	/** Two presses of one key at most this far apart make a double press. */
	private static final long DOUBLE_MS = 500;

	private int keyPressed;
	private int keyDouble;
	private final HashMap<Integer, Long> keyTimes = new HashMap<Integer, Long>();

	public abstract void keyAction();

	public abstract void run();

	public abstract void runThread();

	public abstract void paint(Canvas g, Paint p);

	/** Makes this scene the one the display runs. */
	public void show() {
		IDisplay.INSTANCE.current = this;
	}

	/** Marks a key pressed for the rest of this frame. */
	public void keyPressIng(int key) {
		long now = System.currentTimeMillis();
		Long last = keyTimes.get(key);
		if (last != null && now - last <= DOUBLE_MS) {
			keyDouble |= key;
			keyTimes.remove(key);
		} else {
			keyTimes.put(key, now);
		}
		keyPressed |= key;
	}

	public boolean isKeyPressed(int key) {
		return (keyPressed & key) != 0;
	}

	/** The key was pressed this frame for the second time in quick succession. */
	public boolean isKeyPressedDouble(int key) {
		return (keyDouble & key) != 0;
	}

	void clearKeys() {
		keyPressed = 0;
		keyDouble = 0;
	}
}
