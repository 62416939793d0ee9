/*
 * Wraps the list of dish categories, each a QueryCategoryCustBean, that GoodsCograyLeft shows.
 */
package com.community.bean;

import java.util.ArrayList;

public class QueryCategoryCust {

	private ArrayList<QueryCategoryCustBean> data;

	public ArrayList<QueryCategoryCustBean> getData() {
		return data;
	}

	public void setData(ArrayList<QueryCategoryCustBean> data) {
		this.data = data;
	}
}
