/*
 * Click handler for the goods fragment's network detail panel. It opens the system wireless
 * settings screen.
 */
package com.brarirex.member.mystore.fragment;

import android.content.Intent;
import android.view.View;

class OpenWirelessSettingsListener implements View.OnClickListener {
	
	private final GoodsListFragment fragment;
	
	OpenWirelessSettingsListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
	}

}
