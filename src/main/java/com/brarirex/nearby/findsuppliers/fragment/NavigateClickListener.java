/*
 * Opens NavigationMapActivity with the tapped business's latitude and longitude as double extras
 * under "lat" and "lng". A position of exactly 0.0, 0.0 counts as unknown, so a toast is shown and
 * no activity starts.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.BusinessListTwoBean;
import com.brarirex.nearby.findsuppliers.activity.NavigationMapActivity;

class NavigateClickListener implements View.OnClickListener {
	final NearDistanceAdapter adapter;
	final BusinessListTwoBean.BusinessTwoBean item;

	NavigateClickListener(NearDistanceAdapter adapter, BusinessListTwoBean.BusinessTwoBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.activity, NavigationMapActivity.class);
		double lat = item.getLat();
		double lng = item.getLng();
		// Both coordinates must be zero to count as missing; a business with only one zero
		// coordinate still navigates.
		if (lat == 0.0 && lng == 0.0) {
			Toast.makeText(adapter.fragment.getActivity(), "抱歉，未查询到此商家地理位置", Toast.LENGTH_SHORT).show();
		} else {
			intent.putExtra("lat", lat);
			intent.putExtra("lng", lng);
			adapter.fragment.startActivity(intent);
		}
	}
}
