package com.brarirex.bussiness.activity;

import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;

class WheelChangeListener implements OnWheelChangedListener {
    final EnquiryPublishActivity activity;
    WheelChangeListener(EnquiryPublishActivity enquirypublishactivity)
    {
this.activity=enquirypublishactivity;
    }

    public void onChanged(WheelView wheelview, int i, int j)
    {
        activity.initDayWheel(activity.yearView, activity.monthView, activity.dayView);
    }
}
