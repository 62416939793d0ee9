/*
 * Same shape as GoodsInfomationActBean, but holding one Card_shop_productVos under data.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GoodsInfomationActBeanT implements Serializable {

	private Card_shop_productVos data;

	public Card_shop_productVos getData() {
		return data;
	}

	public void setData(Card_shop_productVos data) {
		this.data = data;
	}

}
