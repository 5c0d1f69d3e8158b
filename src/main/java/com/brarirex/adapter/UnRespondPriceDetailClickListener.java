/*
 * Opens the inquiry detail screen for one row and sends its inquiry id, state and remaining time
 * as extras. The item is looked up at click time by the position captured at bind, so the values
 * come from whatever list the adapter holds at that moment.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bussiness.activity.FindPriceDetailsSellActivity;

class UnRespondPriceDetailClickListener implements View.OnClickListener {

	final UnRespondPriceAdapter adapter;
	final int position;

	UnRespondPriceDetailClickListener(UnRespondPriceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, FindPriceDetailsSellActivity.class);
		intent.putExtra("inquiryId", adapter.items.get(position).getInquiryId());
		intent.putExtra("status", adapter.items.get(position).getState());
		intent.putExtra("remainTime", adapter.items.get(position).getRemainTime());
		adapter.context.startActivity(intent);
	}

}
