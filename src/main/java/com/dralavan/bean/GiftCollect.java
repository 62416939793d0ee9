/*
 * Holds a single GiftCollectData, whose result list carries the GiftCollectList rows.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GiftCollect implements Serializable {

	private GiftCollectData data;

	public GiftCollectData getData() {
		return data;
	}

	public void setData(GiftCollectData data) {
		this.data = data;
	}

}
