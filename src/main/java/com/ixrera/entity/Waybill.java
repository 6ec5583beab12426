/*
 * Describes one freight waybill as a serializable bean covering route, cargo quantities, consignee
 * contacts, the assigned carrier, truck and driver, payable and receivable fees, settlement state
 * and lifecycle status. Public constants give the numeric and string codes for status, assignment
 * type, sign flag, abort cause, transport action and payment. Every accessor reads or writes one
 * field directly. setOrders is the only one that changes its input, putting an empty list in place
 * of null. No method checks a status transition or ties fee totals to their parts, so keeping
 * those consistent falls to callers.
 */
package com.ixrera.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Because the class is Serializable, every non-static, non-transient field, including orders,
 * inquiryList and driver, is written out with the waybill when it is serialized.
 */
public class Waybill implements Serializable {

    /**
     * Codes for the status field; their values are not in the order listed, since STATUS_ARRIVED
     * is 20 and STATUS_UNLOADING is 25, so numeric comparisons do not follow declaration order.
     */
    public static final int STATUS_NORMAL = 0;

    public static final int STATUS_PAUSE = 5;

    public static final int STATUS_LOADING = 10;

    public static final int STATUS_TRANSPORTING = 15;

    public static final int STATUS_UNLOADING = 25;

    public static final int STATUS_ARRIVED = 20;

    public static final int STATUS_SIGNED = 30;

    public static final int STATUS_EVALUATE = 31;//已评价

    /**
     * STATUS_ABORTED, STATUS_DELETED and STATUS_CANCELED use 99, 98 and 97, which are above every
     * other status except STATUS_COPIED at 120, so a test such as status >= 97 also matches
     * STATUS_COPIED.
     */
    public static final int STATUS_ABORTED = 99;

    public static final int STATUS_DELETED = 98;

    public static final int STATUS_CANCELED = 97;

    public static final int STATUS_COPIED = 120;

    /**
     * Values meant for the type field, which is a plain int; setType accepts any number, not only
     * 1 or 2.
     */
    public static final int WAYBILL_TYPE_OPPOINT = 1;//指派

    public static final int WAYBILL_TYPE_COMPETITION = 2;//竞争

    /**
     * Values for isSign; that field defaults to 0, which matches neither SIGN_IS nor SIGN_NO until
     * a setter runs.
     */
    public static final int SIGN_IS = 1;
    public static final int SIGN_NO = 2;

    /**
     * Values for abortCause, whose initializer is 0, so a waybill with no abort recorded carries 0
     * rather than ABORT_CAUSE_UNKNOW.
     */
    public static final int ABORT_CAUSE_UNKNOW = 100;

    public static final int ABORT_CAUSE_CANCEL = 200;

    public static final int ABORT_CAUSE_LIFECYCLE_TIMEOUT = 300;

    /**
     * The action names are lowercase strings and equals is case-sensitive, so "Start" would not
     * match TRANSPORT_ACTION_START.
     */
    public static final String TRANSPORT_ACTION_LOADING = "loading";

    public static final String TRANSPORT_ACTION_START = "start";

    public static final String TRANSPORT_ACTION_ARRIVE = "arrive";

    public static final String TRANSPORT_ACTION_SIGN = "sign";

    public static final String TRANSPORT_ACTION_CANCEL = "cancel";

    /**
     * These int codes pair with payType, which is a String, so matching needs a conversion:
     * String.valueOf(PAY_TYPE_ARRIVE) gives "1".
     */
    public static final int PAY_TYPE_ONLINE = 0;

    public static final int PAY_TYPE_ARRIVE = 1;
    //周计划
    public static final int PAY_TYPE_PLAN = 15;

    /**
     * Values for paymentStatus; that field has no initializer, so a new instance reads 0, which
     * equals PAY_STATUS_UNFINISHED.
     */
    public static final int PAY_STATUS_UNFINISHED = 0;

    public static final int PAY_STATUS_FINISHED = 1;

    public static final int PAY_STATUS_PART = 2;

