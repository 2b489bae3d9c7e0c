/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): the pictures
 * the scenes load by id, from the app's assets as <id>.png or <id>.jpg, and the frame they paint.
 */
package com.allinone.bftool.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allinone.bftool.T;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Pic {
	/** The 800x480 frame every scene paints into. */
	public static Bitmap systemA;
	/** Ids that releasing never drops. */
	public static int[] imageSrcsNoDis = new int[0];

	private static final Map<Integer, Bitmap> srcs = new ConcurrentHashMap<Integer, Bitmap>();

	/** The loaded picture, or null. */
	public static Bitmap imageSrcs(int id) {
		return srcs.get(id);
	}

	/** Loads the pictures not loaded yet; an id without a file stays unloaded. */
	public static void loadImage(List<Integer> pngIds, List<Integer> jpgIds) {
		load(pngIds, ".png");
		load(jpgIds, ".jpg");
	}

	private static void load(List<Integer> ids, String ending) {
		if (ids == null) {
			return;
		}
		for (Integer id : new ArrayList<Integer>(ids)) {
			if (srcs.containsKey(id)) {
				continue;
			}
			try (InputStream in = T.getResources().getAssets().open(id + ending)) {
				Bitmap b = BitmapFactory.decodeStream(in);
				if (b != null) {
					srcs.put(id, b);
				}
			} catch (IOException e) {
				T.logTag("Pic", "no picture " + id + ending);
			}
		}
	}

	/**
	 * Drops the pictures, but for imageSrcsNoDis. A frame being painted may still hold one, so
	 * none is recycled: the collector frees it.
	 */
	public static void disImage(List<Integer> pngIds, List<Integer> jpgIds) {
		dis(pngIds);
		dis(jpgIds);
	}

	private static void dis(List<Integer> ids) {
		if (ids == null) {
			return;
		}
		for (Integer id : new ArrayList<Integer>(ids)) {
			boolean kept = false;
			for (int noDis : imageSrcsNoDis) {
				kept |= noDis == id;
			}
			if (!kept) {
				srcs.remove(id);
			}
		}
	}

	/** disImage off the caller's thread. */
	public static void disImageThread(List<Integer> pngIds, List<Integer> jpgIds) {
		final List<Integer> png = pngIds == null ? null : new ArrayList<Integer>(pngIds);
		final List<Integer> jpg = jpgIds == null ? null : new ArrayList<Integer>(jpgIds);
		new Thread("pic-release") {
			@Override
			public void run() {
				disImage(png, jpg);
			}
		}.start();
	}

	public static void clearSrcs() {
		srcs.clear();
	}
}
