/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): one sprite's
 * frames, read from the assets as <name>.txt and <name>.png. The text is one line of numbers:
 * frame width, frame height, directions, then the frame count of each action. The sheet holds
 * action a, direction d in row a * directions + d, frame f in column f.
 */
package com.allinone.bftool.spx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.allinone.bftool.T;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SpxData {
	public final int frameW;
	public final int frameH;
	private final int directions;
	private final int[] frames;
	private final Bitmap sheet;

	private SpxData(int[] numbers, Bitmap sheet) {
		frameW = numbers[0];
		frameH = numbers[1];
		directions = numbers[2];
		frames = new int[numbers.length - 3];
		System.arraycopy(numbers, 3, frames, 0, frames.length);
		this.sheet = sheet;
	}

	/** Reads a sprite's data, or returns null when it has no files. */
	static SpxData load(String name) {
		try (InputStream txt = T.getResources().getAssets().open(name + ".txt");
				InputStream png = T.getResources().getAssets().open(name + ".png")) {
			String[] words = new BufferedReader(new InputStreamReader(txt)).readLine().trim()
					.split(" ");
			int[] numbers = new int[words.length];
			for (int i = 0; i < words.length; i++) {
				numbers[i] = Integer.parseInt(words[i]);
			}
			return new SpxData(numbers, BitmapFactory.decodeStream(png));
		} catch (IOException e) {
			T.logTag("SpxData", "no sprite " + name);
			return null;
		}
	}

	public int frames(int action) {
		return action < frames.length ? frames[action] : 0;
	}

	/** Draws one frame with its top left at x,y. */
	public void paint(Canvas g, Paint p, int action, int direction, int frame, int x, int y) {
		int row = action * directions + Math.min(direction, directions - 1);
		g.drawBitmap(sheet, new Rect(frame * frameW, row * frameH, (frame + 1) * frameW,
				(row + 1) * frameH), new Rect(x, y, x + frameW, y + frameH), p);
	}
}
