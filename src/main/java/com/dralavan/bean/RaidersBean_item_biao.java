/*
 * A strategy entry: id, image, a collect value and an isCollect flag. The last two are held as
 * Strings rather than a number and a boolean. RaidersCollectData_item reuses this shape by
 * extending it.
 */
package com.dralavan.bean;

import java.io.Serializable;

public class RaidersBean_item_biao implements Serializable {

	private String id;
	private String image;
	private String collect;
	private String isCollect;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

}
