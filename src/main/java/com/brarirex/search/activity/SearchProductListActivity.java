/*
 * Shows product search results as four pager tabs over one keyword, with a search bar, a saved
 * search history, live suggestions and a side drawer of filters. On start, initData reads the
 * keyword and optional business area from the launching Intent, and loadResults builds one
 * SearchProductionListPagerFragment per sort order; on a live connection it also posts a request
 * for the filter options that match the keyword. Filter rows open picker activities whose results
 * come back through onActivityResult and are kept in fields. The drawer's confirm button then
 * rebuilds the pager, and ProductPagerAdapter copies those fields into each fragment. The show*
 * methods switch between the history, suggestion, result, loading and no-network panels by
 * toggling visibility.
 */
package com.brarirex.search.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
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
import com.brarirex.activity.SalesAreaActivity;
import com.brarirex.bean.SearchProductFilter;
import com.brarirex.bean.SearchRelatedWordBean;
import com.brarirex.bean.SortModel;
import com.brarirex.goods.activity.CategoryActivity;
import com.brarirex.search.adapter.SearchRelatedWordAdapter;
import com.brarirex.search.activity.fragment.SearchProductionListPagerFragment;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ScreenUtil;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.DrawerLinearLayout;
import com.brarirex.view.GridViewNoScroll;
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

@TargetApi(16)
public class SearchProductListActivity extends BaseActivity implements OnClickListener {

    /**
     * Request codes for startActivityForResult. The parameter pickers use 3, 4 and 5 and the
     * category picker uses 6, as plain numbers, so new codes must avoid all of these.
     */
    private static final int REQUEST_BRAND_LIST = 0;
    private static final int REQUEST_AREA_ACTIVITY = 1;
    private static final int REQUEST_SEARCH_RELATED_WORD = 2;

    /**
     * Brand list keyed by initial letter ("A" to "Z" plus "other"), each holding a JSON array of
     * brand objects. While it is null, the brand row opens the picker with an empty list.
     */
    JSONObject brandIndex = null;
    private String userId;
    TextView tvCategory;
    private RelativeLayout rlCategory, rlBrand, rlFirstParameter, rlSecondParameter, rlThirdParameter, rlArea;
    private TextView tvBrand, tvFirstParameter, tvSecondParameter, tvThirdParameter, tvArea;
    private TextView tvFirstParameterName, tvSecondParameterName, tvThirdParameterName;
    private TextView btBusinessReset, btBusinessOk, tvProductPrice;
    private ToggleButton tbItem;
    EditText etSearchContent;
    private DrawerLinearLayout drawer;
    private BottomDrawerLinearLayout bottomDrawer;
    TextView tabAll, tabNewProduct, tabSales, tabPrice;
    TextView tvPop;
    ImageView ivPop;
    private ImageView halfTransparentBg;
    private RelativeLayout contentLayout, noLayout, searchHistoryLayout, searchLayout, relatedWordLayout,
            rlSearch;
    private ListView relatedWordListView;
    ImageView cursorImage;

    private TextView noSearchData;
    private LinearLayout noNetworkLayout;
    private LinearLayout loadingLayout;
    private Button btnReload;

    ViewPager viewPager = null;
    android.support.v4.view.PagerAdapter pagerAdapterBase = null;
    private TextView filterButton;
    int screenWidth;
    int tabCount;
    /**
     * Index of the tab under the underline cursor. moveIndicator animates from this value and then
     * overwrites it, so it must hold the old tab when moveIndicator is called.
     */
    int currentTab = 1;
    /**
     * Business area from the launching Intent, or -1 when the extra is absent. It is passed
     * unchanged to every result fragment.
     */
    int businessArea;

    private LinearLayout searchBarLayout, resultLayout;
    private TextView searchButton, tvMenuAddrOk, tvMenuAddrCancel;
    private ImageView btnBack;
    private ImageButton btnClear;
    private String lastKeyword = "";
    private LinearLayout layoutPrice;
    String keyword;
    private String salesAreaName = "";
    private int salesAreaId = 0, lastSalesAreaId = 0;
    private List<String> tabTitles = new ArrayList<String>();
    private List<SearchProductionListPagerFragment> fragments = new ArrayList<SearchProductionListPagerFragment>();
    int selectedTab = 0;
    /**
     * Position in the picker's list for each filter, or -1 when nothing is chosen. These are sent
     * back to the pickers as "select" so they can mark the current choice.
     */
    private int lastPosition = 0, pendingPosition = 0, scrollOffset = 0, sortIndex = 0;
    SearchRelatedWordAdapter searchAdapter;
    List<SearchRelatedWordBean> relatedWords = new ArrayList<SearchRelatedWordBean>();
    boolean firstSearch = true;
    int hintType = 0;
    /**
     * Default cap for stored history entries. saveHistory takes its limit as a parameter, so this
     * value applies only where a caller passes it.
     */
    int maxHistorySize = 6;
    /**
     * Filled by refreshHistory from the stored ";"-joined string. HistoryAdapter reads it
     * directly, so it must be set before the adapter is attached to the grid.
     */
    String[] historyItems;
    private GridViewNoScroll recordGrid;
    private Button btClearHistory;
    private LinearLayout historyLayout;
    private TextView noDataView;
    private HistoryAdapter historyAdapter;
    private int contentWidth;
    private MSharedPreferences searchPrefs;
    SearchProductFilter filter;
    private String categoryId = "";
    String categoryName = "";
    /**
     * Position in the picker's list for each filter, or -1 when nothing is chosen. These are sent
     * back to the pickers as "select" so they can mark the current choice.
     */
    private int firstParamSelected = -1, secondParamSelected = -1, thirdParamSelected = -1, brandSelected = -1;
    /**
     * These codes match the pager positions the tab clicks select: all 0, sales 1, price 2, new 3.
     */
    private final int tabAllCode = 0, tabSalesCode = 1, tabPriceCode = 2, tabNewCode = 3, sortCode4 = 4, sortCode5 = 5,
            sortCode6 = 6;

