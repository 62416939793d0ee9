/*
 * One strategy: an introduction text, an image path and the StrategyBeanV vouchers it lists. The
 * list is kept by reference, so a caller that changes it after setStrategyVouchers changes this
 * object too.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class Strategy_m implements Serializable {

	private String introduction;
	private String image;
	private List<StrategyBeanV> strategyVouchers;

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public List<StrategyBeanV> getStrategyVouchers() {
		return strategyVouchers;
	}

	public void setStrategyVouchers(List<StrategyBeanV> strategyVouchers) {
		this.strategyVouchers = strategyVouchers;
	}

}
