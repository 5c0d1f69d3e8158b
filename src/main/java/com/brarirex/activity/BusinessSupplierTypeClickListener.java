/*
 * Counterpart of the goods option: it sets listMode to 1, shows the supplier label in the filter
 * text and dismisses the filter popup.
 */
package com.brarirex.activity;

import android.view.View;

class BusinessSupplierTypeClickListener implements View.OnClickListener
{
	
	final BusinessListActivity activity;
	
	BusinessSupplierTypeClickListener(BusinessListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.listMode = 1;
		activity.popText.setText("供应商");
		activity.popupWindow.dismiss();
	}
}
