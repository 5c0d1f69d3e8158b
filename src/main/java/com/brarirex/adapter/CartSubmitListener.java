/*
 * Handles the reply to a check-state submit: success calls reset() on the adapter's shop listener,
 * while errors and progress dismissal are ignored.
 */
package com.brarirex.adapter;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class CartSubmitListener implements RequestListener {
	final PurchaseExpandableAdapter adapter;

	CartSubmitListener(PurchaseExpandableAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void dismissProgress() {

	}

	@Override
	public void requestError(VolleyError error) {

	}

	@Override
	public void requestSuccess(String result) {
		adapter.shopListener.reset();
	}

}
