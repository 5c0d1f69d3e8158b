/*
 * Wheel listener on the self-pickup date picker: any change rebuilds the day wheel through
 * initDayWheel from the year, month and day wheels, ignoring which wheel moved and its old and new
 * values.
 */
package com.brarirex.cart.activity;

import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;

class PointSelfWheelListener implements OnWheelChangedListener{
	PointSelfWheelListener(PointSelflActivity activity){
		this.activity = activity;
	}
	private final PointSelflActivity  activity;
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		activity.initDayWheel(activity.yearView, activity.monthView, activity.dayView);
	}
}
