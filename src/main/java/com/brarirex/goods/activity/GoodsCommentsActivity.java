/*
 * Shows a product's reviews under four tabs (all, praise, secondary and bad), each backed by its
 * own GoodsCommentFragment. A tab's fragment is created on its first selection with the tab's
 * index (0 to 3) and the goodsId and shopId read from the intent. It is added to
 * ll_goods_comment_content and kept in a field for reuse. Each selection greys the other three
 * labels, hides their indicators, hides all existing fragments and then shows or adds the chosen
 * one in a single transaction. initData finds the views and opens the all tab, and initListeners
 * relies on those views being found first.
 */
package com.brarirex.goods.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.fragment.GoodsCommentFragment;
import com.brarirex.view.TitleBar;

/**
 * 商品评价晒单Activity  包含Fragment
 */
public class GoodsCommentsActivity extends BaseActivity {
	private TitleBar titleBar;
	/**
	 * Each tab label pairs with the indicator view beneath it. The selected tab is red with its
	 * indicator visible, and the others are grey with their indicators gone.
	 */
	private TextView allTab;
	private TextView praiseTab;
	private TextView secondaryTab;
	private TextView badTab;

	private View allIndicator;
	private View praiseIndicator;
	private View secondaryIndicator;
	private View badIndicator;
	/** 全部Fragment */
	private GoodsCommentFragment allFragment;
	/** 好评Fragment */
	private GoodsCommentFragment praiseFragment;
	/** 中评Fragment */
	private GoodsCommentFragment secondaryFragment;
	/** 差评Fragment */
	private GoodsCommentFragment badFragment;
	/** 商品ID */
	private String goodsId;
	/**
	 * Like goodsId, this is read from the intent and passed to every fragment; it is null if the
	 * extra is absent.
	 */
	private String shopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_goods_comment);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("评价晒单");
	}

	@Override
	public void initListeners() {

		// These tab fields are assigned only in findViews, which initData calls, so this must run
		// after initData.
		allTab.setOnClickListener(this);
		praiseTab.setOnClickListener(this);
		secondaryTab.setOnClickListener(this);
		badTab.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Views must be looked up before readExtrasAndSelectAllTab, because selectAllTab uses them right away.
		findViews();
		readExtrasAndSelectAllTab();
	}

	public void findViews() {
		allTab = (TextView) findViewById(R.id.all);
		praiseTab = (TextView) findViewById(R.id.praise);
		secondaryTab = (TextView) findViewById(R.id.secondary);
		badTab = (TextView) findViewById(R.id.bad);
		allIndicator = findViewById(R.id.view1);
		praiseIndicator = findViewById(R.id.view2);
		secondaryIndicator = findViewById(R.id.view3);
		badIndicator = findViewById(R.id.view4);

	}

	public void readExtrasAndSelectAllTab() {
		// The extras are read before selectAllTab because the first fragment is built from goodsId
		// and shopId at that moment.
		goodsId = getIntent().getStringExtra("goodsId");
		shopId = getIntent().getStringExtra("shopId");
		selectAllTab();
	}

	/** 选择"全部"Tab */
	private void selectAllTab() {
		praiseTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		praiseIndicator.setVisibility(View.GONE);
		secondaryTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		secondaryIndicator.setVisibility(View.GONE);
		badTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		badIndicator.setVisibility(View.GONE);
		allTab.setTextColor(getResources().getColor(R.color.cm_text_red));
		allIndicator.setVisibility(View.VISIBLE);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// hideFragments also hides this tab's own fragment; the show or add below, in the same
		// transaction, reverses that and leaves only this tab's fragment visible.
		hideFragments(transaction);

		// This tab passes index 0 to newInstance; the other tabs pass 1, 2 and 3.
		if (allFragment == null) {
			allFragment = GoodsCommentFragment.newInstance(0, goodsId, shopId);
			transaction.add(R.id.ll_goods_comment_content, allFragment);
		} else {// 如果被实例化过就直接显示
			transaction.show(allFragment);
		}
		// commit schedules the transaction rather than applying it at once.
		transaction.commit();
	}

	/** 选择"好评"Tab */
	private void selectPraiseTab() {

		// Same steps as selectAllTab, with praise highlighted and its fragment built with index 1.
		allTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		allIndicator.setVisibility(View.GONE);
		secondaryTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		secondaryIndicator.setVisibility(View.GONE);
		badTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		badIndicator.setVisibility(View.GONE);
		praiseTab.setTextColor(getResources().getColor(R.color.cm_text_red));
		praiseIndicator.setVisibility(View.VISIBLE);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideFragments(transaction);

		if (praiseFragment == null) {
			praiseFragment = GoodsCommentFragment.newInstance(1, goodsId, shopId);
			transaction.add(R.id.ll_goods_comment_content, praiseFragment);
		} else {// 如果被实例化过就直接显示
			transaction.show(praiseFragment);
		}
		transaction.commit();
	}

	/** 选择"中评"Tab */
	private void selectSecondaryTab() {
		praiseTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		praiseIndicator.setVisibility(View.GONE);
		allTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		allIndicator.setVisibility(View.GONE);
		badTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		badIndicator.setVisibility(View.GONE);
		secondaryTab.setTextColor(getResources().getColor(R.color.cm_text_red));
		secondaryIndicator.setVisibility(View.VISIBLE);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction =fm.beginTransaction();
		hideFragments(transaction);

		if (secondaryFragment == null) {
			secondaryFragment = GoodsCommentFragment.newInstance(2, goodsId, shopId);
			transaction.add(R.id.ll_goods_comment_content, secondaryFragment);
		} else {// 如果被实例化过就直接显示
			transaction.show(secondaryFragment);
		}
		transaction.commit();
	}

	/** 选择"差评"Tab */
	private void selectBadTab() {
		praiseTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		praiseIndicator.setVisibility(View.GONE);
		secondaryTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		secondaryIndicator.setVisibility(View.GONE);
		allTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
		allIndicator.setVisibility(View.GONE);
		badTab.setTextColor(getResources().getColor(R.color.cm_text_red));
		badIndicator.setVisibility(View.VISIBLE);

		FragmentManager fm =getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideFragments(transaction);

		if (badFragment == null) {
			badFragment = GoodsCommentFragment.newInstance(3, goodsId, shopId);
			transaction.add(R.id.ll_goods_comment_content, badFragment);
		} else {// 如果被实例化过就直接显示
			transaction.show(badFragment);
		}
		transaction.commit();
	}

	/**
	 * The null checks are needed because fragments exist only for tabs opened so far; for example,
	 * after opening all and bad, only those two are hidden.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (allFragment != null) {
			transaction.hide(allFragment);
		}
		if (praiseFragment != null) {
			transaction.hide(praiseFragment);
		}
		if (secondaryFragment != null) {
			transaction.hide(secondaryFragment);
		}
		if (badFragment != null) {
			transaction.hide(badFragment);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the four tab labels register this listener, so any other id falls through to
		// default.
		switch (v.getId()) {
		case R.id.all:
			selectAllTab();
			break;
		case R.id.praise:
			selectPraiseTab();
			break;
		case R.id.secondary:
			selectSecondaryTab();
			break;
		case R.id.bad:
			selectBadTab();
			break;
		default:
			break;
		}

	}

}
