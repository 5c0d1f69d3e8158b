/*
 * Confirm button of the rescind dialog shown for auth tag 3: it cancels the dialog, then rescinds
 * adapter.selected.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

class RescindSourceConfirmListener implements View.OnClickListener {

	final SourceListAdapter adapter;

	RescindSourceConfirmListener(SourceListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.cancel();
		adapter.rescindSource(adapter.selected);
	}

}
