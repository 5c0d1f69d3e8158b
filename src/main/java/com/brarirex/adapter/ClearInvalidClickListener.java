/*
 * Click handler for the clear button on invalid SKU rows; it delegates to clearInvalidGoods, which
 * shows the progress dialog and posts the delete request.
 */
package com.brarirex.adapter;

import android.view.View;

class ClearInvalidClickListener implements View.OnClickListener {
	final PurchaseSkuAdapter adapter;

	ClearInvalidClickListener(PurchaseSkuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.clearInvalidGoods();
	}

}
