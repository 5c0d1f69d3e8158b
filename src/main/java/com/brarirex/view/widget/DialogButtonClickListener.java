package com.brarirex.view.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * Hands a tap on one of the dialog's buttons to its listener as that button, then closes the
 * dialog.
 */
class DialogButtonClickListener implements View.OnClickListener {
	final CustomDialog dialog;
	final DialogInterface.OnClickListener listener;
	final int which;

	DialogButtonClickListener(CustomDialog dialog, DialogInterface.OnClickListener listener, int which) {
		this.dialog = dialog;
		this.listener = listener;
		this.which = which;
	}

	@Override
	public void onClick(View v) {
		// The listener runs before dismiss, so it still sees the open dialog. A null listener just
		// closes it.
		if (listener != null) {
			listener.onClick(dialog, which);
		}
		dialog.dismiss();
	}
}
