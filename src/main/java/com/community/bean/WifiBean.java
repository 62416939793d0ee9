/*
 * Represents one map point with latitude, longitude, an int image, a wifi name and an image name.
 * Alongside the instances it keeps a static list, wifis, that any code can read or add to.
 */
package com.community.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WifiBean implements Serializable{
	
	/**
	 * Static, so a single list is shared by the whole process and is not written out when a
	 * WifiBean is serialized. ArrayList is not synchronized, and since the field is not final it
	 * can also be replaced.
	 */
	public static List<WifiBean> wifis = new ArrayList<WifiBean>();
	
	private double latitude;
	private double longitude;
	private int image;
	private String wifiname;
	private String imagename;
	
	
	
	/**
	 * Coordinates are stored exactly as passed, with no range check, so a latitude outside -90 to
	 * 90 is kept as is.
	 */
	public WifiBean(double latitude, double longitude, int image,
			String wifiname, String imagename) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
		this.image = image;
		this.wifiname = wifiname;
		this.imagename = imagename;
	}


	
	public double getLatitude() {
		return latitude;
	}



	public int getImage() {
		return image;
	}



	public void setImage(int image) {
		this.image = image;
	}



	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}



	public double getLongitude() {
		return longitude;
	}



	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}



	public String getWifiname() {
		return wifiname;
	}



	public void setWifiname(String wifiname) {
		this.wifiname = wifiname;
	}



	public String getImagename() {
		return imagename;
	}



	public void setImagename(String imagename) {
		this.imagename = imagename;
	}


}
