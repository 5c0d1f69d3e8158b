/*
 * Confirm callback for the notice shown when no goods can be purchased; confirming simply
 * dismisses the buyer activity's loadingDialog.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.view.CommonDialog;

class QuotePricePurchaseDialogCallback implements CommonDialog.ConfirmListener {

	final QuotePricePurchaseListener owner;

	QuotePricePurchaseDialogCallback(QuotePricePurchaseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.activity.loadingDialog.dismiss();
	}

}
