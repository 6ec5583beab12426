/*
 * Holds one truck specification entry as a value string and a category string, with plain
 * accessors.
 */
package com.ixrera.entity;

/**
 * 车辆规格(/baseInfo/queryTruckSpecification.do 的 "specification")。
 */
public class Specification {

	private String value;
	private String category;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
