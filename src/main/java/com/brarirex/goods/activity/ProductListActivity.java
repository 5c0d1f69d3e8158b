/*
 * Shows goods search results as four sorted pages (all, sales, price, new) in a ViewPager, with a
 * right-side drawer that filters by category, brand, up to three parameters and sales area. On
 * start, onCreate binds the views, then initData requests the filter options with loadProductList
 * and builds the pages with loadProducts. Each picker screen is started from onClick with its own
 * request code, and onActivityResult writes the choice into the matching index and ID filter
 * fields. The drawer's OK button rebuilds the pages with refresh false, so SearchPagerAdapter
 * passes those stored filters to every page fragment. Tab clicks, page changes and moveCursorTo
 * share currentPage to place the underline cursor.
 */
package com.brarirex.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.SalesAreaActivity;
import com.brarirex.adapter.ProviderListAdapter2;
import com.brarirex.bean.SearchProductFilter;
import com.brarirex.bean.SortModel;
import com.brarirex.member.mystore.adapter.GoodsListAdapter;
import com.brarirex.search.activity.GoodsBrandsActivity;
import com.brarirex.search.activity.GoodsFilterActivity;
import com.brarirex.search.activity.SearchingNewActivity;
import com.brarirex.search.activity.fragment.SearchProductionListPagerFragment;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ScreenUtil;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.DrawerLinearLayout;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索商品页面
 */
