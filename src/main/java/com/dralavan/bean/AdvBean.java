/*
 * Adds a list of AdvList entries to the code, msg and status of BaseBean.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class AdvBean extends BaseBean implements Serializable {

	private List<AdvList> data;

	public List<AdvList> getData() {
		return data;
	}

	public void setData(List<AdvList> data) {
		this.data = data;
	}

}
