package com.brarirex.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;

/**
 * The title bar with a back button, a title, two switchable tabs (tv_find_price, tv_img_source)
 * and a right image or text, bound to the current screen by init. The show methods pick which
 * parts are visible; the back button finishes the screen.
 */
public class TitleBarManager {

	private ImageView backButton;
	private TextView titleText;
	private LinearLayout complexLayout;
	private TextView findPriceText;
	private TextView imgSourceText;
	private View searchLayout;
	private ImageView rightButton;
	private TextView rightText;

	/** Each caller gets its own manager, so it holds only the views of the screen it inits. */
	public static TitleBarManager getInstance() {
		return new TitleBarManager();
	}

	public void init(Activity activity) {
		backButton = (ImageView) activity.findViewById(R.id.iv_left_button);
		titleText = (TextView) activity.findViewById(R.id.tv_title);
		complexLayout = (LinearLayout) activity.findViewById(R.id.ll_complex);
		findPriceText = (TextView) activity.findViewById(R.id.tv_find_price);
		imgSourceText = (TextView) activity.findViewById(R.id.tv_img_source);
		searchLayout = activity.findViewById(R.id.rl_search);
		rightButton = (ImageView) activity.findViewById(R.id.iv_right_button);
		rightText = (TextView) activity.findViewById(R.id.tv_right_text);
		backButton.setOnClickListener(new TitleBackClickListener(activity));
	}

	private void show(boolean title, boolean complex, boolean search, boolean image, boolean text) {
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(title ? View.VISIBLE : View.GONE);
		complexLayout.setVisibility(complex ? View.VISIBLE : View.GONE);
		searchLayout.setVisibility(search ? View.VISIBLE : View.GONE);
		rightButton.setVisibility(image ? View.VISIBLE : View.GONE);
		rightText.setVisibility(text ? View.VISIBLE : View.GONE);
	}

	public void showBackAndTitle() {
		show(true, false, false, false, false);
	}

	public void showBackTitleAndRightImage() {
		show(true, false, false, true, false);
	}

	public void showBackComplexAndRightImage() {
		show(false, true, false, true, false);
	}

	public void showBackSearchAndRightText() {
		show(false, false, true, false, true);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setRightImage(int resId) {
		rightButton.setImageResource(resId);
	}

	public void setFindPriceText(String text) {
		findPriceText.setText(text);
	}

	public void setImgSourceText(String text) {
		imgSourceText.setText(text);
	}

	public LinearLayout getComplexLayout() {
		return complexLayout;
	}

	public ImageView getRightButton() {
		return rightButton;
	}

	public TextView getRightText() {
		return rightText;
	}
}
