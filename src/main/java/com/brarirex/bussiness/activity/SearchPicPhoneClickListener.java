/*
 * Builds a tel: URI from the tapped TextView's text and starts ACTION_DIAL, which opens the dialer
 * with the number filled in rather than placing the call.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Dials the service number shown on the publish-success screen.
 */
class SearchPicPhoneClickListener implements View.OnClickListener {
	final SerarchPicPubSuccActivity activity;

	SearchPicPhoneClickListener(SerarchPicPubSuccActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a TextView; any other view fails at the cast.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) v).getText())));
	}
}
