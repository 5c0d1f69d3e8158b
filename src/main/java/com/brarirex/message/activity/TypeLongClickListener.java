/*
 * A long press on a category row opens a red confirmation dialog whose confirm button is a
 * DeleteTypeClickListener bound to that row's position.
 */
package com.brarirex.message.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.view.DialogFactory;

class TypeLongClickListener implements AdapterView.OnItemLongClickListener {
	final InfromationTypeActivity activity;
	/**
	 * Stored so the confirm listener can cancel it.
	 */
	Dialog dialog;

	TypeLongClickListener(InfromationTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		dialog = DialogFactory.showColoredMessageDialog(activity,
				"是否删除该消息分类？", 0xFFCF0000,
				new DeleteTypeClickListener(this, position));
		// true consumes the long press.
		return true;
	}
}
