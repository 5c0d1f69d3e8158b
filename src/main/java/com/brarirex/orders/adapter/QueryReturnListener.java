/*
 * Click handler for a row's status text. It records the row in the adapter, then requests an auth
 * check whose result reaches onResult with flag 2 when deliveryDate is empty, or flag 3 otherwise.
 */
package com.brarirex.orders.adapter;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.UserAuthRequester;

class QueryReturnListener implements View.OnClickListener {
	final int position;
	final OrderItemAdapter adapter;

	QueryReturnListener(OrderItemAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// This must be set before the check, because onResult reads the adapter's field, not this
		// listener's.
		adapter.position = position;
		if(TextUtils.isEmpty(adapter.deliveryDate)){
			UserAuthRequester.checkUserAuth(adapter.activity,adapter.formId, "buy", "MAS-S-OMS-Order", "queryReturnform", adapter, 2);
		}else {//卖家
			UserAuthRequester.checkUserAuth(adapter.activity,adapter.formId, "sell", "MAS-S-OMS-Order", "queryReturnFormDetail", adapter, 3);
		}
	}
}
