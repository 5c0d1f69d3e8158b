/*
 * Handles the right-hand button of a source row, choosing by the status code the row had when it
 * was bound. It records the row as adapter.selected, then starts publishing (status 4), opens a
 * delete confirmation (5), or runs a permission check. The trailing number of that check matches a
 * case in SourceListAdapter.onResult: 2 or 3 for the rescind dialogs and 4 for the order list.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.DialogFactory;

class SourceActionClickListener implements View.OnClickListener{

	final SourceListAdapter adapter;
	final int position;
	final int status;
	SourceActionClickListener(SourceListAdapter adapter, int position, int status){
		this.adapter = adapter;
		this.position = position;
		this.status = status;
	}
	@Override
	public void onClick(View v) {
		// Must run before any branch, because onResult and the dialog listeners read selected, not
		// position.
		adapter.selected = adapter.sources.get(position);
		switch(status){
			case 4:
				SourceListAdapter.callRequestPublish(adapter, adapter.selected);
				break;
			case 5:
				adapter.dialog = DialogFactory.showMessageDialog(adapter.activity, "是否删除此条信息？", new DeleteSourceDialogListener(this));
				break;
			case 1:
				UserAuthRequester.checkUserAuth(adapter.activity, adapter.userId, "buy", "MAS-S-OPS-PicSource", "rescindPicSource", adapter, 2);
				break;
			case 2:
				UserAuthRequester.checkUserAuth(adapter.activity, adapter.userId, "buy", "MAS-S-OPS-PicSource", "rescindPicSource", adapter, 3);
				break;
			case 6:
				// Statuses 6 and 7 both ask for order-list rights with tag 4.
				UserAuthRequester.checkUserAuth(adapter.activity, adapter.userId, "buy", "MAS-S-OMS-Order", "queryOrderList", adapter, 4);
				break;
			case 7:
				UserAuthRequester.checkUserAuth(adapter.activity, adapter.userId, "buy", "MAS-S-OMS-Order", "queryOrderList", adapter, 4);
				break;
			default:
				break;
		}
	}

}
