/*
 * ImageView drawn through a matrix. Setting either screen size fits and centres the drawable once
 * both sizes are known, and onTouchEvent edits the same matrix. Each gesture starts from
 * savedMatrix, a copy taken at touch-down, when a second finger lands, or when one lifts. Every
 * move rebuilds matrix from that copy, so changes do not pile up between events.
 */
package com.ixrera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 看大图：一指拖动，两指缩放；得到屏幕宽高后把图片缩放到屏幕内并居中。
 */
public class DragImageView extends ImageView {
	private Activity mActivity;
	private int screen_W, screen_H;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist;
	private boolean zoom;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The matrix scale type is required for setImageMatrix to take effect.
		setScaleType(ScaleType.MATRIX);
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
		fitScreen();
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
		fitScreen();
	}

	private void fitScreen() {
		Drawable d = getDrawable();
		// Called after each setter, but does nothing until a drawable and both sizes are present.
		if (d == null || screen_W == 0 || screen_H == 0) {
			return;
		}
		int bw = d.getIntrinsicWidth(), bh = d.getIntrinsicHeight();
		// The smaller ratio keeps the whole image visible. A 2000x1000 image on a 1080x1920 screen
		// gets min(0.54, 1.92) = 0.54, is drawn 1080x540, and is shifted down (1920-540)/2 = 690.
		float scale = Math.min((float) screen_W / bw, (float) screen_H / bh);
		matrix.setScale(scale, scale);
		matrix.postTranslate((screen_W - bw * scale) / 2, (screen_H - bh * scale) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			zoom = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Zoom starts only when the fingers are more than 10 px apart, which also keeps the
			// later division by oldDist away from zero.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				zoom = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			matrix.set(savedMatrix);
			if (zoom) {
				// Ratio to the starting spread: fingers moving from 200 to 300 px apart scale the
				// image by 1.5 around their first midpoint.
				float scale = spacing(event) / oldDist;
				matrix.postScale(scale, scale, mid.x, mid.y);
			} else {
				// Offset from the touch-down point, applied to the saved copy.
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			}
			setImageMatrix(matrix);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一指后回到拖动，从当前位置重新计算
			zoom = false;
			savedMatrix.set(matrix);
			// The finger that stays becomes the new drag anchor: if index 0 lifted, index 1 is
			// used, and otherwise index 0.
			int i = event.getActionIndex() == 0 ? 1 : 0;
			start.set(event.getX(i), event.getY(i));
			break;
		default:
			break;
		}
		// Every event is consumed, so the rest of the gesture keeps arriving.
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
