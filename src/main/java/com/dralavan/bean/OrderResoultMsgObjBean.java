/*
 * Wraps one OrderResoultMsgObj under data beside BaseBean's members; CardsTest reads that object
 * back from the OrderResoult extra.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class OrderResoultMsgObjBean extends BaseBean implements Serializable {

	private OrderResoultMsgObj data;

	public OrderResoultMsgObj getData() {
		return data;
	}

	public void setData(OrderResoultMsgObj data) {
		this.data = data;
	}

}
