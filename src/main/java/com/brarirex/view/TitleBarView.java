/*
 * Builds its children in code. A hidden left ImageView is pinned to the left edge, and a centered
 * horizontal LinearLayout holds the two title TextViews. Callers show the button and set its icon
 * and click listener, set both title texts, and get the TextViews to style them or attach their
 * own listeners. The class itself keeps no tab state.
 */
package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar with an optional left button and two side-by-side titles in the middle that act as
 * switch tabs (the disabled one is the current tab).
 */
public class TitleBarView extends RelativeLayout {
	private final ImageView btnLeft;
	private final TextView titleLeft;
	private final TextView titleRight;

	public TitleBarView(Context context) {
		this(context, null);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts 10dp to pixels and truncates instead of rounding; for example, density 1.5
		// gives 15px.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		btnLeft = new ImageView(context);
		btnLeft.setPadding(padding, padding, padding, padding);
		// Stays hidden until setBtnLeftVisible shows it.
		btnLeft.setVisibility(View.GONE);
		LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		leftParams.addRule(ALIGN_PARENT_LEFT);
		leftParams.addRule(CENTER_VERTICAL);
		addView(btnLeft, leftParams);

		LinearLayout titles = new LinearLayout(context);
		titleLeft = new TextView(context);
		titleRight = new TextView(context);
		for (TextView title : new TextView[] { titleLeft, titleRight }) {
			title.setGravity(Gravity.CENTER);
			// Horizontal padding is 20dp and vertical padding 5dp. padding / 2 is integer
			// division, so 15px becomes 7px.
			title.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
			titles.addView(title);
		}
		LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerParams.addRule(CENTER_IN_PARENT);
		addView(titles, centerParams);
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setBtnLeftVisible(int visibility) {
		btnLeft.setVisibility(visibility);
	}

	public void setBtnLeft(int iconRes, OnClickListener listener) {
		btnLeft.setImageResource(iconRes);
		btnLeft.setOnClickListener(listener);
	}

	public void setTitleLeft(int textRes) {
		titleLeft.setText(textRes);
	}

	public void setTitleRight(int textRes) {
		titleRight.setText(textRes);
	}

	public TextView getTitleLeft() {
		return titleLeft;
	}

	public TextView getTitleRight() {
		return titleRight;
	}
}
