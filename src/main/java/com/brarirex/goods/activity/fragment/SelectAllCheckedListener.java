/*
 * Ties the for-sale select-all box to the adapter's selection: checking it calls selectAll and
 * unchecking it calls clearSelection.
 */
package com.brarirex.goods.activity.fragment;

import android.widget.CompoundButton;

class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ForSaleGoodsFragment fragment;

	SelectAllCheckedListener(ForSaleGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragment.adapter.selectAll();
		} else {
			fragment.adapter.clearSelection();
		}
	}
}
