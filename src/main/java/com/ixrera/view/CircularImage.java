/*
 * Clips the ImageView's normal drawing to the largest circle centred in the view, so the image
 * shows as a disc.
 */
package com.ixrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按控件中心内切圆裁剪后再画图。
 */
public class CircularImage extends ImageView {
	private Path path = new Path();

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		// One path is reused and reset on every frame, so a size change takes effect without a new
		// allocation.
		path.reset();
		path.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
		// save and restore keep the clip to this one draw.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
