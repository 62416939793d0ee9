/*
 * Holds a single data string rather than a nested object.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class CreateGiftCpPrivewObj implements Serializable {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
