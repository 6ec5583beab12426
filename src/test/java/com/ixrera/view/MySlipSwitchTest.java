/*
 * Builds a MySlipSwitch in code, gives it its three images and an initial on state, then taps it
 * twice with synthetic touch events and checks that the listener hears off and then on.
 */
package com.ixrera.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ellelio.etms.hz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySlipSwitchTest {

	@Test
	public void tapFlipsTheStateAndTellsTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MySlipSwitch slipSwitch = new MySlipSwitch(activity, null);
		// 同 SetActivity 的用法
		slipSwitch.setImageResource(R.drawable.ios_bg_w, R.drawable.ios_bg_g, R.drawable.ios);
		// Because the switch starts on, the first tap must report false.
		slipSwitch.setSwitchState(true);
		final List<Boolean> told = new ArrayList<Boolean>();
		slipSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
			@Override
			public void onSwitched(boolean isSwitchOn) {
				told.add(isSwitchOn);
			}
		});

		tap(slipSwitch);
		tap(slipSwitch);
		assertEquals("[false, true]", told.toString());
	}

	/**
	 * A tap is a down and an up at the same point and time, with no move between them.
	 */
	private void tap(MySlipSwitch view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
	}
}
