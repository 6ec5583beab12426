/*
 * Carries one KPI pickup record: bill number, route and addresses, a late flag, the dispatch,
 * loading and pickup times, and the driver and truck. It is a plain Serializable holder whose
 * getters and setters only read and write their fields. Dates and times stay as raw strings, and
 * the late flag is an int rather than a boolean.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * KPI 提货记录(/kpi/queryLading.do 的 "Lading")。
 */
public class Lading implements Serializable {

	private String ladingBillNo;// 提货单号
	private String shipCityDesc;// 发站
	private String shipAddress;// 发货地址
	private String deliveryCityDesc;// 到站
	private String deliveryAddress;// 送货地址
	/**
	 * Only the value 1 is given a meaning; an unset record reads 0, and other values are not
	 * interpreted anywhere in this class.
	 */
	private int isLate;// 1:迟到
	/**
	 * The dispatch and loading dates are stored as unparsed strings, so comparing them needs
	 * parsing first.
	 */
	private String sendCarDate;// 派车日期
	private String loadingDate;// 装车日期
	/**
	 * The pickup window's start and end are two separate strings, and nothing here checks that the
	 * start comes before the end.
	 */
	private String pickupBegin;
	private String pickupEnd;
	/**
	 * Creation time, also kept as an unparsed string.
	 */
	private String createTime;
	private String driverName;// 司机
	/**
	 * This plate is stored as given and is not linked to any Truck object.
	 */
	private String truckNo;// 车牌号

	public String getLadingBillNo() {
		return ladingBillNo;
	}

	public void setLadingBillNo(String ladingBillNo) {
		this.ladingBillNo = ladingBillNo;
	}

	public String getShipCityDesc() {
		return shipCityDesc;
	}

	public void setShipCityDesc(String shipCityDesc) {
		this.shipCityDesc = shipCityDesc;
	}

	public String getShipAddress() {
		return shipAddress;
	}

	public void setShipAddress(String shipAddress) {
		this.shipAddress = shipAddress;
	}

	public String getDeliveryCityDesc() {
		return deliveryCityDesc;
	}

	public void setDeliveryCityDesc(String deliveryCityDesc) {
		this.deliveryCityDesc = deliveryCityDesc;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public int getIsLate() {
		return isLate;
	}

	public void setIsLate(int isLate) {
		this.isLate = isLate;
	}

	public String getSendCarDate() {
		return sendCarDate;
	}

	public void setSendCarDate(String sendCarDate) {
		this.sendCarDate = sendCarDate;
	}

	public String getLoadingDate() {
		return loadingDate;
	}

	public void setLoadingDate(String loadingDate) {
		this.loadingDate = loadingDate;
	}

	public String getPickupBegin() {
		return pickupBegin;
	}

	public void setPickupBegin(String pickupBegin) {
		this.pickupBegin = pickupBegin;
	}

	public String getPickupEnd() {
		return pickupEnd;
	}

	public void setPickupEnd(String pickupEnd) {
		this.pickupEnd = pickupEnd;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getTruckNo() {
		return truckNo;
	}

	public void setTruckNo(String truckNo) {
		this.truckNo = truckNo;
	}
}
