// Stand-in for the Baidu location SDK: the options a LocationClient runs with (GPS or not, fix interval).
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		// Fixes are handed on in the coordinates Android gives; no conversion here.
	}

	/** Milliseconds between two fixes; below 1000 the client looks once only. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
