/*
 * Wraps cartInfoResults, the list of per-shop GiftPackageActivityBean_item groups; the setter
 * keeps the reference it is given.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class GiftPackageActivityBeanData implements Serializable {

	private List<GiftPackageActivityBean_item> cartInfoResults;

	public List<GiftPackageActivityBean_item> getCartInfoResults() {
		return cartInfoResults;
	}

	public void setCartInfoResults(List<GiftPackageActivityBean_item> cartInfoResults) {
		this.cartInfoResults = cartInfoResults;
	}

}
