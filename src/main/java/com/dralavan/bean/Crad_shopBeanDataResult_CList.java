/*
 * A named sub-group holding its products, as Card_shop_productVos, together with a recommend flag.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class Crad_shopBeanDataResult_CList implements Serializable {

	private String name;
	/**
	 * Kept as a string, so the flag's values are compared as text rather than as a boolean.
	 */
	private String recommendFlag;
	private List<Card_shop_productVos> productVos;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRecommendFlag() {
		return recommendFlag;
	}

	public void setRecommendFlag(String recommendFlag) {
		this.recommendFlag = recommendFlag;
	}

	public List<Card_shop_productVos> getProductVos() {
		return productVos;
	}

	public void setProductVos(List<Card_shop_productVos> productVos) {
		this.productVos = productVos;
	}

}
