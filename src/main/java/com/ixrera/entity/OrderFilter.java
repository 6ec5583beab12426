/*
 * Holds order search criteria in public mutable fields with preset defaults: zero minimums,
 * Integer.MAX_VALUE maximums, status "-1", hotline "0" and empty time strings, while the regions
 * and names start null.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * The fixed serialVersionUID lets serialized instances still load after compatible changes to this
 * class.
 */
public class OrderFilter implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String hotline = "0";
	public Region shipArea;
	public Region deliveryArea;
	public String status = "-1";
	public int volumeViewId;
	public int grossWeightViewId;
	public String consignorName;
	public String consigneeName;
	public String createtime = "";
	public int minGrossWeight = 0;
	public int maxGrossWeight = Integer.MAX_VALUE;
	
	public int minVolume = 0;
	public int maxVolume = Integer.MAX_VALUE;
	
	public double minweightprice = 0;
	/**
	 * This double maximum is initialised from Integer.MAX_VALUE, so its default is 2147483647.0,
	 * not Double.MAX_VALUE.
	 */
	public double  maxweightprice = Integer.MAX_VALUE;

	public int mintotalprice = 0;
	public int maxtotalprice = Integer.MAX_VALUE;
	public String fromArriveTime = "";
	public String planArriveTime;

	public String fromStartTime = "";
	public String planStartTime;
	public String toStartTime = "";
	public String totalprice;
	public String toArriveTime = "";

}
