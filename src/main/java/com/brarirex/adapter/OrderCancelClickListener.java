package com.brarirex.adapter;

import android.view.View;

class OrderCancelClickListener implements View.OnClickListener {
	final OrderCancelAdapter.OrderCancelViewHolder holder;

	OrderCancelClickListener(OrderCancelAdapter.OrderCancelViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// These calls act on holder, the holder of the row whose modify control was tapped.
		holder.saveButton.setVisibility(View.VISIBLE);
		// Making the edit field focusable and requesting focus lets the user type a discount. The
		// modify icon is hidden while the save button shows.
		holder.discountEdit.setFocusable(true);
		holder.discountEdit.setFocusableInTouchMode(true);
		holder.discountEdit.requestFocus();
		holder.modifyView.setVisibility(View.GONE);
	}

}
