/*
 * Item click handler for the price screen's status popup. It shows the chosen name in
 * stateContent, stores the matching status code on the activity and then closes the popup.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Status filter: position 0 means no filter ("") and any other position filters on the status of
 * that number.
 */
class PriceOptionClickListener implements AdapterView.OnItemClickListener {

    final SearchingPriceActivity activity;
    final PopupWindow popupWindow;

    PriceOptionClickListener(SearchingPriceActivity activity,
            PopupWindow popupWindow) {
        super();
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes statusNames directly, so that array must list the names in the same
        // order as the popup's rows.
        activity.stateContent.setText(activity.statusNames[position]);
        if (position == 0) {
            activity.status = "";
        } else {
            activity.status = position + "";
        }
        popupWindow.dismiss();
    }
}
