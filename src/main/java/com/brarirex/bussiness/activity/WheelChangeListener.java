/*
 * On any change of a watched wheel, asks the activity to rebuild the day wheel from the current
 * year, month and day views. The old and new values are not read.
 */
package com.brarirex.bussiness.activity;

import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;

class WheelChangeListener implements OnWheelChangedListener {
    final EnquiryPublishActivity activity;
    WheelChangeListener(EnquiryPublishActivity activity)
    {
this.activity=activity;
    }

    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        activity.initDayWheel(activity.yearView, activity.monthView, activity.dayView);
    }
}
