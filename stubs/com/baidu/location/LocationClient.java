/* Stand-in for the outside location service SDK (baidu): a location device reporting the position set by the system
 * properties location.lat and location.lng (default: central Shanghai). Fixes go to the registered
 * listeners on the main thread after start() and requestLocation(), and every scan span while started. */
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

	private final Runnable periodic = new Runnable() {
		@Override
		public void run() {
			deliver();
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	private final Runnable once = new Runnable() {
		@Override
		public void run() {
			deliver();
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(periodic);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(periodic);
		handler.removeCallbacks(once);
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks for a fix now; only while started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(once);
		return 0;
	}

	private void deliver() {
		if (!started) {
			return;
		}
		BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("location.lat", "31.2317")),
				Double.parseDouble(System.getProperty("location.lng", "121.4757")));
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			if (started) {
				listener.onReceiveLocation(location);
			}
		}
	}
}
