/*
 * Holds one delivery-bill line as a serializable bean: consignor contact data, ship location with
 * coordinates, damaged and short piece counts, four receipt photo slots, a status code, audit
 * fields and a related Order. The int constants are the status codes the class defines. A new
 * instance starts with status DELIVERYBILL_NO and createTime set to the moment of construction.
 * Accessors store and return values unchanged, and toString joins every field, including the
 * Order's own toString, into one line.
 */
package com.ixrera.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * The defined status codes are 0, 1, 5, 8 and 9; setStatus accepts any int, so values outside this
 * set are kept as given.
 */
public class DeliveryBillDetail implements Serializable {
	
	
    //交货单状态值(未提交)
    public static final int DELIVERYBILL_NO = 0;
    //交货单状态值(新建)
    public static final int DELIVERYBILL_NEW = 1;
    //交货单状态值(取消)
    public static final int DELIVERYBILL_CANCEL = 5;
    //交货单状态值(客户拒绝)
    public static final int DELIVERYBILL_CUSTOMER_CANCEL = 8;
    //交货单状态值(结束)
    public static final int DELIVERYBILL_END = 9;
    
    
    private long id;
    private long deliveryBillId;
    private String deliveryBillNo;
    private String orderNo;    
    private String shippingOrderNo;
    private String consignorName;
    private String consignorContact;
    private String consignorMobile;
    private String consignorTelephone;
    private String shipCity;
    private String shipCityDesc;
    private String shipAddress;
    /**
     * Coordinates are doubles that default to 0.0, so an unset location reads as 0,0 rather than
     * null.
     */
    private double longitude; 
    private double latitude;
    /**
     * Piece counts default to 0 and accept any int.
     */
    private int damagePiece;
    private int shortPiece;
    /**
     * There are four fixed photo slots rather than a list; slots never set stay null.
     */
    private String receiptPhoto;
    private String receiptPhoto2;
    private String receiptPhoto3;
    private String receiptPhoto4;
    /**
     * Starts at DELIVERYBILL_NO, which is 0 and so matches the int default.
     */
    private int status = DELIVERYBILL_NO;
    /**
     * Independent of status; setting one does not update the other.
     */
    private String statusDesc;
    private Date canvassingTime;
    
    private String remark;
    private String customerNo1;
    
    private String creator;
    /**
     * Set to the current time when the object is created, so it is null only if null is passed to
     * setCreateTime.
     */
    private Date createTime = new Date();
    /**
     * Protected, unlike the other fields, so subclasses and classes in this package can reach them
     * directly.
     */
    protected String modifier;
    protected Date modifyTime;
    
