/*
 * Resets the arrow beside the type filter (index 0) or the distance filter (index 1) to the
 * down-arrow drawable when its popup is dismissed; other index values change nothing.
 */
package com.brarirex.bussiness.activity;

import android.widget.PopupWindow;

import com.brarirex.R;

class SeekSourceListPopupDismissListener implements PopupWindow.OnDismissListener {
    final SeekSourceListActivity activity;
    final int index;

    SeekSourceListPopupDismissListener(SeekSourceListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDismiss() {
        if (index == 0) {
            activity.typeArrow.setBackground(activity.getResources().getDrawable(R.drawable.common_arrow_down));
        } else if (index == 1) {
            activity.distanceArrow.setBackground(activity.getResources().getDrawable(R.drawable.common_arrow_down));
        }
    }
}
