/*
 * Implements Serializable, so instances can go through Java object serialization as their fields
 * are all Strings. value and desc have getters and setters; key, remark and type can only be set
 * here.
 */
package com.brinevan.order.data;

import java.io.Serializable;

/**
 * One priced line of the special-requirements page; value is numeric text.
 */
public class SpecialData implements Serializable {
	private String key;
	private String value;
	private String desc;
	private String remark;
	private String type;

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setType(String type) {
		this.type = type;
	}
}
