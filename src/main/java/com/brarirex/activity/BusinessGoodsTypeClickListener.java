/*
 * Puts BusinessListActivity into list mode 0, shows the goods label in the filter text and closes
 * the filter popup.
 */
package com.brarirex.activity;

import android.view.View;

class BusinessGoodsTypeClickListener implements View.OnClickListener
{
	
	final BusinessListActivity activity;
	
	BusinessGoodsTypeClickListener(BusinessListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.listMode = 0;
		activity.popText.setText("货品");
		activity.popupWindow.dismiss();
	}
}
