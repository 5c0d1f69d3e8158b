/*
 * Shows a goods item's introduction, technical parameters and after-sales service as three web
 * pages in a ViewPager, with three tab labels above it. The three URLs come from the intent extras
 * url1 to url3 and are paired by index with three pages inflated from the same layout in
 * WebPagerAdapter. Tapping a tab jumps the pager to its page and restyles the tabs, and swiping
 * restyles them through PageChangeListener. This screen extends Activity directly, so onCreate
 * itself runs initViews, initData and initListeners in that order.
 */
package com.brarirex.goods.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.goods.adapter.WebPagerAdapter;
import com.brarirex.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息Acitvity  ,ViewPager中有3个页面 ， 分别是商品简介、技术参数、售后服务等信息
 */
public class GoodsMessageActivity extends Activity implements
		View.OnClickListener {
	private TitleBar titleBar;
	private TextView introTab;
	private TextView parametersTab;
	private TextView serviceTab;
	private View introIndicator;
	private View parametersIndicator;
	private View serviceIndicator;
	private String introductionUrl;
	private String parametersUrl;
	private String serviceUrl;
	
	/** 定义ViewPager对象  */
	private ViewPager viewPager;
	/** ViewPager的页面列表  */
	private List<View> pageViews = new ArrayList<View>();
	/** 定义三个url，用来存储商品简介、技术参数、售后服务三个Web链接  */
	private List<String> urls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsmessage);
		
		// initViews must come first because initData and initListeners use the pager and tab views
		// it finds.
		initViews();
		initData();
		initListeners();
	}

	public void initViews() {
		introTab = (TextView) findViewById(R.id.goods_introdution);
		parametersTab = (TextView) findViewById(R.id.technical_parameters);
		serviceTab = (TextView) findViewById(R.id.service);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		introIndicator = findViewById(R.id.view1);
		parametersIndicator = findViewById(R.id.view2);
		serviceIndicator = findViewById(R.id.view3);
	}

	/**
	 * 从传递过来的Intent获取数据
	 */
	public void initData(){
		introductionUrl = getIntent().getStringExtra("url1");
		parametersUrl = getIntent().getStringExtra("url2");
		serviceUrl = getIntent().getStringExtra("url3");
		// Order matters: urls index 0, 1 and 2 line up with pages 0, 1 and 2 and with the tab
		// cases in onClick. getStringExtra gives null for a missing extra, and that null is stored
		// in its slot.
		urls.add(introductionUrl);
		urls.add(parametersUrl);
		urls.add(serviceUrl);
		
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("货品信息");
		
		// Each page is inflated with a null parent, so the root's XML layout parameters are not
		// applied; each page is a separate instance of the same layout.
		View introductionPage = LayoutInflater.from(this).inflate(R.layout.layout_goodsinformation_viewpager_item, null);
		View parametersPage = LayoutInflater.from(this).inflate(R.layout.layout_goodsinformation_viewpager_item, null);
		View servicePage = LayoutInflater.from(this).inflate(R.layout.layout_goodsinformation_viewpager_item, null);
		pageViews.add(introductionPage);
		pageViews.add(parametersPage);
		pageViews.add(servicePage);
		
		viewPager.setOnPageChangeListener(new PageChangeListener());
		/** 定义ViewPageradpater,参数:view ,url */
		viewPager.setAdapter(new WebPagerAdapter(pageViews, urls));
		viewPager.setCurrentItem(0);
	}

	public void initListeners() {
		introTab.setOnClickListener(this);
		parametersTab.setOnClickListener(this);
		serviceTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case moves the pager, then makes its own tab red with a visible indicator and the
		// other two grey with their indicators gone. When the page really changes, onPageSelected
		// applies the same styling again.
		switch (v.getId()) {
		case R.id.goods_introdution:
			viewPager.setCurrentItem(0);
			introTab.setTextColor(getResources().getColor(R.color.cm_text_red));
			introIndicator.setVisibility(View.VISIBLE);
			parametersTab.setTextColor(getResources().getColor(
					R.color.cm_text_grey));
			parametersIndicator.setVisibility(View.GONE);
			serviceTab.setTextColor(getResources().getColor(
					R.color.cm_text_grey));
			serviceIndicator.setVisibility(View.GONE);
			break;
		case R.id.technical_parameters:
			viewPager.setCurrentItem(1);
			introTab.setTextColor(getResources()
					.getColor(R.color.cm_text_grey));
			introIndicator.setVisibility(View.GONE);
			parametersTab.setTextColor(getResources().getColor(
					R.color.cm_text_red));
			parametersIndicator.setVisibility(View.VISIBLE);
			serviceTab.setTextColor(getResources().getColor(
					R.color.cm_text_grey));
			serviceIndicator.setVisibility(View.GONE);
			break;
		case R.id.service:
			viewPager.setCurrentItem(2);
			introTab.setTextColor(getResources()
					.getColor(R.color.cm_text_grey));
			introIndicator.setVisibility(View.GONE);
			parametersTab.setTextColor(getResources().getColor(
					R.color.cm_text_grey));
			parametersIndicator.setVisibility(View.GONE);
			serviceTab.setTextColor(getResources().getColor(
					R.color.cm_text_red));
			serviceIndicator.setVisibility(View.VISIBLE);
			break;
		default:
			break;

		}
	}

	/**
	 * Keeps the tabs in step with swipes: onPageSelected styles tab 0, 1 or 2 exactly as the
	 * matching onClick case does, and the two scroll callbacks are left empty.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				introTab.setTextColor(getResources().getColor(
						R.color.cm_text_red));
				introIndicator.setVisibility(View.VISIBLE);
				parametersTab.setTextColor(getResources().getColor(
						R.color.cm_text_grey));
				parametersIndicator.setVisibility(View.GONE);
				serviceTab.setTextColor(getResources().getColor(
						R.color.cm_text_grey));
				serviceIndicator.setVisibility(View.GONE);
				break;
			case 1:
				introTab.setTextColor(getResources().getColor(
						R.color.cm_text_grey));
				introIndicator.setVisibility(View.GONE);
				parametersTab.setTextColor(getResources().getColor(
						R.color.cm_text_red));
				parametersIndicator.setVisibility(View.VISIBLE);
				serviceTab.setTextColor(getResources().getColor(
						R.color.cm_text_grey));
				serviceIndicator.setVisibility(View.GONE);

				break;

			case 2:
				introTab.setTextColor(getResources().getColor(
						R.color.cm_text_grey));
				introIndicator.setVisibility(View.GONE);
				parametersTab.setTextColor(getResources().getColor(
						R.color.cm_text_grey));
				parametersIndicator.setVisibility(View.GONE);
				serviceTab.setTextColor(getResources().getColor(
						R.color.cm_text_red));
				serviceIndicator.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}
}
