// Stand-in for the Baidu map SDK's BaiduMap, which no registry serves: keeps the markers, map status, my-location data
// and info window handed to it, and calls the marker-click or map-click listener when its MapView is tapped.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final MapView view;
	final List<Marker> markers = new ArrayList<Marker>();
	MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
	MyLocationData myLocationData;
	boolean myLocationEnabled;
	InfoWindow infoWindow;
	OnMarkerClickListener markerClickListener;
	OnMapClickListener mapClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Marker addOverlay(OverlayOptions options) {
		MarkerOptions o = (MarkerOptions) options;
		Marker marker = new Marker(o.position, o.icon);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public void clear() {
		markers.clear();
		hideInfoWindow();
		view.invalidate();
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = new MapStatus(update.target != null ? update.target : status.target,
				Float.isNaN(update.zoom) ? status.zoom : update.zoom);
		view.invalidate();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		float[] p = toScreen(window.position, 0, 0);
		window.view.setTranslationX(p[0]);
		window.view.setTranslationY(p[1] + window.yOffset);
		view.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, status.zoom) / 360;
	}

	float[] toScreen(LatLng p, float centerX, float centerY) {
		double ppd = pixelsPerDegree();
		return new float[] { (float) (centerX + (p.longitude - status.target.longitude) * ppd),
				(float) (centerY - (p.latitude - status.target.latitude) * ppd) };
	}

	void tap(float x, float y) {
		float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
		for (int i = markers.size() - 1; i >= 0; i--) {
			float[] p = toScreen(markers.get(i).position, cx, cy);
			if (Math.abs(p[0] - x) < MapView.ICON_HALF && Math.abs(p[1] - y) < MapView.ICON_HALF) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(markers.get(i));
				}
				return;
			}
		}
		if (mapClickListener != null) {
			double ppd = pixelsPerDegree();
			mapClickListener.onMapClick(new LatLng(status.target.latitude - (y - cy) / ppd,
					status.target.longitude + (x - cx) / ppd));
		}
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}
}
