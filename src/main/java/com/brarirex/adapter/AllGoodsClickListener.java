/*
 * Opens the all-goods screen for the adapter's shop when the button on the last product row is
 * tapped. It reads shopId, corpId and the activity from the adapter's fields at click time and
 * passes the two ids as intent extras.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brarirex.shop.activity.AllGoodsActivity;

class AllGoodsClickListener implements OnClickListener {
	
	final ProviderProductAdapter adapter;

	AllGoodsClickListener(ProviderProductAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.activity,AllGoodsActivity.class);
		intent.putExtra("shopId", adapter.shopId);
		intent.putExtra("corpId", adapter.corpId);
		adapter.activity.startActivity(intent);		
	}
}
