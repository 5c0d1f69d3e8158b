/*
 * Confirm button of the delete dialog built by SourceActionClickListener: it cancels the dialog,
 * then deletes adapter.selected through the static bridge, passing the row position along.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

class DeleteSourceDialogListener implements View.OnClickListener {

	final SourceActionClickListener owner;
	
	DeleteSourceDialogListener(SourceActionClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.adapter.dialog.cancel();
		SourceListAdapter.callDeleteSource(owner.adapter, owner.adapter.selected, owner.position);	
	}
	
}
