/*
 * Extends BaseBean with a single CardStoreConponParent payload, exposed through one plain getter
 * and setter pair.
 */
package com.dralavan.bean;

import java.io.Serializable;

/**
 * 替换卡券的
 * 
 */
public class CardConponObj extends BaseBean implements Serializable{
	private CardStoreConponParent data;

	public CardStoreConponParent getData() {
		return data;
	}
	public void setData(CardStoreConponParent data) {
		this.data = data;
	}
}
