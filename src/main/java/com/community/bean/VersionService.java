/*
 * Outer level: data holds the VersionServiceBean with version and url.
 */
package com.community.bean;

public class VersionService {

	private VersionServiceBean data;

	public VersionServiceBean getData() {
		return data;
	}

	public void setData(VersionServiceBean data) {
		this.data = data;
	}
}
