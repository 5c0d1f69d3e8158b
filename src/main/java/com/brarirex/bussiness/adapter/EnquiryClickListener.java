/*
 * Opens SearchAndEnquiryActivity for one enquiry, sending the adapter's user id and the enquiry's
 * pricesId.
 */
package com.brarirex.bussiness.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.SearchPriceBeanList.SearchPrice;
import com.brarirex.bussiness.activity.SearchAndEnquiryActivity;

class EnquiryClickListener implements View.OnClickListener {
	
	final SearchPriceAdapter adapter;
	final SearchPrice price;
	EnquiryClickListener(SearchPriceAdapter adapter, SearchPrice price){
		this.adapter = adapter;
		this.price = price;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.activity , SearchAndEnquiryActivity.class);
		// ActivityType false goes with pricesId here, while SourceDetailClickListener sends true
		// with a picId to the same activity.
		i.putExtra("ActivityType" , false);
		// NEW_TASK lets startActivity succeed even when adapter.activity is not an Activity
		// context.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String pricesId = price.getPricesId();
		i.putExtra("userId", adapter.userId);
		i.putExtra("pricesId", pricesId);
		adapter.activity.startActivity(i);
	}
	
}
