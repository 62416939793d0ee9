/*
 * Wraps a list of MerInfoBean shop records under data.
 */
package com.community.bean;

import java.util.List;

public class MerchanInfo {

	private List<MerInfoBean> data;

	public List<MerInfoBean> getData() {
		return data;
	}

	public void setData(List<MerInfoBean> data) {
		this.data = data;
	}
}
