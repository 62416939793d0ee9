/*
 * Holds one card entry's display and sales fields as strings, together with a list of
 * VouchersVosBean entries, and every member is a plain get/set pair with no checks. Because the
 * class is Serializable, writing it with Java serialization also requires its voucher elements to
 * be serializable.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

public class CardChildren_item implements Serializable {

	private String image;//图片连接
	private String recommendFlag;//推荐图标
	private String id;
	private String parent;
	private String name;
	/**
	 * Stored and returned by reference, so a caller that modifies this list changes the bean's
	 * contents.
	 */
	private List<VouchersVosBean> vouchersVos;
	/**
	 * Held as text, so arithmetic or sorting on it needs parsing by the caller.
	 */
	private String orders;//销量
	private String file;//计时
	
	

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getRecommendFlag() {
		return recommendFlag;
	}

	public void setRecommendFlag(String recommendFlag) {
		this.recommendFlag = recommendFlag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<VouchersVosBean> getVouchersVos() {
		return vouchersVos;
	}

	public void setVouchersVos(List<VouchersVosBean> vouchersVos) {
		this.vouchersVos = vouchersVos;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}
	
	

}
