/*
 * When SearchProductListActivity's search-type popup closes, this resets ivPop's background to the
 * cm_arrow_bottom_white drawable.
 */
package com.brarirex.search.activity;

import android.widget.PopupWindow;

import com.brarirex.R;

class ProductPopupDismissListener implements PopupWindow.OnDismissListener {
    final SearchProductListActivity activity;

    ProductPopupDismissListener(SearchProductListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onDismiss() {
		activity.ivPop.setBackground(activity.getResources().getDrawable(R.drawable.cm_arrow_bottom_white));
	}
}
