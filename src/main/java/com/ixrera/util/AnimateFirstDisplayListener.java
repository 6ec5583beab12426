/*
 * Image-loading listener that fades an image in only the first time its URI finishes loading in
 * this process. The static set is shared by all instances, and add() returns false for a URI
 * already seen, which skips the animation.
 */
package com.ixrera.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片第一次显示时淡入,之后再显示同一地址的图片不再有动画。
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	private static final Set<String> displayed = Collections.synchronizedSet(new HashSet<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A failed load with a null bitmap neither animates nor marks the URI as shown.
		if (loadedImage != null && displayed.add(imageUri)) {
			// 500 ms fade; the view is cast to ImageView.
			FadeInBitmapDisplayer.animate((ImageView) view, 500);
		}
	}
}
