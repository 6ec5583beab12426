/*
 * One row of customer shipment statistics per origin and destination: four payment amounts, a
 * total, weight, volume and a ticket count. It holds plain fields only; no value here is derived
 * from another.
 */
package com.ixrera.entity;

/**
 * 客户发货量统计行("customerShipmentsList")。
 */
public class CustomerShipments {

	private long id;
	private String shipCity;// 发站
	private String deliveryCity;// 到站
	/**
	 * The amounts are floats, so sums built from them can carry rounding error.
	 */
	private float cashPay;// 现付
	private float carryPay;// 提付
	private float returnPay;// 回付
	private float monthlyBalance;// 月结
	/**
	 * Stored as given; the class does not add up the four payment fields to produce it.
	 */
	private float total;// 总共
	private float weight;// 重量
	private float volume;// 体积
	/**
	 * An int count that reads 0 when unset.
	 */
	private int votes;// 票数

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getShipCity() {
		return shipCity;
	}

	public void setShipCity(String shipCity) {
		this.shipCity = shipCity;
	}

	public String getDeliveryCity() {
		return deliveryCity;
	}

	public void setDeliveryCity(String deliveryCity) {
		this.deliveryCity = deliveryCity;
	}

	public float getCashPay() {
		return cashPay;
	}

	public void setCashPay(float cashPay) {
		this.cashPay = cashPay;
	}

	public float getCarryPay() {
		return carryPay;
	}

	public void setCarryPay(float carryPay) {
		this.carryPay = carryPay;
	}

	public float getReturnPay() {
		return returnPay;
	}

	public void setReturnPay(float returnPay) {
		this.returnPay = returnPay;
	}

	public float getMonthlyBalance() {
		return monthlyBalance;
	}

	public void setMonthlyBalance(float monthlyBalance) {
		this.monthlyBalance = monthlyBalance;
	}

	public float getTotal() {
		return total;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public int getVotes() {
		return votes;
	}

	public void setVotes(int votes) {
		this.votes = votes;
	}
}
