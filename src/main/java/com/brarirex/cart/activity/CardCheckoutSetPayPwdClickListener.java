/*
 * Link on card checkout that starts the user-auth check for setting a payment password, passing
 * the logged-in user id, "buy", "MAS-S-MS-User", "setPayPwd", the activity twice and 0.
 */
package com.brarirex.cart.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class CardCheckoutSetPayPwdClickListener implements View.OnClickListener{
	CardCheckoutSetPayPwdClickListener(CardCheckoutActivity activity){
		this.activity = activity;
	}
	private final CardCheckoutActivity activity;
	@Override
	public void onClick(View v) {
		UserAuthRequester.checkUserAuth(activity, activity.getLoginUserId(), "buy",
				"MAS-S-MS-User", "setPayPwd", activity, 0);
	}
}
