/*
 * Groups the data of one waybill sign-off in a mutable bean: identifiers, reason, remark, shortage
 * and damage notes, a contact phone and up to four receipt photo files, each with a plain getter
 * and setter.
 */
package com.ixrera.entity;

import java.io.File;

public class SignWaybill {
    private long id;

    private String orderNo;

    private String waybillno;

    private String reason;

    private String remark;

    /**
     * Kept as a String rather than a count, unlike Waybill's int shortlandedCount and damageCount,
     * so any number in it needs parsing.
     */
    private String shortpiece;

    private String damage;

    private String personPhone;

    /**
     * Photos are held only as java.io.File references; nothing here reads, checks or copies the
     * file, so the path must still be valid when a consumer opens it.
     */
    private File receiptPhoto;

    /**
     * The four photo slots are independent, so a second photo can be set while the first stays
     * null, and consumers must null-check each one.
     */
    private File receiptPhoto_2;

    private File receiptPhoto_3;

    private File receiptPhoto_4;

    public String getreason() {
        return reason;
    }

    public void setreason(String reason) {
        this.reason = reason;
    }

    public File getReceiptPhoto() {
        return receiptPhoto;
    }

    public void setReceiptPhoto(File receiptPhoto) {
        this.receiptPhoto = receiptPhoto;
    }

    public File getReceiptPhoto_2() {
        return receiptPhoto_2;
    }

    public void setReceiptPhoto_2(File receiptPhoto_2) {
        this.receiptPhoto_2 = receiptPhoto_2;
    }

    public File getReceiptPhoto_3() {
        return receiptPhoto_3;
    }

    public void setReceiptPhoto_3(File receiptPhoto_3) {
        this.receiptPhoto_3 = receiptPhoto_3;
    }

    public File getReceiptPhoto_4() {
        return receiptPhoto_4;
    }

    public void setReceiptPhoto_4(File receiptPhoto_4) {
        this.receiptPhoto_4 = receiptPhoto_4;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getShortpiece() {
        return shortpiece;
    }

    public void setShortpiece(String shortpiece) {
        this.shortpiece = shortpiece;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWaybillno() {
        return waybillno;
    }

    public void setWaybillno(String waybillno) {
        this.waybillno = waybillno;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public void setPersonPhone(String personPhone) {
        this.personPhone = personPhone;
    }
}
