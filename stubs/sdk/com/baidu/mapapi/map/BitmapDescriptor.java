// Stand-in for the Baidu map SDK's BitmapDescriptor, which no registry serves: keeps the drawable of a marker icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