    PopupWindow popupWindow;
    /**
     * Brands flattened in the order of letters, so an index returned by the brand picker refers
     * directly to an entry here. The list is rebuilt before each picker launch and cleared once
     * the result is read.
     */
    List<SortModel> brandList = new ArrayList<SortModel>();

    /**
     * Filter values sent to the fragments when the pager is built without the default filter. An
     * empty string means no filter for that field. Parameter values have the form paramId_valueId,
     * and the area is the decimal text of salesAreaId.
     */
    private String brandId = "", firstParamValue = "", secondParamValue = "", thirdParamValue = "", salesAreaIdText = "";
    private boolean priceAscending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before the base class's onCreate runs, and the three init steps
        // then run in order: views, then data (which may build the pager), then listeners.
        setContentView(R.layout.activity_search_product_list);
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        initListeners();
    }

    @Override
    public void initViews() {
        findViews();
    }

    public void findViews() {
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        rlCategory = (RelativeLayout) findViewById(R.id.rl_category);
        rlBrand = (RelativeLayout) findViewById(R.id.rl_brand);
        rlFirstParameter = (RelativeLayout) findViewById(R.id.rl_first_paramter);
        rlSecondParameter = (RelativeLayout) findViewById(R.id.rl_second_paramter);
        rlThirdParameter = (RelativeLayout) findViewById(R.id.rl_third_paramter);
        rlArea = (RelativeLayout) findViewById(R.id.rl_area);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        tvBrand = (TextView) findViewById(R.id.tv_brand);
        tvFirstParameter = (TextView) findViewById(R.id.tv_first_paramter);
        tvSecondParameter = (TextView) findViewById(R.id.tv_second_paramter);
        tvThirdParameter = (TextView) findViewById(R.id.tv_third_paramter);
        tvFirstParameterName = (TextView) findViewById(R.id.tv_first_paramter_name);
        tvSecondParameterName = (TextView) findViewById(R.id.tv_second_paramter_name);
        tvThirdParameterName = (TextView) findViewById(R.id.tv_third_paramter_name);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvProductPrice = (TextView) findViewById(R.id.tv_product_price);
        tbItem = (ToggleButton) findViewById(R.id.tb_item);
        btBusinessReset = (TextView) findViewById(R.id.bt_business_reset);
        btBusinessOk = (TextView) findViewById(R.id.bt_business_ok);
        resultLayout = (LinearLayout) findViewById(R.id.layout1);
        tabAll = (TextView) findViewById(R.id.tv_all);
        tabSales = (TextView) findViewById(R.id.tv_sales);
        tabPrice = (TextView) findViewById(R.id.tv_price);
        tabNewProduct = (TextView) findViewById(R.id.tv_new_product);
        layoutPrice = (LinearLayout) findViewById(R.id.layout_price);
        filterButton = (TextView) findViewById(R.id.filter);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tvMenuAddrOk = (TextView) findViewById(R.id.tv_menu_addr_ok);
        tvMenuAddrCancel = (TextView) findViewById(R.id.tv_menu_addr_cancel);
        drawer = (DrawerLinearLayout) findViewById(R.id.drawer);
        bottomDrawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
        halfTransparentBg = (ImageView) findViewById(R.id.half_transparent_bg);
        etSearchContent = (EditText) findViewById(R.id.et_search_content);
        tvPop = (TextView) findViewById(R.id.tv_pop);
        ivPop = (ImageView) findViewById(R.id.iv_pop);
        searchBarLayout = (LinearLayout) findViewById(R.id.layout);
        searchButton = (TextView) findViewById(R.id.search);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnClear = (ImageButton) findViewById(R.id.clear);
        contentLayout = (RelativeLayout) findViewById(R.id.content);
        noLayout = (RelativeLayout) findViewById(R.id.no_layout);
        noSearchData = (TextView) findViewById(R.id.no_search_data);
        btnReload = (Button) findViewById(R.id.btn_reload);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_newwork);
        searchHistoryLayout = (RelativeLayout) findViewById(R.id.search_history);
        recordGrid = (GridViewNoScroll) findViewById(R.id.gv_recently_record);
        btClearHistory = (Button) findViewById(R.id.bt_clear_history);
        historyLayout = (LinearLayout) findViewById(R.id.ll_search_record);
        noDataView = (TextView) findViewById(R.id.no_data);
        relatedWordLayout = (RelativeLayout) findViewById(R.id.related_word_layout);
        relatedWordListView = (ListView) findViewById(R.id.related_word_listview);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
    }

    @Override
    public void initData() {
        // The user id, keyword and business area are read once here. Every fragment built later by
        // loadResults receives them.
        userId = getLoginUserId();
        keyword = this.getIntent().getStringExtra("keyword");
        businessArea = this.getIntent().getIntExtra("businessArea", -1);
        etSearchContent.setText(keyword);

        contentWidth = ScreenUtil.getScreenWidth(app);
        // The filter drawer takes 82.5% of the screen width on the right. For example, a 1080 px
        // screen gives (int)(0.825 * 1080) = 891 px.
        int drawerWidth = (int) (0.825 * contentWidth);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(drawerWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        drawer.setLayoutParams(params);

        // The bottom drawer is 200 dp tall, converted to pixels for this screen's density, and is
        // pinned to the bottom.
        int bottomHeight = DensityUtils2.dip2px(app, 200.0F);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, bottomHeight);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomDrawer.setLayoutParams(bottomParams);

        searchPrefs = new MSharedPreferences(this, "search", MODE_PRIVATE);
        searchAdapter = new SearchRelatedWordAdapter(this, relatedWords);
        relatedWordListView.setAdapter(searchAdapter);

        // The history panel is filled before the first load so it already has content if the user
        // taps back into the search box.
        refreshHistory();

        etSearchContent.setText(keyword);
        // The first load uses an empty category id and also requests the filter options, so the
        // drawer's parameter names and category label come from the keyword alone.
        loadResults(categoryId, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * requestFilter does two jobs here. When true, it also asks the server for filter options for
     * cateId, and it makes ProductPagerAdapter ignore the drawer's brand, parameter and area
     * values. When false, those values are applied. Without a network connection neither happens,
     * and the no-network panel is shown instead.
     */
    public void loadResults(String cateId, boolean requestFilter) {
        if (NetUtils.checkNetworkState(this) && requestFilter)
            requestSearchMatches(cateId);
        if (NetUtils.checkNetworkState(this)) {
            showContent();
            resultLayout.setVisibility(View.VISIBLE);
            tabTitles.add("综合");
            tabTitles.add("销量");
            tabTitles.add("价格");
            tabTitles.add("新品");

            // Four new fragments replace the previous ones, with sort index 0 to 3 in pager order.
            // A new adapter is created as well, so a reload always starts from fresh pages.
            fragments.clear();
            fragments.add(SearchProductionListPagerFragment.newInstance(0, keyword, cateId, businessArea, userId));
            fragments.add(SearchProductionListPagerFragment.newInstance(1, keyword, cateId, businessArea, userId));
            fragments.add(SearchProductionListPagerFragment.newInstance(2, keyword, cateId, businessArea, userId));
            fragments.add(SearchProductionListPagerFragment.newInstance(3, keyword, cateId, businessArea, userId));
            pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager(), requestFilter);
            viewPager.setAdapter(pagerAdapter);
            // initTabIndicator colours the sales tab red, which matches the page selected just
            // below.
            initTabIndicator();

            // The sales tab (position 1) opens first, the price arrow is reset to its default
            // icon, and priceAscending is cleared. The next tap on the price tab therefore
            // switches it to ascending.
            currentTab = 1;
            viewPager.setCurrentItem(currentTab);
            // set the default price tab
            Drawable drawable = getResources().getDrawable(R.drawable.cm_arrow_top);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tabPrice.setCompoundDrawables(null, null, drawable, null);
            priceAscending = false;

            moveIndicator(currentTab);
        } else {
            showNoNetwork();
        }
    }

    @Override
    public void initListeners() {
        // The text watcher, suggestion click, editor action, pop menu and page change are handled
        // by separate listener classes, each given this activity. Every other control is routed
        // through onClick.
        etSearchContent.addTextChangedListener(new ProductSearchTextWatcher(this));
        relatedWordListView.setOnItemClickListener(new ProductSuggestionClickListener(this));
        etSearchContent.setOnEditorActionListener(new ProductEditorActionListener(this));
        tvPop.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        etSearchContent.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        btClearHistory.setOnClickListener(this);
        tabAll.setOnClickListener(this);
        tabSales.setOnClickListener(this);
        tabPrice.setOnClickListener(this);
        tabNewProduct.setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        rlBrand.setOnClickListener(this);
        rlFirstParameter.setOnClickListener(this);
        rlSecondParameter.setOnClickListener(this);
        rlThirdParameter.setOnClickListener(this);
        rlArea.setOnClickListener(this);
        btBusinessReset.setOnClickListener(this);
        btBusinessOk.setOnClickListener(this);
        btBusinessReset.setOnClickListener(this);
        halfTransparentBg.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        tvMenuAddrOk.setOnClickListener(this);
        tvMenuAddrCancel.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ProductPageChangeListener(this));
    }

    /**
     * Puts keyword at the front of the stored ";"-joined list, removes its older copy, and drops
     * the oldest entry when the count exceeds maxHistorySize. For example, with stored "a;b;c" and
     * keyword "b", the loop keeps "a;" and "c", and the method stores "b;a;c". With six stored
     * entries and a new seventh, the text after the last ";" is cut, which leaves six.
     */
    public void saveHistory(String keyword, int maxHistorySize) {
        String items = searchPrefs.getString("search_history", "");
        if (items != null && items.length() > 0) {
            String[] savedItems = items.split(";");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < savedItems.length; i++) {
                if (!savedItems[i].equals(keyword)) {
                    // Only the last kept item is written without a trailing ";". The others are
                    // joined with separators, so the buffer reads like the stored format.
                    if (i == savedItems.length - 1)
                        buffer.append(savedItems[i]);
                    else
                        buffer.append(savedItems[i] + ";");
                }
            }
            keyword += ";" + buffer.toString();
            // Only one entry is trimmed. Because at most one new keyword is added per call, the
            // list grows by at most one each time.
            if (keyword.split(";").length > maxHistorySize) {
                keyword = keyword.substring(0, keyword.lastIndexOf(";"));
            }
        }
        // When nothing was stored before, the keyword alone becomes the whole history.
        searchPrefs.put("search_history", keyword);
        searchPrefs.commit();
    }

    public void clearHistory() {
        searchPrefs.put("search_history", "");
        searchPrefs.commit();
        refreshHistory();
    }

    /**
     * Hides the suggestion list and shows either the history grid or the no-data text, depending
     * on whether the stored string is empty. A fresh adapter is attached only when there are
     * entries, so the grid picks up the newly split historyItems.
     */
    public void refreshHistory() {
        relatedWordLayout.setVisibility(View.GONE);
        String keyItems = searchPrefs.getString("search_history", "");
        historyAdapter = new HistoryAdapter();
        if (!keyItems.equals("")) {
            historyItems = keyItems.split(";");
            noDataView.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
            recordGrid.setAdapter(historyAdapter);
            return;
        } else {
            noDataView.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Centres the underline bitmap under the first of four equal tabs. For a 1080 px screen and a
     * 90 px bitmap, offsetX = (1080 / 4 - 90) / 2 = 90 px. Later movement is done by
     * moveIndicator's animations.
     */
    private void initTabIndicator() {
        tabCount = 4;
        Bitmap bmpCursor = BitmapFactory.decodeResource(getResources(), R.drawable.common_underline);
        int bmpWidth = bmpCursor.getWidth();
        screenWidth = ScreenUtil.getScreenWidth(SearchProductListActivity.this);
        int offsetX = (screenWidth / tabCount - bmpWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offsetX, 0);
        cursorImage = (ImageView) this.findViewById(R.id.iv_category_selector);
        cursorImage.setImageMatrix(matrix);
        tabSales.setTextColor(Color.RED);
        tabAll.setTextColor(getResources().getColor(R.color.cm_text_grey));
        tabPrice.setTextColor(getResources().getColor(R.color.cm_text_grey));
        tabNewProduct.setTextColor(getResources().getColor(R.color.cm_text_grey));
    }

    @Override
    public void onClick(View v) {
        // The search button is handled before the tab colours are reset, so returning to the
        // results keeps the current tab highlighted.
        if (v.equals(searchButton)) {// 点击搜索按钮，回到搜索结果页
            showResultsView();
            return;
        }
        // Every other click greys all four tabs first. Only the tab cases below then colour one
        // tab red.
        tabSales.setTextColor(getResources().getColor(R.color.cm_text_grey));
        tabPrice.setTextColor(getResources().getColor(R.color.cm_text_grey));
        tabNewProduct.setTextColor(getResources().getColor(R.color.cm_text_grey));
        tabAll.setTextColor(getResources().getColor(R.color.cm_text_grey));
        switch (v.getId()) {
            case R.id.rl_category:
                Intent intent = new Intent(this, CategoryActivity.class);
                intent.putExtra("flag", 1);
                // Request code 6 brings the chosen category id and name back to onActivityResult,
                // which resets the other filters and fetches new filter options.
                startActivityForResult(intent, 6);
                break;
            case R.id.rl_brand:
                brandList.clear();
                try {
                    // Walks letters in order and turns each JSON brand into a SortModel tagged
                    // with its letter. brandList therefore holds all brands grouped A to Z, then
                    // "other". A JSONException stops the walk, and the picker still opens with
                    // whatever brands were gathered before it.
                    for (int i = 0; i < letters.length; i++) {
                        if (null != brandIndex
                                && brandIndex.has(
                                letters[i])) {
                            JSONArray sortItem = brandIndex
                                    .getJSONArray(
                                            letters[i]);
                            if (null != sortItem
                                    && sortItem.length() > 0) {
                                for (int j = 0; j < sortItem.length(); j++) {
                                    JSONObject object = sortItem
                                            .getJSONObject(j);
                                    SortModel sortModel = new SortModel();
                                    sortModel
                                            .setSortLetters(letters[i]);
                                    SearchProductFilter searchProductFilter = new SearchProductFilter();
                                    SearchProductFilter.Brand brand = searchProductFilter.new Brand();
                                    brand.setBrandCode(object
                                            .getString("brandCode"));
                                    brand.setBrandId(object
                                            .getString("brandId"));
                                    brand.setBrandLink(object
                                            .getString("brandLink"));
                                    brand.setBrandName(object
                                            .getString("brandName"));
                                    brand.setBrandType(object
                                            .getString("brandType"));
                                    brand.setIconId(object
                                            .getString("iconId"));
                                    brand.setBrandLogo(object
                                            .getString("iconUrl"));
                                    sortModel.setBrand(brand);
                                    brandList.add(sortModel);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent intentBrands = new Intent(this, GoodsBrandsActivity.class);
                // The whole list is passed as a Serializable extra, together with the current
                // selection so the picker can mark it.
                intentBrands.putExtra("data", (Serializable) brandList);
                intentBrands.putExtra("select", brandSelected);
                startActivityForResult(intentBrands, REQUEST_BRAND_LIST);
                break;
            case R.id.rl_first_paramter:
                // Each parameter row opens a picker only when the filter response holds at least
                // that many parameters (one, two or three). Otherwise the click is ignored.
                if (filter == null)
                    return;
                if (filter.getMktParams() == null || filter.getMktParams().size() == 0)
                    return;
                Intent intentParam1 = new Intent(this, GoodsFilterActivity.class);
                // The picker receives the value list of the first parameter and its name as title.
                // Its result returns under request code 3.
                intentParam1.putExtra("data", (Serializable) filter.getMktParams().get(0)
                        .getValues());
                intentParam1.putExtra("select", firstParamSelected);
                intentParam1.putExtra("title", filter.getMktParams().get(0)
                        .getParamName());
                startActivityForResult(intentParam1, 3);
                break;
            case R.id.rl_second_paramter:
                if (filter == null)
                    return;
                if (filter.getMktParams() == null || filter.getMktParams().size() < 2)
                    return;
                Intent intentParam2 = new Intent(this, GoodsFilterActivity.class);
                intentParam2.putExtra("data", (Serializable) filter.getMktParams().get(1).getValues());
                intentParam2.putExtra("select", secondParamSelected);
                intentParam2.putExtra("title", filter.getMktParams().get(1)
                        .getParamName());
                startActivityForResult(intentParam2, 4);
                break;
            case R.id.rl_third_paramter:
                if (filter == null)
                    return;
                if (filter.getMktParams() == null || filter.getMktParams().size() < 3)
                    return;
                Intent intentParam3 = new Intent(this, GoodsFilterActivity.class);
                intentParam3.putExtra("data", (Serializable) filter.getMktParams().get(2).getValues());
                intentParam3.putExtra("select", thirdParamSelected);
                intentParam3.putExtra("title", filter.getMktParams().get(2)
                        .getParamName());
                startActivityForResult(intentParam3, 5);
                break;
            case R.id.rl_area:
                Intent intentSalesArea = new Intent(this, SalesAreaActivity.class);
                intentSalesArea.putExtra("salesAreaId", salesAreaId);
                intentSalesArea.putExtra("salesAreaName", salesAreaName);
                startActivityForResult(intentSalesArea, REQUEST_AREA_ACTIVITY);
                break;
            // Clears every drawer choice except the category and leaves the sales area name
            // unchanged. The pager is not rebuilt until the confirm button is pressed.
            case R.id.bt_business_reset:
                brandId = "";
                firstParamValue = "";
                secondParamValue = "";
                thirdParamValue = "";
                salesAreaIdText = "";

                firstParamSelected = -1;
                secondParamSelected = -1;
                thirdParamSelected = -1;
                brandSelected = -1;
                this.salesAreaId = 0;

                tvBrand.setText("请选择");
                tvFirstParameter.setText("请选择");
                tvSecondParameter.setText("请选择");
                tvThirdParameter.setText("请选择");
                tvArea.setText("请选择");
                break;
            // Closes the drawer and rebuilds the pages with requestFilter false, so the fragments
            // receive the chosen brand, parameter and area values, and no new filter request is
            // sent.
            case R.id.bt_business_ok:
                drawer.toggle();
                halfTransparentBg.setVisibility(View.GONE);
                loadResults(categoryId, false);
                break;
            case R.id.tv_pop:
                showPopMenu();
                break;
            case R.id.btn_back:
                SearchProductListActivity.this.finish();
                return;
            case R.id.clear:
                // Each hintType from 0 to 2 restores the same hint. Any other value leaves the
                // current hint in place.
                switch (hintType) {
                    case 0:
                        etSearchContent.setHint("搜索货品/商品/商机");
                        break;
                    case 1:
                        etSearchContent.setHint("搜索货品/商品/商机");
                        break;
                    case 2:
                        etSearchContent.setHint("搜索货品/商品/商机");
                        break;
                }
                // Clearing the text also clears the keyword field, so a later reload would search
                // with an empty keyword until a new one is set.
                etSearchContent.setText("");
                keyword = "";
                showHistoryView();
                refreshHistory();
                break;
            case R.id.btn_reload:
                loadResults(categoryId, true);
                break;
            case R.id.bt_clear_history:
                clearHistory();
                break;
            case R.id.et_search_content:
                // Tapping the box with text in it asks for suggestions for the trimmed text. An
                // empty or blank box shows the history instead.
                if (firstSearch) {
                    firstSearch = false;
                }
                if (etSearchContent.getText().toString() != null
                        && etSearchContent.getText().toString().trim().length() > 0) {
                    requestSuggestions(etSearchContent.getText().toString().trim());
                } else {
                    showHistoryView();
                }
                break;
            case R.id.filter:
                // The dimmed background is made visible together with the drawer. Tapping it
                // closes the drawer again.
                halfTransparentBg.setVisibility(View.VISIBLE);
                drawer.setVisibility(View.VISIBLE);
                drawer.toggle();
                break;
            case R.id.half_transparent_bg:
                drawer.toggle();
                halfTransparentBg.setVisibility(View.GONE);
                break;
            case R.id.tv_all:
                // Tab clicks select the pager page with the same index as the tab's code and move
                // the underline there.
                viewPager.setCurrentItem(0);
                tabAll.setTextColor(Color.RED);
                selectedTab = 0;
                currentTab = tabAllCode;
                moveIndicator(currentTab);
                break;
            case R.id.tv_sales:
                viewPager.setCurrentItem(1);
                tabSales.setTextColor(Color.RED);
                selectedTab = 1;
                currentTab = tabSalesCode;
                moveIndicator(currentTab);
                break;
            case R.id.tv_price:
                // Each tap on the price tab flips the sort direction and swaps the arrow icon: the
                // first tap after a load sets ascending. The new direction is then pushed into the
                // price fragment at position 2.
                if (!priceAscending) {
                    Drawable drawable = getResources().getDrawable(R.drawable.cm_arrow_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tabPrice.setCompoundDrawables(null, null, drawable, null);
                    priceAscending = true;
                    viewPager.setCurrentItem(2);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.cm_arrow_bottom);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tabPrice.setCompoundDrawables(null, null, drawable, null);
                    priceAscending = false;
                    viewPager.setCurrentItem(2);
                }

                // getItem reads the adapter's fragment list, which instantiateItem keeps in sync
                // with the live fragments, so the direction reaches the page on screen.
                if (pagerAdapter.getItem(2) != null) {
                    ((SearchProductionListPagerFragment) pagerAdapter.getItem(2)).setAscending(priceAscending);
                }
                tabPrice.setTextColor(Color.RED);
                selectedTab = 2;
                currentTab = tabPriceCode;
                moveIndicator(currentTab);
                break;
            case R.id.tv_new_product:
                viewPager.setCurrentItem(3);
                tabNewProduct.setTextColor(Color.RED);
                selectedTab = 3;
                currentTab = tabNewCode;
                moveIndicator(currentTab);
                break;
            case R.id.tv_menu_addr_ok:
                bottomDrawer.toggleDrawer();
                halfTransparentBg.setVisibility(View.GONE);
                break;
            case R.id.tv_menu_addr_cancel:
                bottomDrawer.toggleDrawer();
                break;
            default:
                break;

        }

    }

    /**
     * Builds a new popup from the layout each time it is called. Its three entries get their own
     * click listeners, and the arrow icon is flipped while it is open. The -2 sizes are
     * WRAP_CONTENT. The background drawable and outside-touch flag let a tap outside the popup
     * dismiss it, and the dismiss listener then handles the closed state.
     */
    public void showPopMenu() {
        View contentView = View.inflate(this, R.layout.layout_pop_goods_provider, null);
        if (isPhoneLayout)
            contentView.setBackground(getResources().getDrawable(R.drawable.pop_bottom_business));
        TextView goods = (TextView) contentView.findViewById(R.id.goods);
        TextView provider = (TextView) contentView.findViewById(R.id.provider);
        TextView business = (TextView) contentView.findViewById(R.id.business);
        goods.setOnClickListener(new ProductCategoryClickListener(this));
        provider.setOnClickListener(new ShopCategoryClickListener(this));
        business.setOnClickListener(new BusinessCategoryClickListener(this));
        popupWindow = new PopupWindow(contentView, -2, -2);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            ivPop.setBackground(getResources().getDrawable(R.drawable.cm_arrow_bottom_white));
        } else {
            ivPop.setBackground(getResources().getDrawable(R.drawable.cm_arrow_top_white));
            popupWindow.showAsDropDown(tvPop);
        }
        popupWindow.setOnDismissListener(new ProductPopupDismissListener(this));
    }

    /**
     * Slides the underline from the slot of currentTab to the slot of index, with each slot being
     * a quarter of the screen. For example, on a 1080 px screen, going from tab 1 to tab 3
     * animates from x = 270 to x = 810 over 300 ms. setFillAfter keeps the cursor at the end
     * position.
     */
    public void moveIndicator(int index) {
        int start = currentTab * screenWidth / tabCount;
        int end = screenWidth * index / tabCount;
        TranslateAnimation ta = new TranslateAnimation(start, end, 0, 0);
        ta.setDuration(300);
        ta.setFillAfter(true);
        cursorImage.startAnimation(ta);
        currentTab = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so cancelling a picker leaves the previous
        // choice in place.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case REQUEST_BRAND_LIST:
                    // Index -1 means the picker cleared the brand. Any other value indexes
                    // brandList, which still holds the list sent to the picker, and is cleared
                    // only after the lookup.
                    brandSelected = data.getIntExtra("select", -1);
                    if (brandSelected != -1) {
                        brandId = brandList.get(brandSelected).getBrand().getBrandId();
                        tvBrand.setText(brandList.get(brandSelected).getBrand().getBrandName());
                    } else {
                        brandId = "";
                        tvBrand.setText("");
                    }
                    brandList.clear();
                    break;
                case REQUEST_AREA_ACTIVITY:
                    // The area id is also kept as text because the pager adapter passes all
                    // filters to the fragments as strings. For example, id 5 is stored as "5".
                    salesAreaName = data.getStringExtra("salesAreaName");
                    salesAreaId = data.getIntExtra("salesAreaId", 0);
                    salesAreaIdText = salesAreaId + "";
                    tvArea.setText(salesAreaName);
                    break;
                case REQUEST_SEARCH_RELATED_WORD:
                    // Reloads with an empty category and requests the filter options again.
                    loadResults("", true);
                    break;
                case 3:
                    // A missing "select" extra counts as position 0. The value sent to the
                    // fragments joins the parameter id and the chosen value's id with "_", for
                    // example "12_34", while the label shows the value's display text.
                    firstParamSelected = data.getIntExtra("select", 0);
                    if (firstParamSelected != -1) {
                        firstParamValue = filter.getMktParams().get(0).getSysgsparamId()
                                + "_"
                                + filter.getMktParams().get(0).getValues()
                                .get(firstParamSelected).getSysgsparamBId();
                        tvFirstParameter.setText(filter.getMktParams().get(0)
                                .getValues().get(firstParamSelected).getParamValue());
                    } else {
                        firstParamValue = "";
                        tvFirstParameter.setText("");
                    }
                    break;
                case 4:
                    // Same as the first parameter, using the second entry of the filter's
                    // parameter list.
                    secondParamSelected = data.getIntExtra("select", 0);
                    if (secondParamSelected != -1) {
                        secondParamValue = filter.getMktParams().get(1).getSysgsparamId()
                                + "_"
                                + filter.getMktParams().get(1).getValues()
                                .get(secondParamSelected).getSysgsparamBId();
                        tvSecondParameter.setText(filter.getMktParams().get(1)
                                .getValues().get(secondParamSelected).getParamValue());
                    } else {
                        secondParamValue = "";
                        tvSecondParameter.setText("");
                    }
                    break;
                case 5:
                    // Same as the first parameter, using the third entry of the filter's parameter
                    // list.
                    thirdParamSelected = data.getIntExtra("select", 0);
                    if (thirdParamSelected != -1) {
                        thirdParamValue = filter.getMktParams().get(2).getSysgsparamId()
                                + "_"
                                + filter.getMktParams().get(2).getValues()
                                .get(thirdParamSelected).getSysgsparamBId();
                        tvThirdParameter.setText(filter.getMktParams().get(2)
                                .getValues().get(thirdParamSelected).getParamValue());
                    } else {
                        thirdParamValue = "";
                        tvThirdParameter.setText("");
                    }
                    break;
                case 6:
                    // A new category resets the selected indexes, brand and parameter values and
                    // labels, and fetches the filter options that belong to it. The case then falls
                    // through to default, which does nothing.
                    categoryId = data.getStringExtra("id");
                    categoryName = data.getStringExtra("name");
                    tvCategory.setText(categoryName);
                    firstParamSelected = -1;
                    secondParamSelected = -1;
                    thirdParamSelected = -1;
                    brandSelected = -1;
                    brandId = "";
                    firstParamValue = "";
                    secondParamValue = "";
                    thirdParamValue = "";
                    tvBrand.setText("请选择");
                    tvFirstParameter.setText("请选择");
                    tvSecondParameter.setText("请选择");
                    tvThirdParameter.setText("请选择");
                    requestSearchMatches(categoryId);
                default:
                    break;
            }
    }

    /**
     * Accessors for the area ids. The listener classes that take this activity can read and change
     * them through these methods.
     */
    public int getLastSalesAreaId() {
        return lastSalesAreaId;
    }

    /**
     * @param lastSalesAreaId the lastSalesAreaId to set
     */
    public void setLastSalesAreaId(int lastSalesAreaId) {
        this.lastSalesAreaId = lastSalesAreaId;
    }

    /**
     * @return the salesAreaId
     */
    public int getSalesAreaId() {
        return salesAreaId;
    }

    /**
     * @param salesAreaId the salesAreaId to set
     */
    public void setSalesAreaId(int salesAreaId) {
        this.salesAreaId = salesAreaId;
    }

    /**
     * Shows the no-network panel with a reload button. The reload button calls loadResults again
     * with the filter request.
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
     * Shows the result pages and hides the placeholder and history panels. Unlike showResultsView,
     * it leaves the search and filter buttons and the keyboard untouched.
     */
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        noLayout.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the empty-results message and hides every other panel.
     */
    public void showNoData() {
        contentLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noSearchData.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.GONE);
        relatedWordLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the loading indicator and hides every other panel.
     */
    public void showLoading() {
        contentLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noSearchData.setVisibility(View.GONE);
        btnReload.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.GONE);
        relatedWordLayout.setVisibility(View.GONE);
    }

    /**
     * Switches the screen into edit mode: the search button and history appear, and the results
     * and filter button are hidden. The history is re-read so it includes any keyword saved since
     * the last call.
     */
    public void showHistoryView() {
        searchButton.setVisibility(View.VISIBLE);
        searchHistoryLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        relatedWordLayout.setVisibility(View.GONE);
        refreshHistory();
    }

    /**
     * Returns from history or suggestions to the results already loaded, without reloading them,
     * and hides the soft keyboard from the window of the focused view.
     */
    public void showResultsView() {
        searchButton.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        noLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.VISIBLE);
        relatedWordLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the suggestion list in place of history and results. The list's content is filled by
     * the suggestion request's callback.
     */
    public void showSuggestView() {
        searchButton.setVisibility(View.VISIBLE);
        searchHistoryLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        relatedWordLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestAreaList() {
        // Posts a request for all market categories. As in the other request methods, the JSON
        // body is serialised into the single "AR-WI" form field, and the reply goes to
        // CategoryRequestListener.
        JSONObject body = new JSONObject();
        try {
            body.put("AR-S", "MAS-S-GS-MktCate");
            body.put("AR-S-M", "queryMktCateAll");
            body.put("updateVersion", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", body.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new CategoryRequestListener(this));
    }

    /**
     * Asks the server for the filters that match the current keyword within category id.
     * ProductFilterRequestCallback receives the reply, and the id is passed to it as well.
     */
    public void requestSearchMatches(String id) {
        JSONObject body = new JSONObject();
        try {
            body.put("AR-S", "MAS-S-COM-Common");
            body.put("AR-S-M", "searchGSMatches");
            body.put("mktCatId", id);
            body.put("mktCatCode", "");
            body.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", body.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new ProductFilterRequestCallback(this, id));
    }

    /**
     * Fills the three parameter-name labels from the first three parameters of the response and
     * blanks any label without a parameter. Responses with more than three parameters show only
     * the first three. A null response changes nothing.
     */
    public void updateFilterTitles(String categoryId, SearchProductFilter categories) {
        if (categories != null) {// 根据返回的filter更新标题
            if (categories.getMktParams() == null || categories.getMktParams().size() <= 0) {
                tvFirstParameterName.setText("");
                tvSecondParameterName.setText("");
                tvThirdParameterName.setText("");
            } else if (categories.getMktParams().size() == 1) {
                tvFirstParameterName.setText(categories.getMktParams().get(0)
                        .getParamName());
                tvSecondParameterName.setText("");
                tvThirdParameterName.setText("");
            } else if (categories.getMktParams().size() == 2) {
                tvFirstParameterName.setText(categories.getMktParams().get(0)
                        .getParamName());
                tvSecondParameterName.setText(categories.getMktParams().get(1)
                        .getParamName());
                tvThirdParameterName.setText("");
            } else if (categories.getMktParams().size() == 3) {
                tvFirstParameterName.setText(categories.getMktParams().get(0)
                        .getParamName());
                tvSecondParameterName.setText(categories.getMktParams().get(1)
                        .getParamName());
                tvThirdParameterName.setText(categories.getMktParams().get(2)
                        .getParamName());
            } else {
                tvFirstParameterName.setText(categories.getMktParams().get(0)
                        .getParamName());
                tvSecondParameterName.setText(categories.getMktParams().get(1)
                        .getParamName());
                tvThirdParameterName.setText(categories.getMktParams().get(2)
                        .getParamName());
            }

            // The category label is rewritten only when no category was chosen. It then shows the
            // response's largest market category, or the placeholder text when there is none.
            if (categoryId == null || categoryId.length() == 0) {// 选择了分类就不需要更新分类标题
                if (categories.getMaxMktCategory() != null) {
                    String catId = categories.getMaxMktCategory().getMktCatId();
                    tvCategory.setText(categories.getMaxMktCategory().getMktCatName());
                } else if (categories.getMaxMktCategory() == null) {
                    tvCategory.setText("分类名称");
                }
            }
        }
    }

    /**
     * Switches to the suggestion list before the request is sent, so the list is visible while the
     * reply from ProductRelatedWordsCallback is pending.
     */
    public void requestSuggestions(String keyword) {
        showSuggestView();
        JSONObject body = new JSONObject();
        try {
            body.put("AR-S", "MAS-S-COM-Common");
            body.put("AR-S-M", "searchSuggest");
            body.put("keyword", keyword);
            body.put("dataType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", body.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new ProductRelatedWordsCallback(this));
    }

    // business style for the search bar
    @Override
    public void applyTitleBarStyle() {
        // isPhoneLayout comes from the base activity. Only then are the violet bar, the business
        // search-box shape and the hint applied.
        if (isPhoneLayout) {
            searchLayout.setBackgroundColor(getResources().getColor(R.color.cm_bg_violet));
            rlSearch.setBackground(getResources().getDrawable(R.drawable.shape_bg_business));
            etSearchContent.setHint("搜索货品/商品/商机");
        }
    }

    /**
     * Supplies the four result pages and sets each page's filters as it is created. The withFilter
     * flag of the loadResults call that built this adapter decides whether the drawer's choices
     * are applied.
     */
    class ProductPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        boolean withFilter;

        public ProductPagerAdapter(android.support.v4.app.FragmentManager fm, boolean withFilter) {
            super(fm);
            this.withFilter = withFilter;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may return an existing fragment for this position instead of the
            // one in the list, so filters are set on the instance it actually returns.
            SearchProductionListPagerFragment fragment = (SearchProductionListPagerFragment) super.instantiateItem(container, position);
            if (withFilter)
                fragment.setFilters(keyword, categoryId, "", "", "", "", "");
            else {
                fragment.setFilters(keyword, categoryId, brandId, firstParamValue, secondParamValue, thirdParamValue,
                        salesAreaIdText);
            }
            // Swaps the returned instance into the list at position, so getItem and the price-tab
            // click reach the live fragment. For example, with [a, b, c, d] and position 1
            // returning b', the add gives [a, b', b, c, d] and the remove leaves [a, b', c, d].
            fragments.add(position, fragment);
            fragments.remove(position + 1);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, which loadResults always fills with four
            // entries.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    private ProductPagerAdapter pagerAdapter;

    /**
     * The order of these keys decides the order of brandList, and so the meaning of the index the
     * brand picker returns.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "other"};

    /**
     * Feeds the history grid from historyItems. Each cell is a tappable text, and its click
     * listener gets the cell's position.
     */
    class HistoryAdapter extends BaseAdapter {
        final SearchProductListActivity activity = SearchProductListActivity.this;

        @Override
        public int getCount() {
            // Reads the array shared with refreshHistory, which replaces it before attaching a new
            // adapter.
            return historyItems.length;
        }

        @Override
        public Object getItem(int position) {
            return historyItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryItemHolder holder = null;
            // Recycled cells reuse the holder stored in their tag, so the item layout is inflated
            // only for new cells.
            if (convertView == null) {
                convertView = View.inflate(app, R.layout.history_item, null);
                holder = new HistoryItemHolder();
                holder.itemText = (TextView) convertView.findViewById(R.id.tv_history_item);
                convertView.setTag(holder);
            } else {
                holder = (HistoryItemHolder) convertView.getTag();
            }
            holder.itemText.setText(historyItems[position]);
            // A new listener is set on every bind, so a recycled cell reports its current position
            // rather than the one it was first built for.
            holder.itemText.setOnClickListener(new SearchItemClickListener(this, position));
            return convertView;
        }
    }

    /**
     * Caches the cell's text view in the view's tag so getView can skip findViewById when a cell
     * is recycled.
     */
    class HistoryItemHolder {
        TextView itemText;
    }

}
