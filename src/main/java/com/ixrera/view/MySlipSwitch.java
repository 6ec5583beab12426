/*
 * Custom view with three drawables set by setImageResource: an off background, an on background
 * and a thumb. onDraw stretches the background for the current state over the whole view and puts
 * the thumb at the left or right edge. A touch release calls performClick, which flips the state,
 * redraws and tells the listener. setSwitchState changes the state without telling the listener.
 */
package com.ixrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关控件：开时画开背景、滑块在右，关时画关背景、滑块在左；点一下切换并通知监听者。
 */
public class MySlipSwitch extends View {
	private Drawable switchOffBg, switchOnBg, thumb;
	private boolean isSwitchOn;
	private OnSwitchListener listener;

	public MySlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Marks the view as clickable.
		setClickable(true);
	}

	public void setImageResource(int switchOffBgRes, int switchOnBgRes, int thumbRes) {
		switchOffBg = getResources().getDrawable(switchOffBgRes);
		switchOnBg = getResources().getDrawable(switchOnBgRes);
		thumb = getResources().getDrawable(thumbRes);
		// New drawables can change the measured size, so a layout pass is requested as well as a
		// redraw.
		requestLayout();
		invalidate();
	}

	public void setSwitchState(boolean isSwitchOn) {
		this.isSwitchOn = isSwitchOn;
		invalidate();
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// Defaults to 56x30 dp (112x60 px at density 2) until an on background with a width is
		// set, which then gives its own size.
		int w = (int) (56 * d), h = (int) (30 * d);
		if (switchOnBg != null && switchOnBg.getIntrinsicWidth() > 0) {
			w = switchOnBg.getIntrinsicWidth();
			h = switchOnBg.getIntrinsicHeight();
		}
		// resolveSize honours exact or at-most limits from the parent.
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn before setImageResource has been called.
		if (thumb == null) {
			return;
		}
		int w = getWidth(), h = getHeight();
		Drawable bg = isSwitchOn ? switchOnBg : switchOffBg;
		bg.setBounds(0, 0, w, h);
		bg.draw(canvas);
		// A thumb without an intrinsic width is drawn square, as wide as the view is tall.
		int tw = thumb.getIntrinsicWidth() > 0 ? thumb.getIntrinsicWidth() : h;
		int left = isSwitchOn ? w - tw : 0;
		thumb.setBounds(left, 0, left + tw, h);
		thumb.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Toggles once per gesture, on release, wherever the finger lifts.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			performClick();
		}
		// Consumes every event so that ACTION_UP arrives.
		return true;
	}

	@Override
	public boolean performClick() {
		isSwitchOn = !isSwitchOn;
		invalidate();
		if (listener != null) {
			listener.onSwitched(isSwitchOn);
		}
		// super still runs any OnClickListener after the toggle.
		return super.performClick();
	}

	public interface OnSwitchListener {
		public void onSwitched(boolean isSwitchOn);
	}
}
