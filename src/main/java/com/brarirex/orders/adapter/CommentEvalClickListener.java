/*
 * Stores the tapped row in the adapter's position field, then calls
 * UserAuthRequester.checkUserAuth with the adapter as callback. The adapter's onResult reads that
 * stored position to pick the item to comment on.
 */
package com.brarirex.orders.adapter;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class CommentEvalClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final int position;

	CommentEvalClickListener(CommentListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.position = position;
		UserAuthRequester.checkUserAuth(adapter.context, adapter.remark, "buy", "MAS-S-OMS-Order", "saveAdditionalEvalGoods",
				adapter, 1);
	}
}
