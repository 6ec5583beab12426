/*
 * One delivery record for the KPI view: bill number, route, dates, driver and truck, held as plain
 * fields with getters and setters. Being Serializable, it can pass in an Intent extra.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * KPI 送货记录(/kpi/queryDelivery.do 的 "Delivery")。
 */
public class Delivery implements Serializable {

	private String deliveryBillNo;// 送货单号
	private String shipCityDesc;// 发站
	private String shipAddress;// 发货地址
	private String deliveryCityDesc;// 到站
	private String deliveryAddress;// 送货地址
	/**
	 * Reads 0 until set; only 1 is documented as late.
	 */
	private int isLate;// 1:迟到
	/**
	 * The plan and sign dates are strings; the class never parses or compares them.
	 */
	private String planDate;// 计划日期
	private String signDate;// 签收日期
	/**
	 * Kept as text like the dates above; nothing here checks that begin precedes end.
	 */
	private String deliveryBegin;
	private String deliveryEnd;
	private String createTime;
	/**
	 * Driver and truck appear only as name and plate text, with no IDs, unlike DeliveryBill.
	 */
	private String driverName;// 司机
	private String truckNo;// 车牌号

	public String getDeliveryBillNo() {
		return deliveryBillNo;
	}

	public void setDeliveryBillNo(String deliveryBillNo) {
		this.deliveryBillNo = deliveryBillNo;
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

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public String getDeliveryBegin() {
		return deliveryBegin;
	}

	public void setDeliveryBegin(String deliveryBegin) {
		this.deliveryBegin = deliveryBegin;
	}

	public String getDeliveryEnd() {
		return deliveryEnd;
	}

	public void setDeliveryEnd(String deliveryEnd) {
		this.deliveryEnd = deliveryEnd;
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
