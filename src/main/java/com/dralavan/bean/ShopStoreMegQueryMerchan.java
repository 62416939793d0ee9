/*
 * Wraps one ShopStoreMegQueryMerchanBean under data; MerchantMsg reuses this shape by extending
 * it.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class ShopStoreMegQueryMerchan implements Serializable {

	private ShopStoreMegQueryMerchanBean data;

	public ShopStoreMegQueryMerchanBean getData() {
		return data;
	}

	public void setData(ShopStoreMegQueryMerchanBean data) {
		this.data = data;
	}

}
