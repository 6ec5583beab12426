/*
 * Holds one fee settlement row, an invoice number and its total amount, with plain getters and
 * setters and no other logic.
 */
package com.ixrera.entity;

/**
 * 费用结算行(/fee/queryFeeBalance.do 的 "FeeBalances")。
 */
public class FeeBalance {

	private String invoiceNO;// 发票号码
	private float totalFee;// 金额

	public String getInvoiceNO() {
		return invoiceNO;
	}

	public void setInvoiceNO(String invoiceNO) {
		this.invoiceNO = invoiceNO;
	}

	public float getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(float totalFee) {
		this.totalFee = totalFee;
	}
}