@SuppressWarnings("all")
public class ProductListActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * 品牌按首字母分组的键
     */
    public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "other" };
    /**
     * Tab可选项：全部，销量，价格，新品
     */
    TextView allTab, salesTab, priceTab, newProductTab;
    /**
     * Screen width in pixels, set by initCursor and used by moveCursorTo to turn a page index into
     * an x offset.
     */
    int screenWidth;
    /**
     * Number of tabs, set to 4 by initCursor; it divides the width in moveCursorTo, so initCursor
     * has to run before the cursor first moves.
     */
    int tabCount;
    /**
     * ViewPager切换指示器
     */
    ImageView cursorImage;
    /**
     * Rows inside the filter drawer; clicking each one opens its picker screen through onClick.
     */
    private RelativeLayout categoryLayout, brandLayout, firstParamLayout,
            secondParamLayout, thirdParamLayout,
            areaLayout;
    /**
     * 一级分类，品牌,计量属性参数1，2，3,配送区域
     */
    TextView categoryText;
    /**
     * Labels that show the chosen filter value; the reset button and a category change set them
     * back to "请选择".
     */
    private TextView brandText, firstParamText, secondParamText, thirdParamText,
            areaText;
    /**
     * Parameter names filled by showFilterParamNames from the first one to three entries of the
     * filter's parameter list.
     */
    private TextView firstParamName, secondParamName, thirdParamName;
    /**
     * 重置，确定，产品价格
     */
    private TextView resetButton, okButton;
    private TextView productPriceText;
    private ToggleButton itemToggle;
    /**
     * 筛选抽屉
     */
    private DrawerLinearLayout filterDrawer;
    /**
     * Address drawer, laid out 200dp tall at the bottom in initData; its OK and cancel buttons
     * both only close it and hide the overlay.
     */
    private BottomDrawerLinearLayout bottomDrawer;
    /**
     * 半透明背景ImageView
     */
    private ImageView halfTransparentBg;
    /**
     * 正常显示tab+GridView页面
     */
    private RelativeLayout contentLayout;
    /**
     * 无网络或无数据时的布局
     */
    private RelativeLayout noDataLayout;
    /**
     * 搜索历史layout
     */
    private RelativeLayout searchHistoryLayout;
    /**
     * 搜索无数据时提示信息
     */
    private TextView noSearchDataText;
    /**
     * 无网络时显示布局
     */
    private LinearLayout noNetworkLayout;
    /**
     * 加载中布局
     */
    private LinearLayout loadingLayout;
    /**
     * 重新加载按钮
     */
    private Button reloadButton;
    private int pendingCount;
    /***
     * 品牌列表，JSONObject.
     */
    JSONObject brandJson;
    private String productTypeId;
    /**
     * Holds the title bar's right image; clicking it opens the filter drawer.
     */
    private ImageView leftIcon;
    private EditText searchInput;
    /**
     * Taken from getLoginUserId and passed as the last argument to each page fragment.
     */
    private String cityCode;
    /**
     * Page index the cursor is on; moveCursorTo reads it as the animation start and then stores
     * the target.
     */
    int currentPage = 1;
    /**
     * Price sort direction; each price-tab click flips it and pushes it to the price page, and
     * loadProducts resets it to false.
     */
    private boolean priceAscending = false;
    // 页卡内容
    ViewPager viewPager = null;
    PagerAdapter pageListener = null;
    private List<String> tabTitles = new ArrayList<String>();
    /**
     * Backing list for SearchPagerAdapter: getCount returns its size and getItem indexes it, so it
     * must hold the four pages before the adapter is set.
     */
    private List<SearchProductionListPagerFragment> pagerFragments = new ArrayList<SearchProductionListPagerFragment>();
    /**
     * Tab last chosen by a click, in the page order 0 all, 1 sales, 2 price, 3 new; it starts on
     * sales.
     */
    int selectedTab = 1;// 默认销量排序
    private int flagOne = 0;
    private int flagTwo = 0;
    private int flagThree = 0;
    private int extraFlag = 0;
    private String searchKeyword = "";
    private String salesAreaName = "";
    /**
     * Chosen sales area, 0 meaning none; it is sent to SalesAreaActivity so that screen can show
     * the current choice.
     */
    private int salesAreaId = 0;
    private int pageNumber = 0;
    private int pageSize = 6;
    private String marketCategoryId = "";
    String marketCategoryName = "";
    /**
     * Position of the chosen value in each picker's list, -1 meaning nothing chosen; it is sent to
     * the picker as "select" and comes back the same way.
     */
    private int firstParamSelect = -1;
    private int secondParamSelect = -1;
    private int thirdParamSelect = -1;
    private int brandSelect = -1;
    /**
     * Request codes for startActivityForResult: zero brand, one area, two search box, three to
     * five the three parameters, six category; onActivityResult switches on them.
     */
    private final int zeroCode = 0;
    private final int oneCode = 1;
    private final int twoCode = 2;
    private final int threeCode = 3;
    private final int fourCode = 4;
    private final int fiveCode = 5;
    private final int sixCode = 6;
    /**
     * ID filters handed to each page through setFilters only when the pages are built with refresh
     * false; reset and a category change empty them.
     */
    private String brandIdFilter = "";
    private String firstParamIdFilter = "";
    private String secondParamIdFilter = "";
    private String thirdParamIdFilter = "";
    private String salesAreaIdFilter = "";
    /**
     * Flat brand list rebuilt on every brand-row click; the index GoodsBrandsActivity returns
     * points into this list, so it must not change between opening the picker and reading the
     * result.
     */
    List<SortModel> brandModels = new ArrayList<SortModel>();
    private String keyword = "";
    /**
     * Filter options for the current category; the parameter pickers and their results read
     * getMktParams from it, and the parameter rows do nothing while it is null.
     */
    SearchProductFilter productFilter;
    /**
     * Preferences file "search", holding the search history under the key "search_history".
     */
    private MSharedPreferences searchPrefs;
    private String[] tabLabels;
    /**
     * 菜单选择地区确定或取消按钮
     */
    private TextView menuAddrOkText;
    private TextView menuAddrCancelText;
    private LinearLayout resultLayout;
    /**
     * 搜索历史商品界面
     */
    private GridViewNoScroll recentRecordGrid;
    private Button clearHistoryButton;
    private LinearLayout searchRecordLayout;
    private TextView noDataText;
    private ProviderListAdapter2 providerAdapter;
    private SearchPagerAdapter searchAdapter;
    private GoodsListAdapter productAdapter;
    /**
     * Screen width used to size the filter drawer.
     */
    private int pageWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_product_list);
        super.onCreate(savedInstanceState);
        // initViews must come first because initData and initListeners use the fields it binds
        // through findViews.
        this.initViews();
        this.initData();
        this.initListeners();
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        // TitleBar is a shared instance; it is bound to this activity before its search box and
        // right image are read.
        TitleBar.getInstance().init(this);
        TitleBar.getInstance().showSearch();
        TitleBar.getInstance().setRightBackground(
                R.drawable.selector_choose_state);
        // getExtras is read without a null check, so this screen has to be started with extras.
        Bundle bundle = getIntent().getExtras();
        EditText searchText = TitleBar.getInstance().getSearchEdit();
        productTypeId = bundle.getString("productTypeId");
        /** 获取大分类ID和名称(一级分类) */
        marketCategoryId = getIntent().getStringExtra("mktCatId");
        marketCategoryName = getIntent().getStringExtra("mktCatName");
        // The search box shows the product type name passed in by the caller.
        searchText.setText(bundle.getString("productTypeName"));
        leftIcon = TitleBar.getInstance().getRightImage();
        searchInput = TitleBar.getInstance().getSearchEdit();
        // With focus turned off, a tap on the search box reaches the click listener instead of
        // opening the keyboard.
        searchInput.setFocusable(false);
        findViews();
    }

    public void findViews() {
        categoryLayout = (RelativeLayout) this.findViewById(R.id.rl_category);
        brandLayout = (RelativeLayout) this.findViewById(R.id.rl_brand);
        firstParamLayout = (RelativeLayout) this
                .findViewById(R.id.rl_first_paramter);
        secondParamLayout = (RelativeLayout) this
                .findViewById(R.id.rl_second_paramter);
        thirdParamLayout = (RelativeLayout) this
                .findViewById(R.id.rl_third_paramter);
        areaLayout = (RelativeLayout) this.findViewById(R.id.rl_area);
        categoryText = (TextView) this.findViewById(R.id.tv_category);
        brandText = (TextView) this.findViewById(R.id.tv_brand);
        firstParamText = (TextView) this.findViewById(R.id.tv_first_paramter);
        secondParamText = (TextView) this.findViewById(R.id.tv_second_paramter);
        thirdParamText = (TextView) this.findViewById(R.id.tv_third_paramter);
        firstParamName = (TextView) this
                .findViewById(R.id.tv_first_paramter_name);
        secondParamName = (TextView) this
                .findViewById(R.id.tv_second_paramter_name);
        thirdParamName = (TextView) this
                .findViewById(R.id.tv_third_paramter_name);
        areaText = (TextView) this.findViewById(R.id.tv_area);
        productPriceText = (TextView) this.findViewById(R.id.tv_product_price);
        itemToggle = (ToggleButton) this.findViewById(R.id.tb_item);
        resetButton = (TextView) this.findViewById(R.id.bt_business_reset);
        okButton = (TextView) this.findViewById(R.id.bt_business_ok);
        resultLayout = (LinearLayout) this.findViewById(R.id.layout1);
        allTab = (TextView) this.findViewById(R.id.tv_all);
        salesTab = (TextView) this.findViewById(R.id.tv_sales);
        priceTab = (TextView) this.findViewById(R.id.tv_price);
        newProductTab = (TextView) this.findViewById(R.id.tv_new_product);
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        menuAddrOkText = (TextView) this.findViewById(R.id.tv_menu_addr_ok);
        menuAddrCancelText = (TextView) this
                .findViewById(R.id.tv_menu_addr_cancel);
        filterDrawer = (DrawerLinearLayout) this.findViewById(R.id.drawer);
        bottomDrawer = (BottomDrawerLinearLayout) this
                .findViewById(R.id.bottom_drawer);
        halfTransparentBg = (ImageView) this
                .findViewById(R.id.half_transparent_bg);
        contentLayout = (RelativeLayout) this.findViewById(R.id.content);
        noDataLayout = (RelativeLayout) this.findViewById(R.id.no_layout);
        noSearchDataText = (TextView) this.findViewById(R.id.no_search_data);
        reloadButton = (Button) this.findViewById(R.id.btn_reload);
        loadingLayout = (LinearLayout) this.findViewById(R.id.loading);
        noNetworkLayout = (LinearLayout) this.findViewById(R.id.no_newwork);
        searchHistoryLayout = (RelativeLayout) findViewById(R.id.search_history);
        recentRecordGrid = (GridViewNoScroll) findViewById(R.id.gv_recently_record);
        clearHistoryButton = (Button) findViewById(R.id.bt_clear_history);
        searchRecordLayout = (LinearLayout) findViewById(R.id.ll_search_record);
        noDataText = (TextView) findViewById(R.id.no_data);
    }

    /**
     * 初始化Data
     */
    @Override
    public void initData() {
        // The result is passed to every page fragment as cityCode.
        cityCode = getLoginUserId();
        marketCategoryId = getIntent().getStringExtra("mktCatId");
        marketCategoryName = getIntent().getStringExtra("mktCatName");
        // Shows the category name passed by the caller in the drawer's category row.
        categoryText.setText(marketCategoryName);
        pageWidth = ScreenUtil.getScreenWidth(this.getApplicationContext());
        // The filter drawer takes 82.5% of the screen width; for a 1080px screen, 0.825 × 1080 =
        // 891px, aligned to the right edge.
        int width = (int) (0.825 * pageWidth);
        LayoutParams layoutParams = new LayoutParams(width, LayoutParams.FILL_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        filterDrawer.setLayoutParams(layoutParams);
        // The address drawer is 200dp tall; at a density of 3 that is about 600px, pinned to the
        // bottom.
        int height = DensityUtils2.dipToPx(this.getApplicationContext(), 200);
        LayoutParams paramsBottom = new LayoutParams(LayoutParams.FILL_PARENT, height);
        paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomDrawer.setLayoutParams(paramsBottom);
        searchPrefs = new MSharedPreferences(this, "search",
                Context.MODE_PRIVATE);
        // Hides the history and no-data layouts before the first load.
        this.showContentOnly();
        // Requests filter options for the category; loadProducts below, called with refresh true
        // and a network, posts the same request again and builds the pages with empty filters.
        loadProductList(marketCategoryId);
        loadProducts(marketCategoryId, true);
    }

    /**
     * 每次界面显示为前台界面时调用，
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 重建商品列表的四个排序页，无网络时显示无网络布局
     */
    public void loadProducts(String marketCategoryId, boolean refresh) {
        // When refresh is true and the device is online, the filter options for the given category
        // are requested again.
        if (NetUtils.checkNetworkState(this) && refresh) {
            loadProductList(marketCategoryId);
        }
        // Without a network, only the no-network layout with its reload button is shown and the
        // pages are left as they were.
        if (NetUtils.checkNetworkState(this)) {
            showContent();
            resultLayout.setVisibility(View.VISIBLE);
            tabTitles.add("综合");
            tabTitles.add("销量");
            tabTitles.add("价格");
            tabTitles.add("新品");
            // The list is cleared first so that exactly four pages follow, one per sort tab.
            pagerFragments.clear();
            // The first argument 0 to 3 matches the tab order: all, sales, price, new.
            pagerFragments.add(SearchProductionListPagerFragment.newInstance(0,
                    keyword, marketCategoryId, -1, cityCode));
            pagerFragments.add(SearchProductionListPagerFragment.newInstance(1,
                    keyword, marketCategoryId, -1, cityCode));
            pagerFragments.add(SearchProductionListPagerFragment.newInstance(2,
                    keyword, marketCategoryId, -1, cityCode));
            pagerFragments.add(SearchProductionListPagerFragment.newInstance(3,
                    keyword, marketCategoryId, -1, cityCode));
            // A fresh adapter carries the refresh flag, which decides in instantiateItem whether
            // the stored filters or empty ones reach each page.
            searchAdapter = new SearchPagerAdapter(getSupportFragmentManager(),
                    refresh);
            viewPager.setAdapter(searchAdapter);
            // Sets tabCount and screenWidth, which moveCursorTo needs below.
            initCursor();
            // The pages open on sales, index 1, matching the red sales label set in initCursor.
            currentPage = 1;
            viewPager.setCurrentItem(currentPage);
            // The price arrow goes back to the top icon and priceAscending to false, so the next
            // price click switches to ascending.
            Drawable drawablePriceBottom = getResources().getDrawable(
                    R.drawable.cm_arrow_top);
            drawablePriceBottom.setBounds(0, 0,
                    drawablePriceBottom.getMinimumWidth(),
                    drawablePriceBottom.getMinimumHeight());
            priceTab.setCompoundDrawables(null, null, drawablePriceBottom, null);
            priceAscending = false;
            // With currentPage already 1 the animation starts and ends at the same spot; for a
            // 1080px screen that is 1 × 1080 / 4 = 270px.
            moveCursorTo(currentPage);
        } else {
            this.showNoNetwork();
        }
    }

    @Override
    public void initListeners() {
        // Every clickable view is routed to onClick, which tells them apart by view ID.
        leftIcon.setOnClickListener(this);
        searchInput.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        allTab.setOnClickListener(this);
        salesTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);
        newProductTab.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        firstParamLayout.setOnClickListener(this);
        secondParamLayout.setOnClickListener(this);
        thirdParamLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        halfTransparentBg.setOnClickListener(this);
        menuAddrOkText.setOnClickListener(this);
        menuAddrCancelText.setOnClickListener(this);
        // Swipes between pages are handled by a TabPageChangeListener bound to this activity.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * 保存最近搜索记录
     */
    public void saveSearchHistory(String key, int maxCount) {
        // History is one string of keywords joined by ";", newest first; when it is empty, the key
        // alone is stored.
        String historyStore = searchPrefs.getString("search_history", "");
        if (historyStore != null && historyStore.length() > 0) {
            // Removes any earlier copy of the key. For example, with "b;a;c" stored and key "a",
            // the loop keeps "b;" and "c", so the history becomes "a;b;c".
            String[] historyRecords = historyStore.split(";");
            StringBuffer sbffer = new StringBuffer();
            for (int i = 0; i < historyRecords.length; i++) {
                if (!historyRecords[i].equals(key)) {
                    if (i == historyRecords.length - 1) {
                        sbffer.append(historyRecords[i]);
                    } else {
                        sbffer.append(historyRecords[i] + ";");
                    }
                }
            }
            key = key + ";" + sbffer.toString();
            String[] historyList = key.split(";");

            // 如果保存的搜索记录超过指定个数maxCount，截去搜索记录尾部多余的一项
            if (historyList.length > maxCount) {
                key = key.substring(0,
                        key.lastIndexOf(";"));
            }
        }
        // commit is needed after put to write the value to the preferences file.
        searchPrefs.put("search_history", key);
        searchPrefs.commit();
    }

    private void initCursor() {
        tabCount = 4;
        // The underline's width in pixels comes from the decoded bitmap.
        int cursorWidth = BitmapFactory.decodeResource(getResources(),
                R.drawable.common_underline).getWidth();
        screenWidth = ScreenUtil.getScreenWidth(this);
        // Centers the underline in the first tab's slot. For example, on a 1080px screen each slot
        // is 270px wide, so a 120px underline gets (270 − 120) / 2 = 75px.
        int offset = (screenWidth / tabCount - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        cursorImage = (ImageView) this.findViewById(R.id.iv_category_selector);
        // The matrix places the underline inside the image; moveCursorTo then shifts the whole
        // view by whole tab widths.
        cursorImage.setImageMatrix(matrix);
        // Sales starts red because the pages open on index 1.
        salesTab.setTextColor(0xFFFF0000);
    }

    @Override
    public void onClick(View v) {
        // All four tab labels are greyed on every click, so a tab case below can turn only the
        // chosen one red.
        salesTab.setTextColor(this.getResources().getColor(R.color.cm_text_grey));
        priceTab.setTextColor(this.getResources().getColor(R.color.cm_text_grey));
        newProductTab.setTextColor(this.getResources().getColor(R.color.cm_text_grey));
        allTab.setTextColor(this.getResources().getColor(R.color.cm_text_grey));
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_sales:// 销量
                viewPager.setCurrentItem(1);
                salesTab.setTextColor(0xFFFF0000);
                selectedTab = 1;
                currentPage = 1;
                moveCursorTo(currentPage);
                break;
            case R.id.tv_price:// 价格
                // The first click shows cm_arrow_top and sets ascending; the next one shows
                // cm_arrow_bottom and sets descending. Both stay on page 2.
                if (!priceAscending) {
                    Drawable drawablePriceBottom = getResources().getDrawable(
                            R.drawable.cm_arrow_top);
                    drawablePriceBottom.setBounds(0, 0,
                            drawablePriceBottom.getMinimumWidth(),
                            drawablePriceBottom.getMinimumHeight());
                    priceTab.setCompoundDrawables(null, null, drawablePriceBottom, null);
                    priceAscending = true;
                    viewPager.setCurrentItem(2);
                } else {
                    Drawable drawablePriceTop = getResources().getDrawable(
                            R.drawable.cm_arrow_bottom);
                    drawablePriceTop.setBounds(0, 0,
                            drawablePriceTop.getMinimumWidth(),
                            drawablePriceTop.getMinimumHeight());
                    priceTab.setCompoundDrawables(null, null, drawablePriceTop, null);
                    priceAscending = false;
                    viewPager.setCurrentItem(2);
                }
                // Tells the price page which direction to sort in, using the same fragment
                // instance the adapter holds.
                if (searchAdapter.getItem(2) != null) {
                    ((SearchProductionListPagerFragment) searchAdapter
                            .getItem(2)).setAscending(priceAscending);
                }
                priceTab.setTextColor(0xFFFF0000);
                selectedTab = 2;
                currentPage = 2;
                moveCursorTo(currentPage);
                break;
            case R.id.tv_new_product:// 新品
                viewPager.setCurrentItem(3);
                newProductTab.setTextColor(0xFFFF0000);
                selectedTab = 3;
                currentPage = 3;
                moveCursorTo(currentPage);
                break;
            case R.id.tv_all:// /全部
                viewPager.setCurrentItem(0);
                allTab.setTextColor(0xFFFF0000);
                selectedTab = 0;
                currentPage = 0;
                moveCursorTo(currentPage);
                break;
            case R.id.btn_back:
                this.finish();
                break;
            // The search screen's result arrives as request code twoCode, which reloads the pages
            // with an empty category.
            case R.id.et_title_activity_search:// 跳转到搜索框
                intent = new Intent(ProductListActivity.this,
                        SearchingNewActivity.class);
                this.startActivityForResult(intent, twoCode);
                break;
            case R.id.rl_category:// 分类
                intent = new Intent(ProductListActivity.this,
                        CategoryActivity.class);
                // Tells CategoryActivity it was opened from this screen; its result comes back as
                // sixCode.
                intent.putExtra("flag", 1);
                startActivityForResult(intent, sixCode);
                break;
            case R.id.rl_area:// 配送区域
                intent = new Intent(ProductListActivity.this,
                        SalesAreaActivity.class);
                // The current area is passed so the area screen can show it; the new choice
                // returns as oneCode.
                intent.putExtra("salesAreaId", this.salesAreaId);
                intent.putExtra("salesAreaName", this.salesAreaName);
                this.startActivityForResult(intent, oneCode);
                break;
            case R.id.rl_brand:// 品牌
                // The list is rebuilt from brandJson on every click, so the index returned later
                // matches the list that was just sent.
                brandModels.clear();
                try {
                    for (int i = 0; i < letters.length; i++) {
                        // Brands are read letter by letter in the order of letters, so brandModels
                        // is grouped A to Z, then "other". The position a user picks in
                        // GoodsBrandsActivity indexes this list. If brandJson is null here, no
                        // brands are listed.
                        if (brandJson != null && brandJson.has(letters[i])) {
                            JSONArray brandArray = brandJson
                                    .getJSONArray(letters[i]);
                            if (brandArray != null && brandArray.length() > 0) {
                                for (int j = 0; j < brandArray.length(); j++) {
                                    JSONObject brandObject = brandArray
                                            .getJSONObject(j);
                                    SortModel sortModel = new SortModel();
                                    sortModel.setSortLetters(letters[i]);
                                    SearchProductFilter brands = new SearchProductFilter();
                                    SearchProductFilter.Brand brand = brands.new Brand();
                                    brand.setBrandCode(brandObject
                                            .getString("brandCode"));
                                    brand.setBrandId(brandObject
                                            .getString("brandId"));
                                    brand.setBrandLink(brandObject
                                            .getString("brandLink"));
                                    brand.setBrandName(brandObject
                                            .getString("brandName"));
                                    brand.setBrandType("");
                                    brand.setIconId(brandObject
                                            .getString("iconId"));
                                    sortModel.setBrand(brand);
                                    brandModels.add(sortModel);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent = new Intent(ProductListActivity.this,
                        GoodsBrandsActivity.class);
                // The list is sent as a Serializable extra; each SortModel carries its letter and
                // a Brand built field by field from the JSON.
                intent.putExtra("data", (Serializable) brandModels);
                // The earlier choice is sent so the picker can show it; -1 means none.
                intent.putExtra("select", brandSelect);
                startActivityForResult(intent, zeroCode);
                break;
            case R.id.rl_first_paramter:// 计量参数1
                // Nothing opens until filter options have been loaded into productFilter.
                if (this.productFilter == null) {
                    return;
                }
                if (this.productFilter.getMktParams() != null
                        && this.productFilter.getMktParams().size() != 0) {
                    intent = new Intent(ProductListActivity.this,
                            GoodsFilterActivity.class);
                    // Sends the first parameter's values and name; the chosen position comes back
                    // as threeCode.
                    intent.putExtra("data",
                            (Serializable) this.productFilter.getMktParams()
                                    .get(0).getValues());
                    intent.putExtra("select", firstParamSelect);
                    intent.putExtra("title", this.productFilter.getMktParams()
                            .get(0).getParamName());
                    startActivityForResult(intent, threeCode);
                } else {
                    return;
                }
                break;
            case R.id.rl_second_paramter:// 计量参数2
                if (this.productFilter == null) {
                    return;
                }
                // The second picker opens only when at least two parameters exist, and the third
                // only when at least three do.
                if (this.productFilter.getMktParams() != null
                        && this.productFilter.getMktParams().size() >= 2) {
                    intent = new Intent(ProductListActivity.this,
                            GoodsFilterActivity.class);
                    intent.putExtra("data",
                            (Serializable) this.productFilter.getMktParams()
                                    .get(1).getValues());
                    intent.putExtra("select", secondParamSelect);
                    intent.putExtra("title", this.productFilter.getMktParams()
                            .get(1).getParamName());
                    startActivityForResult(intent, fourCode);
                } else {
                    return;
                }
                break;
            case R.id.rl_third_paramter:// 计量参数3
                if (this.productFilter == null) {
                    return;
                }
                if (this.productFilter.getMktParams() != null
                        && this.productFilter.getMktParams().size() >= 3) {
                    intent = new Intent(ProductListActivity.this,
                            GoodsFilterActivity.class);
                    intent.putExtra("data",
                            (Serializable) this.productFilter.getMktParams()
                                    .get(2).getValues());
                    intent.putExtra("select", thirdParamSelect);
                    intent.putExtra("title", this.productFilter.getMktParams()
                            .get(2).getParamName());
                    startActivityForResult(intent, fiveCode);
                } else {
                    return;
                }
                break;
            // Clears every filter, index and label, but the pages keep their current results until
            // OK rebuilds them.
            case R.id.bt_business_reset:// 重置
                brandIdFilter = "";
                firstParamIdFilter = "";
                secondParamIdFilter = "";
                thirdParamIdFilter = "";
                salesAreaIdFilter = "";
                firstParamSelect = -1;
                secondParamSelect = -1;
                thirdParamSelect = -1;
                brandSelect = -1;
                salesAreaId = 0;
                brandText.setText("请选择");
                firstParamText.setText("请选择");
                secondParamText.setText("请选择");
                thirdParamText.setText("请选择");
                areaText.setText("请选择");
                break;
            case R.id.bt_business_ok:// 确定
                // Closes the drawer, hides the overlay, then rebuilds the four pages with refresh
                // false so each page gets the stored filters.
                filterDrawer.toggle();
                halfTransparentBg.setVisibility(View.GONE);
                loadProducts(marketCategoryId, false);
                break;
            case R.id.iv_title_activity_right_image:// 打开筛选抽屉
                // The overlay is shown with the drawer; tapping it runs the half_transparent_bg
                // case, which closes the drawer again.
                halfTransparentBg.setVisibility(View.VISIBLE);
                filterDrawer.setVisibility(View.VISIBLE);
                filterDrawer.toggle();
                break;
            case R.id.filter:
                halfTransparentBg.setVisibility(View.VISIBLE);
                filterDrawer.setVisibility(View.VISIBLE);
                filterDrawer.toggle();
                break;
            case R.id.half_transparent_bg:
                filterDrawer.toggle();
                halfTransparentBg.setVisibility(View.GONE);
                break;
            case R.id.tv_menu_addr_cancel://取消
                bottomDrawer.toggleDrawer();
                halfTransparentBg.setVisibility(View.GONE);
                break;
            case R.id.tv_menu_addr_ok://确定
                bottomDrawer.toggleDrawer();
                halfTransparentBg.setVisibility(View.GONE);
                break;
            case R.id.btn_reload:
                // Reload requests the filter options and builds the pages with the stored
                // marketCategoryId.
                this.loadProducts(marketCategoryId, true);
                break;
            default:
                break;
        }
    }

    public void moveCursorTo(int des) {
        // Slides from the current tab's x to the target's. For example, on a 1080px screen going
        // from 1 to 3 moves from 270px to 810px; the multiplication runs before the integer
        // division.
        Animation animation = new TranslateAnimation(currentPage * screenWidth
                / tabCount, screenWidth * des / tabCount, 0, 0);
        animation.setDuration(300);
        // fillAfter keeps the underline at the end position after the 300ms animation ends.
        animation.setFillAfter(true);
        cursorImage.startAnimation(animation);
        // The new page is stored so the next move starts from here.
        currentPage = des;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 结果回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results leave every filter unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case zeroCode:// 品牌
                    // -1 clears the brand; any other value is used as an index into brandModels as
                    // it was built when the picker was opened.
                    brandSelect = data.getIntExtra("select", -1);
                    if (brandSelect != -1) {
                        brandIdFilter = brandModels.get(brandSelect).getBrand()
                                .getBrandId();
                        brandText.setText(brandModels.get(brandSelect)
                                .getBrand().getBrandName());
                    } else {
                        brandIdFilter = "";
                        brandText.setText("");
                    }
                    break;
                case oneCode:// 配送区域
                    salesAreaName = data.getStringExtra("salesAreaName");
                    // A missing ID falls back to 0, the same value used for no area; the filter is
                    // its text form, for example 12 becomes "12".
                    salesAreaId = data.getIntExtra("salesAreaId", 0);
                    salesAreaIdFilter = salesAreaId + "";
                    areaText.setText(salesAreaName);
                    break;
                case twoCode:// 搜索框
                    // After a search, the pages are rebuilt with an empty category and empty
                    // filters, and new filter options are requested.
                    this.loadProducts("", true);
                    break;
                case threeCode:// 计量参数1
                    // A missing "select" extra falls back to 0, which picks the first value; -1
                    // clears the parameter.
                    firstParamSelect = data.getIntExtra("select", 0);
                    if (firstParamSelect != -1) {
                        // The ID and label come from the first parameter's values at the returned
                        // position, so productFilter must still hold the list that was sent to the
                        // picker.
                        firstParamIdFilter = this.productFilter.getMktParams()
                                .get(0).getValues().get(firstParamSelect)
                                .getSysgsparamBId();
                        firstParamText.setText(this.productFilter
                                .getMktParams().get(0).getValues()
                                .get(firstParamSelect).getParamValue());
                    } else {
                        firstParamIdFilter = "";
                        firstParamText.setText("");
                    }
                    break;
                case fourCode:// 计量参数2
                    // Same as the first parameter, but reading the second entry of the parameter
                    // list.
                    secondParamSelect = data.getIntExtra("select", 0);
                    if (secondParamSelect != -1) {
                        secondParamIdFilter = this.productFilter
                                .getMktParams().get(1).getValues()
                                .get(secondParamSelect).getSysgsparamBId();
                        secondParamText.setText(this.productFilter
                                .getMktParams().get(1).getValues()
                                .get(secondParamSelect).getParamValue());
                    } else {
                        secondParamIdFilter = "";
                        secondParamText.setText("");
                    }
                    break;
                case fiveCode:// 计量参数3
                    // Same as the first parameter, but reading the third entry of the parameter
                    // list.
                    thirdParamSelect = data.getIntExtra("select", 0);
                    if (thirdParamSelect != -1) {
                        thirdParamIdFilter = this.productFilter.getMktParams()
                                .get(2).getValues().get(thirdParamSelect)
                                .getSysgsparamBId();
                        thirdParamText.setText(this.productFilter
                                .getMktParams().get(2).getValues()
                                .get(thirdParamSelect).getParamValue());
                    } else {
                        thirdParamIdFilter = "";
                        thirdParamText.setText("");
                    }
                    break;
                case sixCode:// 一级分类
                    // The new category replaces marketCategoryId, which OK and reload use to
                    // rebuild the pages.
                    this.marketCategoryId = data.getStringExtra("id");
                    marketCategoryName = data.getStringExtra("name");
                    categoryText.setText(marketCategoryName);
                    // A new category has different parameters, so earlier selections are reset and
                    // new filter options are requested. The brand and parameter ID filters, indexes
                    // and labels are reset.
                    firstParamSelect = -1;
                    secondParamSelect = -1;
                    thirdParamSelect = -1;
                    brandSelect = -1;
                    brandIdFilter = "";
                    firstParamIdFilter = "";
                    secondParamIdFilter = "";
                    thirdParamIdFilter = "";
                    brandText.setText("请选择");
                    firstParamText.setText("请选择");
                    secondParamText.setText("请选择");
                    thirdParamText.setText("请选择");
                    loadProductList(marketCategoryId);
            }
        }
    }

    public int getExtraFlag() {
        return this.extraFlag;
    }

    public void setExtraFlag(int extraFlag) {
        this.extraFlag = extraFlag;
    }

    public int getSalesAreaId() {
        return this.salesAreaId;
    }

    public void setSalesAreaId(int salesAreaId) {
        this.salesAreaId = salesAreaId;
    }

    /**
     * Shows the no-data area in its no-network form, with the reload button visible and the
     * loading and message views hidden.
     */
    public void showNoNetwork() {
        this.contentLayout.setVisibility(View.GONE);
        this.noDataLayout.setVisibility(View.VISIBLE);
        this.noSearchDataText.setVisibility(View.GONE);
        this.reloadButton.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.GONE);
        this.noNetworkLayout.setVisibility(View.VISIBLE);
        this.searchHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves the inner views of the no-data area as they are and only switches which area is
     * visible.
     */
    public void showContent() {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.noDataLayout.setVisibility(View.GONE);
        this.searchHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * The no-data area shows only the empty-result message.
     */
    public void showNoData() {
        this.contentLayout.setVisibility(View.GONE);
        this.noDataLayout.setVisibility(View.VISIBLE);
        this.noSearchDataText.setVisibility(View.VISIBLE);
        this.reloadButton.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.GONE);
        this.noNetworkLayout.setVisibility(View.GONE);
        this.searchHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * The no-data area shows only the loading view.
     */
    public void showLoading() {
        this.contentLayout.setVisibility(View.GONE);
        this.noDataLayout.setVisibility(View.VISIBLE);
        this.noSearchDataText.setVisibility(View.GONE);
        this.reloadButton.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.noNetworkLayout.setVisibility(View.GONE);
        this.searchHistoryLayout.setVisibility(View.GONE);
    }

    public void showSearchHistory() {
        this.searchHistoryLayout.setVisibility(View.VISIBLE);
        this.contentLayout.setVisibility(View.GONE);
        this.noDataLayout.setVisibility(View.GONE);
    }

    public void showContentOnly() {
        this.searchHistoryLayout.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.VISIBLE);
        this.noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void requestAreaList() {
        // The request body is a JSON object naming a service, a method and a version, sent as the
        // form field "AR-WI".
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("AR-S", "MAS-S-GS-MktCate");
            requestData.put("AR-S-M", "queryMktCateAll");
            requestData.put("updateVersion", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", requestData.toString());
        // A CategoryListener bound to this activity receives the response.
        YYRequest.post(this,
                "http://api.store.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                params, new CategoryListener(this));
    }

    /**
     * Asks for the filter options of one category, sending the category ID and the current keyword
     * in the "AR-WI" field.
     */
    public void loadProductList(String mktCatId) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("AR-S", "MAS-S-COM-Common");
            requestData.put("AR-S-M", "searchGSMatches");
            requestData.put("mktCatId", mktCatId);
            requestData.put("mktCatCode", "");
            requestData.put("keyword", this.keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", requestData.toString());
        // A SearchFilterListener gets this activity and the category ID the request was made with.
        YYRequest.post(this,
                "http://api.store.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                params, new SearchFilterListener(this, mktCatId));
    }

    public void showFilterParamNames(String mktCatId,
                                     SearchProductFilter filter) {
        // A null filter leaves the three name labels untouched.
        if (filter != null) {
            if (filter.getMktParams() != null
                    && filter.getMktParams().size() > 0) {
                // One to three parameters fill that many labels and blank the rest; with more than
                // three, only the first three are shown.
                if (filter.getMktParams().size() == 1) {// 能查到商品的计量参数名称
                    firstParamName.setText(filter.getMktParams().get(0)
                            .getParamName());
                    secondParamName.setText("");
                    thirdParamName.setText("");
                } else if (filter.getMktParams().size() == 2) {
                    firstParamName.setText(filter.getMktParams().get(0)
                            .getParamName());
                    secondParamName.setText(filter.getMktParams()
                            .get(1).getParamName());
                    thirdParamName.setText("");
                } else if (filter.getMktParams().size() == 3) {
                    firstParamName.setText(filter.getMktParams().get(0)
                            .getParamName());
                    secondParamName.setText(filter.getMktParams()
                            .get(1).getParamName());
                    thirdParamName.setText(filter.getMktParams()
                            .get(2).getParamName());
                } else {
                    firstParamName.setText(filter.getMktParams().get(0)
                            .getParamName());
                    secondParamName.setText(filter.getMktParams()
                            .get(1).getParamName());
                    thirdParamName.setText(filter.getMktParams()
                            .get(2).getParamName());
                }
            } else {
                // An empty or missing parameter list blanks all three labels.
                firstParamName.setText("");
                secondParamName.setText("");
                thirdParamName.setText("");
            }
        }
    }

    /**
     * Pages come from pagerFragments; the refresh flag set at construction decides which filters
     * every page receives.
     */
    class SearchPagerAdapter extends FragmentPagerAdapter {
        boolean refresh;

        public SearchPagerAdapter(FragmentManager fm, boolean refresh) {
            super(fm);
            this.refresh = refresh;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The super call may return a fragment the FragmentManager already holds, so the
            // filters are applied again each time a page is created.
            SearchProductionListPagerFragment fragment = (SearchProductionListPagerFragment) super
                    .instantiateItem(container, position);
            // With refresh false the page gets the stored brand, parameter and area IDs; otherwise
            // every ID filter is empty.
            if (refresh == false) {
                fragment.setFilters(keyword, marketCategoryId, brandIdFilter,
                        firstParamIdFilter, secondParamIdFilter,
                        thirdParamIdFilter, salesAreaIdFilter);
            } else {
                fragment.setFilters(keyword, marketCategoryId, "", "", "", "",
                        "");
            }
            // Puts the returned fragment in place of the old entry while keeping the size. For
            // example, at position 2, [a, b, c, d] becomes [a, b, x, c, d], then [a, b, x, d].
            pagerFragments.add(position, fragment);
            pagerFragments.remove(position + 1);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count is 4 after loadProducts fills the list.
            return pagerFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pagerFragments.get(position);
        }

    }

}
