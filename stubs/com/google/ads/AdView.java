/*
 * Stand-in for the ad SDK's banner (an ad service, not rebuilt here): it serves no ads and calls
 * no network. It is a banner-sized box with the word AD where the banner sits.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setWidth((int) (size.width * density));
		setHeight((int) (size.height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		setText("AD");
	}

	/** Serves nothing: the box stays as it is. */
	public void loadAd(AdRequest request) {
	}
}
