/*
 * One fee line: a name and an amount, with the amount held as a string, so no arithmetic is done
 * on it here.
 */
package com.ixrera.entity;

/**
 * 订单费用项(/order/orderCharge.do 的 "charges")。
 */
public class Charges {

	private String name;// 费用名称
	private String totalPrice;// 金额

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
}
