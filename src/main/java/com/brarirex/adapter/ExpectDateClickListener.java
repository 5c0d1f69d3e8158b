/*
 * Opens a date-time picker for an SKU's expected date, starting from the adapter's pickerDate. The
 * result goes to an ExpectDateCallback bound to that SKU and the tapped TextView, which saves the
 * date locally or sends it to the server, then shows it. The row position is handed to the picker,
 * and onResult uses the position it receives for the server update.
 */
package com.brarirex.adapter;

import android.view.View;
import android.widget.TextView;

import com.brarirex.bean.SkuMV;
import com.yy.andui.view.DateTimePickDialogUtil;

class ExpectDateClickListener implements View.OnClickListener {
	final PurchaseSkuAdapter adapter;
	final int position;

	ExpectDateClickListener(PurchaseSkuAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		SkuMV sku = adapter.goods.getSkuList().get(
				position);
		DateTimePickDialogUtil util = new DateTimePickDialogUtil(
				adapter.context, adapter.pickerDate);
		TextView timeView = (TextView) v;
		util.dateTimePicKDialog(timeView, adapter.new ExpectDateCallback(sku,timeView), position);
	}

}
