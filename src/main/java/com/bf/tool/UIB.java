package com.bf.tool;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;

import java.util.TreeMap;

/**
 * The touch buttons the scenes share. Each scene places a button with setTBData before it reads
 * it, so one button serves many screens.
 */
public class UIB {
	public static UIB uib = new UIB();

	public TB tbsl = new TB();
	public TB tbsr = new TB();
	public TB tb_l = new TB();
	public TB tb_r = new TB();
	public TB tb_s = new TB();
	public TB tb_d = new TB();
	public TB tb_u = new TB();

	/** Forgets every button's area and touches. */
	public void initButn() {
		tbsl = new TB();
		tbsr = new TB();
		tb_l = new TB();
		tb_r = new TB();
		tb_s = new TB();
		tb_d = new TB();
		tb_u = new TB();
	}

	/**
	 * A touch area. A tap clicks it once, on the first frame its finger is seen inside the area:
	 * each finger down is a new Point in mPoint, so a press seen on another screen cannot hold
	 * back the next tap, and a held finger does not click again.
	 */
	public static class TB {
		private int x, y, w, h;
		private Point clicked;
		private boolean click;

		/** The area by its centre and size. */
		public void setTBData(int x, int y, int w, int h) {
			this.x = x - w / 2;
			this.y = y - h / 2;
			this.w = w;
			this.h = h;
		}

		/** Looks at the fingers down now. */
		public void keyAction(TreeMap<Integer, Point> mPoint) {
			click = false;
			synchronized (mPoint) {
				for (Point p : mPoint.values()) {
					if (p != clicked && p.x >= x && p.x < x + w && p.y >= y && p.y < y + h) {
						clicked = p;
						click = true;
					}
				}
			}
		}

		/** True once for each tap on the area. */
		public boolean getTouchClick() {
			boolean c = click;
			click = false;
			return c;
		}

		public void paintDebug(Canvas g, Paint p) {
			if (T.isDebug) {
				p.setColor(Color.RED);
				p.setStyle(Paint.Style.STROKE);
				g.drawRect(x, y, x + w, y + h, p);
				p.setStyle(Paint.Style.FILL);
			}
		}
	}
}
