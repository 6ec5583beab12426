/*
 * Holds the values of one transport order as a plain mutable object: identifiers, parties,
 * addresses, time windows, cargo counts and measures, fees, and statement, invoice and
 * verification state. Each value moves in through a setter and out through the matching getter,
 * and no method computes, validates or keeps two fields consistent. Descriptive text fields sit
 * beside the codes they describe and are set on their own. Five instance fields are public
 * (transportStatus, dispatchType, invoiceStatus, verificationStatus, isReturn), so callers can
 * change them without going through the accessors. Most fields default to zero or null; isSign,
 * isReturn, createTime and createString start with other values.
 */
package com.ellelio.etms.hz;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor runs the field initializers
 * in declaration order. That order matters: createTime has to be assigned before createString
 * copies its reference, and it is, because createTime is declared first.
 */
public class OrderEntity {
	/**
	 * Codes held in isReturn: 0 means not a return receipt and 1 means it is one. A new object
	 * starts at RETURN_NO.
	 */
	public static final int RETURN_NO = 0;
	public static final int RETURN_YES = 1;
	/**
	 * Codes held in isSign. SIGN_NO is 2, not 0, so an isSign of 0 matches neither constant.
	 * SIGN_IS has the same value, 1, as RETURN_YES, so a bare 1 means nothing until you know which
	 * field it came from.
	 */
	public static final int SIGN_IS = 1;
	public static final int SIGN_NO = 2;


	/**
	 * 运单号
	 */
	private String orderNo;

	/**
	 * 件数
	 */
	private int piece;

	/**
	 * 包装方式描述
	 */
	private String cargoPackDesc;

	/**
	 * PCS
	 */
	private int PCS;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * SKUID
	 */
	private String SKUID;


	/**
	 * 运单编号
	 */
	private long id;

	/**
	 * 运单荷重
	 */
	private float consignedCargoGrossWeight;

	/**
	 * 运输状态描述
	 */
	private String transportStatusDesc;

	/**
	 * 运输状态
	 */
	public int transportStatus;

	/**
	 * 派单类型
	 */
	public int dispatchType;

	/**
	 * 派单类型描述
	 */
	private String dispatchTypeDesc;

	/**
	 * 剩余荷重
	 */
	private float overplusCargoGrossWeight = 0;

	/**
	 * 订单减载后的体积 m³
	 */
	private float consignedCargoVolume = 0;

	/**
	 * 剩余体积 m³
	 */
	private float overplusCargoVolume = 0;

	/**
	 * 核销金额
	 */
	private float verificationAmount;

	/**
	 * 运费收入 元
	 */
	private float receivableFee = 0;

	/**
	 * 基础运费
	 */
	private float receivableNormalFee = 0;

	/**
	 * 异常运费
	 */
	private float receivableExceptionFee = 0;

	/**
	 * KPI运费
	 */
	private float receivableKPIFee = 0;

	/**
	 * 对账单对账备注
	 */
	private String statementString;

	/**
	 * 对账单状态
	 */
	private int statementStatus;


	/**
	 * 发票号
	 */
	private String invoiceNO;

	/**
	 * 发票 状态
	 */
	public int invoiceStatus;




	/**
	 * 核销单号
	 */
	private String verificationNo;

	/**
	 * 核销状态
	 */
	public float verificationStatus;



	/**
	 * 运单递送时段
	 */
	private int periodTime = 0;

	/**
	 * 签收送货时间
	 */
	private int actPeriodTime = 0;

	/**
	 * 委托人角色
	 */
	private int ownerRoleType = 0;

	/**
	 * 运费单价
	 */
	private float linePrice = 0;

	/**
	 * 1表示是签收 2 表示不需要
	 */
	private int isSign = SIGN_IS;

	/**
	 * 运单净重
	 */
	private float cargoNetWeight = 0;

	/**
	 * 运单货重
	 */
	private float cargoGrossWeight = 0;

	/**
	 * 实载货重
	 */
	private float realCargoGrossWeight = 0;

	/**
	 * 运单体积
	 */
	private float cargoVolume = 0;

	/**
	 * 实载体积
	 */
	private float realCargoVolume = 0;

	/**
	 * 货值
	 */
	private int cargoValue = 0;

