/*
 * Inflates the time-picker layout, fills the wheels with a start date, then drags the month wheel
 * and checks that the picked day is cut to the end of the shorter month.
 */
package com.ixrera.view.time;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.ellelio.etms.hz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelMainTest {

	@Test
	public void pickedTimeFollowsTheWheels() {
		// 同 BaseActivity.showDataTimePicDialog 的用法
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View timepickerview = LayoutInflater.from(activity).inflate(R.layout.timepicker, null);
		WheelMain wheelMain = new WheelMain(timepickerview, true);
		wheelMain.screenheight = new ScreenInfo(activity).getHeight();
		wheelMain.initDateTimePicker(2030, 0, 31, 8, 5); // 月份从 0 开始
		assertEquals("2030-01-31 08:05", wheelMain.getTime());

		// 月份滚轮向上拖一行：换到 2 月，31 日收到当月最后一天
		WheelView month = (WheelView) timepickerview.findViewById(R.id.month);
		month.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// Treats the measured height as five visible rows, so this is one row's height.
		float row = month.getMeasuredHeight() / 5f;
		long t = SystemClock.uptimeMillis();
		// The finger moves up from 3 to 1.5 row heights, a drag of 1.5 rows, and the expected
		// result is exactly one month later.
		month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
		month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1.5f * row, 0));
		month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1.5f * row, 0));
		// 2030 is not a leap year, so 31 January becomes 28 February.
		assertEquals("2030-02-28 08:05", wheelMain.getTime());
	}
}
