/*
 * A long press on a message row opens a red confirmation dialog whose confirm button is a
 * DeleteMessageClickListener bound to that row's position.
 */
package com.brarirex.message.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.view.DialogFactory;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
	final InfromationActivity activity;
	/**
	 * Kept so the confirm listener can cancel the dialog.
	 */
	Dialog dialog;

	MessageLongClickListener(InfromationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		dialog = DialogFactory.showColoredMessageDialog(activity,
				"是否删除该消息？", 0xFFCF0000,
				new DeleteMessageClickListener(this, position));
		// Returning true consumes the long press.
		return true;
	}
}
