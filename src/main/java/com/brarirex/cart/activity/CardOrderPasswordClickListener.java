/*
 * Password control on the order pay screen: it rejects an empty or whitespace-only password with a
 * toast and otherwise starts payByCard, the same steps as CardOrderConfirmClickListener.
 */
package com.brarirex.cart.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.CommonUtils;

class CardOrderPasswordClickListener implements View.OnClickListener{
	CardOrderPasswordClickListener(CardOrderPayActivity activity){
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
		activity.payByCard();
	}
}
