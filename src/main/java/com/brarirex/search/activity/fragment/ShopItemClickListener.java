/*
 * Opens ProviderDetailsActivity for a tapped shop row in the search fragment, sending that shop's
 * id as "shopId" and its corporation id as "corpId".
 */
package com.brarirex.search.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.shop.activity.ProviderDetailsActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
	final SearchShopListPagerFragment fragment;

	ShopItemClickListener(SearchShopListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// pos minus 1 skips the list's header row, so pos 1 reads shopList index 0.
		String shopId = fragment.shopList.get(pos - 1).getShopId();
		Intent intent = new Intent(fragment.activity, ProviderDetailsActivity.class);
		intent.putExtra("shopId", shopId);
		intent.putExtra("corpId", fragment.shopList.get(pos - 1).getCorpId());
		fragment.startActivity(intent);
	}

}
