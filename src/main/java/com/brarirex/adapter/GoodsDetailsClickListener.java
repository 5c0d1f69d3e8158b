/*
 * Opens product details for one goods row of the expandable purchase list, reading the goods id at
 * click time from the given shop list at the group and child positions captured when the row was
 * bound.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.ShopMV;
import com.brarirex.goods.activity.ProductDetailsActivity;
import com.brarirex.im.sns.log.AppLog;

import java.util.ArrayList;

class GoodsDetailsClickListener implements View.OnClickListener {
	final PurchaseExpandableAdapter adapter;
	final ArrayList shopGoodsList;
	final int groupPosition;
	final int childPosition;

	GoodsDetailsClickListener(PurchaseExpandableAdapter adapter, ArrayList shopGoodsList, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.shopGoodsList = shopGoodsList;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		// Positions are fixed at bind time, so the list must not have shifted since then or
		// another goods item is opened.
		String goodId = ((ShopMV)shopGoodsList.get(groupPosition)).getGoodsList().get(childPosition).getGoodsId();
		// The shop id is only logged; the intent carries just goodId.
		String shopId = ((ShopMV)shopGoodsList.get(groupPosition)).getShopId();
		AppLog.logInfo(getClass(),"goodId："+goodId+"\n"+"shopId："+shopId);
		Intent intent = new Intent(adapter.context, ProductDetailsActivity.class);
		intent.putExtra("goodId",goodId);
		adapter.context.startActivity(intent);
	}
}
