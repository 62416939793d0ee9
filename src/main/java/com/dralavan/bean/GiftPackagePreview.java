/*
 * Adds a single GiftPackagePrviewItem payload to BaseBean, exposed through a plain get and set
 * pair.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class GiftPackagePreview  extends BaseBean implements Serializable{
	 private GiftPackagePrviewItem data;

	public GiftPackagePrviewItem getData() {
		return data;
	}

	public void setData(GiftPackagePrviewItem data) {
		this.data = data;
	}
	 
	 
}
