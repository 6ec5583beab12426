/*
 * Carries the full detail of one order: numbers, type and status, branch, consignor and consignee
 * contacts, route, vehicle type and size, cargo value, weight, count and volume, payment, receipt,
 * delivery and pickup options, a remark and a list of cargo items. Every member is a plain field
 * behind a getter and setter, with no checks or derived values. Status and type are strings here,
 * not ints as in LadingBill, so comparisons must use string equality. The class is Serializable,
 * so the cargo list and its elements must be serializable for an OrderDetails to be written.
 */
package com.ixrera.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情(/order/viewOrder.do 的 "orders")。
 */
public class OrderDetails implements Serializable {

	private String orderNo;// 订单号
	private String oldOrderNo;// 原单号
	/**
	 * A String, so testing for the full-truck type needs "1".equals(orderType); comparing with ==
	 * checks identity, not content.
	 */
	private String orderType;// "1":整车
	/**
	 * Kept as a string code beside statusDesc; the two are set separately and nothing here keeps
	 * them in step.
	 */
	private String status;
	private String statusDesc;
	/**
	 * Creation time is an unparsed string.
	 */
	private String createTime;
	private String netpointName;// 网点
	private String consignorName;// 发货人
	/**
	 * The consignor's mobile and landline are two separate fields, and either may be null while
	 * the other is set.
	 */
	private String consignorMobile;
	private String consignorTelephone;
	private String shipCityDesc;// 发站
	private String shipAddress;
	private String consigneeName;// 收货人
	private String consigneeMobile;
	/**
	 * The same split between mobile and landline applies to the consignee.
	 */
	private String consigneeTelephone;
	private String deliveryCityDesc;// 到站
	private String deliveryAddress;
	private String carTypeDesc;// 车型
	/**
	 * Length, width and height are floats with no unit stated here; they read 0.0 when unset.
	 */
	private float carLength;
	private float carWidth;
	private float carheight;
	/**
	 * A float, so about seven significant digits are kept; an amount of 12345678.9 may not
	 * round-trip exactly.
	 */
	private float cargoValue;// 申明价值
	/**
	 * Kilograms here, while InquiryList keeps tons, so 2500 here equals 2.5 there.
	 */
	private float cargoGrossWeight;// 货物重量(千克)
	/**
	 * Note the lowercase c, which also appears in the accessors getCargocount and setCargocount.
	 */
	private int cargocount;// 货物件数
	/**
	 * Cubic meters, the same unit as InquiryList's volume.
	 */
	private float cargoVolume;// 货物体积(立方米)
	/**
	 * This and the next three fields are display texts only; no matching codes are kept.
	 */
	private String payTypeDesc;// 支付方式
	private String signSheetTypeDesc;// 回单
	private String deliveryTypeDesc;// 送货方式
	private String pickupTypeDesc;// 提货方式
	private String remark;
	/**
	 * Null until it is set; the getter returns the stored list itself rather than a copy.
	 */
	private List<CargoItem> datas;// 货物明细("cargos")

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOldOrderNo() {
		return oldOrderNo;
	}

	public void setOldOrderNo(String oldOrderNo) {
		this.oldOrderNo = oldOrderNo;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getNetpointName() {
		return netpointName;
	}

	public void setNetpointName(String netpointName) {
		this.netpointName = netpointName;
	}

	public String getConsignorName() {
		return consignorName;
	}

	public void setConsignorName(String consignorName) {
		this.consignorName = consignorName;
	}

	public String getConsignorMobile() {
		return consignorMobile;
	}

	public void setConsignorMobile(String consignorMobile) {
		this.consignorMobile = consignorMobile;
	}

	public String getConsignorTelephone() {
		return consignorTelephone;
	}

	public void setConsignorTelephone(String consignorTelephone) {
		this.consignorTelephone = consignorTelephone;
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

	public String getConsigneeName() {
		return consigneeName;
	}

	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public String getConsigneeMobile() {
		return consigneeMobile;
	}

	public void setConsigneeMobile(String consigneeMobile) {
		this.consigneeMobile = consigneeMobile;
	}

	public String getConsigneeTelephone() {
		return consigneeTelephone;
	}

	public void setConsigneeTelephone(String consigneeTelephone) {
		this.consigneeTelephone = consigneeTelephone;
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

	public String getCarTypeDesc() {
		return carTypeDesc;
	}

	public void setCarTypeDesc(String carTypeDesc) {
		this.carTypeDesc = carTypeDesc;
	}

	public float getCarLength() {
		return carLength;
	}

	public void setCarLength(float carLength) {
		this.carLength = carLength;
	}

	public float getCarWidth() {
		return carWidth;
	}

	public void setCarWidth(float carWidth) {
		this.carWidth = carWidth;
	}

	public float getCarheight() {
		return carheight;
	}

	public void setCarheight(float carheight) {
		this.carheight = carheight;
	}

	public float getCargoValue() {
		return cargoValue;
	}

	public void setCargoValue(float cargoValue) {
		this.cargoValue = cargoValue;
	}

	public float getCargoGrossWeight() {
		return cargoGrossWeight;
	}

	public void setCargoGrossWeight(float cargoGrossWeight) {
		this.cargoGrossWeight = cargoGrossWeight;
	}

	public int getCargocount() {
		return cargocount;
	}

	public void setCargocount(int cargocount) {
		this.cargocount = cargocount;
	}

	public float getCargoVolume() {
		return cargoVolume;
	}

	public void setCargoVolume(float cargoVolume) {
		this.cargoVolume = cargoVolume;
	}

	public String getPayTypeDesc() {
		return payTypeDesc;
	}

	public void setPayTypeDesc(String payTypeDesc) {
		this.payTypeDesc = payTypeDesc;
	}

	public String getSignSheetTypeDesc() {
		return signSheetTypeDesc;
	}

	public void setSignSheetTypeDesc(String signSheetTypeDesc) {
		this.signSheetTypeDesc = signSheetTypeDesc;
	}

	public String getDeliveryTypeDesc() {
		return deliveryTypeDesc;
	}

	public void setDeliveryTypeDesc(String deliveryTypeDesc) {
		this.deliveryTypeDesc = deliveryTypeDesc;
	}

	public String getPickupTypeDesc() {
		return pickupTypeDesc;
	}

	public void setPickupTypeDesc(String pickupTypeDesc) {
		this.pickupTypeDesc = pickupTypeDesc;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<CargoItem> getDatas() {
		return datas;
	}

	public void setDatas(List<CargoItem> datas) {
		this.datas = datas;
	}
}
