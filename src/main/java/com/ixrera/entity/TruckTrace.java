/*
 * Holds the last known position of a truck: plate, driver, address text, time, and longitude and
 * latitude as doubles, with plain accessors.
 */
package com.ixrera.entity;

/**
 * 车辆最后位置(/truckTrace/queryTruckTrace.do 的 "records")。
 */
public class TruckTrace {

	private String truckLicenseNo;// 车牌号
	private String driverName;// 司机
	private String address;// 位置
	/**
	 * The report time is an unparsed string.
	 */
	private String createTime;
	/**
	 * Both coordinates are doubles that default to 0.0, so an unset position reads as the real
	 * point 0,0 rather than as missing.
	 */
	private double longitude;// 经度
	/**
	 * Latitude is kept apart from longitude, so a caller that passes them on must keep the pair in
	 * the right order.
	 */
	private double latitude;// 纬度

	public String getTruckLicenseNo() {
		return truckLicenseNo;
	}

	public void setTruckLicenseNo(String truckLicenseNo) {
		this.truckLicenseNo = truckLicenseNo;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
