/*
 * Holds three display descriptions for a cargo line, all strings, with no codes or quantities.
 * Being Serializable, it can be written out along with a serialized parent object.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * 订单的货物明细(/order/viewOrder.do 的 "orders.cargos")。
 */
public class Cargo implements Serializable {

	private String goodsTypeDesc;// 货物类别
	private String cargoPackDesc;// 包装
	private String deliveryRequireDesc;// 配送要求

	public String getGoodsTypeDesc() {
		return goodsTypeDesc;
	}

	public void setGoodsTypeDesc(String goodsTypeDesc) {
		this.goodsTypeDesc = goodsTypeDesc;
	}

	public String getCargoPackDesc() {
		return cargoPackDesc;
	}

	public void setCargoPackDesc(String cargoPackDesc) {
		this.cargoPackDesc = cargoPackDesc;
	}

	public String getDeliveryRequireDesc() {
		return deliveryRequireDesc;
	}

	public void setDeliveryRequireDesc(String deliveryRequireDesc) {
		this.deliveryRequireDesc = deliveryRequireDesc;
	}
}
