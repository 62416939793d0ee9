/*
 * Outer level: data holds the SelectLatlngData shop list.
 */
package com.community.bean;

public class SelectLatlngParent {

	private SelectLatlngData data;

	public SelectLatlngData getData() {
		return data;
	}

	public void setData(SelectLatlngData data) {
		this.data = data;
	}
}
