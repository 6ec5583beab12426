/*
 * Carries one shipment inside a pickup bill: its order number, status code and text, destination,
 * and consignee contact, behind plain getters and setters.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * 提货单中的一个发货单("details")。
 */
public class LadingBillDetail implements Serializable {

	/**
	 * A primitive long, 0 when unset.
	 */
	private long id;
	private String orderNo;// 发货单号
	/**
	 * When unset this reads 0, which is not the value listed in the comment; the code and
	 * statusDesc are set independently.
	 */
	private int status;// 1:待揽货
	private String statusDesc;
	private String deliveryCityDesc;// 到站
	private String deliveryAddress;// 送货地址
	/**
	 * The consignee's name and mobile are free strings, and neither is validated here.
	 */
	private String consigneeName;// 收货人
	private String consigneeMobile;// 收货人电话

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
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
}
