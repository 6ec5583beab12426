/*
 * Holds one order operation record: when it happened, who did it, and a remark.
 */
package com.ixrera.entity;

/**
 * 订单操作记录(/order/listOperationRecord.do 的 "records")。
 */
public class TraceOrder {

	/**
	 * With this fixed-width, zero-padded format, comparing two strings gives the same order as
	 * comparing their times.
	 */
	private String journalDate;// "yyyy-MM-dd HH:mm:ss"
	private String operator;// 操作人
	private String remark;

	public String getJournalDate() {
		return journalDate;
	}

	public void setJournalDate(String journalDate) {
		this.journalDate = journalDate;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
