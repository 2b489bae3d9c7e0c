/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): an effect in
 * play, centred on absX,absY. Its frames start when it is first painted; played once, it ends
 * with actionFrameo set and is drawn no more.
 */
package com.allinone.bftool.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.spx.SpxData;

public abstract class EffUtil {
	/** ms a frame. */
	private static final int DELAY = 60;

	public boolean visible;
	public int absX;
	public int absY;
	public boolean actionFrameo;

	private int action;
	private boolean once;
	private int frame;
	private long frameTimeo;

	public abstract void keyActionX();

	public abstract void runX();

	public abstract void runX(Object obj);

	public abstract void runThreadX();

	public void setAbsXY(int x, int y) {
		absX = x;
		absY = y;
	}

	/** Starts the action from its first frame, to play once or for ever. */
	public void setActionStatus(int action, boolean once) {
		this.action = action;
		this.once = once;
		frame = 0;
		frameTimeo = 0;
		actionFrameo = false;
	}

	public void paintX(Canvas g, Paint p) {
		// Effect 0, the bomb's blast, is the only one the game has.
		SpxData d = EffCtrl.effc.get(0);
		if (!visible || d == null || actionFrameo) {
			return;
		}
		long now = T.getTimec();
		if (frameTimeo == 0) {
			frameTimeo = now;
		} else if (now - frameTimeo >= DELAY) {
			frameTimeo = now;
			if (frame + 1 < d.frames(action)) {
				frame++;
			} else if (once) {
				actionFrameo = true;
				return;
			} else {
				frame = 0;
			}
		}
		d.paint(g, p, action, 0, frame, absX - d.frameW / 2, absY - d.frameH / 2);
	}
}
