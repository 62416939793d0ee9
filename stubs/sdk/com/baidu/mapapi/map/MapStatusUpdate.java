// Stand-in for the Baidu map SDK's MapStatusUpdate, which no registry serves: a new centre or zoom (null or NaN keeps the old one).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng target;
	final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
