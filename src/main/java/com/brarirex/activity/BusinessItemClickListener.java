/*
 * Opens ProviderDetailsActivity for the tapped business row, passing that row's shop id and the
 * activity's current category id as intent extras.
 */
package com.brarirex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.shop.activity.ProviderDetailsActivity;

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
		// Position 0 is the list header row, so position - 1 indexes businessBeans.
		String shopId = activity.businessBeans.get(position - 1).getShopId();
		final Intent intent = new Intent(activity, ProviderDetailsActivity.class);
		intent.putExtra("shopId", shopId);
		// ProviderDetailsActivity reads the extras by key, so the names shopId and classId must
		// stay in step with what it looks up.
		intent.putExtra("classId", activity.categoryId);
		activity.startActivity(intent);
	}
}
