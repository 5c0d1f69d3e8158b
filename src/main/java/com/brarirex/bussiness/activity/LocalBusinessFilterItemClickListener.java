/*
 * Applies the state filter picked in LocalBusinessActivity's popup list. It shows the picked name,
 * then closes the popup.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class LocalBusinessFilterItemClickListener implements AdapterView.OnItemClickListener {
    final LocalBusinessActivity activity;
    final PopupWindow window;

    LocalBusinessFilterItemClickListener(LocalBusinessActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // filter state
        activity.stateText.setText(activity.stateNames[i]);
        // Row 0 maps to "-1". The other rows shift down by one, so row 3 becomes "2". stateNames
        // must be in the same order as the rows.
        if (i == 0) {
            activity.selectedState = "-1";
        } else {
            activity.selectedState = (i - 1) + "";
        }
        // dismiss also fires LocalBusinessDismissListener when that listener is set on this
        // window, which unselects the button.
        window.dismiss();
    }
}
