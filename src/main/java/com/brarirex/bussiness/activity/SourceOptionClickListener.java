/*
 * Item click handler for the source screen's status popup. It shows the chosen name, stores the
 * status code on the activity, passes that code to the adapter as its keyword and closes the
 * popup.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class SourceOptionClickListener implements AdapterView.OnItemClickListener {

    final SearchingSourceActivity activity;
    final PopupWindow popupWindow;

    SourceOptionClickListener(SearchingSourceActivity activity,
            PopupWindow popupWindow) {
        super();
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.stateContent.setText(activity.statusNames[position]);
        // Positions 6 and 7 map to codes "7" and "8", so the code "6" is never produced. For
        // example, position 2 gives "2" and position 7 gives "8".
        if (position == 6) {
            activity.status = "7";
        } else if (position == 7) {
            activity.status = "8";
        } else {
            activity.status = position + "";
        }

        activity.adapter.setKeyword(activity.status);
        popupWindow.dismiss();
    }
}
