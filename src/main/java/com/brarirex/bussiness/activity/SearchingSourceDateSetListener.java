/*
 * Stores the date picked in the dialog on the activity and shows it in either the release-time
 * view or the deadline view, chosen by the activity's dateType.
 */
package com.brarirex.bussiness.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class SearchingSourceDateSetListener implements DatePickerDialog.OnDateSetListener {
     final SearchingSourceActivity activity;

    SearchingSourceDateSetListener(SearchingSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker dp, int syear, int smonth, int sday) {
        activity.year = syear;
        activity.month = smonth;
        activity.day = sday;

        // dateType 0 targets the release time and 1 the deadline; any other value stores the date
        // without displaying it.
        if (activity.dateType == 0) {
            activity.displayDate(activity.releaseTimeView);
        } else if (activity.dateType == 1) {
            activity.displayDate(activity.deadlineView);
        }
    }
}
