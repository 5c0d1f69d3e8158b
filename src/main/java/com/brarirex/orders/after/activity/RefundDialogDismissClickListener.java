package com.brarirex.orders.after.activity;

import android.app.Dialog;
import android.view.View;

/**
 * OK button of the refund row's one-button dialog: closes the dialog.
 */
class RefundDialogDismissClickListener implements View.OnClickListener {

	final RefundOneButtonDialogListener parent;
	final Dialog dialog;

	RefundDialogDismissClickListener(RefundOneButtonDialogListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only closes the dialog; the refund row is left as it was.
		dialog.dismiss();
	}
}
