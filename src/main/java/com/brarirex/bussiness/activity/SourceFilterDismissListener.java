/*
 * Clears the selected state of the activity's popup button when the popup it is attached to
 * closes, so the button no longer looks pressed.
 */
package com.brarirex.bussiness.activity;

import android.widget.PopupWindow;

class SourceFilterDismissListener implements PopupWindow.OnDismissListener {

    final SearchingSourceActivity activity;

    SourceFilterDismissListener(SearchingSourceActivity activity) {
        super();
        this.activity = activity;
    }

    public void onDismiss() {
        activity.popupButton.setSelected(false);
    }
}
