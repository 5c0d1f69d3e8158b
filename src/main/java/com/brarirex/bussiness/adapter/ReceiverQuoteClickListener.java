/*
 * Opens ReceiverQuoteActivity for one enquiry when its offer-count text is tapped, passing the
 * enquiry's id as the "pricesId" extra and using the adapter's activity both as the intent context
 * and as the launcher.
 */
package com.brarirex.bussiness.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.SearchPriceBeanList.SearchPrice;
import com.brarirex.bussiness.activity.ReceiverQuoteActivity;

class ReceiverQuoteClickListener implements View.OnClickListener {
	final SearchPriceAdapter adapter;
	final SearchPrice price;

	ReceiverQuoteClickListener(SearchPriceAdapter adapter, SearchPrice price) {
		this.adapter = adapter;
		this.price = price;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				ReceiverQuoteActivity.class);
		intent.putExtra("pricesId", price.getPricesId());
		adapter.activity.startActivity(intent);
	}
}
