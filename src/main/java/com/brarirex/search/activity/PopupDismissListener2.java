package com.brarirex.search.activity;

import android.widget.PopupWindow;

import com.brarirex.R;

/**
 * Restores the down arrow whenever the category popup closes, whether by item click or outside
 * touch.
 */
class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final SearchProductListActivity activity;

    PopupDismissListener2(SearchProductListActivity paramSearchProductListActivity) {
        activity = paramSearchProductListActivity;
    }

    @Override
	public void onDismiss() {
		activity.ivPop.setBackground(activity.getResources().getDrawable(R.drawable.cm_arrow_bottom_white));
	}
}
