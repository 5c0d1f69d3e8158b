package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Status filter: position 0 means no filter ("") and any other position i filters on status i.
 */
class PriceOptionClickListener implements AdapterView.OnItemClickListener {

    final SearchingPriceActivity activity;
    final PopupWindow popupWindow;

    PriceOptionClickListener(SearchingPriceActivity searchingpriceactivity,
            PopupWindow popupwindow) {
        super();
        activity = searchingpriceactivity;
        popupWindow = popupwindow;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // statusNames must have an entry for every position in the list.
        activity.stateContent.setText(activity.statusNames[i]);
        if (i == 0) {
            activity.status = "";
        } else {
            activity.status = i + "";
        }
        popupWindow.dismiss();
    }
}
