/*
 * Restores BusinessListActivity's search bar look when the filter popup closes: the arrow points
 * down again and the content layout gets back its search_left background.
 */
package com.brarirex.activity;

import android.widget.PopupWindow;

import com.brarirex.R;

class FilterPopupDismissListener implements PopupWindow.OnDismissListener
{
	
	final BusinessListActivity activity;
	
	FilterPopupDismissListener(BusinessListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onDismiss()
	{
		activity.popArrow.setBackground(activity.getResources().getDrawable(R.drawable.cm_arrow_bottom_white));
		activity.contentLayout.setBackgroundResource(R.drawable.search_left);
	}
}
