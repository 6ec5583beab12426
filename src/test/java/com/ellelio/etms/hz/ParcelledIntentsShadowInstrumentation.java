package com.ellelio.etms.hz;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Android parcels the intent of a started screen at startActivity, so the screen gets a copy of its extras;
 * Robolectric hands on the objects themselves (e.g. 合单 clears its picked list right after starting the next
 * screen). This shadow restores Android's copy. Registered for all tests through robolectric.properties.
 */
@Implements(Instrumentation.class)
public class ParcelledIntentsShadowInstrumentation extends ShadowInstrumentation {
	@Implementation
	@Override
	protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token,
			Activity target, Intent intent, int requestCode, Bundle options) {
		Parcel p = Parcel.obtain();
		intent.writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		return super.execStartActivity(who, thread, token, target, copy, requestCode, options);
	}
}
