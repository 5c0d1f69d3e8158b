package com.brarirex.bussiness.activity;

import com.brarirex.view.CommonDialog;

/**
 * Confirm action for the "all goods invalid" dialog, which only closes it.
 */
class PurchaseDialogCallback2 implements CommonDialog.ConfirmListener {

	final PurchaseRequestListener2 owner;

	PurchaseDialogCallback2(PurchaseRequestListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.activity.loadingDialog.dismiss();
	}

}