    private long id;//运单ID

    private int type;//运单类型//Waybill.WAYBILL_TYPE_OPPOINT

    /**
     * The partner and netpoint IDs at both ends are strings, while carrierId, truckId, driverId
     * and ownerId are longs.
     */
    private String netpointId;//承运商ID

    private String partnerId;//客商ID

    private String deliveryPartnerId;

    private String deliveryNetpointId;

    private String invoiceNO;//发票号码

    private String specification;//规格车长Id

    /**
     * This is a double while cargo weights are float, so price times cargoGrossWeight is evaluated
     * in double and must be narrowed to store it in a float fee field.
     */
    private double price;//单价(元/吨）

    /**
     * Protected with a default of 0, so subclasses and classes in this package can write it
     * directly without setTruckId, and 0 is what a waybill with no truck set reports.
     */
    protected long truckId = 0;//派车车辆ID

    private String waybillNo;//运单编号

    /**
     * ownerRoleType has an explicit 0 initializer and ownerType has none, but both read 0 on a new
     * instance because int fields start at 0.
     */
    private int ownerRoleType = 0;

    private String carType;//车型车长

    private String cargoType;//货物类别Id

    private String typeDesc;

    private String cargoTypeDesc;//货物类别Desc

    private String carTypeDesc;

    private String shipCity;//发站

    private String shipCityDesc;//发站

    private String shipAddress;//发货地址

    private String deliveryCity;//到站

    private String deliveryCityDesc;//到站

    private String deliveryAddress;//送货地址

    private int cargoCount;//货物数量(件)

    /**
     * Gross weight, net weight and volume are independent, and nothing keeps cargoNetWeight at or
     * below cargoGrossWeight.
     */
    private float cargoGrossWeight;//毛重(吨)

    private float cargoNetWeight;//净重(吨)

    private float cargoVolume;//体积(方)

    /**
     * Any float is stored here; setCargoInsurance does not limit the value.
     */
    private float cargoInsurance;//保费（%0-2）

    private String consigneeName;//收货人姓名

    private String consigneeCompany;//收货人单位

    private String consigneeMobile;//收货人电话

    private String consigneeContact;//收货人联系人

    private String consigneeTelephone;//收货人电话

    private String planStartTime;//计划开始装货时间

    private String planArriveTime;//计划到货时间

    private String verificationNo;       //核减编号

    /**
     * Both counts default to 0, and their setters store any int unchecked, including negatives.
     */
    private int damageCount = 0;//损坏件数

    private int shortlandedCount = 0;//短货件数

    private long carrierId;//承运企业ID

    private String carrierName;//承运企业名称

    /**
     * Payable and receivable each have a total plus normal, exception and KPI parts, all set
     * independently. With normal 100, exception 20 and KPI 5, payableFee still holds whatever was
     * last set, not 125.
     */
    private float payableFee = 0;       //应付费用

    private float payableNormalFee = 0;

    private float payableExceptionFee = 0;

    private float payableKPIFee = 0;

    private float receivableFee = 0;       //应收费用

    private float receivableNormalFee = 0;

    private float receivableExceptionFee = 0;

    private float receivableKPIFee = 0;

    private String creator;//创建人

    /**
     * createTime is a String while modifyTime and statementDate are java.util.Date, so the two
     * kinds of timestamp are formatted and compared differently.
     */
    private String createTime;//创建时间

    private String modifier;//修改人

    private Date modifyTime;//修改时间

    private Date statementDate;//对账日期

    private int statementStatus = 0;    //对账状态

    private String remark;//备注

    /**
     * Holds a code from the STATUS_ constants; statusDesc is stored separately and is not updated
     * when setStatus runs.
     */
    private int status;//运单状态

    private String statusDesc;//运单状态

    private int abortCause = 0;//取消原因

    private String abortCauseDetail;//取消详情

    /**
     * Coordinates default to 0, so an unset position reads as longitude 0 and latitude 0, which is
     * a real point, not a missing value.
     */
    private double shipLongitude = 0;//发站经度

