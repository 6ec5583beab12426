/*
 * Carries one assigned inquiry: its numbers, route, planned times, price, cargo size and a status
 * text. All values are kept as plain fields behind matching getters and setters, and nothing is
 * checked or derived. Times are kept as raw strings and numbers as primitives, so unset numbers
 * read as zero rather than missing. The class is Serializable, so every field it gains must be
 * serializable too.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * 指派单(/inquiry/queryAppointInquiryList.do 的 "inquiryLists",运单的 "inquiryList")。
 */
public class InquiryList implements Serializable {

	/**
	 * A primitive long, so an inquiry with no id set reads as 0 rather than null.
	 */
	private long id;
	private String inquiryNo;// 指派单号
	private String oldOrderNo;// 备注(原单号)
	private String shipCityDesc;// 发站
	private String deliveryCityDesc;// 到站
	/**
	 * Like the other time fields here, it is an unparsed string, so callers that compare or sort
	 * times must parse them first.
	 */
	private String createTime;
	private String endTime;// 截止时间
	private String planStartTime;// 计划装货时间
	private String planArriveTime;// 计划到货时间
	/**
	 * Price, weight and volume are floats, about seven significant digits, and read 0.0 when never
	 * set.
	 */
	private float price;// 费用
	/**
	 * Weight here is in tons, while OrderDetails keeps its weight in kilograms, so 1.5 here
	 * matches 1500 there.
	 */
	private float cargoGrossWeight;// 重量(吨)
	private float cargoVolume;// 体积(方)
	/**
	 * An int count, 0 when unset.
	 */
	private int cargoCount;// 件数
	private String carTypeDesc;// 车型
	/**
	 * Only this display text is kept for the status, with no numeric code beside it, so any test
	 * on status has to compare this text.
	 */
	private String statusDesc;// 状态(已同意/已拒单...)

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getInquiryNo() {
		return inquiryNo;
	}

	public void setInquiryNo(String inquiryNo) {
		this.inquiryNo = inquiryNo;
	}

	public String getOldOrderNo() {
		return oldOrderNo;
	}

	public void setOldOrderNo(String oldOrderNo) {
		this.oldOrderNo = oldOrderNo;
	}

	public String getShipCityDesc() {
		return shipCityDesc;
	}

	public void setShipCityDesc(String shipCityDesc) {
		this.shipCityDesc = shipCityDesc;
	}

	public String getDeliveryCityDesc() {
		return deliveryCityDesc;
	}

	public void setDeliveryCityDesc(String deliveryCityDesc) {
		this.deliveryCityDesc = deliveryCityDesc;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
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

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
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

	public int getCargoCount() {
		return cargoCount;
	}

	public void setCargoCount(int cargoCount) {
		this.cargoCount = cargoCount;
	}

	public String getCarTypeDesc() {
		return carTypeDesc;
	}

	public void setCarTypeDesc(String carTypeDesc) {
		this.carTypeDesc = carTypeDesc;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
}
