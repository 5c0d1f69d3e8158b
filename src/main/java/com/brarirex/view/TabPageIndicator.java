package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of com.yy.andui's view pager indicator, under the name the order and enquiry
 * screens use.
 */
public class TabPageIndicator extends com.yy.andui.viewpagerindicator.TabPageIndicator {

	public TabPageIndicator(Context context) {
		super(context);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
