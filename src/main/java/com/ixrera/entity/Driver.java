/*
 * One driver record, used for driver lists, a truck's drivers and a waybill's driver: contact,
 * identity and account fields, plus three int type codes. It holds plain fields with getters and
 * setters and, being Serializable, can pass in an Intent extra.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * 司机(/driver/listMyDriver.do 的 "drivers",车辆的 "masterDrivers",运单的 "driver")。
 */
public class Driver implements Serializable {

	/**
	 * The ID is a string here, as is DeliveryBill's driverId.
	 */
	private String id;// 司机ID
	private String name;// 姓名
	/**
	 * phone and mobile are separate fields with the same label; setting one does not change the
	 * other.
	 */
	private String phone;// 手机号码
	private String mobile;// 手机号码(提交时作为 phone 发送)
	private String telephone;// 固定号码
	private String identityNo;// 身份证号码
	private String contactAddress;// 地址
	private String email;// 邮箱
	/**
	 * The birthdate is a string; nothing here checks its format.
	 */
	private String birthdate;// 生日
	private String account;// 账号
	private String password;// 密码
	private String creator;
	/**
	 * The three int codes read 0 until set; only registType has a comment, and none of them lists
	 * its values.
	 */
	private int registType;// 登记类型
	private int ownerType;
	private int showType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public int getRegistType() {
		return registType;
	}

	public void setRegistType(int registType) {
		this.registType = registType;
	}

	public int getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(int ownerType) {
		this.ownerType = ownerType;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}
}
