/*
 * Handles a tap on a provider row. It opens the provider details screen with shop and corp ids
 * only when the shop status is exactly "Y", and otherwise just shows a toast that the shop is
 * closed.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brarirex.bean.MyProviderBean;
import com.brarirex.shop.activity.ProviderDetailsActivity;
import com.brarirex.util.CommonUtils;

class ProviderItemClickListener implements OnClickListener{
	
	final ProviderListAdapter2 adapter;
	final MyProviderBean provider;
	
	ProviderItemClickListener(ProviderListAdapter2 adapter, MyProviderBean provider) {
		this.adapter=adapter;
		this.provider=provider;
	}

	@Override
	public void onClick(View v) {
		// Putting the constant first means a null status counts as closed instead of throwing.
		if("Y".equals(provider.getShopStatus())){
			Intent intent = new Intent(adapter.context , ProviderDetailsActivity.class);
			intent.putExtra("shopId", provider.getShopsId());
			intent.putExtra("corpId", provider.getCorpbasId());
			adapter.context.startActivity(intent);
		}else{
			CommonUtils.showSingleToast(adapter.context, "该店铺已关闭，不可再次访问。");
		}
	}
}
