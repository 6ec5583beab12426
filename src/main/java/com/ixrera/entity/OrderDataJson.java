/*
 * Carries an order number with its gross weight and volume as a plain bean with getters and
 * setters; the no-argument constructor leaves weight and volume at 0.0 and the order number null.
 */
package com.ixrera.entity;

public class OrderDataJson {
	private float grossWeight;
	private float grossVolume;
	private String orderNo;
	public OrderDataJson(){
		
	}
	public OrderDataJson(float grossWeight,float grossVolume,String orderNo){
		
		this.grossVolume = grossVolume;
		this.grossWeight = grossWeight;
		this.orderNo = orderNo;
		
	}
	public float getGrossWeight() {
		return grossWeight;
	}
	public void setGrossWeight(float grossWeight) {
		this.grossWeight = grossWeight;
	}
	public float getGrossVolume() {
		return grossVolume;
	}
	public void setGrossVolume(float grossVolume) {
		this.grossVolume = grossVolume;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