	/**
	 * 投保额 元
	 */
	private float cargoInsurance = 0;

	/**
	 * 残损件数
	 */
	private int damageCargoCount = 0;

	/**
	 * 缺少件数
	 */
	private int shortlandedCargoCount = 0;

	/**
	 * 验装重量 kg
	 */
	private float checkLoad = 0;

	/**
	 * 承运商应收运费
	 */
	private float charge = 0;

	/**
	 * 承运商实际收入
	 */
	private float realCharge = 0;

	/**
	 * 承运商ID
	 */
	private long carrierId = 0;

	/**
	 * 运单创建时间
	 */
	private String createTime = new String();

	/**
	 * 创建日期
	 */
	private String createString = createTime;

	/**
	 * 是否是回单：0不是，1是
	 */
	public int isReturn = RETURN_NO;

	/**
	 * orderNo, wayBillNo, shippingOrderNo and oldOrderNO are four separate fields. Setting one
	 * never fills or checks the others, so callers have to copy whichever number they need
	 * themselves.
	 */
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getPiece() {
		return piece;
	}

	public void setPiece(int piece) {
		this.piece = piece;
	}

	public String getCargoPackDesc() {
		return cargoPackDesc;
	}

	public void setCargoPackDesc(String cargoPackDesc) {
		this.cargoPackDesc = cargoPackDesc;
	}

	/**
	 * PCS and cargoPCS are separate ints, both 0 until set. Neither is derived from the other or
	 * from the cargos list.
	 */
	public int getPCS() {
		return PCS;
	}

