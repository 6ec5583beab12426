/*
 * Carries one KPI receipt record: waybill number, route and addresses, a timeout flag, the
 * consign, sign and return dates, shipper, consignee, goods name, package count and receipt
 * requirement. It is a plain Serializable holder with getters and setters and no logic. All dates
 * and the timeout flag are strings, so any comparison or test needs parsing by the caller.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * KPI 回单记录(/kpi/queryReceiptBill.do 的 "ReceiptBill")。
 */
public class ReceiptBill implements Serializable {

	/**
	 * The waybill number is a string, kept as given.
	 */
	private String waybillCode;// 运单号
	private String shipCityDesc;// 发站
	private String shipAddress;// 发货地址
	private String deliveryCityDesc;// 到站
	private String deliveryAddress;// 送货地址
	/**
	 * A String flag, unlike Lading's int isLate, so its values are compared as text and it is null
	 * when unset.
	 */
	private String isTimeOut;// 是否超时
	/**
	 * The three dates are separate unparsed strings, and their order is not checked here.
	 */
	private String consignDate;// 托运日期
	private String signDate;// 签收日期
	private String backDate;// 回单日期
	/**
	 * Shipper and consignee are plain names, with no contact fields in this record.
	 */
	private String shipper;// 发货人
	private String consignee;// 收货人
	private String goodsName;// 货物名称
	/**
	 * A long, not the int used for counts in other entities, so it reads 0 when unset.
	 */
	private long numberOfPackages;// 件数
	/**
	 * The requirement is free text that is not parsed here.
	 */
	private String receiptBillClaim;// 回单要求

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

	public String getIsTimeOut() {
		return isTimeOut;
	}

	public void setIsTimeOut(String isTimeOut) {
		this.isTimeOut = isTimeOut;
	}

	public String getConsignDate() {
		return consignDate;
	}

	public void setConsignDate(String consignDate) {
		this.consignDate = consignDate;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public String getBackDate() {
		return backDate;
	}

	public void setBackDate(String backDate) {
		this.backDate = backDate;
	}

	public String getShipper() {
		return shipper;
	}

	public void setShipper(String shipper) {
		this.shipper = shipper;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public long getNumberOfPackages() {
		return numberOfPackages;
	}

	public void setNumberOfPackages(long numberOfPackages) {
		this.numberOfPackages = numberOfPackages;
	}

	public String getReceiptBillClaim() {
		return receiptBillClaim;
	}

	public void setReceiptBillClaim(String receiptBillClaim) {
		this.receiptBillClaim = receiptBillClaim;
	}
}
