/*
 * Adds a single Strategy_m payload to BaseBean, held through an unchecked getter and setter pair.
 */
package com.dralavan.bean;

import java.io.Serializable;

/**
 * 卡券攻略model
 * 
 */
public class StrategyBean extends BaseBean implements Serializable {
	private Strategy_m data;

	public Strategy_m getData() {
		return data;
	}

	public void setData(Strategy_m data) {
		this.data = data;
	}

}
