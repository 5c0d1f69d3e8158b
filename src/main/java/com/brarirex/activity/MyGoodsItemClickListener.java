/*
 * Opens MyGoodsDetailsActivity for any tapped goods row. The position and id are ignored, so no
 * item data travels with the launch.
 */
package com.brarirex.activity;

import android.view.View;
import android.widget.AdapterView;

class MyGoodsItemClickListener implements AdapterView.OnItemClickListener
{
	
	final MyGoodsActivity activity;
	
	MyGoodsItemClickListener(MyGoodsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.openActivityFrom(activity.getApplicationContext(), MyGoodsDetailsActivity.class);
	}
}
