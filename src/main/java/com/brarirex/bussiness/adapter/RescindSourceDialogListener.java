/*
 * Confirm button of the rescind dialog shown for auth tag 2. It does the same as
 * RescindSourceConfirmListener: it cancels the dialog and rescinds adapter.selected.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

class RescindSourceDialogListener implements View.OnClickListener {

	final SourceListAdapter adapter;

	RescindSourceDialogListener(SourceListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.cancel();
		adapter.rescindSource(adapter.selected);
	}

}
