/*
 * Handles the server reply to updateCartGoods. On success it stores the requested number on the
 * SKU at the captured position and calls refreshCallback.reset(). Errors and dismissal do nothing,
 * so the local number keeps its old value.
 */
package com.brarirex.adapter;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class NumUpdateRequestListener implements RequestListener {
	final PurchaseSkuAdapter adapter;
	final int num;
	final int position;
	
	NumUpdateRequestListener(PurchaseSkuAdapter adapter,int position, int num) {
		this.adapter = adapter;
		this.position = position;
		this.num = num;
	}

	@Override
	public void requestError(VolleyError error) {

	}

	@Override
	public void requestSuccess(String result) {
		System.out.println(result);
		adapter.goods.getSkuList().get(position).setNum(num);
		adapter.refreshCallback.reset();
	}

	@Override
	public void dismissProgress() {

	}
}
