/*
 * Stores the date chosen in a DatePickerDialog on SearchingPriceActivity and shows it in the field
 * that dateType selects.
 */
package com.brarirex.bussiness.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class PriceDateSetListener implements DatePickerDialog.OnDateSetListener {

    final SearchingPriceActivity activity;

    PriceDateSetListener(SearchingPriceActivity activity) {
        super();
        this.activity = activity;
    }

    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.year = year;
        // monthOfYear is the DatePicker month, 0-based (January is 0).
        activity.month = monthOfYear;
        activity.day = dayOfMonth;

        // dateType 0 targets the release-time view and 1 the deadline view. Any other value stores
        // the date without displaying it.
        if (activity.dateType == 0) {
            activity.displayDate(activity.releaseTimeView);
        } else if (activity.dateType == 1) {
            activity.displayDate(activity.deadlineView);
        }
    }
}
