/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): the loaded
 * effects, by id, from assets/eff/<id>.txt and .png, in the format of SpxData.
 */
package com.allinone.bftool.eff;

import com.allinone.bftool.spx.SpxCtrl;

public class EffCtrl extends SpxCtrl {
	public static EffCtrl effc = new EffCtrl();

	private EffCtrl() {
		super("eff/");
	}
}
