// Stand-in for the outside library com.yy.andui (wheel widget): listener told when a WheelView's current item changes.
package com.yy.andui.kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
