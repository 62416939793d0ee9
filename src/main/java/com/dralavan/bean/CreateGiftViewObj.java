/*
 * Adds a list of GiftpackageVisionBean entries to BaseBean; the list is stored and handed back by
 * reference, not copied.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class CreateGiftViewObj extends BaseBean implements Serializable{
	private List<GiftpackageVisionBean> data;

	public List<GiftpackageVisionBean> getData() {
		return data;
	}

	public void setData(List<GiftpackageVisionBean> data) {
		this.data = data;
	}
	
}
