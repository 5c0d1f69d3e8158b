package com.brarirex.shop.activity.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Takes one location fix: stores the coordinates and asks the server for their city; without a
 * fix it offers the GPS dialog.
 */
class LocationReceiver implements BDLocationListener {
	final NearSupplierFragment fragment;
	final LocationClient client;

	LocationReceiver(NearSupplierFragment fragment, LocationClient client) {
		this.fragment = fragment;
		this.client = client;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		client.stop();
		if (location == null || fragment.getActivity() == null) {
			if (location == null) {
				fragment.showGpsDialog();
			}
			return;
		}
		fragment.coordinates = new double[] { location.getLatitude(), location.getLongitude() };
		fragment.latitude = String.valueOf(location.getLatitude());
		fragment.longitude = String.valueOf(location.getLongitude());
		fragment.preferences.put("lbslat", fragment.latitude);
		fragment.preferences.put("lbslng", fragment.longitude);
		fragment.geocodeCoordinates(fragment.coordinates);
	}

	@Override
	public void onConnectHotSpotMessage(String message, int connectType) {
	}
}
