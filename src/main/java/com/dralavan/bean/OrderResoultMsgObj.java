/*
 * Carries packPreviewImage, a path String; CardsTest expects /upload/pack/2.png after the second
 * pack style is picked.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class OrderResoultMsgObj implements Serializable {

	private String packPreviewImage;

	public String getPackPreviewImage() {
		return packPreviewImage;
	}

	public void setPackPreviewImage(String packPreviewImage) {
		this.packPreviewImage = packPreviewImage;
	}

}
