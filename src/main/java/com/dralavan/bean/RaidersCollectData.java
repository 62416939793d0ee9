/*
 * Holds the result list of RaidersCollectData_item rows, each shaped like RaidersBean_item_biao;
 * null until set.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class RaidersCollectData implements Serializable {

	private List<RaidersCollectData_item> result;

	public List<RaidersCollectData_item> getResult() {
		return result;
	}

	public void setResult(List<RaidersCollectData_item> result) {
		this.result = result;
	}

}
