/*
 * Carries one truck: identifiers, type, status text, capacity and size, insurance and licence
 * numbers, the licence photo path or file, its main driver, and ownership, display and
 * registration codes. Every member is a plain field behind a getter and setter. The class is
 * Serializable, so when a Truck is written its non-null File and Driver are written with it, and
 * the Driver class must be serializable for that to succeed. Int codes read 0 when unset, which
 * can match a listed value.
 */
package com.ixrera.entity;

import java.io.File;
import java.io.Serializable;

/**
 * 车辆(/truck/listMyTruck.do 的 "trucks")。
 */
public class Truck implements Serializable {

	/**
	 * A String ID, the same type OrderItem uses to refer to a truck.
	 */
	private String id;// 车辆ID
	private String truckLicenseNo;// 车牌号
	/**
	 * type and typeDesc are two fields set separately; nothing here keeps them in step.
	 */
	private String type;// 车型
	private String typeDesc;// 车型
	private String statusDesc;
	/**
	 * Load, volume limit, weight and the three dimensions are floats with no units stated, each
	 * 0.0 when unset.
	 */
	private float loadWeight;// 载重
	private float limitLoadVolume;// 限载体积
	private float carWeight;// 自重
	private float height;
	private float width;
	private float length;
	/**
	 * The insurance and licence numbers are plain strings and none of them is validated here.
	 */
	private String liabilityInsuranceNo;// 责任险单号
	private String commercialInsuranceNo;// 商业险单号
	private String crossStrongInsuranceNo;// 交强险单号
	private String roadLicenseNo;// 道路运输证号
	/**
	 * A path string kept separately from drivingLicenseFile; setting one does not change the
	 * other.
	 */
	private String drivingLicense;// 行驶证照片路径
	/**
	 * A java.io.File holds only a path; it does not check that the file exists or read its
	 * contents.
	 */
	private File drivingLicenseFile;// 待上传的行驶证照片
	/**
	 * A reference to one Driver, null until set; the getter returns that same object.
	 */
	private Driver masterDrivers;// 主司机
	/**
	 * A truck whose owner type is never set reads 0, which is the first listed value.
	 */
	private int ownerType;// 0:自有卡车 3:外协卡车
	/**
	 * Unset reads 0, which is not the listed value 1.
	 */
	private int showType;// 1:优先接单
	/**
	 * An int code whose values are not listed here, 0 when unset.
	 */
	private int registType;// 登记类型
	private String creator;
	private String remark;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTruckLicenseNo() {
		return truckLicenseNo;
	}

	public void setTruckLicenseNo(String truckLicenseNo) {
		this.truckLicenseNo = truckLicenseNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public float getLoadWeight() {
		return loadWeight;
	}

	public void setLoadWeight(float loadWeight) {
		this.loadWeight = loadWeight;
	}

	public float getLimitLoadVolume() {
		return limitLoadVolume;
	}

	public void setLimitLoadVolume(float limitLoadVolume) {
		this.limitLoadVolume = limitLoadVolume;
	}

	public float getCarWeight() {
		return carWeight;
	}

	public void setCarWeight(float carWeight) {
		this.carWeight = carWeight;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getLength() {
		return length;
	}

	public void setLength(float length) {
		this.length = length;
	}

	public String getLiabilityInsuranceNo() {
		return liabilityInsuranceNo;
	}

	public void setLiabilityInsuranceNo(String liabilityInsuranceNo) {
		this.liabilityInsuranceNo = liabilityInsuranceNo;
	}

	public String getCommercialInsuranceNo() {
		return commercialInsuranceNo;
	}

	public void setCommercialInsuranceNo(String commercialInsuranceNo) {
		this.commercialInsuranceNo = commercialInsuranceNo;
	}

	public String getCrossStrongInsuranceNo() {
		return crossStrongInsuranceNo;
	}

	public void setCrossStrongInsuranceNo(String crossStrongInsuranceNo) {
		this.crossStrongInsuranceNo = crossStrongInsuranceNo;
	}

	public String getRoadLicenseNo() {
		return roadLicenseNo;
	}

	public void setRoadLicenseNo(String roadLicenseNo) {
		this.roadLicenseNo = roadLicenseNo;
	}

	public String getDrivingLicense() {
		return drivingLicense;
	}

	public void setDrivingLicense(String drivingLicense) {
		this.drivingLicense = drivingLicense;
	}

	public File getDrivingLicenseFile() {
		return drivingLicenseFile;
	}

	public void setDrivingLicenseFile(File drivingLicenseFile) {
		this.drivingLicenseFile = drivingLicenseFile;
	}

	public Driver getMasterDrivers() {
		return masterDrivers;
	}

	public void setMasterDrivers(Driver masterDrivers) {
		this.masterDrivers = masterDrivers;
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

	public int getRegistType() {
		return registType;
	}

	public void setRegistType(int registType) {
		this.registType = registType;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
