/*
 * Holds the result list of CardStoreConponChild vouchers, which carry all the fields of
 * VouchersVosBean.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class CardStoreConponParent implements Serializable {

	private List<CardStoreConponChild> result;

	public List<CardStoreConponChild> getResult() {
		return result;
	}

	public void setResult(List<CardStoreConponChild> result) {
		this.result = result;
	}

}
