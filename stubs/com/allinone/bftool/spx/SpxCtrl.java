/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): the loaded
 * sprites, by id, from assets/spx/<id>.txt and .png.
 */
package com.allinone.bftool.spx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpxCtrl {
	public static SpxCtrl sc = new SpxCtrl();

	/** Whether sprites come from one database file; this replacement has only per-sprite files. */
	public boolean isLoadSpxdb;

	private final String folder;
	private final Map<Integer, SpxData> data = new ConcurrentHashMap<Integer, SpxData>();

	public SpxCtrl() {
		this("spx/");
	}

	protected SpxCtrl(String folder) {
		this.folder = folder;
	}

	/** Loads the first count sprites of ids. */
	public void loadingData(int[] ids, int count) {
		for (int i = 0; i < count; i++) {
			SpxData d = SpxData.load(folder + ids[i]);
			if (d != null) {
				data.put(ids[i], d);
			}
		}
	}

	public void disingData() {
		data.clear();
	}

	public SpxData get(int id) {
		return data.get(id);
	}
}
