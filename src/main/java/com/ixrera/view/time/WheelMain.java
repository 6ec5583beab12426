/*
 * Binds five WheelViews from a layout and gives them their ranges and starting values in
 * initDateTimePicker, which must run before getTime. It listens to the year and month wheels, so
 * any change there reruns onChanged, which resets the day wheel's range to that month's length.
 * The day wheel clamps a day that no longer fits.
 */
package com.ixrera.view.time;

import android.view.View;

import com.ellelio.etms.hz.R;

import java.util.Calendar;

/**
 * 日期时间选择：timepicker 布局里的年、月、日、时、分五个滚轮，getTime 返回 "yyyy-MM-dd HH:mm"。
 * 年或月改变时日的范围随当月天数变化。
 */
public class WheelMain implements WheelView.OnWheelChangedListener {
	private WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;
	/**
	 * Set by the caller before initDateTimePicker; 0 keeps the wheels' default text size.
	 */
	public int screenheight;
	/**
	 * false hides the hour and minute wheels, but getTime still includes their values.
	 */
	private boolean hasSelectTime;

	public WheelMain(View view, boolean hasSelectTime) {
		this.hasSelectTime = hasSelectTime;
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.min);
	}

	/**
	 * month 从 0 开始（同 Calendar.MONTH）
	 */
	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		WheelView[] wheels = { wv_year, wv_month, wv_day, wv_hours, wv_mins };
		for (WheelView wv : wheels) {
			// 字号随屏幕高度
			if (screenheight > 0) {
				// Integer division comes first: a 1920 px screen gives 1920/100*3 = 57, not 57.6.
				wv.setTextSize(screenheight / 100 * 3);
			}
		}
		// Year choices run from the given year to ten years later.
		wv_year.setRange(year, year + 10, "年");
		wv_year.setCurrentValue(year);
		wv_month.setRange(1, 12, "月");
		wv_month.setCurrentValue(month + 1);
		// The listeners are not attached yet, so onChanged is called directly to set the day
		// range; the day is set afterwards so it is clamped to that month.
		onChanged(wv_month);
		wv_day.setCurrentValue(day);
		wv_hours.setRange(0, 23, "时");
		wv_hours.setCurrentValue(h);
		wv_mins.setRange(0, 59, "分");
		wv_mins.setCurrentValue(m);
		// Attached last, so the initial values above don't fire onChanged again.
		wv_year.setOnWheelChangedListener(this);
		wv_month.setOnWheelChangedListener(this);
		if (!hasSelectTime) {
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
		}
	}

	@Override
	public void onChanged(WheelView wheel) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// clear() drops the time fields, and day 1 keeps the month from rolling over; a leap-year
		// February then reports 29, and a day of 31 is clamped to 29.
		c.set(wv_year.getCurrentValue(), wv_month.getCurrentValue() - 1, 1);
		wv_day.setRange(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "日");
	}

	public String getTime() {
		return wv_year.getCurrentValue() + "-" + two(wv_month.getCurrentValue()) + "-"
				+ two(wv_day.getCurrentValue()) + " " + two(wv_hours.getCurrentValue()) + ":"
				+ two(wv_mins.getCurrentValue());
	}

	private String two(int v) {
		// Pads to two digits: 7 gives "07".
		return v < 10 ? "0" + v : "" + v;
	}
}
