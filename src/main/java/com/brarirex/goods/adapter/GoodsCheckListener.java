/*
 * Toggles one goods row's selection when its check box is tapped, flipping that index in the
 * adapter's selectedStates between 0 and 1.
 */
package com.brarirex.goods.adapter;

import android.view.View;

import com.brarirex.bean.GoodsListItemBeanSell;

class GoodsCheckListener implements View.OnClickListener {
	final GoodsSellAdapter adapter;
	final int position;

	GoodsCheckListener(GoodsSellAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selectedStates.get(position) == 0) {
			adapter.selectedStates.set(position, 1);
			adapter.selectedGoodsIds.add(adapter.goodsList.get(position).getGoodsId());

		} else if (adapter.selectedStates.get(position) == 1) {
			adapter.selectedStates.set(position, 0);
			// With a String argument this is remove(Object), so it drops the first matching id
			// rather than an index.
			adapter.selectedGoodsIds.remove(adapter.goodsList.get(position).getGoodsId());
		}
		
	}
}
