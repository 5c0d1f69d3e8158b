/*
 * Handles the reply to the check-state update: every outcome cancels the adapter's progress
 * dialog, and success also calls refreshCallback.reset().
 */
package com.brarirex.adapter;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class CheckStateRequestListener implements RequestListener {
	final PurchaseSkuAdapter adapter;

	CheckStateRequestListener(PurchaseSkuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void requestError(VolleyError error) {
		adapter.progressDialog.cancel();
	}

	@Override
	public void requestSuccess(String result) {
		adapter.progressDialog.cancel();
		adapter.refreshCallback.reset();
	}

	@Override
	public void dismissProgress() {
		adapter.progressDialog.cancel();
	}

}
