/*
 * Process-wide holder for the title-bar views of one activity at a time. init looks the views up
 * by id and wires the left image to finish that activity. Each show method first hides the common
 * views through hideAll, then reveals one arrangement of back image, title, right icon or text,
 * and search box. Calling init again switches every getter, setter and show call to the new
 * activity, so each screen must call init before using it.
 */
package com.brarirex.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.util.DensityUtils2;

public class TitleBar {

	protected static final String TAG = "av";
	/**
	 * Created eagerly; the private constructor keeps it the only instance.
	 */
	private static TitleBar INSTANCE = new TitleBar();
	private Activity activity;
	private RelativeLayout searchLeftLayout;
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView rightText;
	private EditText searchEdit;
	private RelativeLayout searchLayout;
	private TextView searchLeftText;
	private ImageView searchLeftImage;
	private ImageView searchRightImage;
	private TextView centerTitle;
	private ImageView secondaryIcon;
	private LinearLayout textImageLayout;

	private TitleBar() {
	}

	public static TitleBar getInstance() {
		return INSTANCE;
	}

	/**
	 * findViewById returns null for an id missing from the activity's layout, and later show or
	 * set calls on that field then throw NullPointerException.
	 */
	public void init(Activity activity) {
		this.activity = activity;
		leftImage = (ImageView) activity
				.findViewById(R.id.iv_title_activity_left_image);
		rightImage = (ImageView) activity
				.findViewById(R.id.iv_title_activity_right_image);
		centerTitle = (TextView) activity
				.findViewById(R.id.tv_title_activity_centre);
		rightText = (TextView) activity
				.findViewById(R.id.tv_title_activity_right_text);
		searchLayout = (RelativeLayout) activity
				.findViewById(R.id.rl_title_activity_search);
		searchEdit = (EditText) activity
				.findViewById(R.id.et_title_activity_search);
		searchLeftText = (TextView) activity
				.findViewById(R.id.tv_title_activity_search_left_text);
		searchLeftImage = (ImageView) activity
				.findViewById(R.id.iv_title_activity_search_left_image);
		searchRightImage = (ImageView) activity
				.findViewById(R.id.iv_title_activity_search_right_image);
		searchLeftLayout = (RelativeLayout) activity
				.findViewById(R.id.rl_title_activity_search_left);
		textImageLayout = (LinearLayout) activity
				.findViewById(R.id.ll_text_image);
		secondaryIcon = (ImageView) activity
				.findViewById(R.id.iv_title_activity_secondary_icon);
		// The left image finishes the activity given here until a caller sets a different listener
		// through getLeftImage.
		bindFinishClick(activity);
	}

	private void bindFinishClick(Activity activity) {
		leftImage.setOnClickListener(new FinishClickListener(this, activity) );
	}

	/**
	 * 返回 + 标题
	 */
	public void showTitleWithLeft() {
		hideAll();
		leftImage.setVisibility(View.VISIBLE);
		centerTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * 仅显示 标题
	 */
	public void showTitleOnly() {
		hideAll();
		// INVISIBLE instead of GONE, so the left slot still takes up its space.
		leftImage.setVisibility(View.INVISIBLE);
		centerTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示 次类别 标题栏
	 */
	public void showTextImage() {
		hideAll();
		// The only arrangement that shows the secondary icon and the text-image layout.
		secondaryIcon.setVisibility(View.VISIBLE);
		textImageLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 返回 + 搜索
	 */
	public void showSearch() {
		hideAll();
		leftImage.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.VISIBLE);
		searchEdit.setVisibility(View.VISIBLE);
		// Back image plus search box with its left image; the left text stays gone.
		searchLeftImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 文字+搜索
	 */
	public void showSearchWithLeftText() {
		hideAll();
		leftImage.setVisibility(View.INVISIBLE);
		rightImage.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.VISIBLE);
		searchEdit.setVisibility(View.VISIBLE);
		searchLeftText.setVisibility(View.VISIBLE);
		searchLeftImage.setVisibility(View.VISIBLE);
		// Replaces the left image's params with a box whose width comes from
		// DensityUtils2.dip2px(activity, 20) and whose height is 10 px. The new params drop any
		// layout rules from the XML and remain in place after later show calls.
		int left = DensityUtils2.dip2px(activity, 20.0F);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(left, 10);
		leftImage.setLayoutParams(layoutParams);
	}

	/**
	 * 返回 + 标题 + 操作
	 */
	public void showLeftRightTitle() {
		hideAll();
		leftImage.setVisibility(View.VISIBLE);
		centerTitle.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 返回 + 标题 + 文本
	 */
	public void showRightText() {
		hideAll();
		leftImage.setVisibility(View.VISIBLE);
		centerTitle.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets the main title and search views to GONE. secondaryIcon and textImageLayout are not
	 * touched and keep their last visibility.
	 */
	private void hideAll() {
		leftImage.setVisibility(View.GONE);
		rightImage.setVisibility(View.GONE);
		centerTitle.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
		hideSearchViews();
	}

	private void hideSearchViews() {
		searchLayout.setVisibility(View.GONE);
		searchEdit.setVisibility(View.GONE);
		searchLeftText.setVisibility(View.GONE);
		searchLeftImage.setVisibility(View.GONE);
		searchRightImage.setVisibility(View.GONE);
	}

	/**
	 * 搜索框 hint
	 */
	public void clearSearchHint() {
		searchEdit.setHint("");
	}

	/**
	 * 左侧 搜索
	 */
	public RelativeLayout getSearchLeftLayout() {
		// This and the other getters return views of whichever activity was last passed to init.
		return searchLeftLayout;
	}

	public ImageView getLeftImage() {
		return leftImage;
	}

	/**
	 * 右侧操作
	 */
	public ImageView getRightImage() {
		return rightImage;
	}

	/**
	 * 右侧文本
	 */
	public TextView getRightText() {
		return rightText;
	}

	/**
	 * 搜索框
	 */
	public EditText getSearchEdit() {
		return searchEdit;
	}

	/**
	 * 左侧文本
	 */
	public TextView getSearchLeftText() {
		return searchLeftText;
	}

	/**
	 * 左侧图片
	 */
	public ImageView getSearchLeftImage() {
		return searchLeftImage;
	}

	public ImageView getSearchRightImage() {
		return searchRightImage;
	}
	
	

	public RelativeLayout getSearchLayout() {
		return searchLayout;
	}

	/**
	 * 标题文本
	 */
	public TextView getTitleText() {
		return centerTitle;
	}

	/**
	 * Sets the left image's background, not its image source.
	 */
	public void setLeftBackground(int backRes) {
		leftImage.setBackgroundResource(backRes);
	}

	public void setTitle(String title) {
		centerTitle.setText(title);
	}

	/**
	 * The int overload treats the value as a string resource id.
	 */
	public void setTitleRes(int title) {
		centerTitle.setText(title);
	}

	public void setRightBackground(int res) {
		rightImage.setBackgroundResource(res);
	}

	public void setRightText(String rightText) {
		this.rightText.setText(rightText);
	}

	/**
	 * Sets the image source, unlike setLeftBackground and setRightBackground, which set
	 * backgrounds.
	 */
	public void setSearchLeftImageRes(int res) {
		this.searchLeftImage.setImageResource(res);
	}

}
