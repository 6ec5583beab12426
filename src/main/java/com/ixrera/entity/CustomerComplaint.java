/*
 * One complaint statistics row: five string fields with getters and setters. The complaint time is
 * text, not a date type, so sorting or filtering by time would need parsing. It is not
 * Serializable, so it cannot go into an Intent as a serializable extra.
 */
package com.ixrera.entity;

/**
 * 客户投诉统计行("customerComplaintList")。
 */
public class CustomerComplaint {

	private String customerName;// 客户名称
	private String contactPhone;// 联系电话
	private String complaintTime;// 投诉时间
	private String orderNo;// 订单号
	private String complaintContent;// 投诉内容

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getComplaintTime() {
		return complaintTime;
	}

	public void setComplaintTime(String complaintTime) {
		this.complaintTime = complaintTime;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getComplaintContent() {
		return complaintContent;
	}

	public void setComplaintContent(String complaintContent) {
		this.complaintContent = complaintContent;
	}
}
