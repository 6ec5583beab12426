/*
 * Self-drawn wheel holding min, max and current integers. onDraw paints up to five rows centred on
 * current, and dragging builds up an offset that is turned into whole-row steps of the value.
 * setCurrentValue clamps into the range and calls the listener only when the value actually
 * changes. setRange clamps the current value again, so narrowing the range can also notify the
 * listener.
 */
package com.ixrera.view.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮：显示 min..max 的整数，中间一行为选中值，上下拖动一行高换一个值。
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	/**
	 * current starts at 0, so the first setRange clamps it to min.
	 */
	private int min, max, current;
	private String label = "";
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemHeight;
	private float lastY, offset;
	private OnWheelChangedListener listener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		setTextSize(18 * getResources().getDisplayMetrics().density);
	}

	public void setTextSize(float size) {
		paint.setTextSize(size);
		// Each row is twice the text size: 18 dp text at density 2 is 36 px, giving 72 px rows and
		// 360 px for five.
		itemHeight = (int) (size * 2);
		requestLayout();
		invalidate();
	}

	/**
	 * 设置取值范围和单位（年、月、日…），当前值超出范围时取最近的端点
	 */
	public void setRange(int min, int max, String label) {
		this.min = min;
		this.max = max;
		this.label = label;
		setCurrentValue(current);
		requestLayout();
	}

	public void setCurrentValue(int value) {
		// Example: with range 1..28, 31 becomes 28 and 0 becomes 1.
		value = Math.max(min, Math.min(max, value));
		if (value != current) {
			current = value;
			if (listener != null) {
				listener.onChanged(this);
			}
		}
		invalidate();
	}

	public int getCurrentValue() {
		return current;
	}

	public void setOnWheelChangedListener(OnWheelChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width fits the text of max plus the label, with half a row of padding.
		int w = (int) paint.measureText(max + label) + itemHeight / 2;
		setMeasuredDimension(resolveSize(w, widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		// Shifting by half of descent plus ascent puts the middle of the text, not its baseline,
		// on the centre line; offset moves every row with the finger.
		float cy = getHeight() / 2f + offset - (paint.descent() + paint.ascent()) / 2;
		// i runs from -2 to 2 for five visible rows; values outside the range leave their row
		// blank.
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int v = current + i;
			if (v < min || v > max) {
				continue;
			}
			// 选中行黑色，其余行越远越淡
			paint.setColor(i == 0 ? 0xFF000000 : 0xFF999999);
			// Alpha is 255, 185 and 115 for rows 0, 1 and 2 away from the centre.
			paint.setAlpha(255 - Math.abs(i) * 70);
			canvas.drawText((v < 10 ? "0" + v : "" + v) + label, cx, cy + i * itemHeight, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			offset = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// 向下拖出一行露出上面较小的值，向上拖则换成较大的值
			int steps = (int) (offset / itemHeight);
			// Example with 72 px rows: a 150 px drag down gives 2 steps, so current falls by 2 and
			// 6 px of offset remain.
			if (steps != 0) {
				setCurrentValue(current - steps);
				offset -= steps * itemHeight;
			}
			// At an end of the range, leftover offset pointing past it is dropped, so the wheel
			// can't be dragged beyond the end.
			if ((current == min && offset > 0) || (current == max && offset < 0)) {
				offset = 0;
			}
			invalidate();
			break;
		default:
			// On release or cancel the partial drag snaps back to the selected row.
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}

	public interface OnWheelChangedListener {
		public void onChanged(WheelView wheel);
	}
}
