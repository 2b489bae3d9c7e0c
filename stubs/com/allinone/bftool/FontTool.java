/*
 * Replacement of the missing engine library com.allinone.bftool (not the original): T.FG, the
 * text settings. The game draws all its words as pictures, so there is no font cache to load or
 * clear: the two calls keep the settings and do nothing else.
 */
package com.allinone.bftool;

public class FontTool {
	/** Stroke width, and the shadow's offset, of drawn text. */
	public int linew;
	public int offsetW;
	public int offsetH;

	public void loaderFont() {
	}

	public void clearVSFont() {
	}
}
