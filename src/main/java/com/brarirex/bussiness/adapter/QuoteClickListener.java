/*
 * On click, starts a user authorization check for adding a quotation. It uses the adapter's
 * context and the stored "userId" ("" if absent), and passes the adapter as the callback with
 * request code 1, which onResult handles.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class QuoteClickListener implements View.OnClickListener {
	final SeekPriceDetailSellAdapter adapter;

	QuoteClickListener(SeekPriceDetailSellAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		UserAuthRequester.checkUserAuth(adapter.context, adapter.preferences.getString("userId",""), "sell",
				"MAS-S-OPS-Inquiry", "addQuotation",
				adapter, 1);
	}
}