	public void setPCS(int PCS) {
		this.PCS = PCS;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSKUID() {
		return SKUID;
	}

	public void setSKUID(String SKUID) {
		this.SKUID = SKUID;
	}

	/**
	 * Returns the stored list reference itself, or null if setCargos was never called. Adding to
	 * or removing from the returned list therefore changes this entity's cargo lines directly.
	 */
	public List<CargoEntity> getCargos() {
		return cargos;
	}

	/**
	 * Stores the given list reference without copying it, so later changes the caller makes to
	 * that list show through getCargos. piece, cargoCount and cargoPCS are not recomputed from the
	 * list.
	 */
	public void setCargos(List<CargoEntity> cargos) {
		this.cargos = cargos;
	}

	public String getOldOrderNO() {
		return oldOrderNO;
	}

	public void setOldOrderNO(String oldOrderNO) {
		this.oldOrderNO = oldOrderNO;
	}

	/**
	 * id is a primitive long, so it reads 0 until set and cannot be null. A caller cannot tell an
	 * unset id from a stored 0.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * 运货明细
	 */
	private List<CargoEntity> cargos;
	/**
	 * 老运单号
	 */
	private String oldOrderNO;

	/**
	 * 货运单编号
	 */
	private String shippingOrderNo;

	/**
	 * 二维码
	 */
	private String qrcode;

	/**
	 * 委托人标识
	 */
	private long ownerId;

	/**
	 * 发货人标识
	 */
	private long shipperId;

	/**
	 * CP标识
	 */
	private Long partnerId;

	/**
	 * 代理人标识
	 */
	private Long agentId;

	/**
	 * 中介标识
	 */
	private Long handId;

	/**
	 * 委托人类型
	 */
	private int ownerType;

	/**
	 * 委托人名称
	 */
	private String ownerName;

	/**
	 * 运单类型
	 */
	private int orderType;

	/**
	 * 创建人
	 */
	private String creator;

	/**
	 * 创建人类型
	 */
	private String creatorType;

	/**
	 * 运单状态
	 */
	private int status;

	/**
	 * 状态描述
	 */
	private String statusDesc;

	/**
	 * 支付类型
	 */
	private String payType;

	/**
	 * 支付类型描述
	 */
	private String payTypeDesc;


	/**
	 * 付款状态
	 */
	private int paymentStatus;

	/**
	 * 付款状态描述
	 */
	private String paymentStatusDesc;

	/**
	 * 签收单类型
	 */
	private String signSheetType;

	/**
	 * 签收单类型描述
	 */
	private String signSheetTypeDesc;

	/**
	 * 业务员标识
	 */
	private Long salesId;

	/**
	 * 优先级
	 */
	private int priority;

	/**
	 * 委托人客户标识
	 */
	private Long customerId;

	/**
	 * 委托人客户名称
	 */
	private String customerName;

	/**
	 * Drop点标识
	 */
	private Long consignorId;

	/**
	 * Drop点编号
	 */
	private String consignorNo;

	/**
	 * Drop点名称
	 */
	private String consignorName;

	/**
	 * 主要联系人
	 */
	private String consignorContact;

	/**
	 * 主要联系人电话
	 */
	private String consignorMobile;

	/**
	 * 提货状态
	 */
	private int pickUpStatus;

	/**
	 * 发货城市
	 */
	private String shipCity;

	/**
	 * 发货地
	 */
	private String shipCityDesc;

	/**
	 * 收货城市
	 */
	private String deliveryCityDesc;

	/**
	 * 发货公司
	 */
	private String consignorCompany;

	/**
	 * 收货公司
	 */
	private String consigneeCompany;

	/**
	 * 发货地址
	 */
	private String shipAddress;

	/**
	 * 提货网点
	 */
	private String netpointId;

	/**
	 * 提货网点所属城市
	 */
	private String netpointCity;

	/**
	 * 提货网点地点
	 */
	private String netpointAddress;

	/**
	 * 收货城市
	 */
	private String deliveryCity;

	/**
	 * 收货地址
	 */
	private String deliveryAddress;

	/**
	 * 提货网点城市描述
	 */
	private String netpointCityDesc;

	/**
	 * 提货网点名称
	 */
	private String netpointName;


	/**
	 * 派送点Id
	 */
	private String deliveryNetpointId;

	/**
	 * 派送点城市
	 */
	private String deliveryNetpointCity;

	/**
	 * 派送点城市描述
	 */
	private String deliveryNetpointCityDesc;

	/**
	 * 收货人代号
	 */
	private String consigneeNo;

	/**
	 * 收货人姓名
	 */
	private String consigneeName;

	/**
	 * 收货联系人
	 */
	private String consigneeContact;

	/**
	 * 收货人手机
	 */
	private String consigneeMobile;

	/**
	 * 提货开始时间
	 */
	private String pickupBegin;

	/**
	 * 提货结束时间
	 */
	private String pickupEnd;

	/**
	 * 送货开始时间
	 */
	private String deliveryBegin;

	/**
	 * 送货结束时间
	 */
	private String deliveryEnd;

	/**
	 * 货物类型
	 */
	private int cargoType;


	/**
	 * 散货签收手机号
	 */
	private String signPhone;

	/**
	 * 散货签收邮箱
	 */
	private String signEmail;



	/**
	 * 货物件数
	 */
	private int cargoCount;

	/**
	 * 货物PCS数
	 */
	private int cargoPCS;

	/**
	 * 修改人
	 */
	private String modifier;

	/**
	 * 修改时间
	 */
	private String modifyTime;

	/**
	 * 中断原因
	 */
	private int abortCause;

	/**
	 * 中断原因描述
	 */
	private String abortCauseDetail;

	/**
	 * 预计开始时间
	 */
	private String startTime;

	/**
	 * 提货方式
	 */
	private String pickupType;

	/**
	 * 提货方式描述
	 */
	private String pickupTypeDesc;

	/**
	 * 派装方式描述
	 */
	private String deliveryTypeDesc;

	/**
	 * KPI提货方式
	 */
	private String kpiPickup;

	/**
	 * 实际提货方式
	 */
	private String actualPickup;

	/**
	 * KPI签收方式
	 */
	private String kpiSign;

	/**
	 * 实际签收方式
	 */
	private String actualSign;

	/**
	 * KPI原因
	 */
	private String kpiReson;

	/**
	 * 签收时间
	 */
	private String signTime;

	/**
	 * 运单号
	 */
	private String wayBillNo;

	/**
	 * 到达发运地时间
	 */
	private String arriveTime;

	/**
	 * 车辆类型
	 */
	private String trunkCarType;

	/**
	 * 车辆牌号
	 */
	private String truckNo;

	/**
	 * 司机名字
	 */
	private String driverName;

	/**
	 * 司机电话
	 */
	private String driverPhone;

	/**
	 * 运货公司名称
	 */
	private String carrierName;


	/**
	 * 收货公司电话
	 */
	private String consigneeTelephone;

	/**
	 * 发货公司电话
	 */
	private String consignorTelephone;

	/**
	 * 送货类型
	 */
	private String deliveryType;

	/**
	 * 运单类型描述
	 */
	private String orderTypeDesc;


	/**
	 * consignedCargoGrossWeight has no initializer and so starts at the float default 0.0. The
	 * class keeps no relation between it, overplusCargoGrossWeight, realCargoGrossWeight and
	 * cargoGrossWeight; each holds whatever was last set.
	 */
	public float getConsignedCargoGrossWeight() {
		return consignedCargoGrossWeight;
	}

	public void setConsignedCargoGrossWeight(float consignedCargoGrossWeight) {
		this.consignedCargoGrossWeight = consignedCargoGrossWeight;
	}

	/**
	 * transportStatus is a public field, so direct assignment and this setter have the same
	 * effect. Neither one updates transportStatusDesc.
	 */
	public int getTransportStatus() {
		return transportStatus;
	}

	public void setTransportStatus(int transportStatus) {
		this.transportStatus = transportStatus;
	}

	public String getTransportStatusDesc() {
		return transportStatusDesc;
	}

	public void setTransportStatusDesc(String transportStatusDesc) {
		this.transportStatusDesc = transportStatusDesc;
	}

	/**
	 * overplusCargoGrossWeight is set directly and is never computed here as a difference of other
	 * weights. For example, with cargoGrossWeight 10 and realCargoGrossWeight 4, it stays 0 unless
	 * a caller sets it to 6.
	 */
	public float getOverplusCargoGrossWeight() {
		return overplusCargoGrossWeight;
	}

	public void setOverplusCargoGrossWeight(float overplusCargoGrossWeight) {
		this.overplusCargoGrossWeight = overplusCargoGrossWeight;
	}

	/**
	 * dispatchType is public and can be assigned directly. dispatchTypeDesc is stored separately
	 * and is not kept in step with it.
	 */
	public int getDispatchType() {
		return dispatchType;
	}

	public void setDispatchType(int dispatchType) {
		this.dispatchType = dispatchType;
	}

	public String getDispatchTypeDesc() {
		return dispatchTypeDesc;
	}

	public void setDispatchTypeDesc(String dispatchTypeDesc) {
		this.dispatchTypeDesc = dispatchTypeDesc;
	}
	/**
	 * The consigned and overplus volumes both start at 0 and are independent of cargoVolume and
	 * realCargoVolume. Nothing subtracts one from another.
	 */
	public float getConsignedCargoVolume() {
		return consignedCargoVolume;
	}
	public void setConsignedCargoVolume(float consignedCargoVolume) {
		this.consignedCargoVolume = consignedCargoVolume;
	}
	public float getOverplusCargoVolume() {
		return overplusCargoVolume;
	}
	public void setOverplusCargoVolume(float overplusCargoVolume) {
		this.overplusCargoVolume = overplusCargoVolume;
	}
	/**
	 * Money values in this class are floats, which hold roughly seven significant decimal digits.
	 * For example, setting 123456.78f stores 123456.78125, so exact amounts need rounding when
	 * they are read.
	 */
	public float getVerificationAmount() {
		return verificationAmount;
	}
	public void setVerificationAmount(float verificationAmount) {
		this.verificationAmount = verificationAmount;
	}
	/**
	 * receivableFee is not summed from its parts. With normal 100, exception 20 and KPI 5,
	 * getReceivableFee still returns whatever was last passed here, which is 0 if it was never
	 * set.
	 */
	public float getReceivableFee() {
		return receivableFee;
	}

	public void setReceivableFee(float receivableFee) {
		this.receivableFee = receivableFee;
	}

	public float getReceivableNormalFee() {
		return receivableNormalFee;
	}

	public void setReceivableNormalFee(float receivableNormalFee) {
		this.receivableNormalFee = receivableNormalFee;
	}

	public float getReceivableExceptionFee() {
		return receivableExceptionFee;
	}

	public void setReceivableExceptionFee(float receivableExceptionFee) {
		this.receivableExceptionFee = receivableExceptionFee;
	}

	public float getReceivableKPIFee() {
		return receivableKPIFee;
	}

	public void setReceivableKPIFee(float receivableKPIFee) {
		this.receivableKPIFee = receivableKPIFee;
	}

	/**
	 * statementString and statementStatus are stored separately, and no status value is checked
	 * against the remark.
	 */
	public String getStatementString() {
		return statementString;
	}

	public void setStatementString(String statementString) {
		this.statementString = statementString;
	}

	public int getStatementStatus() {
		return statementStatus;
	}

	public void setStatementStatus(int statementStatus) {
		this.statementStatus = statementStatus;
	}

	public String getInvoiceNO() {
		return invoiceNO;
	}

	public void setInvoiceNO(String invoiceNO) {
		this.invoiceNO = invoiceNO;
	}

	/**
	 * invoiceStatus is public and defaults to 0. Like the other status ints, this setter accepts
	 * any value without checking it.
	 */
	public int getInvoiceStatus() {
		return invoiceStatus;
	}

	public void setInvoiceStatus(int invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

	public String getVerificationNo() {
		return verificationNo;
	}

	public void setVerificationNo(String verificationNo) {
		this.verificationNo = verificationNo;
	}

	/**
	 * verificationStatus is a float, unlike the int status fields. An int code passed in widens
	 * exactly, so setVerificationStatus(2) stores 2.0f, and comparing it with 2 is true.
	 */
	public float getVerificationStatus() {
		return verificationStatus;
	}

	public void setVerificationStatus(float verificationStatus) {
		this.verificationStatus = verificationStatus;
	}

	/**
	 * shipperId is a primitive long that defaults to 0. ownerId and carrierId work the same way,
	 * while partnerId, agentId, handId, salesId, customerId and consignorId are Long and can be
	 * null.
	 */
	public long getShipperId() {
		return shipperId;
	}

	public void setShipperId(long shipperId) {
		this.shipperId = shipperId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * periodTime starts at 0 and is not compared with actPeriodTime anywhere here.
	 */
	public int getPeriodTime() {
		return periodTime;
	}

	public void setPeriodTime(int periodTime) {
		this.periodTime = periodTime;
	}


	/**
	 * @return the appointmentTime
	 */
	public String getAppointmentTime() {
		return appointmentTime;
	}

	/**
	 * @param appointmentTime the appointmentTime to set
	 */
	public void setAppointmentTime(String appointmentTime) {
		this.appointmentTime = appointmentTime;
	}

	/**
	 * @return the arriveTime
	 */
	public String getArriveTime() {
		return arriveTime;
	}

	/**
	 * @param arriveTime the arriveTime to set
	 */
	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}


	/**
	 * 运单预约时间（即客户发货时间）
	 */
	private String appointmentTime;

	/**
	 * actPeriodTime is set on its own; it is never derived from signTime or periodTime.
	 */
	public int getActPeriodTime() {
		return actPeriodTime;
	}

	public void setActPeriodTime(int actPeriodTime) {
		this.actPeriodTime = actPeriodTime;
	}

	/**
	 * Time values in this class are plain Strings. No format is enforced or parsed, so callers
	 * must agree on the text layout.
	 */
	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}


	public String getTruckNo() {
		return truckNo;
	}

	public void setTruckNo(String truckNo) {
		this.truckNo = truckNo;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	/**
	 * trunkCarType, truckNo, driverName and driverPhone are independent strings; setting a truck
	 * does not clear or check the driver fields.
	 */
	public String getTrunkCarType() {
		return trunkCarType;
	}

	public void setTrunkCarType(String trunkCarType) {
		this.trunkCarType = trunkCarType;
	}


	/**
	 * 项目事业部
	 */
	private String projectItem;

	public String getProjectItem() {
		return projectItem;
	}

	public void setProjectItem(String projectItem) {
		this.projectItem = projectItem;
	}

	/**
	 * 重量组信息
	 */
	private String tripWeight;

	/**
	 * 体积组信息
	 */
	private String tripVolume;

	/**
	 * 是否交货
	 */
	private String tripDelivery;

	/**
	 * 区域
	 */
	private String tripCity;

	/**
	 * The trip group values are kept as text. Numbers stored here are not parsed, so tripWeight
	 * has no link to any float weight field.
	 */
	public String getTripWeight() {
		return tripWeight;
	}

	public void setTripWeight(String tripWeight) {
		this.tripWeight = tripWeight;
	}

	public String getTripVolume() {
		return tripVolume;
	}

	public void setTripVolume(String tripVolume) {
		this.tripVolume = tripVolume;
	}

	public String getTripDelivery() {
		return tripDelivery;
	}

	public void setTripDelivery(String tripDelivery) {
		this.tripDelivery = tripDelivery;
	}

	public String getTripCity() {
		return tripCity;
	}

	public void setTripCity(String tripCity) {
		this.tripCity = tripCity;
	}

	/*
	 * 回单上传时间
	 * */
	private String tranfTime;

	/**
	 * tranfTime is a String with no format rule, like the other times, and isReturn is not updated
	 * when it is set.
	 */
	public String getTranfTime() {
		return tranfTime;
	}

	public void setTranfTime(String tranfTime) {
		this.tranfTime = tranfTime;
	}

	/**
	 * isReturn is public and starts at RETURN_NO. Both direct assignment and the setter accept any
	 * int, not only the two codes.
	 */
	public int getIsReturn() {
		return isReturn;
	}

	public void setIsReturn(int isReturn) {
		this.isReturn = isReturn;
	}


	/**
	 * qrcode is stored as given, and no content is generated or checked here.
	 */
	public String getQrcode() {
		return qrcode;
	}

	/**
	 * 运单类型
	 */
	private String shippingType;

	/**
	 * shippingType is a String, while orderType is an int and orderTypeDesc is another String. All
	 * three are set independently.
	 */
	public String getShippingType() {
		return shippingType;
	}

	public void setShippingType(String shippingType) {
		this.shippingType = shippingType;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getShippingOrderNo() {
		return shippingOrderNo;
	}

	public void setShippingOrderNo(String shippingOrderNo) {
		this.shippingOrderNo = shippingOrderNo;
	}


	/**
	 * ownerId is a primitive long, so it never returns null and reads 0 until set.
	 */
	public long getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * partnerId is a Long and is null until set. Assigning the result to a primitive long unboxes
	 * it and throws NullPointerException when it is null; the same holds for agentId, handId,
	 * salesId, customerId and consignorId.
	 */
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

	/**
	 * ownerType and ownerRoleType are two independent ints. ownerRoleType is explicitly
	 * initialized to 0, and ownerType defaults to 0 as well.
	 */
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

	/**
	 * Returns the String that createTime was initialized with until a setter replaces it, so it is
	 * non-null on a new object.
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Replaces only createTime. createString keeps the reference it copied at construction, so
	 * after this call the two fields can hold different values.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns createString, which starts as the same String object as createTime. It changes only
	 * through setCreateString, never through setCreateTime.
	 */
	public String getCreateString() {
		return createString;
	}

	public void setCreateString(String createString) {
		this.createString = createString;
	}

	/**
	 * paymentStatus is an int code and paymentStatusDesc is a separate String; setting one leaves
	 * the other as it was.
	 */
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

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * status and statusDesc are independent; changing the code does not refresh its description.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * payType is held as a String code, unlike the int status fields, and payTypeDesc is set
	 * separately.
	 */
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

	/**
	 * realCargoGrossWeight and realCargoVolume start at 0. They are not compared with the ordered
	 * weight or volume here.
	 */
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

	/**
	 * charge and realCharge are separate floats starting at 0. Neither is computed from linePrice
	 * or a weight.
	 */
	public float getCharge() {
		return charge;
	}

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

	/**
	 * signSheetType is a String code, and its description in signSheetTypeDesc is stored
	 * independently.
	 */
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

	/**
	 * consignorId is a nullable Long, while consignorNo and consignorName are Strings that are not
	 * looked up from it.
	 */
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


	/**
	 * pickUpStatus is an int that defaults to 0, and no transition between values is enforced.
	 */
	public int getPickUpStatus() {
		return pickUpStatus;
	}

	public void setPickUpStatus(int pickUpStatus) {
		this.pickUpStatus = pickUpStatus;
	}


	/**
	 * shipCity and shipCityDesc are stored separately, and the same split exists for deliveryCity,
	 * netpointCity and deliveryNetpointCity.
	 */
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

	public String getConsignorCompany() {
		return consignorCompany;
	}

	public void setConsignorCompany(String consignorCompany) {
		this.consignorCompany = consignorCompany;
	}

	public String getConsigneeCompany() {
		return consigneeCompany;
	}

	public void setConsigneeCompany(String consigneeCompany) {
		this.consigneeCompany = consigneeCompany;
	}

	public String getShipAddress() {
		return shipAddress;
	}

	public void setShipAddress(String shipAddress) {
		this.shipAddress = shipAddress;
	}

	/**
	 * netpointId is a String, not a numeric id like consignorId, so callers compare it by text.
	 */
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

	/**
	 * The delivery netpoint fields are independent of the pickup netpoint fields; nothing copies
	 * one into the other.
	 */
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

	/**
	 * pickupBegin and pickupEnd are Strings, and no check makes the begin time come before the end
	 * time.
	 */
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

	/**
	 * deliveryBegin and deliveryEnd follow the same rule: they are free text, and their order is
	 * not enforced.
	 */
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

	public int getCargoType() {
		return cargoType;
	}

	public void setCargoType(int cargoType) {
		this.cargoType = cargoType;
	}

	/**
	 * Returns SIGN_IS on a new object, because isSign is initialized to it.
	 */
	public int getIsSign() {
		return isSign;
	}

	/**
	 * Stores any int, so a value other than SIGN_IS or SIGN_NO is kept as given.
	 */
	public void setIsSign(int isSign) {
		this.isSign = isSign;
	}

	public String getSignPhone() {
		return signPhone;
	}

	public void setSignPhone(String signPhone) {
		this.signPhone = signPhone;
	}

	public String getSignEmail() {
		return signEmail;
	}

	public void setSignEmail(String signEmail) {
		this.signEmail = signEmail;
	}

	/**
	 * cargoCount is independent of piece and of the number of entries in cargos; it changes only
	 * through this setter.
	 */
	public int getCargoCount() {
		return cargoCount;
	}

	public void setCargoCount(int cargoCount) {
		this.cargoCount = cargoCount;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	/**
	 * cargoGrossWeight and cargoNetWeight both start at 0, and net is not checked against gross.
	 */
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

	/**
	 * cargoValue is an int, while cargoInsurance is a float. A caller converting 99.9 with an int
	 * cast stores 99.
	 */
	public int getCargoValue() {
		return cargoValue;
	}

	public void setCargoValue(int cargoValue) {
		this.cargoValue = cargoValue;
	}

	public float getCargoInsurance() {
		return cargoInsurance;
	}

	public void setCargoInsurance(float cargoInsurance) {
		this.cargoInsurance = cargoInsurance;
	}

	/**
	 * remark is declared near the end of the class. Field position has no effect on its default,
	 * which is null.
	 */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * abortCause is an int code and abortCauseDetail is free text; the two are set independently.
	 */
	public int getAbortCause() {
		return abortCause;
	}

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

	/**
	 * The KPI and actual pickup and sign methods are separate Strings. No comparison between them
	 * happens here, and kpiReson is stored on its own.
	 */
	public String getKpiPickup() {
		return kpiPickup;
	}

	public void setKpiPickup(String kpiPickup) {
		this.kpiPickup = kpiPickup;
	}

	public String getActualPickup() {
		return actualPickup;
	}

	public void setActualPickup(String actualPickup) {
		this.actualPickup = actualPickup;
	}

	public String getKpiSign() {
		return kpiSign;
	}

	public void setKpiSign(String kpiSign) {
		this.kpiSign = kpiSign;
	}

	public String getActualSign() {
		return actualSign;
	}

	public void setActualSign(String actualSign) {
		this.actualSign = actualSign;
	}

	public String getSignSheetTypeDesc() {

		return signSheetTypeDesc;
	}

	public void setSignSheetTypeDesc(String signSheetTypeDesc) {
		this.signSheetTypeDesc = signSheetTypeDesc;
	}

	/**
	 * wayBillNo is separate from orderNo even though both are described as the order number.
	 */
	public String getWayBillNo() {
		return wayBillNo;
	}

	public void setWayBillNo(String wayBillNo) {
		this.wayBillNo = wayBillNo;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	/**
	 * damageCargoCount and shortlandedCargoCount start at 0 and are not bounded by cargoCount or
	 * piece.
	 */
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

	/**
	 * linePrice starts at 0 and is never multiplied into charge or receivableFee here.
	 */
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

	/**
	 * checkLoad is a float set on its own and is not compared with any weight field.
	 */
	public float getCheckLoad() {
		return checkLoad;
	}

	public void setCheckLoad(float checkLoad) {
		this.checkLoad = checkLoad;
	}


	/**
	 * waveNo is a String that stays null until set.
	 */
	public String getWaveNo() {
		return waveNo;
	}

	public void setWaveNo(String waveNo) {
		this.waveNo = waveNo;
	}

	/**
	 * customerNo1 through customerNo5 are five independent slots. Setting one does not shift or
	 * fill the others.
	 */
	public String getCustomerNo1() {
		return customerNo1;
	}

	public void setCustomerNo1(String customerNo1) {
		this.customerNo1 = customerNo1;
	}

	public String getCustomerNo2() {
		return customerNo2;
	}

	public void setCustomerNo2(String customerNo2) {
		this.customerNo2 = customerNo2;
	}

	public String getCustomerNo3() {
		return customerNo3;
	}

	public void setCustomerNo3(String customerNo3) {
		this.customerNo3 = customerNo3;
	}

	public String getCustomerNo4() {
		return customerNo4;
	}

	public void setCustomerNo4(String customerNo4) {
		this.customerNo4 = customerNo4;
	}

	public String getCustomerNo5() {
		return customerNo5;
	}

	public void setCustomerNo5(String customerNo5) {
		this.customerNo5 = customerNo5;
	}

	/**
	 * remark1 through remark5 are independent of each other and of remark.
	 */
	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	public String getRemark3() {
		return remark3;
	}

	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}

	public String getRemark4() {
		return remark4;
	}

	public void setRemark4(String remark4) {
		this.remark4 = remark4;
	}

	public String getRemark5() {
		return remark5;
	}

	public void setRemark5(String remark5) {
		this.remark5 = remark5;
	}

	public String getKpiReson() {
		return kpiReson;
	}

	public void setKpiReson(String kpiReson) {
		this.kpiReson = kpiReson;
	}


	/**
	 * carrierId is explicitly initialized to 0 and is a primitive long, so it cannot be null.
	 * carrierName is not looked up from it.
	 */
	public long getCarrierId() {
		return carrierId;
	}

	public void setCarrierId(long carrierId) {
		this.carrierId = carrierId;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	/**
	 * cargoPCS is the counterpart of PCS but is stored separately; changing one leaves the other
	 * unchanged.
	 */
	public int getCargoPCS() {
		return cargoPCS;
	}

	public void setCargoPCS(int cargoPCS) {
		this.cargoPCS = cargoPCS;
	}

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 备注1
	 */
	private String remark1;

	/**
	 * 备注2
	 */
	private String remark2;

	/**
	 * 备注3
	 */
	private String remark3;

	/**
	 * 备注4
	 */
	private String remark4;

	/**
	 * 备注5
	 */
	private String remark5;

	/**
	 * 客户单号1
	 */
	private String customerNo1;

	/**
	 * 客户单号2
	 */
	private String customerNo2;

	/**
	 * 客户单号3
	 */
	private String customerNo3;

	/**
	 * 客户单号4
	 */
	private String customerNo4;

	/**
	 * 客户单号5
	 */
	private String customerNo5;

	/**
	 * 波次(预留)
	 */
	private String waveNo;

	/**
	 * These static methods return the same fixed values as the public constants and can be called
	 * without an instance.
	 */
	public static int getReturnNo() {
		return RETURN_NO;
	}

	public static int getReturnYes() {
		return RETURN_YES;
	}

	/**
	 * Returns SIGN_IS, which is 1 and is the value isSign starts with on every new object.
	 */
	public static int getSignIs() {
		return SIGN_IS;
	}

	public static int getSignNo() {
		return SIGN_NO;
	}

}
