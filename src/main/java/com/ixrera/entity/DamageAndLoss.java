/*
 * Holds one damage-and-loss record as a plain serializable bean. Its fields cover the order,
 * route, goods, counts, processing outcome and owner, each with a getter and setter that store and
 * return the value unchanged. No method validates, converts or relates the fields, so any
 * consistency between them is up to the code that fills them.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * All fields are Strings or primitives, so each one is written when an instance is serialized.
 */
public class DamageAndLoss implements Serializable{
	
	private long id;
    private String orderNumber;
    /**
     * shipCity and shipCityDesc are separate fields; setting one never updates the other.
     */
    private String shipCity;
    private String shipCityDesc;
    private String shipAddress;
    /**
     * The same holds for the delivery pair: deliveryCity and deliveryCityDesc are set
     * independently.
     */
    private String deliveryCity;
    private String deliveryCityDesc;
    private String deliveryAddress;
    private String goodsName;
    /**
     * A long that defaults to 0 until set; nothing ties it to damageNumber or lossNumber.
     */
    private long numberOfPackages;
    private String description;
    
    private String head;
    private String responsibleCompany;
    /**
     * Dates here are plain strings, so their format is whatever the caller supplies, and nothing
     * parses or compares them.
     */
    private String registrationDate;
    private String discoverer;
    private String approver;
    
    
    
    private String registrant;// 登记人
    private String processingDate;// 处理日期
    private String customerOpinion;// 客户意见
    private String resultsOfProcessing;// 处理结果
    
    /**
     * Both counts default to 0, and because the setters do no checks, negative values are kept as
     * given.
     */
    private long damageNumber;
    private long lossNumber;
    /**
     * Stored as float, so amounts carry single-precision rounding; for example, 0.1f is not
     * exactly 0.1.
     */
    private float lossAmount;
    
    
    private long ownerId;
    private String ownerName;
    /**
     * Has no initializer but still starts at 0, the default for an int field.
     */
    private int ownerType;
    /**
     * Set explicitly to 0, the same value the int default would give.
     */
    private int ownerRoleType = 0;
    private String creator;
    private String creatorType;
    
    /**
     * No value is set at construction, so this stays null until setCreateTime is called.
     */
    private String createTime;
    
    
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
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
	public String getDeliveryCity() {
		return deliveryCity;
	}
	public void setDeliveryCity(String deliveryCity) {
		this.deliveryCity = deliveryCity;
	}
	public String getDeliveryCityDesc() {
		return deliveryCityDesc;
	}
	public void setDeliveryCityDesc(String deliveryCityDesc) {
		this.deliveryCityDesc = deliveryCityDesc;
	}
	public String getDeliveryAddress() {
		return deliveryAddress;
	}
	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public long getNumberOfPackages() {
		return numberOfPackages;
	}
	/**
	 * Stored as given, with no range check against the damage or loss counts.
	 */
	public void setNumberOfPackages(long numberOfPackages) {
		this.numberOfPackages = numberOfPackages;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public long getDamageNumber() {
		return damageNumber;
	}
	public void setDamageNumber(long damageNumber) {
		this.damageNumber = damageNumber;
	}
	public long getLossNumber() {
		return lossNumber;
	}
	public void setLossNumber(long lossNumber) {
		this.lossNumber = lossNumber;
	}
	public String getResultsOfProcessing() {
		return resultsOfProcessing;
	}
	public void setResultsOfProcessing(String resultsOfProcessing) {
		this.resultsOfProcessing = resultsOfProcessing;
	}
	public float getLossAmount() {
		return lossAmount;
	}
	/**
	 * The float is kept as passed; no rounding to currency precision happens here.
	 */
	public void setLossAmount(float lossAmount) {
		this.lossAmount = lossAmount;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public String getResponsibleCompany() {
		return responsibleCompany;
	}
	public void setResponsibleCompany(String responsibleCompany) {
		this.responsibleCompany = responsibleCompany;
	}
	public String getRegistrationDate() {
		return registrationDate;
	}
	public void setRegistrationDate(String registrationDate) {
		this.registrationDate = registrationDate;
	}
	public String getDiscoverer() {
		return discoverer;
	}
	public void setDiscoverer(String discoverer) {
		this.discoverer = discoverer;
	}
	public String getApprover() {
		return approver;
	}
	public void setApprover(String approver) {
		this.approver = approver;
	}
	public String getCustomerOpinion() {
		return customerOpinion;
	}
	public void setCustomerOpinion(String customerOpinion) {
		this.customerOpinion = customerOpinion;
	}
	public String getProcessingDate() {
		return processingDate;
	}
	public void setProcessingDate(String processingDate) {
		this.processingDate = processingDate;
	}
	public String getRegistrant() {
		return registrant;
	}
	public void setRegistrant(String registrant) {
		this.registrant = registrant;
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
	public int getOwnerType() {
		return ownerType;
	}
	public void setOwnerType(int ownerType) {
		this.ownerType = ownerType;
	}
	public int getOwnerRoleType() {
		return ownerRoleType;
	}
	/**
	 * Accepts any int; no set of allowed role values is enforced.
	 */
	public void setOwnerRoleType(int ownerRoleType) {
		this.ownerRoleType = ownerRoleType;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getCreatorType() {
		return creatorType;
	}
	public void setCreatorType(String creatorType) {
		this.creatorType = creatorType;
	}
	public String getCreateTime() {
		return createTime;
	}
	/**
	 * Stores the string unchanged; nothing fills it automatically.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
    
    

}
