/*
 * Rebuilds the day wheel whenever a watched wheel changes, passing BaseActivity's year, month and
 * day wheels to initDayWheel. The old and new values are ignored.
 */
package com.brarirex.activity;

import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;

class WheelChangeListener implements OnWheelChangedListener
{
	
	final BaseActivity activity;
	
	WheelChangeListener(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		activity.initDayWheel(activity.yearView, activity.monthView, activity.dayView);
	}
}
