/*
 * Holds the login result: user id, name, push id, sign-in state and bound plate, as plain fields
 * behind getters and setters.
 */
package com.ixrera.entity;

/**
 * 登录返回(/member/shiplogin.do 的整个返回对象)。
 */
public class LoginInfo {

	private String uid;
	private String name;
	private String pushId;
	/**
	 * A primitive int, so if the value is never set it reads 0, which is neither of the values
	 * noted.
	 */
	private int signIn;// -1:司机信息未完善 1:已签到
	/**
	 * Stored as plain text and is not linked to any Truck object.
	 */
	private String truckLicenseNo;// 绑定的车牌号

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public int getSignIn() {
		return signIn;
	}

	public void setSignIn(int signIn) {
		this.signIn = signIn;
	}

	public String getTruckLicenseNo() {
		return truckLicenseNo;
	}

	public void setTruckLicenseNo(String truckLicenseNo) {
		this.truckLicenseNo = truckLicenseNo;
	}
}
