/*
 * An effect sprite, visible once built. paintX with coordinates moves it to that absolute point,
 * then draws it through EffUtil.
 */
package com.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.eff.EffUtil;

public class EffSpx extends EffUtil{

	public EffSpx() {
		
		this.visible = true;
	}
	
	@Override
	public void runX(Object obj) {
		
	}

	@Override
	public void keyActionX() {
		
	}

	@Override
	public void runThreadX() {
		
	}

	@Override
	public void runX() {
		
	}

	public void paintX(Canvas g, Paint p, int x, int y){
		
		this.absX = x;
		this.absY = y;
		
		super.paintX(g, p);
	}
}
