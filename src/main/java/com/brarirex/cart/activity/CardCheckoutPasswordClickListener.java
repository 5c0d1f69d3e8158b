/*
 * Pay button handler for card checkout that reads the activity's password field and, only when it
 * holds text, asks the activity to pay by card.
 */
package com.brarirex.cart.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.CommonUtils;

/**
 * Blank or whitespace-only input is rejected before payByCard sends anything.
 */
class CardCheckoutPasswordClickListener implements View.OnClickListener{
	CardCheckoutPasswordClickListener(CardCheckoutActivity activity){
		this.activity = activity;
	}
	private final CardCheckoutActivity activity;
	@Override
	public void onClick(View v) {
		// trim() makes a field of only spaces count as empty, and the toast asks the user to enter
		// the payment password.
		if (TextUtils.isEmpty(activity.passwordInput.getText().toString().trim())) {
			CommonUtils.showSingleToast(activity, "请输入支付密码");
			return;
		}
		activity.payByCard();
	}
}
