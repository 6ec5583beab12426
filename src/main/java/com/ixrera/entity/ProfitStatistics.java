/*
 * Carries one row of a per-owner profit summary: income split into received and outstanding parts
 * with a subtotal, spending split into paid and unpaid parts with a subtotal, then profit and
 * margin. Every value comes from callers through plain setters. Nothing here adds the parts,
 * subtracts spending from income or divides for the margin, so the caller must keep the totals
 * consistent.
 */
package com.ixrera.entity;

/**
 * Unlike OrderInfo it does not implement Serializable, and it does not override equals or
 * hashCode, so two rows with identical figures are still distinct objects.
 */
public class ProfitStatistics 
{
	//车队ID
	private long ownerId;
	//车队名称
	private String ownerName;
	//创建时间
	private String createDate;
	//日常开支id（主键,利润计算开关时使用，平台端不使用）
	private long id;
	//记录类型（1. 日常开支记录；2. 提成
	private int incomeType;
	//收入总金额
	private float incomeAmount;
	//已收→交易已付款＆实收＞零
	private float receivedAmount;
	//未收→运费超0.01＆实付＜应付
	private float noReceivedAmount;
	//小计（所有收入：包含未全款
	private float incomeTotal;
	//费用代号(1. 现金；2. 银行→转账；3. 现金结算(发货单
	private int spendingType;
    //日常开支项（提取字典 费用项）
	private float spendingAmount;
	//已付→交易已收款＆实付＞零
	private float prepaidAmount;
	//未付→运费超0.01＆实付＜应付
	private float unpaidAmount;
	//小计（所有支出：包含未全款
	private float spendingTotal;
	//利润：所有收入减去所有支出
	private float profits;
	//利润率
	private float profitMargin;
	
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public long getId() {
		return id;
	}
	/**
	 * The id is a primitive long, so a row whose id was never set reads 0 rather than null.
	 */
	public void setId(long id) {
		this.id = id;
	}
	public int getIncomeType() {
		return incomeType;
	}
	public void setIncomeType(int incomeType) {
		this.incomeType = incomeType;
	}
	public float getIncomeAmount() {
		return incomeAmount;
	}
	public void setIncomeAmount(float incomeAmount) {
		this.incomeAmount = incomeAmount;
	}
	public float getReceivedAmount() {
		return receivedAmount;
	}
	public void setReceivedAmount(float receivedAmount) {
		this.receivedAmount = receivedAmount;
	}
	public float getNoReceivedAmount() {
		return noReceivedAmount;
	}
	public void setNoReceivedAmount(float noReceivedAmount) {
		this.noReceivedAmount = noReceivedAmount;
	}
	public float getIncomeTotal() {
		return incomeTotal;
	}
	public void setIncomeTotal(float incomeTotal) {
		this.incomeTotal = incomeTotal;
	}
	public int getSpendingType() {
		return spendingType;
	}
	public void setSpendingType(int spendingType) {
		this.spendingType = spendingType;
	}
	public float getSpendingAmount() {
		return spendingAmount;
	}
	public void setSpendingAmount(float spendingAmount) {
		this.spendingAmount = spendingAmount;
	}
	public float getPrepaidAmount() {
		return prepaidAmount;
	}
	public void setPrepaidAmount(float prepaidAmount) {
		this.prepaidAmount = prepaidAmount;
	}
	public float getUnpaidAmount() {
		return unpaidAmount;
	}
	public void setUnpaidAmount(float unpaidAmount) {
		this.unpaidAmount = unpaidAmount;
	}
	public float getSpendingTotal() {
		return spendingTotal;
	}
	public void setSpendingTotal(float spendingTotal) {
		this.spendingTotal = spendingTotal;
	}
	public float getProfits() {
		return profits;
	}
	/**
	 * Stored as given, not computed from incomeTotal and spendingTotal: after setIncomeTotal(500)
	 * and setSpendingTotal(300), getProfits() still returns 0 until this is called with 200.
	 */
	public void setProfits(float profits) {
		this.profits = profits;
	}
	public float getProfitMargin() {
		return profitMargin;
	}
	/**
	 * No formula is fixed here, so whether 0.4 or 40 stands for forty percent depends on the
	 * caller that sets it.
	 */
	public void setProfitMargin(float profitMargin) {
		this.profitMargin = profitMargin;
	}
	public long getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	
	
}
