/*
 * Handles taps on an enquiry row's primary button, where action is the row's status number from
 * SearchPriceAdapter.getView. Statuses 1 and 5 open a confirmation dialog through DialogFactory,
 * store it in adapter.dialog, and pass this listener on so its price and position stay reachable.
 * Statuses 2 and 4 edit the enquiry, 6 repeats it, and any other status does nothing.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

import com.brarirex.bean.SearchPriceBeanList.SearchPrice;
import com.brarirex.view.DialogFactory;

class PriceStatusClickListener implements View.OnClickListener {
	final SearchPriceAdapter adapter;
	final int action;
	
	final SearchPrice price;
	final int position;

	PriceStatusClickListener(SearchPriceAdapter adapter, int action, SearchPrice price, int position) {
		this.adapter = adapter;
		this.action = action;
		this.price = price;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 1:
			// 待审核直接撤销
			adapter.dialog = DialogFactory.showMessageDialog(
					adapter.activity, "您要撤销此条询价发布吗？",
					new CancelDialogClickListener(this));
			break;
		case 2:
			// 报价中直接编辑
			adapter.editEnquiry(price);
			break;
		case 4:
			// 已撤销直接编辑
			adapter.editEnquiry(price);
			break;
			
		case 5:
			// 审核未通过删除
			adapter.dialog = DialogFactory.showMessageDialog(
					adapter.activity, "您要删除此条询价发布吗？", new DialogActionClickListener(this));
			break;
			
		case 6:
			//再次询价
			adapter.repeatEnquiry(price);
			break;
		default:
			break;
		}
	}
}
