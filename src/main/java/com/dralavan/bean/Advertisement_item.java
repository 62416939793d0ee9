/*
 * Holds one advertisement's image path as a serializable bean.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class Advertisement_item implements Serializable {

	private String advImg;

	public String getAdvImg() {
		return advImg;
	}

	public void setAdvImg(String advImg) {
		this.advImg = advImg;
	}

}
