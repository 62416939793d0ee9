/*
 * Bundles a code string, an Ok string and a SelectActivityData value, all null until their setters
 * run.
 */
package com.community.bean;

import java.io.Serializable;

public class SelectActivityBean implements Serializable {


	
	/**
	 * Fixed at 1 so serialized copies stay readable across builds while the fields stay
	 * compatible. Serializing an instance whose data is non-null also needs SelectActivityData to
	 * be serializable.
	 */
	private static final long serialVersionUID = 1L;

	private String code;
	private String Ok;
	private SelectActivityData data;
	
	
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the ok
	 */
	public String getOk() {
		return Ok;
	}

	/**
	 * @param ok
	 *            the ok to set
	 */
	public void setOk(String ok) {
		Ok = ok;
	}

	/**
	 * @return the data
	 */
	public SelectActivityData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(SelectActivityData data) {
		this.data = data;
	}


	
}
