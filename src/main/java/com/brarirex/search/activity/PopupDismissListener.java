/*
 * Once the mode popup closes, by whatever means, puts the arrow back to pointing down and restores
 * the left block's normal background. It uses the business variant when isBusiness is set.
 */
package com.brarirex.search.activity;

import android.widget.PopupWindow;

import com.brarirex.R;

//popwindow 关闭后恢复平时状态
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SearchShopListActivity activity;
	PopupDismissListener(SearchShopListActivity act){
		this.activity =act;
	}
	@Override
	public void onDismiss() {
		activity.popArrow.setBackground(activity.getResources().getDrawable(R.drawable.cm_arrow_bottom_white));
		if(activity.isBusiness){
			activity.leftLayout.setBackground(activity.getResources().getDrawable(R.drawable.search_left_business));
		}else{
			activity.leftLayout.setBackground(activity.getResources().getDrawable(R.drawable.search_left));
		}
	} 

}
