/*
 * Carries one waybill built by splitting or combining orders: the truck and driver, inquiry
 * number, origin and destination codes with their texts and addresses, cargo weight, volume and
 * insurance, the planned and deadline times, and a JSON string of per-shipment figures. It is
 * filled through setters and sent when a waybill is created. There is no logic beyond plain field
 * access, so values such as totals and the JSON text must be made consistent by whoever fills
 * them.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * 由订单拆分/合成的运单,新建运单时(reqaddWaybill)发送。
 */
public class OrderItem implements Serializable {

	/**
	 * Unlike the other entities, this id holds the truck's ID, a String like Truck.id, not an id
	 * for the waybill itself.
	 */
	private String id;// 车辆ID
	/**
	 * The plate and car type are stored beside the truck ID and are not looked up from it.
	 */
	private String truckLicenseNo;// 车牌号
	private String carType;// 车型
	/**
	 * A String, the same type as LadingBill's driverId.
	 */
	private String driverId;// 司机ID
	private String driverName;// 司机
	private String inquiryNo;// 询价单号
	/**
	 * The origin value and shipCityDesc are separate fields set independently; nothing here
	 * derives one from the other.
	 */
	private String shipCity;
	private String shipCityDesc;// 发站
	private String shipAddress;// 发货地址
	/**
	 * The destination pair follows the same pattern as the origin pair.
	 */
	private String deliveryCity;
	private String deliveryCityDesc;// 到站
	private String deliveryAddress;// 送货地址
	/**
	 * Weight, volume and insurance are floats and read 0.0 if never set, so an unfilled item sends
	 * zeros rather than blanks.
	 */
	private float cargoGrossWeight;// 重量
	private float cargoVolume;// 体积
	private float cargoInsurance;// 保费
	/**
	 * The planned times and the deadline are unparsed strings, and their order is not checked
	 * here.
	 */
	private String planStartTime;// 计划装货时间
	private String planArriveTime;// 计划到货时间
	private String endTime;// 截止时间
	/**
	 * Raw JSON text that is neither parsed nor validated here, and nothing here ties it to the
	 * weight and volume totals above.
	 */
	private String orderDataJson;// 各发货单的重量体积(JSON)

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTruckLicenseNo() {
		return truckLicenseNo;
	}

	public void setTruckLicenseNo(String truckLicenseNo) {
		this.truckLicenseNo = truckLicenseNo;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getInquiryNo() {
		return inquiryNo;
	}

	public void setInquiryNo(String inquiryNo) {
		this.inquiryNo = inquiryNo;
	}

	public String getShipCity() {
		return shipCity;
	}

	public void setShipCity(String shipCity) {
		this.shipCity = shipCity;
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

	public String getDeliveryCity() {
		return deliveryCity;
	}

	public void setDeliveryCity(String deliveryCity) {
		this.deliveryCity = deliveryCity;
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

	public float getCargoGrossWeight() {
		return cargoGrossWeight;
	}

	public void setCargoGrossWeight(float cargoGrossWeight) {
		this.cargoGrossWeight = cargoGrossWeight;
	}

	public float getCargoVolume() {
		return cargoVolume;
	}

	public void setCargoVolume(float cargoVolume) {
		this.cargoVolume = cargoVolume;
	}

	public float getCargoInsurance() {
		return cargoInsurance;
	}

	public void setCargoInsurance(float cargoInsurance) {
		this.cargoInsurance = cargoInsurance;
	}

	public String getPlanStartTime() {
		return planStartTime;
	}

	public void setPlanStartTime(String planStartTime) {
		this.planStartTime = planStartTime;
	}

	public String getPlanArriveTime() {
		return planArriveTime;
	}

	public void setPlanArriveTime(String planArriveTime) {
		this.planArriveTime = planArriveTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getOrderDataJson() {
		return orderDataJson;
	}

	public void setOrderDataJson(String orderDataJson) {
		this.orderDataJson = orderDataJson;
	}
}
