package com.brarirex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.shop.activity.ProviderDetailsActivity;

/**
 * Opens the provider details for the clicked business, passing its shop id and the current
 * category id.
 */
class BusinessItemClickListener implements AdapterView.OnItemClickListener
{
	
	final BusinessListActivity activity;
	
	BusinessItemClickListener(BusinessListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// Position indexes businessBeans directly, so the list must not include header rows that
		// would shift indexes.
		String shopId = activity.businessBeans.get(position).getShopId();
		final Intent intent = new Intent(activity, ProviderDetailsActivity.class);
		intent.putExtra("shopId", shopId);
		intent.putExtra("classId", activity.categoryId);
		activity.startActivity(intent);
	}
}
