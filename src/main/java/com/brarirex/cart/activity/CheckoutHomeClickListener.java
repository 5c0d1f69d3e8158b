/*
 * Home button on account checkout: puts "HomepageFragment" under "goFragment" in prefs, starts the
 * main activity and finishes checkout, the same steps as CardPayResultHomeClickListener.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.me.MainFragmentActivity;

class CheckoutHomeClickListener implements View.OnClickListener{
	CheckoutHomeClickListener(CheckoutActivity activity){
		this.activity = activity;
	}
	private final CheckoutActivity activity;
	@Override
	public void onClick(View v) {
		activity.prefs.put("goFragment", "HomepageFragment");
		Intent myintent = new Intent(activity,MainFragmentActivity.class);
		activity.startActivity(myintent);
		activity.finish();
	}
}
