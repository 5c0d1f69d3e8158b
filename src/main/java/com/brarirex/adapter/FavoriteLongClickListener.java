/*
 * Reacts to a long press on a provider row by showing a confirmation dialog. It keeps the dialog,
 * provider, adapter and row position so that CancelFavoriteClickListener can close the dialog and
 * delete that provider's favourite.
 */
package com.brarirex.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnLongClickListener;

import com.brarirex.bean.MyProviderBean;
import com.brarirex.view.DialogFactory;

class FavoriteLongClickListener implements OnLongClickListener {

	/**
	 * Set on each long press and read by the confirm listener to close the dialog.
	 */
	Dialog dialog;
	final MyProviderBean provider;
	final ProviderListAdapter2 adapter;
	final int position;
	
	FavoriteLongClickListener(ProviderListAdapter2 adapter, MyProviderBean provider, int position) {
		this.adapter=adapter;
		this.provider=provider;
		this.position=position;
	}

	@Override
	public boolean onLongClick(View v) {
		dialog = DialogFactory.showColoredMessageDialog(adapter.context, "是否取消收藏？", 0xFFCF0000, new CancelFavoriteClickListener(this));
		// Returning true consumes the long press, so the row's click does not also fire.
		return true;
	}
}
