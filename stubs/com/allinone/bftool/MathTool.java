/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): T.TM, the
 * geometry every hit and collision in play rests on.
 */
package com.allinone.bftool;

public class MathTool {
	/** Whether two rectangles, each given by its top left corner, width and height, overlap. */
	public boolean intersectRectWithRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2,
			int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}
}
