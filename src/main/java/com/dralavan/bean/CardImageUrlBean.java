/*
 * Holds two image paths, source and large, as strings; Card_productImageVosItem reuses this shape
 * for product images.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class CardImageUrlBean implements Serializable {

	private String source;
	private String large;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getLarge() {
		return large;
	}

	public void setLarge(String large) {
		this.large = large;
	}

}
