/*
 * Activity that only inflates the confirm-order layout when created and holds no state or logic of
 * its own.
 */
package com.brarirex.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.brarirex.R;

public class ConfirmAnMarketingOrderActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
	}
}
