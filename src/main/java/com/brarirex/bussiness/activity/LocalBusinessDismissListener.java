/*
 * Whenever the filter popup closes, by a pick or by a tap outside, this clears popupButton's
 * selected state.
 */
package com.brarirex.bussiness.activity;

import android.widget.PopupWindow;

class LocalBusinessDismissListener implements PopupWindow.OnDismissListener {
    final LocalBusinessActivity activity;

    LocalBusinessDismissListener(LocalBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupButton.setSelected(false);
    }
}
