/*
 * Groups a list of RaidersBean_item_biao entries under a strategyCategory string and a name, and
 * is the element type of RaidersBean's data list. The accessors assign and return values as given,
 * so the list is shared rather than copied.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class RaidersBean_item  implements Serializable {
	private String strategyCategory;
	private String name;
	private List<RaidersBean_item_biao> strategies;
	
	public String getStrategyCategory() {
		return strategyCategory;
	}
	public void setStrategyCategory(String strategyCategory) {
		this.strategyCategory = strategyCategory;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<RaidersBean_item_biao> getStrategies() {
		return strategies;
	}
	public void setStrategies(List<RaidersBean_item_biao> strategies) {
		this.strategies = strategies;
	}
	
	
	

}
