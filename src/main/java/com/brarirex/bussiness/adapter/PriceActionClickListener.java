/*
 * Dispatches a price row's action code. Code 2 opens a confirmation dialog whose confirm button
 * rescinds the enquiry, code 5 goes straight to editing, and any other code does nothing.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

import com.brarirex.bean.SearchPriceBeanList.SearchPrice;
import com.brarirex.view.DialogFactory;

class PriceActionClickListener implements View.OnClickListener {

	final SearchPriceAdapter adapter;
	final int action;
	final SearchPrice price;
	
	PriceActionClickListener(SearchPriceAdapter adapter, int action, SearchPrice price){
		this.adapter = adapter;
		this.action = action;
		this.price = price;
	}
	
	@Override
	public void onClick(View v) {
		switch (action) {
		case 2:
			// The dialog is stored on the adapter so that ConfirmCancelClickListener can cancel it
			// later.
			adapter.dialog = DialogFactory.showMessageDialog(adapter.activity, "您要撤销此条询价发布吗？", new ConfirmCancelClickListener(this));
			break;
		case 5:
			adapter.editEnquiry(price);
		default:
			break;
		}
	}
	
}
