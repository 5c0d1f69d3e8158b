/*
 * Starts the user-auth check for setting a payment password from account checkout, passing the
 * logged-in user id, "buy", "MAS-S-MS-User", "setPayPwd", the activity and 0.
 */
package com.brarirex.cart.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class CheckoutSetPayPwdClickListener implements View.OnClickListener{
	CheckoutSetPayPwdClickListener(CheckoutActivity activity){
		this.activity = activity;
	}
	private final CheckoutActivity activity;
	@Override
	public void onClick(View v) {
		UserAuthRequester.checkUserAuth(activity, activity.getLoginUserId(), "buy", "MAS-S-MS-User", "setPayPwd", activity, 0);
	}
}
