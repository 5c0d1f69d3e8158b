// Stand-in for the outside library com.yy.andui (wheel widget): what a WheelView asks of its adapter.
package com.yy.andui.kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
}
