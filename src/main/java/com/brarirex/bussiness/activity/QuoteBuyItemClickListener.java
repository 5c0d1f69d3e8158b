/*
 * Takes the tapped position (arg2) as an index into quotedBuyers, stores that row's quote id on
 * the buyer activity, and only then calls loadQuote.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击报价列表中的一条，加载该报价的详情
 */
class QuoteBuyItemClickListener implements AdapterView.OnItemClickListener {
	final QuotePriceDetailBuyActivity activity;

	QuoteBuyItemClickListener(QuotePriceDetailBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		activity.quoteId = activity.quotedBuyers.get(arg2).getQuoteId();
		activity.loadQuote();

	}
}
