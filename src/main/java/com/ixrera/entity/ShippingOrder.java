/*
 * Holds one shipping order's dispatch, transport, cargo-quantity and settlement data as a mutable
 * bean layered on OrderInfo, with one plain getter and setter per field and no logic linking the
 * fields. Numeric fields start at 0 and string fields at null until a setter runs, so 0 and null
 * are what a caller sees for values never filled in.
 */
package com.ixrera.entity;

/**
 * A ShippingOrder is an OrderInfo, so it can be passed wherever an OrderInfo is expected and
 * carries everything OrderInfo holds plus the fields below.
 */
public class ShippingOrder extends OrderInfo {

    /**
     * Primitive long, so an order not yet given an id reads as 0 rather than null.
     */
    private  long             id;                 //  订单ID

    /**
     * Stored as a String here, whereas Waybill keeps its carrierId as a long, so moving a value
     * between the two needs a conversion such as Long.parseLong.
     */
    private  String              carrierId;                  // 承运单位ID

    /**
     * The numeric code and dispatchTypeDesc have separate setters, so changing the code does not
     * update the description and both must be set together.
     */
    private  int           dispatchType            = 0;    //发车方式  dispatch_type

    private  String              dispatchTypeDesc;       //发车方式  dispatch_type

    /**
     * As with dispatchType, this code and transportStatusDesc are not kept in step by this class.
     */
    private  int           transportStatus         = 0;    //运输状态

    private  String              transportStatusDesc;    //运输状态

    private  float         consignedCargoGrossWeight = 0;     //托运重量

    /**
     * Nothing ties this field to consignedCargoGrossWeight, so any remainder, for example 10 minus
     * 4 giving 6, has to be computed and stored by the caller.
     */
    private  float         overplusCargoGrossWeight = 0;      //剩余托运重量

    private  float         consignedCargoVolume = 0;          //托运体积

    private  String              wayBillNo;              //运单号


    /**
     * The total is kept apart from its normal, exception and KPI parts below, and nothing here
     * adds them up, so receivableFee can differ from their sum unless the caller keeps them
     * aligned.
     */
    private  float         receivableFee = 0  ;       //司机收入（应收）

    private  float         receivableNormalFee = 0;

    private  float         receivableExceptionFee = 0;

    private  float         receivableKPIFee = 0;

    /**
     * This is a String, while Waybill stores statementDate as a java.util.Date, so its format is
     * whatever the caller supplies.
     */
    private  String              statementDate;         //对账日期

    private  int           statementStatus         =0;   //对账状态

    private  String              invoiceNO;            // 发票号码

    private  int           invoiceStatus         =0;     //发票对账状态

    private  String              verificationNo;       //核减编号

    /**
     * Its getter and setter take float, so an int status code passes in by widening:
     * setVerificationStatus(2) stores 2.0f.
     */
    private  float               verificationStatus    =0;    //核减状态

    private  float              verificationAmount=0;

    /**
     * Works the same way for volume as overplusCargoGrossWeight does for weight, and is equally
     * independent of consignedCargoVolume.
     */
    private  float         overplusCargoVolume = 0;  //剩余体积

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public float getConsignedCargoGrossWeight() {
        return consignedCargoGrossWeight;
    }

    public void setConsignedCargoGrossWeight(float consignedCargoGrossWeight) {
        this.consignedCargoGrossWeight = consignedCargoGrossWeight;
    }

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

    public float getOverplusCargoGrossWeight() {
        return overplusCargoGrossWeight;
    }

    public void setOverplusCargoGrossWeight(float overplusCargoGrossWeight) {
        this.overplusCargoGrossWeight = overplusCargoGrossWeight;
    }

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

    public String getWayBillNo() {
        return wayBillNo;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    public float getVerificationAmount() {
        return verificationAmount;
    }

    public void setVerificationAmount(float verificationAmount) {
        this.verificationAmount = verificationAmount;
    }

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

    public String getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(String statementDate) {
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

    public float getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(float verificationStatus) {
        this.verificationStatus = verificationStatus;
    }
}
