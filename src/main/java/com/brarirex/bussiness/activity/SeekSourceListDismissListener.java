/*
 * Clears the selected state of the activity's popup button whenever the popup window this listener
 * is attached to is dismissed.
 */
package com.brarirex.bussiness.activity;

import android.widget.PopupWindow;

class SeekSourceListDismissListener implements PopupWindow.OnDismissListener {
     final SeekSourceListActivity activity;

    SeekSourceListDismissListener(SeekSourceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupButton.setSelected(false);
    }
}
