/*
 * Home button on the pay result screen: stores "HomepageFragment" under "goFragment" in prefs,
 * then starts the main activity and finishes the result screen.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.me.MainFragmentActivity;

class CardPayResultHomeClickListener implements View.OnClickListener{
	CardPayResultHomeClickListener(CardPayResultActivity activity){
		this.activity = activity;
	}
	private final CardPayResultActivity activity;
	@Override
	public void onClick(View v) {
		// The preference is written before the start, so it is already stored when the main
		// activity is created.
		activity.prefs.put("goFragment", "HomepageFragment");
		Intent myintent = new Intent(activity,MainFragmentActivity.class);
		activity.startActivity(myintent);
		activity.finish();
	}
}
