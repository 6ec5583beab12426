/*
 * A dictionary item with three string fields. Unlike most entities here, it is not Serializable,
 * so it cannot go into an Intent as a serializable extra.
 */
package com.ixrera.entity;

/**
 * 基础数据字典项(/baseInfo/queryBaseInfo.do 的 "resource")。
 */
public class BaseInfo {

	private String value;
	private String type;
	private String remark;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
