/*
 * Fills a DisplayMetrics once from the activity's default display at construction, and returns the
 * stored height in pixels.
 */
package com.ixrera.view.time;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo {
	private DisplayMetrics dm = new DisplayMetrics();

	public ScreenInfo(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	/** 屏幕高度（像素） */
	public int getHeight() {
		return dm.heightPixels;
	}
}