    private double shipLatitude = 0;//发站纬度

    private double destinationLongitude = 0;//到站经度

    private double destinationLatitude = 0;//到站纬度

    private double nowLongitude = 0;//当前所在坐标经度

    private double nowLatitude = 0;//当前所在坐标纬度

    /**
     * Has no initializer, so it is null until setOrders is called; once set through the setter it
     * is never null.
     */
    private List<Order> orders;

    /**
     * Kept apart from inquiryNo, so setting the InquiryList object does not fill in inquiryNo, and
     * setting inquiryNo does not fill in the object.
     */
    private InquiryList inquiryList;

    /**
     * ownerId and driverId are protected, as are truckId, truckLicenseNo and specificationDesc, so
     * subclasses and the package can write them directly.
     */
    protected long ownerId;        // 持有者id

    private int ownerType;        // 持有者类型

    protected long driverId = 0;     //司机ID

    /**
     * Held next to driverId with no link between them, so setting one does not change the other.
     */
    private Driver driver;

    protected String truckLicenseNo;

    private String inquiryNo;//询价单号

    private String payType;//付款方式 0-网上支付

    private int paymentStatus;//付款状态

    private String paymentStatusDesc;

    private String creatorType;

    protected String specificationDesc;//规格车长Desc

    private int isSign;


    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeCompany() {
        return consigneeCompany;
    }

