/*
 * Bundles up to three lists into one object so that a screen can pass them through a single Intent
 * extra. Java serialization writes every list element, so each element type must be serializable
 * too; any list left unset arrives as null.
 */
package com.ixrera.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 在界面之间传递列表数据(放入 Intent 的 "activityIntent" / "ActivityIntent")。
 */
public class ActivityIntent implements Serializable {

	private List<Order> orderList;// 待提货/待送货的发货单
	private List<ShippingOrder> shippingOrderList;// 待派车的订单
	private List<WaybillTrace> waybillTraceData;// 轨迹点

	public List<Order> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<Order> orderList) {
		this.orderList = orderList;
	}

	public List<ShippingOrder> getShippingOrderList() {
		return shippingOrderList;
	}

	public void setShippingOrderList(List<ShippingOrder> shippingOrderList) {
		this.shippingOrderList = shippingOrderList;
	}

	public List<WaybillTrace> getWaybillTraceData() {
		return waybillTraceData;
	}

	public void setWaybillTraceData(List<WaybillTrace> waybillTraceData) {
		this.waybillTraceData = waybillTraceData;
	}
}
