/*
 * A plain data holder for one arrival record: fields with getters and setters and no logic. Being
 * Serializable, it can travel in an Intent extra.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * KPI 到货记录(/kpi/queryArrivalGood.do 的 "ArrivalGoods")。
 */
public class ArrivalGoods implements Serializable {

	/**
	 * The waybill code is kept apart from freightOrderNumber below; the class does not relate the
	 * two.
	 */
	private String waybillCode;// 运单号
	private String shipCityDesc;// 发站
	private String shipAddress;// 发货地址
	private String deliveryCityDesc;// 到站
	private String deliveryAddress;// 送货地址
	/**
	 * An int that reads 0 until set; the comment names only 1 as late.
	 */
	private int isLate;// 1:迟到
	/**
	 * The three dates are kept as strings; nothing in this class parses or compares them.
	 */
	private String consignDate;// 托运日期
	private String demandArriveDate;// 要求到货日期
	private String actualArriveDate;// 实际到货日期
	/**
	 * Uncommented, and held as text like the other dates.
	 */
	private String createTime;
	private String freightOrderNumber;// 货运单号
	/**
	 * Plate number and driver are plain strings, not links to a Driver object.
	 */
	private String plateNumber;// 车牌号
	private String driver;// 司机

	public String getWaybillCode() {
		return waybillCode;
	}

	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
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

	public String getConsignDate() {
		return consignDate;
	}

	public void setConsignDate(String consignDate) {
		this.consignDate = consignDate;
	}

	public String getDemandArriveDate() {
		return demandArriveDate;
	}

	public void setDemandArriveDate(String demandArriveDate) {
		this.demandArriveDate = demandArriveDate;
	}

	public String getActualArriveDate() {
		return actualArriveDate;
	}

	public void setActualArriveDate(String actualArriveDate) {
		this.actualArriveDate = actualArriveDate;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFreightOrderNumber() {
		return freightOrderNumber;
	}

	public void setFreightOrderNumber(String freightOrderNumber) {
		this.freightOrderNumber = freightOrderNumber;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}
}