    public void setConsigneeCompany(String consigneeCompany) {
        this.consigneeCompany = consigneeCompany;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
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

    public String getCreatorType() {
        return creatorType;
    }

    public void setCreatorType(String creatorType) {
        this.creatorType = creatorType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getInquiryNo() {
        return inquiryNo;
    }

    public void setInquiryNo(String inquiryNo) {
        this.inquiryNo = inquiryNo;
    }

    public String getShipCity() {
        return shipCity;
    }

    public void setShipCity(String shipCity) {
        this.shipCity = shipCity;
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

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public int getCargoCount() {
        return cargoCount;
    }

    public void setCargoCount(int cargoCount) {
        this.cargoCount = cargoCount;
    }

    public String getCargoType() {
        return cargoType;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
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

    public float getCargoInsurance() {
        return cargoInsurance;
    }

    public void setCargoInsurance(float cargoInsurance) {
        this.cargoInsurance = cargoInsurance;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getCargoTypeDesc() {
        return cargoTypeDesc;
    }

    public void setCargoTypeDesc(String cargoTypeDesc) {
        this.cargoTypeDesc = cargoTypeDesc;
    }

    public String getCarTypeDesc() {
        return carTypeDesc;
    }

    public void setCarTypeDesc(String carTypeDesc) {
        this.carTypeDesc = carTypeDesc;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSpecificationDesc() {
        return specificationDesc;
    }

    public void setSpecificationDesc(String specificationDesc) {
        this.specificationDesc = specificationDesc;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanArriveTime() {
        return planArriveTime;
    }

    public void setPlanArriveTime(String planArriveTime) {
        this.planArriveTime = planArriveTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getTruckId() {
        return truckId;
    }

    public void setTruckId(long truckId) {
        this.truckId = truckId;
    }

    public String getTruckLicenseNo() {
        return truckLicenseNo;
    }

    public void setTruckLicenseNo(String truckLicenseNo) {
        this.truckLicenseNo = truckLicenseNo;
    }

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

    public double getShipLongitude() {
        return shipLongitude;
    }

    /**
     * Stores any double without checking that it lies within the valid longitude range.
     */
    public void setShipLongitude(double shipLongitude) {
        this.shipLongitude = shipLongitude;
    }

    public double getShipLatitude() {
        return shipLatitude;
    }

    public void setShipLatitude(double shipLatitude) {
        this.shipLatitude = shipLatitude;
    }

    public double getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setDestinationLongitude(double destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public double getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLatitude(double destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public double getNowLongitude() {
        return nowLongitude;
    }

    public void setNowLongitude(double nowLongitude) {
        this.nowLongitude = nowLongitude;
    }

    public double getNowLatitude() {
        return nowLatitude;
    }

    public void setNowLatitude(double nowLatitude) {
        this.nowLatitude = nowLatitude;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    /**
     * Returns the stored Date object, and java.util.Date is mutable, so calling setTime on the
     * result changes this waybill's modifyTime.
     */
    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int, so a value outside the STATUS_ codes, or a move such as STATUS_SIGNED back
     * to STATUS_LOADING, is accepted unchanged.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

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

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * waybill's orders; before any setOrders call it returns null.
     */
    public List<Order> getOrders() {
        return orders;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show here. A null
     * argument is replaced by a new empty ArrayList, which lets readers iterate after this call
     * without a null check.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders == null ? new ArrayList<Order>() : orders;
    }

    public InquiryList getInquiryList() {
        return inquiryList;
    }

    public void setInquiryList(InquiryList inquiryList) {
        this.inquiryList = inquiryList;
    }

    public int getDamageCount() {
        return damageCount;
    }

    public void setDamageCount(int damageCount) {
        this.damageCount = damageCount;
    }

    public int getShortlandedCount() {
        return shortlandedCount;
    }

    public void setShortlandedCount(int shortlandedCount) {
        this.shortlandedCount = shortlandedCount;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getNetpointId() {
        return netpointId;
    }

    public void setNetpointId(String netpointId) {
        this.netpointId = netpointId;
    }

    public String getDeliveryPartnerId() {
        return deliveryPartnerId;
    }

    public void setDeliveryPartnerId(String deliveryPartnerId) {
        this.deliveryPartnerId = deliveryPartnerId;
    }

    public String getDeliveryNetpointId() {
        return deliveryNetpointId;
    }

    public void setDeliveryNetpointId(String deliveryNetpointId) {
        this.deliveryNetpointId = deliveryNetpointId;
    }

    /**
     * Returns the raw String, so a check for online payment compares against "0"
     * (PAY_TYPE_ONLINE), and the result is null if payType was never set.
     */
    public String getPayType() {
        return payType;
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

    public String getConsigneeTelephone() {
        return consigneeTelephone;
    }

    public void setConsigneeTelephone(String consigneeTelephone) {
        this.consigneeTelephone = consigneeTelephone;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentStatusDesc() {
        return paymentStatusDesc;
    }

    public void setPaymentStatusDesc(String paymentStatusDesc) {
        this.paymentStatusDesc = paymentStatusDesc;
    }

    /**
     * Reports 0 when no driver id has been set, whether or not getDriver returns an object.
     */
    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public float getPayableFee() {
        return payableFee;
    }

    public void setPayableFee(float payableFee) {
        this.payableFee = payableFee;
    }

    public float getReceivableFee() {
        return receivableFee;
    }

    public void setReceivableFee(float receivableFee) {
        this.receivableFee = receivableFee;
    }

    /**
     * Returns the stored mutable Date object itself, as getModifyTime does.
     */
    public Date getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(Date statementDate) {
        this.statementDate = statementDate;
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
     * Declared after the methods that use it; field position does not matter to those methods, and
     * this initializer runs with the other field initializers when an instance is created.
     */
    private int invoiceStatus = 0;

    public float getPayableNormalFee() {
        return payableNormalFee;
    }

    public void setPayableNormalFee(float payableNormalFee) {
        this.payableNormalFee = payableNormalFee;
    }

    public float getPayableExceptionFee() {
        return payableExceptionFee;
    }

    public void setPayableExceptionFee(float payableExceptionFee) {
        this.payableExceptionFee = payableExceptionFee;
    }

    public float getPayableKPIFee() {
        return payableKPIFee;
    }

    public void setPayableKPIFee(float payableKPIFee) {
        this.payableKPIFee = payableKPIFee;
    }

    /**
     * Like the payable parts, the three receivable parts are independent of receivableFee and of
     * each other.
     */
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
}
