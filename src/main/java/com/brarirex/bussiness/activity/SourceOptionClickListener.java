package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Status filter: positions 0–5 map to the same number, 6 maps to "7" and 7 maps to "8", so status
 * "6" can never be chosen.
 */
class SourceOptionClickListener implements AdapterView.OnItemClickListener {

    final SearchingSourceActivity activity;
    final PopupWindow popupWindow;

    SourceOptionClickListener(SearchingSourceActivity searchingsourceactivity,
            PopupWindow popupwindow) {
        super();
        activity = searchingsourceactivity;
        popupWindow = popupwindow;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.stateContent.setText(activity.statusNames[i]);
        if (i == 6) {
            activity.status = "7";
        } else if (i == 7) {
            activity.status = "8";
        } else {
            activity.status = i + "";
        }

        // The adapter gets the new status right away; the list itself is not reloaded here.
        activity.adapter.setKeyword(activity.status);
        popupWindow.dismiss();
    }
}
