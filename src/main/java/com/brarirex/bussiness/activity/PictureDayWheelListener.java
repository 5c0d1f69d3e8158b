/*
 * Wheel listener that, on any change of a wheel it is attached to, has the activity rebuild the
 * day wheel from the current year, month and day wheels. The old and new values are ignored.
 */
package com.brarirex.bussiness.activity;

import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;

class PictureDayWheelListener implements OnWheelChangedListener {

    final SearchPictureActivity activity;

    PictureDayWheelListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.initDayWheel(activity.yearWheel, activity.monthWheel,
                activity.dayWheel);
    }
}
