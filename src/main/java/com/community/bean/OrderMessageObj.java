/*
 * Top level of the order messages: a code string next to the OrderMessageData under data.
 */
package com.community.bean;

public class OrderMessageObj {

	private String code;
	private OrderMessageData data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public OrderMessageData getData() {
		return data;
	}

	public void setData(OrderMessageData data) {
		this.data = data;
	}
}
