/*
 * Wraps a list of Advertisement_item entries behind a plain getter and setter, and supports Java
 * serialization.
 */
package com.dralavan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 广告model
 * 
 */
public class AdvertisementBean implements Serializable {
	List<Advertisement_item> data;

	public List<Advertisement_item> getData() {
		return data;
	}

	public void setData(List<Advertisement_item> data) {
		this.data = data;
	}
	
}