    /**
     * Held by reference; toString calls its toString, and a null value prints as null.
     */
    private Order Order;

    
    
    
    
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getDeliveryBillId() {
		return deliveryBillId;
	}    
	public String getDeliveryBillNo() {
		return deliveryBillNo;
	}
	public void setDeliveryBillNo(String deliveryBillNo) {
		this.deliveryBillNo = deliveryBillNo;
	}
	public void setDeliveryBillId(long deliveryBillId) {
		this.deliveryBillId = deliveryBillId;
	}
	
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getShippingOrderNo() {
		return shippingOrderNo;
	}
	public void setShippingOrderNo(String shippingOrderNo) {
		this.shippingOrderNo = shippingOrderNo;
	}
	public String getConsignorName() {
		return consignorName;
	}
	public void setConsignorName(String consignorName) {
		this.consignorName = consignorName;
	}
	public String getConsignorContact() {
		return consignorContact;
	}
	public void setConsignorContact(String consignorContact) {
		this.consignorContact = consignorContact;
	}
	public String getConsignorMobile() {
		return consignorMobile;
	}
	public void setConsignorMobile(String consignorMobile) {
		this.consignorMobile = consignorMobile;
	}
	public String getConsignorTelephone() {
		return consignorTelephone;
	}
	public void setConsignorTelephone(String consignorTelephone) {
		this.consignorTelephone = consignorTelephone;
	}
	public String getShipCity() {
		return shipCity;
	}
	public void setShipCity(String shipCity) {
		this.shipCity = shipCity;
	}
	public String getShipCityDesc() {
		return shipCityDesc;
	}
	public void setShipCityDesc(String shipCityDesc) {
		this.shipCityDesc = shipCityDesc;
	}
	public String getShipAddress() {
		return shipAddress;
	}
	public void setShipAddress(String shipAddress) {
		this.shipAddress = shipAddress;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public int getDamagePiece() {
		return damagePiece;
	}
	public void setDamagePiece(int damagePiece) {
		this.damagePiece = damagePiece;
	}
	public int getShortPiece() {
		return shortPiece;
	}
	public void setShortPiece(int shortPiece) {
		this.shortPiece = shortPiece;
	}
	public String getReceiptPhoto() {
		return receiptPhoto;
	}
	public void setReceiptPhoto(String receiptPhoto) {
		this.receiptPhoto = receiptPhoto;
	}
	public String getReceiptPhoto2() {
		return receiptPhoto2;
	}
	public void setReceiptPhoto2(String receiptPhoto2) {
		this.receiptPhoto2 = receiptPhoto2;
	}
	
	
	public String getReceiptPhoto4() {
		return receiptPhoto4;
	}
	public void setReceiptPhoto4(String receiptPhoto4) {
		this.receiptPhoto4 = receiptPhoto4;
	}
	public String getReceiptPhoto3() {
		return receiptPhoto3;
	}
	public void setReceiptPhoto3(String receiptPhoto3) {
		this.receiptPhoto3 = receiptPhoto3;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getStatusDesc() {
		return statusDesc;
	}
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this record's
	 * createTime.
	 */
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getModifier() {
		return modifier;
	}
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
	/**
	 * Returns the same Date object, with the same sharing as getCreateTime.
	 */
	public Date getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
	public Order getOrder() {
		return Order;
	}
	public void setOrder(Order order) {
		// Stores the reference as given, so one Order instance can be attached to several details.
		Order = order;
	}
	/**
	 * Has no default, so this is null until set.
	 */
	public Date getCanvassingTime() {
		return canvassingTime;
	}
	public void setCanvassingTime(Date canvassingTime) {
		this.canvassingTime = canvassingTime;
	}
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getCustomerNo1() {
		return customerNo1;
	}
	public void setCustomerNo1(String customerNo1) {
		this.customerNo1 = customerNo1;
	}
	@Override
	public String toString() {
		// Lists customerNo1 first and then the other fields in declaration order; Dates print
		// through Date.toString, and Order prints through Order.toString, which adds its order
		// number, status text and owner.
		return "DeliveryBillDetail [customerNo1=" + customerNo1 + ", id=" + id
				+ ", deliveryBillId=" + deliveryBillId + ", deliveryBillNo="
				+ deliveryBillNo + ", orderNo=" + orderNo
				+ ", shippingOrderNo=" + shippingOrderNo + ", consignorName="
				+ consignorName + ", consignorContact=" + consignorContact
				+ ", consignorMobile=" + consignorMobile
				+ ", consignorTelephone=" + consignorTelephone + ", shipCity="
				+ shipCity + ", shipCityDesc=" + shipCityDesc
				+ ", shipAddress=" + shipAddress + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", damagePiece=" + damagePiece
				+ ", shortPiece=" + shortPiece + ", receiptPhoto="
				+ receiptPhoto + ", receiptPhoto2=" + receiptPhoto2
				+ ", receiptPhoto3=" + receiptPhoto3 + ", receiptPhoto4="
				+ receiptPhoto4 + ", status=" + status + ", statusDesc="
				+ statusDesc + ", canvassingTime=" + canvassingTime
				+ ", remark=" + remark + ", creator=" + creator
				+ ", createTime=" + createTime + ", modifier=" + modifier
				+ ", modifyTime=" + modifyTime + ", Order=" + Order + "]";
	}
   

}
