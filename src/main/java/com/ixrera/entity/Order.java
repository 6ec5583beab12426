/*
 * Extends OrderInfo with a numeric id, string forms of the vehicle length, width and height, an id
 * string, and a short toString. toString reads the order number, status and owner id through
 * inherited getters and turns the status code into text with OrderConstants.statusToString.
 */
package com.ixrera.entity;

public class Order extends OrderInfo {
	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	/**
	 * Kept as strings; nothing here parses them, and idStr is not derived from id.
	 */
	private String carLengthStr;
	private String carWidthStr;
	private String carHeightStr;
	private String idStr;
	
	public String getCarLengthStr() {
		return carLengthStr;
	}
	public void setCarLengthStr(String carLengthStr) {
		this.carLengthStr = carLengthStr;
	}
	public String getCarWidthStr() {
		return carWidthStr;
	}
	public void setCarWidthStr(String carWidthStr) {
		this.carWidthStr = carWidthStr;
	}
	public String getCarHeightStr() {
		return carHeightStr;
	}
	public void setCarHeightStr(String carHeightStr) {
		this.carHeightStr = carHeightStr;
	}
	
	public String getIdStr() {
		return idStr;
	}
	public void setIdStr(String idStr) {
		this.idStr = idStr;
	}
	
    /**
     * For order number A1 and owner 7 the result reads [orderNo:A1,status:, then the status text,
     * then ,owner:7,] and the trailing comma is kept before the closing bracket.
     */
    @Override
	public String toString() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("[");
    	sb.append("orderNo:").append(getOrderNo()).append(",");
    	sb.append("status:").append(OrderConstants.statusToString(getStatus())).append(",");
    	sb.append("owner:").append(getOwnerId()).append(",");
    	sb.append("]");
		return sb.toString();
	}

}
