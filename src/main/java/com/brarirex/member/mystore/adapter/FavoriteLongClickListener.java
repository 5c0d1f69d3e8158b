/*
 * Starts removal of a favorite on a long press. It keeps the adapter, bean and row position, and
 * opens a colored confirmation dialog whose confirm action is CancelFavoriteListener.
 */
package com.brarirex.member.mystore.adapter;

import android.app.Dialog;
import android.view.View;

import com.brarirex.bean.MyStoreBean;
import com.brarirex.view.DialogFactory;

class FavoriteLongClickListener implements View.OnLongClickListener {

	final MyStoreAdapter adapter;
	final MyStoreBean bean;
	final int position;
	/**
	 * Assigned on each long press and read by CancelFavoriteListener to close the dialog.
	 */
	Dialog dialog;

	FavoriteLongClickListener(MyStoreAdapter adapter, MyStoreBean bean,
			int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;

	}

	@Override
	public boolean onLongClick(View v) {
		// Returns true, so the long press is consumed and no normal click fires.
		dialog = DialogFactory.showColoredMessageDialog(adapter.context,
				"是否取消收藏？", 0xffcf0000, new CancelFavoriteListener(this));
		return true;
	}

}
