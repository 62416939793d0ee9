/*
 * Holds a single packImage string behind a plain getter and setter, and supports Java
 * serialization.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GiftPackagePrviewItem implements Serializable {
	private String packImage;

	public String getPackImage() {
		return packImage;
	}

	public void setPackImage(String packImage) {
		this.packImage = packImage;
	}
	
	
}
