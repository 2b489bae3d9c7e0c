/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): T.TP, which
 * draws pictures, frames of picture strips and numbers. Anchors, as the game places pictures:
 * 0 centre, 1 top centre, 3 left centre, 5 top left, 7 bottom left, 8 bottom right. Strips hold
 * their frames side by side. A null picture paints nothing; all drawing takes the Paint's alpha.
 */
package com.allinone.bftool.pic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class PaintTool {
	private int encryptionMode;
	private String[] encryptionTable;

	/**
	 * Keeps the game's picture encryption settings. The placeholder pictures are plain files, so
	 * nothing is decoded.
	 */
	public void setEncryption(int mode, String[] table) {
		encryptionMode = mode;
		encryptionTable = table;
	}

	public void paintImage(Canvas g, Paint p, Bitmap img, int x, int y, int anchor) {
		if (img != null) {
			g.drawBitmap(img, left(x, img.getWidth(), anchor), top(y, img.getHeight(), anchor), p);
		}
	}

	/** Frame number frame of a strip of frames pictures. */
	public void paintImageX_FV(Canvas g, Paint p, Bitmap img, int x, int y, int frame,
			int frames, int anchor) {
		if (img != null) {
			int w = img.getWidth() / frames;
			int h = img.getHeight();
			int l = left(x, w, anchor);
			int t = top(y, h, anchor);
			g.drawBitmap(img, new Rect(frame * w, 0, frame * w + w, h), new Rect(l, t, l + w, t + h),
					p);
		}
	}

	/** Scaled into the rectangle with its top left at x,y. */
	public void paintImageZoom(Canvas g, Paint p, Bitmap img, int x, int y, int w, int h) {
		if (img != null) {
			g.drawBitmap(img, null, new Rect(x, y, x + w, y + h), p);
		}
	}

	/** Turned by angle degrees about the picture's point px,py, which is drawn at x,y. */
	public void paintImageRotate(Canvas g, Paint p, Bitmap img, int px, int py, int angle, int x,
			int y) {
		if (img != null) {
			g.save();
			g.translate(x, y);
			g.rotate(angle);
			g.drawBitmap(img, -px, -py, p);
			g.restore();
		}
	}

	/** A number drawn with a strip of the ten digits, gap pixels between digits. */
	public void paintNumberX(Canvas g, Paint p, Bitmap img, int number, int x, int y, int gap,
			int anchor) {
		if (img != null) {
			String digits = String.valueOf(Math.abs(number));
			int w = img.getWidth() / 10;
			int width = digits.length() * (w + gap) - gap;
			int l = left(x, width, anchor);
			int t = top(y, img.getHeight(), anchor);
			for (int i = 0; i < digits.length(); i++) {
				paintImageX_FV(g, p, img, l + i * (w + gap), t, digits.charAt(i) - '0', 10, 5);
			}
		}
	}

	private static int left(int x, int w, int anchor) {
		switch (anchor) {
		case 3:
		case 5:
		case 7:
			return x;
		case 8:
			return x - w;
		default:
			return x - w / 2;
		}
	}

	private static int top(int y, int h, int anchor) {
		switch (anchor) {
		case 1:
		case 5:
			return y;
		case 7:
		case 8:
			return y - h;
		default:
			return y - h / 2;
		}
	}
}
