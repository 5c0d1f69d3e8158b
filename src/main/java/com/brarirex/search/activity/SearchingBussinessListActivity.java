/*
 * Runs a business-lead search screen with three swipeable result pages sorted by publish date,
 * quote count and purchase level, a sliding underline under the active tab, a right-side filter
 * drawer, a bottom address drawer, a saved search history and keyword suggestions. findViews binds
 * the views, initData reads the keyword and sizes the drawers, and onResume builds the three page
 * fragments through showResultContent when the network is up. Most clicks go through the one
 * onClick, which switches tabs, toggles drawers and moves between the show* visibility states.
 * History is one semicolon-joined string stored under "search_history", split into historyArray
 * and drawn by HistoryAdapter.
 */
package com.brarirex.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.ProviderListAdapter2;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.SearchRelatedWordBean;
import com.brarirex.member.mystore.adapter.GoodsListAdapter;
import com.brarirex.search.adapter.SearchRelatedWordAdapter;
import com.brarirex.search.activity.fragment.SearchBussinessListPagerFragment;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ScreenUtil;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.DrawerLinearLayout;
import com.brarirex.view.GridViewNoScroll;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchingBussinessListActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * moveIndicator uses this as the start slot of its animation and then overwrites it with the
	 * target slot.
	 */
	int currentIndex = 0;// 当前第几页
	ViewPager viewPager = null;// 页卡内容
	android.support.v4.view.PagerAdapter pagerAdapter = null;
	private SearchPagerAdapter searchPagerAdapter;
	/**
	 * Shared with relatedWordAdapter, so the suggestion list shows whatever entries this list
	 * holds.
	 */
	List<SearchRelatedWordBean> searchRelatedWords = new ArrayList<SearchRelatedWordBean>();// 联想词
	private GoodsListAdapter mystoreHelper;
	private ProviderListAdapter2 providerAdapter;
	private ImageView filterButton;
	SearchRelatedWordAdapter relatedWordAdapter;// 联想词适配器
	private List<String> sortTitles=new ArrayList<String>();// 选项卡标题列表
	/**
	 * Position in this list is the tab index, 0 to 2. SearchPagerAdapter reads the list directly,
	 * so showResultContent clears and refills it before it attaches a new adapter.
	 */
	private List<SearchBussinessListPagerFragment> pagerFragments=new ArrayList<SearchBussinessListPagerFragment>();// 商机搜索页卡列表

	int selectedTab = 0;// 当前选中的选项卡,0,发布日期,1,报价数量,2,采购等级
	TextView tvSales, tvPrice, tvNewProduct;
	ImageView indicator;
	/**
	 * Screen width in pixels, set in initIndicator. moveIndicator divides it by tabCount to get
	 * the width of one tab slot.
	 */
	int containerWidth;// 滚动条容器宽度
	/**
	 * Set to 3 in initIndicator. moveIndicator divides by it, so it must not run before
	 * initIndicator.
	 */
	int tabCount;// 页卡数量
	private int tempIndex;
	private int screenWidth;

	// 以下是筛选抽屉中的内容
	private RelativeLayout rlCategory;// 品类
	private RelativeLayout rlBrand;
	private RelativeLayout rlFirstParam;
	private RelativeLayout rlSecondParam;
	private RelativeLayout rlThirdParam;
	private RelativeLayout rlArea;
	private TextView tvCategory;
	private TextView tvBrand;
	private TextView tvFirstParam;
	private TextView tvSecondParam;
	private TextView tvThirdParam;
	private TextView tvArea;
	private TextView tvBrandName;
	private TextView tvProductPrice;
	private TextView tvSalesArea;
	private ToggleButton tbItem;
	private DrawerLinearLayout drawer;
	private BottomDrawerLinearLayout bottomDrawer;
	private ImageView halfTransparentBg;
	private int flagFirst = 0;
	private int flagSecond = 0;
	private int flagThird = 0;

	// 搜索页控件
	private RelativeLayout contentLayout;
	private RelativeLayout noLayout;
	private RelativeLayout searchHistoryLayout;
	private RelativeLayout relatedWordLayout;
	private ListView relatedWordListView;
	private TextView noSearchData;
	private LinearLayout noNetworkLayout;
	private LinearLayout loadingLayout;
	private LinearLayout searchLayout;
	private LinearLayout llSearchLayout;
	private Button btnReload;
	private GridViewNoScroll gvRecentlyRecord;
	private Button btClearHistory;
	private LinearLayout llSearchRecord;
	private TextView tvBusinessReset;// 筛选重置
	private TextView tvBusinessOk;// 筛选确定
	private LinearLayout layoutTop;
	// 以下是底部抽屉中的内容
	private TextView tvAddrOk; // 地址确定按钮
	private TextView tvAddrCancel; // 地址取消按钮

	EditText etSearchContent;
	PopupWindow popupWindow;
	TextView tvPop;
	ImageView ivPop;
	LinearLayout layoutLeft;

	private TextView searchButton;
	private ImageView btnBack;
	private ImageButton clearButton;
	String keyword;
	private TextView noData;
	private MSharedPreferences searchPrefs;
	String[] historyArray;
	private HistoryAdapter historyAdapter;
	/**
	 * Only picks the hint text in the clear-button branch. The value 2 selects the business-lead
	 * hint.
	 */
	int searchType = 2;
	/**
	 * History never keeps more entries than this. A seventh distinct keyword pushes out the oldest
	 * one.
	 */
	int maxHistorySize = 6;
	/**
	 * Is -1 when the starting intent has no "businessArea" extra.
	 */
	int businessArea;// 行业区分
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search_bussiness_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		findViews();
	}

	/**
	 * Every view field is assigned here. initData and initListeners dereference these fields, so
	 * this must run before either of them.
	 */
	public void findViews() {

		rlCategory = (RelativeLayout) findViewById(R.id.rl_category);
		rlBrand = (RelativeLayout) findViewById(R.id.rl_brand);
		rlFirstParam = (RelativeLayout) findViewById(R.id.rl_first_paramter);
		rlSecondParam = (RelativeLayout) findViewById(R.id.rl_second_paramter);
		rlThirdParam = (RelativeLayout) findViewById(R.id.rl_third_paramter);
		rlArea = (RelativeLayout) findViewById(R.id.rl_area);
		tvCategory = (TextView) findViewById(R.id.tv_category);
		tvBrand = (TextView) findViewById(R.id.tv_brand);
		tvFirstParam = (TextView) findViewById(R.id.tv_first_paramter);
		tvSecondParam = (TextView) findViewById(R.id.tv_second_paramter);
		tvThirdParam = (TextView) findViewById(R.id.tv_third_paramter);
		tvArea = (TextView) findViewById(R.id.tv_area);
		tvBrandName = (TextView) findViewById(R.id.tv_brand_name);
		tvProductPrice = (TextView) findViewById(R.id.tv_product_price);
		tvSalesArea = (TextView) findViewById(R.id.tv_sales_area);
		tbItem = (ToggleButton) findViewById(R.id.tb_item);
		tvBusinessReset = (TextView) findViewById(R.id.bt_business_reset);
		tvBusinessOk = (TextView) findViewById(R.id.bt_business_ok);
		layoutTop = (LinearLayout) findViewById(R.id.layout1);

		tvSales = (TextView) findViewById(R.id.tv_sales);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		tvNewProduct = (TextView) findViewById(R.id.tv_new_product);
		filterButton = (ImageView) findViewById(R.id.filter);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tvAddrOk = (TextView) findViewById(R.id.tv_menu_addr_ok);
		tvAddrCancel = (TextView) findViewById(R.id.tv_menu_addr_cancel);
		drawer = (DrawerLinearLayout) findViewById(R.id.drawer);
		bottomDrawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
		halfTransparentBg = (ImageView) findViewById(R.id.half_transparent_bg);

		// searchs
		etSearchContent = (EditText) findViewById(R.id.et_search_content);// 搜索框
		etSearchContent.setHint("搜索货品/商品/商机");
		tvPop = (TextView) findViewById(R.id.tv_pop);
		ivPop = (ImageView) findViewById(R.id.iv_pop);
		layoutLeft = (LinearLayout) findViewById(R.id.layout);
		searchButton = (TextView) findViewById(R.id.search);
		btnBack = (ImageView) findViewById(R.id.btn_back);
		clearButton = (ImageButton) findViewById(R.id.clear);
		contentLayout = (RelativeLayout) findViewById(R.id.content);
		noLayout = (RelativeLayout) findViewById(R.id.no_layout);
		noSearchData = (TextView) findViewById(R.id.no_search_data);// 没有搜索结果TextView
		btnReload = (Button) findViewById(R.id.btn_reload);// 重新加载按钮
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		noNetworkLayout = (LinearLayout) findViewById(R.id.no_newwork);
		searchHistoryLayout = (RelativeLayout) findViewById(R.id.search_history);
		gvRecentlyRecord = (GridViewNoScroll) findViewById(R.id.gv_recently_record);
		btClearHistory = (Button) findViewById(R.id.bt_clear_history);
		llSearchRecord = (LinearLayout) findViewById(R.id.ll_search_record);
		noData = (TextView) findViewById(R.id.no_data);// 无搜索记录时显示此TextView
		relatedWordLayout = (RelativeLayout) findViewById(R.id.related_word_layout);
		relatedWordListView = (ListView) findViewById(R.id.related_word_listview);
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		llSearchLayout = (LinearLayout) findViewById(R.id.ll_search_layout);
	}

	@Override
	public void initData() {
		// The value is null when the intent has no "keyword" extra. The fragments built in
		// showResultContent receive whatever this holds.
		keyword = this.getIntent().getStringExtra("keyword");// 获取搜索关键字
		businessArea = this.getIntent().getIntExtra("businessArea", -1);// 获取到商机搜索行业分类
		app = (ApplicationEx) getApplicationContext();
		// app and isPhoneLayout are not declared in this class. isPhoneLayout switches the popup,
		// search bar and title bar to their business-themed backgrounds.
		isPhoneLayout = app.getReady();
		etSearchContent.setText(keyword);
		// 筛选抽屉布局
		screenWidth = ScreenUtil.getScreenWidth(app);	
		// The filter drawer takes 82.5% of the screen width, truncated to int. For example, 1080
		// px gives 891 px, aligned to the right edge.
		int drawerWidth =(int)(0.825*screenWidth);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				drawerWidth, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		drawer.setLayoutParams(params);

		// 下部地址地址列表底部高度的设置
		int bottomDrawerHeight = DensityUtils2.dip2px(app, 200);
		// Full width, with the height from dip2px(200), pinned to the parent's bottom.
		RelativeLayout.LayoutParams mParamBottom = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, bottomDrawerHeight);
		mParamBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomDrawer.setLayoutParams(mParamBottom);
		// Must exist before refreshHistoryView on the next line, which reads "search_history" from
		// it.
		searchPrefs = new MSharedPreferences(this, "search", Context.MODE_PRIVATE);		
		refreshHistoryView();
		keyword = this.getIntent().getStringExtra("keyword");// 获取到跳转进来的关键字
		etSearchContent.setText(keyword);
		relatedWordAdapter = new SearchRelatedWordAdapter(this,searchRelatedWords);// 初始化联想词适配器
		relatedWordListView.setAdapter(relatedWordAdapter);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from another screen rebuilds the three pages and
		// puts the indicator back on tab 0.
		showResultContent();
	}
	
	/**
	 * 功能：显示搜索结果内容
	 */
	public void showResultContent() {
		// With a network, this shows content, builds three fresh fragments from the current
		// keyword, attaches a new adapter and snaps the indicator to tab 0. Without one, it shows
		// the no-network layout, whose reload button calls this method again.
		if (NetUtils.checkNetworkState(this)) {
			showContent();		
			layoutTop.setVisibility(View.VISIBLE);
			sortTitles.add("发布日期");
			sortTitles.add("报价数量");
			sortTitles.add("采购等级");
			pagerFragments.clear();
			pagerFragments.add(SearchBussinessListPagerFragment.newInstance(0, keyword));
			pagerFragments.add(SearchBussinessListPagerFragment.newInstance(1, keyword));
			pagerFragments.add(SearchBussinessListPagerFragment.newInstance(2, keyword));
			// FragmentPagerAdapter looks up fragments already held by the same FragmentManager by
			// tag. It can therefore hand back an older instance instead of the one in
			// pagerFragments, which is why instantiateItem pushes the keyword onto whatever it
			// returns.
			searchPagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
			viewPager.setAdapter(searchPagerAdapter);
			initIndicator();//初始化滚动条
			// With currentIndex at 0, moveIndicator(0) animates from x=0 to x=0 and keeps that end
			// state, so the underline snaps under the first tab.
			currentIndex = 0;
			moveIndicator(currentIndex);// 未选中页卡时默认滚动条在0页卡下
		} else {
			showNoNetwork();
		}
	}
	
	
	@Override
	public void initListeners() {
		relatedWordListView.setOnItemClickListener(new RelatedWordItemClickListener(this));		
		etSearchContent.addTextChangedListener(new SearchTextWatcher(this));// 为搜索编辑框增加文字监听器
		etSearchContent.setOnEditorActionListener(new SearchEditorActionListener(this));// 设置搜索软键盘单击监听器		
		tvPop.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		etSearchContent.setOnClickListener(this);
		btnReload.setOnClickListener(this);// 设置重新加载按钮监听器
		btClearHistory.setOnClickListener(this);

		tvSales.setOnClickListener(this);
		tvPrice.setOnClickListener(this);
		tvNewProduct.setOnClickListener(this);
		rlCategory.setOnClickListener(this);
		rlBrand.setOnClickListener(this);
		rlFirstParam.setOnClickListener(this);
		rlSecondParam.setOnClickListener(this);
		rlThirdParam.setOnClickListener(this);
		rlArea.setOnClickListener(this);
		tvBusinessReset.setOnClickListener(this);
		tvBusinessOk.setOnClickListener(this);
		tvBusinessReset.setOnClickListener(this);
		halfTransparentBg.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		tvAddrOk.setOnClickListener(this);
		tvAddrCancel.setOnClickListener(this);
		// Swipes are handled by this listener, apart from the tab-label clicks in onClick.
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		
	}

	/**
	 * Moves keyword to the front, drops its earlier copy and trims the oldest entry past
	 * historyCount. For example, stored "a;b;c" with keyword "b": the loop builds "a;" then "a;c",
	 * and the result is "b;a;c". When the dropped copy is the last entry, a trailing ";" stays,
	 * e.g. "a;b" becomes "b;a;", and split ignores it.
	 */
	public void saveSearchHistory(String keyword, int historyCount) {
		String his = searchPrefs.getString("search_history", "");
		if (his != null && his.length() > 0) {
			String[] array = his.split(";");
			StringBuffer temp = new StringBuffer();
			for (int i = 0; i < array.length; i++) {
				if (!array[i].equals(keyword)) {
					if (i == array.length - 1) {
						temp.append(array[i]);
					} else {
						temp.append(array[i] + ";");
					}
				}
			}
			his = keyword + ";" + temp.toString();
			// At most one entry is added per call, so cutting at the last ";" once is enough. For
			// example, six stored entries plus a new one make 7, and the oldest is removed.
			if (his.split(";").length > historyCount) {
				his = his.substring(0, his.lastIndexOf(";"));
			}
		} else {
			his = keyword;
		}
		searchPrefs.put("search_history", his);
		searchPrefs.commit();
	}

	public void clearSearchHistory() {
		// The empty string is the no-history marker that refreshHistoryView tests for.
		searchPrefs.put("search_history", "");// 将搜索记录置为空字符串
		searchPrefs.commit();
		refreshHistoryView();
	}

	/**
	 * Always hides the suggestion list. With saved history, it splits it into historyArray and
	 * binds a new adapter. Otherwise it shows noData, leaves historyArray as it was and binds
	 * nothing.
	 */
	public void refreshHistoryView() {
		relatedWordLayout.setVisibility(View.GONE);
		String history = searchPrefs.getString("search_history", "");
		// The adapter reads historyArray only when the grid asks for its count, so assigning the
		// array on the next lines, before setAdapter, is enough.
		historyAdapter = new HistoryAdapter();
		if (!history.equals("")) {
			historyArray = history.split(";");
			noData.setVisibility(View.GONE);
			llSearchRecord.setVisibility(View.VISIBLE);
			gvRecentlyRecord.setAdapter(historyAdapter);
		} else {
			noData.setVisibility(View.VISIBLE);
			llSearchRecord.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 初始化滚动条
	 */
	private void initIndicator() {
		tabCount = 3;//页卡数量
		// The bitmap is decoded only to read the underline's width.
		Bitmap bmpTemp = BitmapFactory.decodeResource(getResources(),
				R.drawable.common_underline);
		int indicatorWidth = bmpTemp.getWidth();
		containerWidth = ScreenUtil.getScreenWidth(this);
		// Centers the underline inside the first tab slot. For example, a 1080 px screen with 3
		// tabs gives 360 px slots, and a 120 px bitmap gives (360 - 120) / 2 = 120 px.
		int offset = (containerWidth / tabCount - indicatorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);

		indicator = (ImageView) this.findViewById(R.id.iv_category_selector);
		indicator.setImageMatrix(matrix);

		// The first tab starts red to match the indicator's starting place under tab 0.
		tvSales.setTextColor(Color.RED);
	}

	@Override
	public void onClick(View view) {
		// Handled before the color reset below, so searching leaves the tab colors alone. Only a
		// non-empty trimmed keyword is saved, but the results view and page refresh run either
		// way.
		if (view.equals(searchButton)) {
			keyword = etSearchContent.getText().toString().trim();
			if (keyword.length() > 0) {
				saveSearchHistory(keyword, maxHistorySize);
			}
			showSearchContent();
			refreshPagesWithKeyword();
			return;
		}
		// For every other click, all three tab labels go grey first. The tab cases then color
		// their own label red.
		tvSales.setTextColor(this.getResources().getColor(R.color.cm_text_grey));
		tvPrice.setTextColor(this.getResources().getColor(R.color.cm_text_grey));
		tvNewProduct.setTextColor(this.getResources().getColor(R.color.cm_text_grey));
		switch (view.getId()) {
		case R.id.bt_business_ok:// 筛选列表确定按钮
			drawer.toggle();	
			halfTransparentBg.setVisibility(View.GONE);	
			// Confirming the filter closes the drawer and rebuilds the pages through
			// showResultContent.
			showResultContent();
			break;
		case R.id.bt_clear_history:
			clearSearchHistory();
			
			break;
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_reload:// 重新加载
			showResultContent();
			break;
		case R.id.clear:
			// A searchType outside 0 to 2 leaves the hint unchanged.
			switch (searchType) {
			case 0:
				etSearchContent.setHint("请输入货品名称");
				break;
			case 1:
				etSearchContent.setHint("请输入商铺名称");
				break;
			case 2:
				etSearchContent.setHint("请输入商机名称");
				break;
			}
			etSearchContent.setText("");
			keyword = "";
			showHistory();
			refreshHistoryView();
			break;
		case R.id.et_search_content:// 显示搜索历史或联想词
			// Empty or whitespace-only text shows the history. Any other text is trimmed and used
			// to request suggestions.
			if (etSearchContent.getText().toString() == null || (etSearchContent.getText().toString().trim()).length() <= 0) {
				showHistory();
			} else {
				requestRelatedWords(etSearchContent.getText().toString().trim());// 搜索联想词
			}
			break;
		case R.id.filter:
			// 如果 drawer是隐藏的先显示
			halfTransparentBg.setVisibility(View.VISIBLE);	
			drawer.setVisibility(View.VISIBLE);
			drawer.toggle();
				
			break;
		case R.id.half_transparent_bg:
			drawer.toggle();
			halfTransparentBg.setVisibility(View.GONE);
			break;
		case R.id.tv_menu_addr_cancel:
			bottomDrawer.toggleDrawer();
			halfTransparentBg.setVisibility(View.GONE);
			
			break;
		case R.id.tv_menu_addr_ok:
			bottomDrawer.toggleDrawer();
			halfTransparentBg.setVisibility(View.GONE);
			
			break;
		case R.id.tv_new_product:// 采购等级
			// setCurrentItem also fires TabPageChangeListener, as a swipe would.
			viewPager.setCurrentItem(2);
			tvNewProduct.setTextColor(Color.RED);
			selectedTab = 2;
			currentIndex = 2;
			moveIndicator(currentIndex);// 滚动下部标签栏
			break;
		case R.id.tv_pop:
			showPopMenu();
			break;
		case R.id.tv_price:// 报价数量
			viewPager.setCurrentItem(1);
			tvPrice.setTextColor(Color.RED);
			selectedTab = 1;
			currentIndex = 1;
			moveIndicator(currentIndex);// 滚动下部标签栏
			break;
		case R.id.tv_sales:// 发布日期
			viewPager.setCurrentItem(0);
			tvSales.setTextColor(Color.RED);
			selectedTab = 0;
			currentIndex = 0;
			moveIndicator(currentIndex);// 滚动下部标签栏
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new popup on each call offering goods, shop and business search, each with its own
	 * listener. A new window is not yet showing, so it drops below tvPop with an up arrow and the
	 * highlighted left background. BusinessMenuDismissListener runs when the popup closes.
	 */
	public void showPopMenu() {
		View view = View.inflate(this, R.layout.layout_pop_goods_provider,
				null);
		if (isPhoneLayout) {
			view.setBackground(getResources().getDrawable(
					R.drawable.pop_bottom_business));
		}
		TextView goods = (TextView) view.findViewById(R.id.goods);
		TextView provider = (TextView) view.findViewById(R.id.provider);
		TextView business = (TextView) view.findViewById(R.id.business);

		goods.setOnClickListener(new GoodsOptionListener(this));
		provider.setOnClickListener(new ShopSearchClickListener(this));
		business.setOnClickListener(new BusinessMenuItemClickListener(this));

		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// On the PopupWindow, a non-null background together with outside-touchable lets a tap
		// outside close the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		if (popupWindow.isShowing()) {
			ivPop.setBackground(getResources().getDrawable(
					R.drawable.cm_arrow_bottom_white));
			if (isPhoneLayout) {
				layoutLeft.setBackground(getResources().getDrawable(
						R.drawable.search_left_business));
			} else {
				layoutLeft.setBackground(getResources().getDrawable(
						R.drawable.search_left));
			}
		} else {
			ivPop.setBackground(getResources().getDrawable(
					R.drawable.cm_arrow_top_white));
			popupWindow.showAsDropDown(tvPop);
			if (isPhoneLayout) {
				layoutLeft
						.setBackgroundResource(R.drawable.search_left_showpop_business);
			} else {
				layoutLeft.setBackgroundResource(R.drawable.search_left_showpop);
			}
		}

		popupWindow.setOnDismissListener(new BusinessMenuDismissListener(this));
	}

	/**
	 * Slides the underline from the currentIndex slot to the targetIndex slot, each slot being
	 * containerWidth / tabCount wide. For example, 1080 px, 3 tabs, from 0 to 2 gives fromX 0 and
	 * toX 720. Multiplying before dividing keeps the integer result exact for whole slots.
	 * fillAfter holds the end position.
	 */
	public void moveIndicator(int targetIndex) {
		Animation animation = new TranslateAnimation(currentIndex
				* containerWidth / tabCount, containerWidth * targetIndex
				/ tabCount, 0, 0);
		animation.setDuration(300);
		animation.setFillAfter(true);
		indicator.startAnimation(animation);
		currentIndex = targetIndex;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are used. Request codes 0 to 2 read extras from data, so those
		// results need a non-null intent. Code 3 only rebuilds the pages.
		if (resultCode == RESULT_OK) {
			String tempField;
			switch (requestCode) {
			case 0:
				tempField = data.getStringExtra("brandName");
				tvBrandName.setText(tempField);

				break;
			case 1:// 销售地区数据
				salesAreaName = data.getStringExtra("salesAreaName");
				setSalesAreaId(data.getIntExtra("salesAreaId", 0));
				tvSalesArea.setText(salesAreaName);
				break;
			case 2:
				priceId = data.getIntExtra("priceId", 0);
				priceName = data.getStringExtra("priceName");
				tvProductPrice.setText(priceName);
				break;
			case 3:
				showResultContent();
				break;
			default:
				break;
			}
		}
	}

	// 以下是筛选框参数选择
	private int priceId = 0;
	private String priceName = "";
	private String salesAreaName = "";
	private int salesAreaId = 0;
	private final int tabSales = 0; // 第一个页卡
	private final int tabPrice = 1; // 第二个页卡
	private final int tabNewProduct = 2; // 第三个页卡
	private final int tabOther = 3; // 不存在的页卡

	public int getPriceId() {
		return priceId;
	}

	public void setPriceId(int priceId) {
		this.priceId = priceId;
	}

	public int getSalesAreaId() {
		return salesAreaId;
	}

	public void setSalesAreaId(int salesAreaId) {
		this.salesAreaId = salesAreaId;
	}

	/**
	 * Count and items come straight from pagerFragments, so the list must hold the fragments
	 * before the adapter is attached.
	 */
	class SearchPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		
		public SearchPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public int getCount() {
			return pagerFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return pagerFragments.get(position);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The keyword is set each time a page is instantiated, so a fragment reused from an
			// earlier adapter still searches the current keyword.
			SearchBussinessListPagerFragment f = (SearchBussinessListPagerFragment) super.instantiateItem(container, position);	
			f.setKeyWord(keyword);
			return f;
		}

	}
	
	/**
	 * Holds the item's text view in the row's tag so recycled rows skip findViewById.
	 */
	class HistoryViewHolder {
		TextView textView;
	}

	/**
	 * Reads historyArray live, so refreshHistoryView must assign it before this adapter is bound.
	 */
	class HistoryAdapter extends BaseAdapter {
		final SearchingBussinessListActivity activity = SearchingBussinessListActivity.this;

		@Override
		public int getCount() {
			return historyArray.length;
		}

		@Override
		public Object getItem(int position) {
			return historyArray[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HistoryViewHolder holder = null;
			if (convertView == null) {
				holder = new HistoryViewHolder();
				// Rows are inflated with the application context rather than the activity.
				convertView = View.inflate(app, R.layout.history_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.tv_history_item);
				convertView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}
			holder.textView.setText(historyArray[position]);
			// A new listener holding this adapter and the row's position is attached on every
			// bind, including recycled rows, so the tap always matches the entry now shown.
			holder.textView.setOnClickListener(new BusinessSuggestionClickListener(this, position));
			return convertView;
		}
	}

	/**
	 * Shows the no-network message with the reload button and hides the results, loading view and
	 * history.
	 */
	public void showNoNetwork() {
		contentLayout.setVisibility(View.GONE);
		noLayout.setVisibility(View.VISIBLE);
		noSearchData.setVisibility(View.GONE);
		btnReload.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		noNetworkLayout.setVisibility(View.VISIBLE);
		searchHistoryLayout.setVisibility(View.GONE);
	}

	/**
	 * Unlike the other show* methods, this one leaves the children of noLayout as they were and
	 * shows the filter button.
	 */
	public void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		noLayout.setVisibility(View.GONE);
		filterButton.setVisibility(View.VISIBLE);
		searchHistoryLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the no-results message and hides the reload button, loading view and history.
	 */
	public void showNoData() {
		contentLayout.setVisibility(View.GONE);
		noLayout.setVisibility(View.VISIBLE);
		noSearchData.setVisibility(View.VISIBLE);
		btnReload.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		noNetworkLayout.setVisibility(View.GONE);
		searchHistoryLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows only the loading view inside noLayout.
	 */
	public void showLoading() {
		contentLayout.setVisibility(View.GONE);
		noLayout.setVisibility(View.VISIBLE);
		noSearchData.setVisibility(View.GONE);
		btnReload.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		noNetworkLayout.setVisibility(View.GONE);
		searchHistoryLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the search button and history and hides the results and filter. It then reloads the
	 * history, which also hides the suggestions.
	 */
	public void showHistory() {
		searchButton.setVisibility(View.VISIBLE);
		searchHistoryLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		noLayout.setVisibility(View.GONE);
		filterButton.setVisibility(View.GONE);
		refreshHistoryView();
	}

	// 显示搜索结果，隐藏搜索记录和联想词
	public void showSearchContent() {
		searchButton.setVisibility(View.GONE);
		searchHistoryLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		noLayout.setVisibility(View.GONE);
		filterButton.setVisibility(View.VISIBLE);
		relatedWordLayout.setVisibility(View.GONE);
	}

	public void showRelatedWords() {
		searchButton.setVisibility(View.VISIBLE);
		searchHistoryLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		noLayout.setVisibility(View.GONE);
		filterButton.setVisibility(View.GONE);
		relatedWordLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reruns the search of the pages already showing with the current keyword.
	 */
	public void refreshPagesWithKeyword() {
		for (SearchBussinessListPagerFragment f : pagerFragments) {
			f.setKeyWord(keyword);
			if (f.getView() != null) {
				f.onRefresh();
			}
		}
	}

	/**
	 * 根据关键字请求联想词
	 * @param keyword 关键字
	 */
	public void requestRelatedWords(String keyword) {
		// The view switches to the suggestion list before the request is sent. The response is
		// handled by BusinessSearchCallback.
		showRelatedWords();
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("AR-S", "MAS-S-COM-Common");
			jobj.put("AR-S-M", "searchSuggest");
			jobj.put("keyword", keyword);
			jobj.put("dataType", "1");
			
		} catch (JSONException e) {
			// A JSON error is only printed, and the request is still sent with whatever fields
			// were added.
			e.printStackTrace();
		}
		RequestParams rp = new RequestParams();
		// The whole JSON object is sent as one form field, "AR-WI".
		rp.put("AR-WI", jobj.toString());
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", rp, new BusinessSearchCallback(this));
	}
	
	@Override
	public void applyTitleBarStyle() {
		// The violet business styling applies only when isPhoneLayout is true. Otherwise the
		// layout's own backgrounds stay.
		if(isPhoneLayout){
			searchLayout.setBackgroundColor(getResources().getColor(R.color.cm_bg_violet));
			layoutLeft.setBackground(getResources().getDrawable(R.drawable.search_left_business));
			llSearchLayout.setBackground(getResources().getDrawable(R.drawable.search_right_business));
		}
	}
}
