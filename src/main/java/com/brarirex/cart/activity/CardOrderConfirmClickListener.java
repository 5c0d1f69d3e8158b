/*
 * Confirm button on the order pay screen: a blank or whitespace-only password gets a toast asking
 * for it, otherwise the activity pays by card.
 */
package com.brarirex.cart.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.CommonUtils;

class CardOrderConfirmClickListener implements View.OnClickListener{
	CardOrderConfirmClickListener(CardOrderPayActivity activity){
		this.activity = activity;
	}
	private final CardOrderPayActivity activity;
	@Override
	public void onClick(View v) {
		//支付密码不能为空
		if (TextUtils.isEmpty(activity.passwordInput.getText()
				.toString().trim())) {
			CommonUtils.showSingleToast(activity, "请输入支付密码");
			return;
		}
		// CardOrderPasswordClickListener runs the same check, so both controls lead to the same
		// payByCard call.
		activity.payByCard();
	}
}
