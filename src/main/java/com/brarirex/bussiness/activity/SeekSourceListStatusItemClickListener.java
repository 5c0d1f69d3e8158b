/*
 * Applies a choice from the bill-status popup. It shows the chosen name in the state text, maps
 * the row position to the billStatus code the activity holds, and dismisses the popup.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class SeekSourceListStatusItemClickListener implements AdapterView.OnItemClickListener {
     final SeekSourceListActivity activity;
     final PopupWindow popup;

    SeekSourceListStatusItemClickListener(SeekSourceListActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.stateText.setText(activity.billStatusNames[position]);
        // 按所选位置设置状态参数
        switch (position) {
        case 0:
            activity.billStatus = "-1";
            break;

        case 1:
            activity.billStatus = "4";
            break;

        case 2:
            activity.billStatus = "0";
            break;

        case 3:
            activity.billStatus = "1";
            break;

        case 4:
            activity.billStatus = "2";
            break;

        default:
            break;
        }
        popup.dismiss();
    }
}
