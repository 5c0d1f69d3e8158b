/*
 * Load-more footer for XListView with an arrow, a progress view and a hint, inflated from
 * yylistview_footer_xlistview. setState handles four states and remembers the last one. It skips
 * repeats, turns the arrow up on entering ready, and turns it back down on going from ready to
 * normal. The caller moves the bottom margin and height of the inner contentView to follow the
 * pull and to collapse or restore the footer.
 */
package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;

public class YYListViewFooter extends LinearLayout implements XListView.Footer {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	public final static int STATE_NODATA = 3;

	private Context context;

	private View contentView;
	private View progressView;
	private TextView hintView;

	/**
	 * Last state applied by setState; showHint and showProgress do not change it.
	 */
	private int state = STATE_NORMAL;

	private ImageView arrowView;
	private final int ROTATE_DURATION = 180;
	private Animation rotateUpAnim;
	private Animation rotateDownAnim;

	public YYListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public YYListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void setState(int state) {
		if (state == this.state)
			return;
		// The hint and progress view are reset to hidden, and each branch then sets the arrow's
		// visibility itself. An unlisted state leaves the arrow unchanged but is still stored.
		hintView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);

		if (state == STATE_READY) {
			if (this.state != STATE_READY) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUpAnim);
			}
			arrowView.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.yylistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			// Loading clears the arrow's held rotation and removes it from the layout, then shows
			// the progress view and the loading hint together.
			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.yylistview_footer_hint_loading);
		} else if (state == STATE_NORMAL) {
			// Coming from ready, the arrow turns back; coming from loading, its animation is
			// cleared; coming from no-data, it reappears with no animation.
			if (this.state == STATE_READY) {
				arrowView.startAnimation(rotateDownAnim);
			}
			if (this.state == STATE_LOADING) {
				arrowView.clearAnimation();
			}
			arrowView.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.yylistview_footer_hint_normal);
		} else if (state == STATE_NODATA) {
			// No-data shows only the hint: the arrow is gone and the progress view stays hidden
			// from the reset above.
			arrowView.setVisibility(View.GONE);
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.yylistview_footer_hint_nodata);
		}
		this.state = state;
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored, and the last margin is kept.
		if (height < 0)
			return;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * GONE here frees the hidden view's space, whereas setState uses INVISIBLE.
	 */
	public void showHint() {
		hintView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}

	public void showProgress() {
		hintView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
	}

	/**
	 * Height 0 collapses the content; show restores WRAP_CONTENT.
	 */
	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	private void initView(Context context) {
		this.context = context;
		// Inflated with no root, so the layout params are set by hand: full width and content
		// height.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context)
				.inflate(R.layout.yylistview_footer_xlistview, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));

		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		// The arrow is found inside the footer layout by the header's arrow id.
		arrowView = (ImageView) moreView.findViewById(R.id.xlistview_header_arrow);
		progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);

		// These are the same flips as in the headers: 180 ms about the arrow's center, with the
		// end angle held by fillAfter.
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
	
}
