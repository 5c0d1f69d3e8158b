/*
 * Starts ProviderDetailsActivity for the tapped business, passing its shop id, corp id and
 * coordinates as extras. Unlike map navigation, a 0.0, 0.0 position is passed on without a check.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.BusinessListTwoBean;
import com.brarirex.shop.activity.ProviderDetailsActivity;

// 点击跳转到店铺详情
class ShopDetailClickListener implements View.OnClickListener {
	final NearDistanceAdapter adapter;
	final BusinessListTwoBean.BusinessTwoBean item;

	ShopDetailClickListener(NearDistanceAdapter adapter, BusinessListTwoBean.BusinessTwoBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.getActivity(), ProviderDetailsActivity.class);
		intent.putExtra("shopId", item.getShopId());
		intent.putExtra("corpId", item.getCorpId());
		// The coordinates use the same "lat" and "lng" keys as the navigation listener.
		intent.putExtra("lat", item.getLat());
		intent.putExtra("lng", item.getLng());
		adapter.fragment.startActivity(intent);
	}
}
