// Stand-in for the Baidu location SDK: one fix, taken from Android's own Location as the device gives it.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private double latitude;
	private double longitude;

	BDLocation(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
