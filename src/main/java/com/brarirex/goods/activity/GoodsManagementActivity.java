/*
 * Switches between an on-sale goods fragment and a for-sale goods fragment, driven by two tab
 * labels taken from the title bar's complex layout. The title bar also has a search icon that
 * swaps it to a search layout with a cancel text, and the cancel text swaps it back. The on-sale
 * fragment is rebuilt when the for-sale fragment reports a putaway success, and showing the
 * for-sale tab clears that flag. initListeners needs initViews and initData to have set the icon,
 * text and tab fields first.
 */
package com.brarirex.goods.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.goods.activity.fragment.ForSaleGoodsFragment;
import com.brarirex.goods.activity.fragment.OnSaleGoodsFragment;
import com.brarirex.goods.adapter.ViewPagerAdapter;
import com.brarirex.util.TitleBarManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理Acitvity   包含2个Fragment  分别是：在售商品、待售商品 
 */
public class GoodsManagementActivity extends BaseActivity {
	/** 切换到在售Fragment*/
	private OnSaleGoodsFragment onSaleFragment;
	/** 切换到待售Fragment*/
	private ForSaleGoodsFragment forSaleFragment;
	/**  在售商品   */
	private TextView onSaleTab;
	/**  待售商品  */
	private TextView forSaleTab;
	private ViewPagerAdapter adapter;
	private LinearLayout tabContainer;
	private TitleBarManager titleBar;
	private ImageButton backButton;
	private ImageButton moreButton;
	private ImageView rightIcon;
	private TextView rightText;

	private List<View> pageViews = new ArrayList<View>();
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_goodsmanager);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBarManager.getInstance();
		titleBar.init(this);
		titleBar.showBackComplexAndRightImage();
		tabContainer = titleBar.getComplexLayout();
		titleBar.setRightImage(R.drawable.hp_search);
		rightIcon = titleBar.getRightButton();
		rightText = titleBar.getRightText();
		
		//设置title显示文字
		titleBar.setFindPriceText("在售商品");
		titleBar.setImgSourceText("待售商品");
	}

	@Override
	public void initListeners() {
		rightIcon.setOnClickListener(this);
		rightText.setOnClickListener(this);
		onSaleTab.setOnClickListener(this);
		forSaleTab.setOnClickListener(this);
	}

	@Override
	public void initData() {
		initTabs();
		
	}

	public void initTabs() {
		// The tabs are the first and second children of the complex layout, so their order there
		// decides which label is on-sale and which is for-sale.
		onSaleTab = (TextView) tabContainer.getChildAt(0);
		forSaleTab = (TextView) tabContainer.getChildAt(1);
		applyTitleBarStyle();

		showOnSale();
	}

	
	private void showOnSale() {
		forSaleTab.setTextColor(getResources().getColor(R.color.cm_text_red));
		forSaleTab.setBackgroundResource(R.drawable.tab_unchecked);
		onSaleTab.setTextColor(getResources().getColor(R.color.white));
		onSaleTab.setBackgroundResource(R.drawable.tab_checked);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideFragments(transaction);
		// This is false when no for-sale fragment exists yet. When it is true, a new on-sale
		// fragment is added instead of showing the old one, which hideFragments has already hidden
		// in this transaction.
		Boolean putawaySuccess=forSaleFragment!=null&&forSaleFragment.getPutawaySuccess();
		if(onSaleFragment!=null&&!putawaySuccess){//已经实例化了
			transaction.show(onSaleFragment);
			
		}else{//没有实例化或者已经上架了就新建一个
			onSaleFragment = new OnSaleGoodsFragment();
			transaction.add(R.id.ll_goods_content, onSaleFragment);
		}
		transaction.commit();

	}

	private void showForSale() {
		onSaleTab.setTextColor(getResources().getColor(R.color.cm_text_red));
		onSaleTab.setBackgroundResource(R.drawable.tab_unchecked);
		forSaleTab.setTextColor(getResources().getColor(R.color.white));
		forSaleTab.setBackgroundResource(R.drawable.tab_checked);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideFragments(transaction);
		if (forSaleFragment == null) {
			forSaleFragment = new ForSaleGoodsFragment();
			
			transaction.add(R.id.ll_goods_content, forSaleFragment);
		} else {
			transaction.show(forSaleFragment);
		}
		// This runs after the fragment is sure to exist, so the putaway flag read by showOnSale
		// only reflects changes made since the for-sale tab was last shown.
		forSaleFragment.setPutawaySuccess(false);
		transaction.commit();
	}

	/**
	 * Only fragments already created are hidden; the caller then shows or adds the one it wants in
	 * the same transaction.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (forSaleFragment != null) {
			transaction.hide(forSaleFragment);
		}
		if (onSaleFragment != null) {
			transaction.hide(onSaleFragment);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_find_price:
			showOnSale();
			break;
		case R.id.tv_img_source:
			showForSale();
			break;
		// The search icon switches the title bar to its search layout and relabels the right text
		// as cancel. Tapping that text restores the tabs and icon.
		case R.id.iv_right_button:
			titleBar.showBackSearchAndRightText();
			rightText.setText(getResources().getString(R.string.cancel));
			break;
		case R.id.tv_right_text:
			titleBar.showBackComplexAndRightImage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-runs the title bar setup on resume, which puts the bar back to its tabs and search
		// icon.
		initViews();
	}
	
}
