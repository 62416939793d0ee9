/*
 * A numeric status beside a list of QueryWifiByIdItem entries. The status is an int here, unlike
 * the String code of the other wrappers.
 */
package com.community.bean;

import java.util.ArrayList;

public class QueryWifiById {

	private int status;
	private ArrayList<QueryWifiByIdItem> data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public ArrayList<QueryWifiByIdItem> getData() {
		return data;
	}

	public void setData(ArrayList<QueryWifiByIdItem> data) {
		this.data = data;
	}
}
