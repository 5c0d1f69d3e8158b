package com.brarirex.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shows the shop's place (the lat and lng it was opened with) in a map application.
 */
class NavigateToMapClickListener implements View.OnClickListener {
	final ProviderDetailsActivity activity;

	NavigateToMapClickListener(ProviderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("geo:" + activity.latitude + "," + activity.longitude));
		activity.startActivity(intent);
	}
}
