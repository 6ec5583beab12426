/*
 * Plain serializable holder for one trace point: longitude and latitude as doubles, a position
 * description, and a creation time. Its setters fill it and its getters read it back.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * 轨迹点(/trace/queryTrace.do 与 /trace/queryTraceNoSort.do 的 "records")。
 */
public class WaybillTrace implements Serializable {

	private double longitude;// 经度
	private double latitude;// 纬度
	private String position;// 位置
	/**
	 * Kept as the text that was received, not parsed into a date.
	 */
	private String createTime;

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

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
