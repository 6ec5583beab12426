/*
 * Holds one shipping order as a mutable, serializable bean: its codes, the parties, pickup and
 * delivery places and time windows, vehicle dimensions, cargo measures, charges and audit fields,
 * each behind a plain getter and setter. The class is abstract, so only subclasses are
 * instantiated, and they inherit these fields with their starting values. No method here checks,
 * converts or links values, because each setter assigns exactly one field. Keeping a code in step
 * with its description text, or a declared figure in step with its real counterpart, is therefore
 * left to callers. The cargo list stays null until something assigns it.
 */
package com.ixrera.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Because no serialVersionUID is declared, Java derives one from the class's shape, so adding,
 * removing or retyping a field changes it, and bytes serialized before such a change then fail to
 * deserialize.
 */
@SuppressWarnings("serial")
public abstract class OrderInfo implements Serializable {
	/**
	 * This class does not override equals or hashCode, so two orders with the same number are
	 * still different objects in sets and maps unless a subclass adds that.
	 */
	private String orderNo;// 发货单号
	private String shippingOrderNo;// 运单号
	/**
	 * Primitive, so an owner that was never set reads as 0 rather than null, unlike the Long ids
	 * below, which are null when unset.
	 */
	private long ownerId;
	private Long partnerId;
	private Long agentId;
	private Long handId;
	/**
	 * ownerType falls back to the int default of 0, and the explicit initializer on ownerRoleType
	 * gives the same 0.
	 */
	private int ownerType;
	private int ownerRoleType = 0;
	private String ownerName;
	/**
	 * A freshly built instance therefore reads order type 2 until a caller changes it.
	 */
	private int orderType = 2;// 发货单种类: 1.零售 2.专线
	/**
	 * Set separately from orderType, since setOrderType leaves this text as it was; change both
	 * together or the two will disagree.
	 */
	private String orderTypeDesc;
	private String creator;
	private String creatorType;// 发货单生成来源(系统 移动 电子商务）
	/**
	 * Both creation stamps are free text with no format enforced here, so comparing them as
	 * strings matches time order only if every writer uses the same zero-padded layout, for
	 * example "2024-03-05" rather than "2024-3-5".
	 */
	private String createTime;
	private String createDate;
	/**
	 * Starts at 0, which cannot be told apart from a price that really is zero.
	 */
	private float linePrice = 0;
	// 用于标示该发货单的优先级（202：司机抢单的发货单 201：排单的发货单 203：部分交货状态的发货单）
	private int priority = OrderConstants.PRIORITY_NORMAL;
	// 发货单状态(1：未派车 2：大派车 4：小派车 5：发车 6：到站 7：签收）
	private int status = 1;
	/**
	 * A text code with its own description in payTypeDesc; neither setter touches the other field.
	 */
	private String payType;// 付款方式 司机现金付；司机月节收现金；司机月结转账；承运司机；承运司机月结配送；承运司机月结转账
	private String payTypeDesc;// 付款方式描述
	// 签收单发放方式 1.企业用/2客户用/3.客户取章后用/4 .企业确认后传输/5.企业发放传真/6.客户收回后签章
	private String signSheetType;
	private String signSheetTypeDesc;
	/**
	 * The three vehicle dimensions start at 0 and no unit is fixed by this class, so readers must
	 * agree with writers on the unit.
	 */
	private float carHeight = 0;
	private float carLength = 0;
	private float carWidth = 0;
	/**
	 * Starts at 0, with paymentStatusDesc null until set, so an unset order reads status 0 with no
	 * text.
	 */
	private int paymentStatus = 0;
	private String paymentStatusDesc;
	/**
	 * Nullable, like the other Long ids, so callers unboxing it to long must handle null first.
	 */
	private Long salesId;
	// 本次交易的异常原因：0, 尚未交货 100: 正常交货 101:因货物受损,退货;102:因货物数量短缺,退货;103:因收货人拒收,退货;
	private int abortCause = 100;
	/**
	 * The abortCause above starts at 100 rather than 0, so a new order carries code 100 until a
	 * caller changes it; this detail text stays null and is not linked to the code.
	 */
	private String abortCauseDetail;// 发生异常时的详细原因
	private Long customerId;
	private String customerName;
	private Long consignorId;
	private String consignorNo;
	private String consignorName;
	private String consignorContact;
	private String consignorTelephone;
	private String consignorMobile;
	/**
	 * Starts at the int default of 0 and is not derived from any other field.
	 */
	private int pickUpStatus;
	private String shipCity;
	private String shipCityDesc;
	private String shipAddress;
	/**
	 * Kept as text, unlike the numeric customer and consignor ids, so comparing it with a numeric
	 * id needs a conversion.
	 */
	private String netpointId;// 发货站点
	private String netpointCity;
	private String netpointCityDesc;
	private String netpointAddress;
	private String netpointName;
	/**
	 * The pickup window bounds are plain strings; nothing checks that the begin value comes before
	 * the end value.
	 */
	private String pickupBegin;
	private String pickupEnd;
	private String pickupType;
	private String pickupTypeDesc;
	private String deliveryCity;
	private String deliveryCityDesc;
	private String deliveryAddress;
	private String deliveryNetpointId;
	private String deliveryNetpointCity;
	private String deliveryNetpointCityDesc;
	/**
	 * The same holds for the delivery window: no format or ordering check is made.
	 */
	private String deliveryBegin;
	private String deliveryEnd;
	private String deliveryType;
	private String deliveryTypeDesc;
	private String consigneeNo;
	private String consigneeName;
	private String consigneeContact;
	private String consigneeTelephone;
	private String consigneeMobile;
	private String carType;
	private String carTypeDesc;
	/**
	 * Starts at OrderConstants.CARGO_TYPE_NO_KNOWN rather than 0, so an unset order reads that
	 * constant.
	 */
	private int cargoType = OrderConstants.CARGO_TYPE_NO_KNOWN;
	/**
	 * Not derived from cargos, since setCargos leaves it unchanged, so the count and the list size
	 * can differ.
	 */
	private int cargoCount;
	/**
	 * The declared weight and volume figures are separate from the real ones beside them, and all
	 * start at 0, so a 0 in a real field may only mean nothing has been recorded yet.
	 */
	private float cargoNetWeight = 0;
	private float cargoGrossWeight = 0;
	private float realCargoGrossWeight = 0;
	private float cargoVolume = 0;
	private float realCargoVolume = 0;
	/**
	 * Amounts are float, which keeps about seven significant digits; for example, 123456.78 is
	 * held as 123456.78125.
	 */
	private float cargoValue = 0;
	private float cargoInsurance = 0;
	private float charge = 0;// 发货单费用（剩余配送费用（配送中发货单，结算费用）+（代收货款手续费+其他费用+回单费行单费+再提费率（签收单专用）/发货单超期货罚金+回单超期罚金）（除实际配送费用）（整单货运，其他费用，回单费行单费，再提费率（签收单专用））
	/**
	 * Set independently of charge; neither setter updates the other.
	 */
	private float realCharge = 0;
	/**
	 * Neither this count nor the shortage count below is checked against cargoCount.
	 */
	private int damageCargoCount = 0;// 破损货物的数量
	private int shortlandedCargoCount = 0;// 缺货的数量
	private String modifier;
	/**
	 * The only timestamp held as a Date; the creation stamps above are strings.
	 */
	private Date modifyTime;
	private String remark;
	/**
	 * Package-private rather than private, so any class in com.ixrera.entity can read or replace the
	 * list without going through setCargos. It is null until set.
	 */
	List<Cargo> cargos;
	/**
	 * Set separately from status, so changing status leaves this text stale until it is set too.
	 */
	private String statusDesc;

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

