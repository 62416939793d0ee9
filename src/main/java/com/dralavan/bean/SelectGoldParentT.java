/*
 * The goods counterpart of SelectConponParent: a result list of Card_shop_productVos rows, stored
 * and returned as given.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class SelectGoldParentT implements Serializable {

	private List<Card_shop_productVos> result;

	public List<Card_shop_productVos> getResult() {
		return result;
	}

	public void setResult(List<Card_shop_productVos> result) {
		this.result = result;
	}

}
