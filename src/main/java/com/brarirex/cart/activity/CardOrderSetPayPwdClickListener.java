/*
 * Starts the user-auth check for setting a payment password from the order pay screen, with the
 * same "buy", "MAS-S-MS-User" and "setPayPwd" arguments as the checkout screens.
 */
package com.brarirex.cart.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class CardOrderSetPayPwdClickListener implements View.OnClickListener{
	CardOrderSetPayPwdClickListener(CardOrderPayActivity activity){
		this.activity = activity;
	}
	private final CardOrderPayActivity activity;
	@Override
	public void onClick(View v) {
		UserAuthRequester.checkUserAuth(activity, activity.getLoginUserId(), "buy",
				"MAS-S-MS-User", "setPayPwd", activity, 0);
	}
}
