// Stand-in for the Baidu location SDK: hands on to Android's LocationManager and gives the newest fix to the listeners every scan span while started.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient implements LocationListener, Runnable {
	private LocationManager manager;
	private Handler handler = new Handler(Looper.getMainLooper());
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		// Asking for updates keeps the providers fixing; the fix is read back in run().
		for (String provider : providers()) {
			manager.requestLocationUpdates(provider, option.scanSpan, 0, this, Looper.getMainLooper());
		}
		handler.post(this);
	}

	public void stop() {
		started = false;
		manager.removeUpdates(this);
		handler.removeCallbacks(this);
	}

	public void run() {
		Location newest = null;
		for (String provider : providers()) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		if (newest != null) {
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(new BDLocation(newest));
			}
		}
		if (option.scanSpan >= 1000) {
			handler.postDelayed(this, option.scanSpan);
		}
	}

	/** Network fixes always, GPS only when the option opens it. */
	private List<String> providers() {
		List<String> providers = new ArrayList<String>();
		for (String provider : manager.getAllProviders()) {
			if (LocationManager.NETWORK_PROVIDER.equals(provider)
					|| (option.openGps && LocationManager.GPS_PROVIDER.equals(provider))) {
				providers.add(provider);
			}
		}
		return providers;
	}

	public void onLocationChanged(Location location) {
		// Kept by the LocationManager as the last known fix; run() reads it.
	}
}
