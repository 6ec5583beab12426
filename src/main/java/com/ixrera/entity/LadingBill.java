/*
 * Carries one pickup bill, either read from a list result or filled in and sent to create a new
 * bill. It holds the bill number and status, the driver, contact and truck, the shipping city and
 * address, and a list of the shipments it collects. Getters and setters only read and write the
 * fields. Because the class is Serializable, the detail list's elements must be serializable as
 * well, which LadingBillDetail is.
 */
package com.ixrera.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提货单(/ladingBill/listLadingBill.do 的 "records");新建时作为请求参数发送。
 */
public class LadingBill implements Serializable {

	/**
	 * A primitive long, so a bill being created, with no id set, reads as 0.
	 */
	private long id;
	private String ladingBillNo;// 提货单号
	/**
	 * The numeric status and statusDesc are set independently, and nothing here keeps them
	 * consistent.
	 */
	private int status;// 2:已开始 9:已结束
	private String statusDesc;
	/**
	 * The driver and truck IDs are strings, unlike this bill's own long id.
	 */
	private String driverId;// 司机ID
	private String personName;// 联系人
	private String personPhone;// 联系电话
	private String truckId;// 车辆ID
	private String truckNo;// 车牌号
	/**
	 * Only the city value is kept for the origin, with no separate description field as other
	 * entities have.
	 */
	private String shipCity;// 发站
	private String shipAddress;// 发货地址
	/**
	 * Null until it is set; the getter returns the stored list itself, so a caller that changes it
	 * changes this bill.
	 */
	private List<LadingBillDetail> details;// 提货明细

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getLadingBillNo() {
		return ladingBillNo;
	}

	public void setLadingBillNo(String ladingBillNo) {
		this.ladingBillNo = ladingBillNo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getPersonPhone() {
		return personPhone;
	}

	public void setPersonPhone(String personPhone) {
		this.personPhone = personPhone;
	}

	public String getTruckId() {
		return truckId;
	}

	public void setTruckId(String truckId) {
		this.truckId = truckId;
	}

	public String getTruckNo() {
		return truckNo;
	}

	public void setTruckNo(String truckNo) {
		this.truckNo = truckNo;
	}

	public String getShipCity() {
		return shipCity;
	}

	public void setShipCity(String shipCity) {
		this.shipCity = shipCity;
	}

	public String getShipAddress() {
		return shipAddress;
	}

	public void setShipAddress(String shipAddress) {
		this.shipAddress = shipAddress;
	}

	public List<LadingBillDetail> getDetails() {
		return details;
	}

	public void setDetails(List<LadingBillDetail> details) {
		this.details = details;
	}
}
