package com.dralavan.bean;

import java.io.Serializable;

public class GiftGet implements Serializable {

	private GiftGetData data;

	public GiftGetData getData() {
		return data;
	}

	public void setData(GiftGetData data) {
		this.data = data;
	}

}
