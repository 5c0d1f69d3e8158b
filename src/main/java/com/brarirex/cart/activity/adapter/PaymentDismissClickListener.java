/*
 * Closes the dialog that the creating PaymentClickListener stored in its CheckoutAdapter.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

final class PaymentDismissClickListener implements View.OnClickListener {
	final PaymentClickListener owner;

	PaymentDismissClickListener(PaymentClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.dialog.dismiss();
	}
}
