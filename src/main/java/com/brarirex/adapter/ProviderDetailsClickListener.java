/*
 * Opens the provider details screen for the shop at the captured group position, reading its shop
 * id from the static extraShopList at click time.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.shop.activity.ProviderDetailsActivity;

class ProviderDetailsClickListener implements View.OnClickListener {
	final PurchaseExpandableAdapter adapter;
	final int position;

	ProviderDetailsClickListener(PurchaseExpandableAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.context, ProviderDetailsActivity.class);
		// Uses the static list, so a later setData changes which shop is opened.
		intent.putExtra("shopId", PurchaseExpandableAdapter.extraShopList.get(position).getShopId());
		adapter.context.startActivity(intent);
	}

}
