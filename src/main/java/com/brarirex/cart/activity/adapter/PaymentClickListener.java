/*
 * Pay-button click for CheckoutAdapter: shows a one-button dialog asking the user to finish the
 * guaranteed payment on a computer, and stores that dialog in the adapter so it can be dismissed
 * later.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

import com.brarirex.view.DialogFactory;

class PaymentClickListener implements View.OnClickListener {
	final CheckoutAdapter owner;

	PaymentClickListener(CheckoutAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.dialog = DialogFactory.showOneButtonDialog(owner.context,"为了您的担保支付安全，请使用电脑登陆www.mall.example,完成支付。", "", new PaymentDismissClickListener(this));
	}
}
