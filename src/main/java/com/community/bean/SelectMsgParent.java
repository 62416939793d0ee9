/*
 * One group: merchantInfos holds its SelectLatLngChild shops, and children holds a
 * SelectMsgChildren list of id-name entries.
 */
package com.community.bean;

import java.util.List;

public class SelectMsgParent {

	private List<SelectLatLngChild> merchantInfos;
	private SelectMsgChildren children;

	public List<SelectLatLngChild> getMerchantInfos() {
		return merchantInfos;
	}

	public void setMerchantInfos(List<SelectLatLngChild> merchantInfos) {
		this.merchantInfos = merchantInfos;
	}

	public SelectMsgChildren getChildren() {
		return children;
	}

	public void setChildren(SelectMsgChildren children) {
		this.children = children;
	}
}
