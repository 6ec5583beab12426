/*
 * A delivery bill with its details, used both when reading bills and when sending a new one. The
 * fields are plain, and getDetails returns the stored list itself, so changes made to that list
 * show in the bill.
 */
package com.ixrera.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 送货单(/deliveryBill/listDeliveryBill.do 的 "records");新建时作为请求参数发送。
 */
public class DeliveryBill implements Serializable {

	private long id;
	private String deliveryBillNo;// 送货单号
	/**
	 * An int, so an unset status reads 0, which matches neither documented value.
	 */
	private int status;// 2:已开始 9:已结束
	/**
	 * A text label kept beside the numeric status; the class does not keep the two in step.
	 */
	private String statusDesc;
	/**
	 * These IDs are held as strings, while the bill's own id is a long.
	 */
	private String driverId;// 司机ID
	private String personName;// 联系人
	private String personPhone;// 联系电话
	private String truckId;// 车辆ID
	private String truckNo;// 车牌号
	private String shipCity;// 发站
	private String shipAddress;// 发货地址
	/**
	 * Null until setDetails is called, so code that iterates it must handle null.
	 */
	private List<DeliveryBillDetail> details;// 送货明细

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDeliveryBillNo() {
		return deliveryBillNo;
	}

	public void setDeliveryBillNo(String deliveryBillNo) {
		this.deliveryBillNo = deliveryBillNo;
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

	public List<DeliveryBillDetail> getDetails() {
		return details;
	}

	public void setDetails(List<DeliveryBillDetail> details) {
		this.details = details;
	}
}
