/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): the
 * activity's content view. It shows the frame the game loop paints, scaled to its own size, and
 * keeps ICanvas.mPoint up to date with the fingers on it.
 */
package com.allinone.bftool.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;

public class CanvasView extends View {
	private final Rect dst = new Rect();

	public CanvasView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap frame = Pic.systemA;
		if (frame != null) {
			dst.set(0, 0, getWidth(), getHeight());
			// The game loop paints the frame under this lock: only whole frames are drawn.
			synchronized (frame) {
				canvas.drawBitmap(frame, null, dst, null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		synchronized (ICanvas.mPoint) {
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				int i = e.getActionIndex();
				ICanvas.mPoint.put(e.getPointerId(i), new Point(x(e, i), y(e, i)));
				break;
			case MotionEvent.ACTION_MOVE:
				for (int j = 0; j < e.getPointerCount(); j++) {
					Point p = ICanvas.mPoint.get(e.getPointerId(j));
					if (p != null) {
						p.set(x(e, j), y(e, j));
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				ICanvas.mPoint.remove(e.getPointerId(e.getActionIndex()));
				break;
			case MotionEvent.ACTION_CANCEL:
				ICanvas.mPoint.clear();
				break;
			}
		}
		return true;
	}

	private int x(MotionEvent e, int i) {
		if (T.isAdaTouchPoint && getWidth() > 0) {
			return (int) (e.getX(i) * ICanvas.w_fixed / getWidth());
		}
		return (int) e.getX(i);
	}

	private int y(MotionEvent e, int i) {
		if (T.isAdaTouchPoint && getHeight() > 0) {
			return (int) (e.getY(i) * ICanvas.h_fixed / getHeight());
		}
		return (int) e.getY(i);
	}
}
