/*
 * Handles the left-hand button of a source row. It records the row as adapter.selected; statuses
 * 1, 2 and 5 then start a publish check (onResult tag 1), statuses 6 and 7 an edit check (tag 5),
 * and any other status does nothing.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

class SourceStatusClickListener implements View.OnClickListener {
	final SourceListAdapter adapter;
	final int position;
	final int status;
	
	SourceStatusClickListener(SourceListAdapter adapter, int position, int status){
		this.adapter = adapter;
		this.position = position;
		this.status = status;
	}
	
	@Override
	public void onClick(View v) {
		// Set first, because onResult reads selected once the check answers.
		adapter.selected = adapter.sources.get(position);
		switch(status){
			case 1:
				SourceListAdapter.callRequestPublish(adapter, adapter.selected);
				break;
			case 5:
				SourceListAdapter.callRequestPublish(adapter, adapter.selected);
				break;
			case 2:
				SourceListAdapter.callRequestPublish(adapter, adapter.selected);
				break;
			case 6:
				adapter.requestEdit(adapter.selected);
				break;
			case 7:
				adapter.requestEdit(adapter.selected);
				break;
			default:
				break;
		}
	}
}
