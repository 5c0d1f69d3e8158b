/*
 * Clears the selected state of the activity's popup button when the popup it is attached to
 * closes, so the button stops looking pressed.
 */
package com.brarirex.bussiness.activity;

import android.widget.PopupWindow;

class PriceFilterDismissListener implements PopupWindow.OnDismissListener {

    final SearchingPriceActivity activity;

    PriceFilterDismissListener(SearchingPriceActivity activity) {
        super();
        this.activity = activity;
    }

    public void onDismiss() {
        activity.popupButton.setSelected(false);
    }
}
