/*
 * Pull-to-refresh header inflated from yylistview_header, which also holds a time label. The
 * container starts 0 px tall with bottom gravity, so setVisiableHeight reveals it upward from the
 * lower edge. setState remembers the last state, skips repeats and chooses how the arrow moves.
 * The arrow flips up on entering ready and flips back from ready to normal, and the progress view
 * takes its place while loading.
 */
package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarirex.R;

public class YYListViewHeader extends LinearLayout implements XListView.Header {
	private LinearLayout headerContainer;
	/**
	 * Because the initial state is normal, a first setState(STATE_NORMAL) changes nothing.
	 */
	private int state = STATE_NORMAL;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	private TextView timeText;
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	private final int ROTATE_DURATION = 180;
	private Animation rotateUpAnim;
	private Animation rotateDownAnim;

	public YYListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public YYListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Zero height keeps the header hidden until the list sets a height.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		headerContainer = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.yylistview_header, null);
		addView(headerContainer, lp);
		setGravity(Gravity.BOTTOM);

		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		timeText = (TextView) findViewById(R.id.xlistview_header_time);

		// The pivot is the arrow's center, and fillAfter keeps the arrow at the end angle after
		// each turn.
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnim.setDuration(ROTATE_DURATION);
		rotateUpAnim.setFillAfter(true);
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setDuration(ROTATE_DURATION);
		rotateDownAnim.setFillAfter(true);
	}

	public void setState(int newState) {
		if (newState == this.state)
			return;

		if (newState == STATE_LOADING) {
			// Clear the held rotation before hiding the arrow for loading.
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (newState) {
		case STATE_NORMAL:
			// Only going from ready to normal turns the arrow back; going from loading to normal
			// just drops the animation.
			if (this.state == STATE_READY) {
				arrowImage.startAnimation(rotateDownAnim);
			}
			if (this.state == STATE_LOADING) {
				arrowImage.clearAnimation();
			}
			hintText.setText(R.string.yylistview_header_hint_normal);
			break;
		case STATE_READY:
			if (this.state != STATE_READY) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnim);
				hintText.setText(R.string.yylistview_header_hint_ready);
			}
			break;
		case STATE_LOADING:
			hintText.setText(R.string.yylistview_header_hint_loading);
			break;
		default:
			break;
		}
		// Saved after the switch, which reads the old value.
		this.state = newState;
	}

	public void setVisiableHeight(int height) {
		// Negative heights become 0. getVisiableHeight returns the layout height, which is 0 until
		// one is first set.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) headerContainer.getLayoutParams();
		lp.height = height;
		headerContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
		return lp.height;
	}
	
}
