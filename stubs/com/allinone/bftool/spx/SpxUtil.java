/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): a sprite in
 * play. It shows frames of its action, in its direction, with its feet at absX,absY, stepping a
 * frame each actionDelay ms while it is painted.
 */
package com.allinone.bftool.spx;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;

public abstract class SpxUtil {
	public int absX;
	public int absY;
	public boolean visible;
	/** Which sprite. */
	public int actionDatIndex;
	public int actionStatus;
	/** 0 left, 1 right. */
	public int actionDirect;
	public int actionDirNum;
	public int actionDelay;
	public int actionWait;
	public int[][] actionCollis;
	/** True once the last frame of an action set to play a number of times has shown. */
	public boolean actionFrameo;

	private int frame;
	/** Plays left of the action; 0 repeats it for ever. */
	private int plays;
	private long frameTimeo;

	public abstract void keyActionX();

	public abstract void runX();

	public abstract void runX(Object obj);

	public abstract void runThreadX();

	public void setAbsXY(int x, int y) {
		absX = x;
		absY = y;
	}

	public void setActionDirect(int direct) {
		actionDirect = direct;
	}

	/** Starts the action from its first frame; it plays n times, or for ever when n is 0. */
	public void setActionStatus(int action, int n) {
		actionStatus = action;
		plays = n;
		frame = 0;
		frameTimeo = 0;
		actionFrameo = false;
	}

	public void paint(Canvas g, Paint p) {
		paintX(g, p);
	}

	public void paintX(Canvas g, Paint p) {
		SpxData d = SpxCtrl.sc.get(actionDatIndex);
		if (!visible || d == null) {
			return;
		}
		long now = T.getTimec();
		if (frameTimeo == 0) {
			frameTimeo = now;
		} else if (!actionFrameo && now - frameTimeo >= actionDelay) {
			frameTimeo = now;
			if (frame + 1 < d.frames(actionStatus)) {
				frame++;
			} else if (plays == 0) {
				frame = 0;
			} else if (--plays == 0) {
				actionFrameo = true;
			} else {
				frame = 0;
			}
		}
		d.paint(g, p, actionStatus, actionDirect, frame, absX - d.frameW / 2, absY - d.frameH);
	}
}
