/*
 * Positive-button handler for the delete confirmation; it reaches the activity through the menu's
 * owning VCardMoreButton and calls VCardActivity.removeContact.
 */
package com.brarirex.view.dialog;

import android.content.DialogInterface;

import com.brarirex.activity.VCardActivity;

class DeleteConfirmListener implements DialogInterface.OnClickListener  {
	DeleteConfirmListener(VCardMenuClickListener menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((VCardActivity) menu.owner.getActivity()).removeContact();
	}
	final VCardMenuClickListener menu;
}
