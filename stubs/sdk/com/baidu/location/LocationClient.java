// Stand-in for the Baidu location SDK's LocationClient, which no registry serves: the device stands in for GPS.
// After start() it reports, on the main thread, the position given by the system properties location.lat and
// location.lng (default 39.915, 116.404) to each registered listener, again every scan span (if 1000 ms or more)
// until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			// The position comes from system properties here, not from GPS, network or Baidu's
			// servers as in the SDK.
			BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("location.lat", "39.915")),
					Double.parseDouble(System.getProperty("location.lng", "116.404")));
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(report);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	public boolean isStarted() {
		return started;
	}
}
