/*
 * A cargo line with name, count, weight, dimensions and three descriptions, held in plain fields
 * with getters and setters. Being Serializable, it can pass in an Intent extra.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * 货主订单详情的货物明细(/order/viewOrder.do 的 "orders.cargos")。
 */
public class CargoItem implements Serializable {

	private String name;// 货物名称
	/**
	 * Primitive numbers read 0 when unset, so an unset piece count or size looks like zero.
	 */
	private int piece;// 件数
	private float grossWeight;// 毛重
	/**
	 * Height, width and length carry no unit in this class.
	 */
	private float height;// 高
	private float width;// 宽
	private float length;// 长
	/**
	 * cargoPack and cargoPackDesc share one label but are separate fields, each with its own
	 * getter.
	 */
	private String cargoPack;// 包装
	private String cargoPackDesc;// 包装
	private String goodsTypeDesc;// 货物类别
	private String deliveryRequireDesc;// 配送要求

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPiece() {
		return piece;
	}

	public void setPiece(int piece) {
		this.piece = piece;
	}

	public float getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(float grossWeight) {
		this.grossWeight = grossWeight;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getLength() {
		return length;
	}

	public void setLength(float length) {
		this.length = length;
	}

	public String getCargoPack() {
		return cargoPack;
	}

	public void setCargoPack(String cargoPack) {
		this.cargoPack = cargoPack;
	}

	public String getCargoPackDesc() {
		return cargoPackDesc;
	}

	public void setCargoPackDesc(String cargoPackDesc) {
		this.cargoPackDesc = cargoPackDesc;
	}

	public String getGoodsTypeDesc() {
		return goodsTypeDesc;
	}

	public void setGoodsTypeDesc(String goodsTypeDesc) {
		this.goodsTypeDesc = goodsTypeDesc;
	}

	public String getDeliveryRequireDesc() {
		return deliveryRequireDesc;
	}

	public void setDeliveryRequireDesc(String deliveryRequireDesc) {
		this.deliveryRequireDesc = deliveryRequireDesc;
	}
}
