/*
 * Holds one administrative region with public fields and a display name from toString.
 */
package com.ixrera.entity;

import java.io.Serializable;

/**
 * 行政区域(省/市/区县),由 RegionDao 从 region.db 读出。
 */
public class Region implements Serializable {

	/**
	 * These fields are public and read or written directly, without accessors.
	 */
	public String id;
	public String cnName;
	public String shortName;
	public String uniCode;
	/**
	 * A primitive int, 0 when unset.
	 */
	public int regionLevel;
	private String detailsname;// 逐级选择拼出的完整地址

	public void setDetailsname(String detailsname) {
		this.detailsname = detailsname;
	}

	/** 列表(ArrayAdapter)中显示的名称 */
	@Override
	public String toString() {
		return cnName;
	}
}
