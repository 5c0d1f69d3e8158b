/*
 * Pay button for account checkout that reads the activity's password field and starts the account
 * payment once it holds text.
 */
package com.brarirex.cart.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.CommonUtils;

/**
 * Rejects a blank password with a toast before payByAccount is called.
 */
class CheckoutPasswordClickListener implements View.OnClickListener{
	CheckoutPasswordClickListener(CheckoutActivity activity){
		this.activity = activity;
	}
	private final CheckoutActivity activity;
	@Override
	public void onClick(View v) {
		// trim() means a field of only spaces is treated as empty, and the toast asks for the
		// payment password.
		if (TextUtils.isEmpty(activity.passwordInput.getText().toString().trim())) {
			CommonUtils.showSingleToast(activity, "请输入支付密码");
			return;
		}
		activity.payByAccount();
	}
}
