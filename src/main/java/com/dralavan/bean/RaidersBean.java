/*
 * Adds a list of RaidersBean_item entries to BaseBean, and callers get back the same list
 * reference that was set.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class RaidersBean extends BaseBean  implements Serializable {
	private List<RaidersBean_item> data;

	public List<RaidersBean_item> getData() {
		return data;
	}

	public void setData(List<RaidersBean_item> data) {
		this.data = data;
	}

	
}