	public long getOwnerId() {
		return ownerId;
	}

	/**
	 * Takes a primitive, so passing a null Long from a caller throws NullPointerException during
	 * unboxing, before this method runs.
	 */
	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public Long getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(Long partnerId) {
		this.partnerId = partnerId;
	}

	public Long getAgentId() {
		return agentId;
	}

	public void setAgentId(Long agentId) {
		this.agentId = agentId;
	}

	public Long getHandId() {
		return handId;
	}

	public void setHandId(Long handId) {
		this.handId = handId;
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

	public void setOwnerRoleType(int ownerRoleType) {
		this.ownerRoleType = ownerRoleType;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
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

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(int paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public Long getSalesId() {
		return salesId;
	}

	public void setSalesId(Long salesId) {
		this.salesId = salesId;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * Accepts any int, so values outside the codes listed on the field are stored as given; the
	 * starting value is OrderConstants.PRIORITY_NORMAL.
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Accepts any int with no transition check, so an order can move from 7 back to 1; the
	 * starting value is 1, and statusDesc is not updated here.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayTypeDesc() {
		return payTypeDesc;
	}

	public void setPayTypeDesc(String payTypeDesc) {
		this.payTypeDesc = payTypeDesc;
	}

	public float getRealCargoGrossWeight() {
		return realCargoGrossWeight;
	}

	public void setRealCargoGrossWeight(float realCargoGrossWeight) {
		this.realCargoGrossWeight = realCargoGrossWeight;
	}

	public float getRealCargoVolume() {
		return realCargoVolume;
	}

	public void setRealCargoVolume(float realCargoVolume) {
		this.realCargoVolume = realCargoVolume;
	}

	public float getCharge() {
		return charge;
	}

	/**
	 * Stores the figure as given; nothing here sums the component fees named on the field.
	 */
	public void setCharge(float charge) {
		this.charge = charge;
	}

	public float getRealCharge() {
		return realCharge;
	}

	public void setRealCharge(float realCharge) {
		this.realCharge = realCharge;
	}

	public String getPaymentStatusDesc() {
		return paymentStatusDesc;
	}

	public void setPaymentStatusDesc(String paymentStatusDesc) {
		this.paymentStatusDesc = paymentStatusDesc;
	}

	public String getSignSheetType() {
		return signSheetType;
	}

	public void setSignSheetType(String signSheetType) {
		this.signSheetType = signSheetType;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Long getConsignorId() {
		return consignorId;
	}

	public void setConsignorId(Long consignorId) {
		this.consignorId = consignorId;
	}

	public String getConsignorNo() {
		return consignorNo;
	}

	public void setConsignorNo(String consignorNo) {
		this.consignorNo = consignorNo;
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

	public int getPickUpStatus() {
		return pickUpStatus;
	}

	public void setPickUpStatus(int pickUpStatus) {
		this.pickUpStatus = pickUpStatus;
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

	public String getDeliveryCityDesc() {
		return deliveryCityDesc;
	}

	public void setDeliveryCityDesc(String deliveryCityDesc) {
		this.deliveryCityDesc = deliveryCityDesc;
	}

	public String getShipAddress() {
		return shipAddress;
	}

	public void setShipAddress(String shipAddress) {
		this.shipAddress = shipAddress;
	}

	public String getNetpointId() {
		return netpointId;
	}

	public void setNetpointId(String netpointId) {
		this.netpointId = netpointId;
	}

	public String getNetpointCity() {
		return netpointCity;
	}

	public void setNetpointCity(String netpointCity) {
		this.netpointCity = netpointCity;
	}

	public String getNetpointAddress() {
		return netpointAddress;
	}

	public void setNetpointAddress(String netpointAddress) {
		this.netpointAddress = netpointAddress;
	}

	public String getDeliveryCity() {
		return deliveryCity;
	}

	public void setDeliveryCity(String deliveryCity) {
		this.deliveryCity = deliveryCity;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public String getNetpointCityDesc() {
		return netpointCityDesc;
	}

	public void setNetpointCityDesc(String netpointCityDesc) {
		this.netpointCityDesc = netpointCityDesc;
	}

	public String getDeliveryNetpointId() {
		return deliveryNetpointId;
	}

	public void setDeliveryNetpointId(String deliveryNetpointId) {
		this.deliveryNetpointId = deliveryNetpointId;
	}

	public String getDeliveryNetpointCity() {
		return deliveryNetpointCity;
	}

	public void setDeliveryNetpointCity(String deliveryNetpointCity) {
		this.deliveryNetpointCity = deliveryNetpointCity;
	}

	public String getDeliveryNetpointCityDesc() {
		return deliveryNetpointCityDesc;
	}

	public void setDeliveryNetpointCityDesc(String deliveryNetpointCityDesc) {
		this.deliveryNetpointCityDesc = deliveryNetpointCityDesc;
	}

	public String getConsigneeNo() {
		return consigneeNo;
	}

	public void setConsigneeNo(String consigneeNo) {
		this.consigneeNo = consigneeNo;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public String getConsigneeContact() {
		return consigneeContact;
	}

	public void setConsigneeContact(String consigneeContact) {
		this.consigneeContact = consigneeContact;
	}

	public String getConsigneeMobile() {
		return consigneeMobile;
	}

	public void setConsigneeMobile(String consigneeMobile) {
		this.consigneeMobile = consigneeMobile;
	}

	public String getPickupBegin() {
		return pickupBegin;
	}

	public void setPickupBegin(String pickupBegin) {
		this.pickupBegin = pickupBegin;
	}

	public String getPickupEnd() {
		return pickupEnd;
	}

	public void setPickupEnd(String pickupEnd) {
		this.pickupEnd = pickupEnd;
	}

	public String getDeliveryBegin() {
		return deliveryBegin;
	}

	public void setDeliveryBegin(String deliveryBegin) {
		this.deliveryBegin = deliveryBegin;
	}

	public String getDeliveryEnd() {
		return deliveryEnd;
	}

	public void setDeliveryEnd(String deliveryEnd) {
		this.deliveryEnd = deliveryEnd;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarTypeDesc() {
		return carTypeDesc;
	}

	public void setCarTypeDesc(String carTypeDesc) {
		this.carTypeDesc = carTypeDesc;
	}

	public float getCarHeight() {
		return carHeight;
	}

	public void setCarHeight(float carHeight) {
		this.carHeight = carHeight;
	}

	public float getCarLength() {
		return carLength;
	}

	public void setCarLength(float carLength) {
		this.carLength = carLength;
	}

	public float getCarWidth() {
		return carWidth;
	}

	public void setCarWidth(float carWidth) {
		this.carWidth = carWidth;
	}

	public int getCargoType() {
		return cargoType;
	}

	public void setCargoType(int cargoType) {
		this.cargoType = cargoType;
	}

	public int getCargoCount() {
		return cargoCount;
	}

	/**
	 * Does not touch cargos or the weight and volume totals, so those stay as they were.
	 */
	public void setCargoCount(int cargoCount) {
		this.cargoCount = cargoCount;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this order's
	 * modify time.
	 */
	public Date getModifyTime() {
		return modifyTime;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that object show through this order.
	 */
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public float getCargoGrossWeight() {
		return cargoGrossWeight;
	}

	public void setCargoGrossWeight(float cargoGrossWeight) {
		this.cargoGrossWeight = cargoGrossWeight;
	}

	public float getCargoNetWeight() {
		return cargoNetWeight;
	}

	public void setCargoNetWeight(float cargoNetWeight) {
		this.cargoNetWeight = cargoNetWeight;
	}

	public float getCargoVolume() {
		return cargoVolume;
	}

	public void setCargoVolume(float cargoVolume) {
		this.cargoVolume = cargoVolume;
	}

	public float getCargoValue() {
		return cargoValue;
	}

	public void setCargoValue(float cargoValue) {
		this.cargoValue = cargoValue;
	}

	public float getCargoInsurance() {
		return cargoInsurance;
	}

	public void setCargoInsurance(float cargoInsurance) {
		this.cargoInsurance = cargoInsurance;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the stored list itself, or null if none was assigned, so callers must check for null
	 * and any change they make to the list changes this order.
	 */
	public List<Cargo> getCargos() {
		return cargos;
	}

	/**
	 * Stores the reference without copying. When the order is serialized, every element must be
	 * Serializable, or writing fails with NotSerializableException.
	 */
	public void setCargos(List<Cargo> cargos) {
		this.cargos = cargos;
	}

	public int getAbortCause() {
		return abortCause;
	}

	/**
	 * Any int is stored; the starting value is 100, not 0.
	 */
	public void setAbortCause(int abortCause) {
		this.abortCause = abortCause;
	}

	public String getAbortCauseDetail() {
		return abortCauseDetail;
	}

	public void setAbortCauseDetail(String abortCauseDetail) {
		this.abortCauseDetail = abortCauseDetail;
	}

	public String getConsignorTelephone() {
		return consignorTelephone;
	}

	public void setConsignorTelephone(String consignorTelephone) {
		this.consignorTelephone = consignorTelephone;
	}

	public String getConsigneeTelephone() {
		return consigneeTelephone;
	}

	public void setConsigneeTelephone(String consigneeTelephone) {
		this.consigneeTelephone = consigneeTelephone;
	}

	public String getPickupType() {
		return pickupType;
	}

	public void setPickupType(String pickupType) {
		this.pickupType = pickupType;
	}

	public String getPickupTypeDesc() {
		return pickupTypeDesc;
	}

	public void setPickupTypeDesc(String pickupTypeDesc) {
		this.pickupTypeDesc = pickupTypeDesc;
	}

	public String getDeliveryTypeDesc() {
		return deliveryTypeDesc;
	}

	public void setDeliveryTypeDesc(String deliveryTypeDesc) {
		this.deliveryTypeDesc = deliveryTypeDesc;
	}

	public String getSignSheetTypeDesc() {
		return signSheetTypeDesc;
	}

	public void setSignSheetTypeDesc(String signSheetTypeDesc) {
		this.signSheetTypeDesc = signSheetTypeDesc;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public int getDamageCargoCount() {
		return damageCargoCount;
	}

	public void setDamageCargoCount(int damageCargoCount) {
		this.damageCargoCount = damageCargoCount;
	}

	public int getShortlandedCargoCount() {
		return shortlandedCargoCount;
	}

	public void setShortlandedCargoCount(int shortlandedCargoCount) {
		this.shortlandedCargoCount = shortlandedCargoCount;
	}

	public String getOrderTypeDesc() {
		return orderTypeDesc;
	}

	public void setOrderTypeDesc(String orderTypeDesc) {
		this.orderTypeDesc = orderTypeDesc;
	}

	public float getLinePrice() {
		return linePrice;
	}

	public void setLinePrice(float linePrice) {
		this.linePrice = linePrice;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getNetpointName() {
		return netpointName;
	}

	public void setNetpointName(String netpointName) {
		this.netpointName = netpointName;
	}

}
