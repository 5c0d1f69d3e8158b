/*
 * Negative-button handler for the delete confirmation shown by VCardMenuClickListener; its onClick
 * body is empty.
 */
package com.brarirex.view.dialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	CancelListener(VCardMenuClickListener menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	final VCardMenuClickListener menu;
}
