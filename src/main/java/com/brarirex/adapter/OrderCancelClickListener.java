package com.brarirex.adapter;

import android.view.View;

class OrderCancelClickListener implements View.OnClickListener {
	final OrderCancelAdapter adapter;

	OrderCancelClickListener(OrderCancelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// These calls act on adapter.holder, the holder of the most recently bound row.
		adapter.holder.saveButton.setVisibility(View.VISIBLE);
		// Making the edit field focusable and requesting focus lets the user type a discount. The
		// modify icon is hidden while the save button shows.
		adapter.holder.discountEdit.setFocusable(true);
		adapter.holder.discountEdit.setFocusableInTouchMode(true);
		adapter.holder.discountEdit.requestFocus();
		adapter.holder.modifyView.setVisibility(View.GONE);
	}

}
