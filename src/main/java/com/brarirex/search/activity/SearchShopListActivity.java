/*
 * Drives a shop search screen. It reads the keyword and business area from the launching intent,
 * fills a two-page ViewPager with SearchShopListPagerFragment instances, and switches the screen
 * between results, history, related words, loading, no-data and no-network panels. onCreate runs
 * initViews, initData and initListeners in that order, because initData reads views found by
 * initViews and already calls search, which builds the pages and the underline cursor. Filter
 * choices (category, brand, sales area) are kept in fields, set by onActivityResult when picker
 * screens return, and handed to the pages by SearchPagerAdapter when they are attached. Search
 * history lives in a preferences store as one semicolon-separated string, and requests for brand
 * matches and suggestions are posted with listener objects that receive this activity.
 */
package com.brarirex.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brarirex.R;
import com.brarirex.activity.SalesAreaActivity;
import com.brarirex.adapter.ProviderListAdapter2;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.SearchRelatedWordBean;
import com.brarirex.bean.SearchShopFilter;
import com.brarirex.bean.SortModel;
import com.brarirex.goods.activity.CategoryActivity;
import com.brarirex.member.mystore.adapter.GoodsListAdapter;
import com.brarirex.search.adapter.SearchRelatedWordAdapter;
import com.brarirex.search.activity.fragment.SearchShopListPagerFragment;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopListActivity extends FragmentActivity implements View.OnClickListener{
    
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "other"};
    
    /**
     * Index of the page the underline cursor currently sits under; moveCursor animates from it and
     * then overwrites it, so it has to stay in step with the cursor.
     */
    int currentTab = 0;
    //自定义滑动页面
    ViewPager viewPager = null;
    android.support.v4.view.PagerAdapter pagerHelper = null;
    
    // 标题
    private List<String> tabTitles = new ArrayList<String>();
    // 标题对应的fragment
    private List<SearchShopListPagerFragment> fragments = new ArrayList<SearchShopListPagerFragment>();
    
    int selectedTab = 0;//选中标签
    /**
     * Tab count, used as a divisor by setupTabs and moveCursor; it stays 0 until setupTabs sets
     * it, and with 0 the integer division in moveCursor would throw ArithmeticException, so
     * setupTabs must run first.
     */
    int tabCount = 0;
    /**
     * Screen width in pixels, filled by setupTabs; each tab spans pagerWidth/tabCount pixels.
     */
    int pagerWidth = 0;//屏幕宽度
    ImageView cursorView = null;
    private LinearLayout layout1;
    private TextView filterView; //右侧过滤
    
    private DrawerLinearLayout filterDrawer; //右侧弹出抽屉
    private ImageView maskView; //透明背景
    
    private BottomDrawerLinearLayout bottomDrawer;
    private TextView addrOkView, addrCancelView;
    
    EditText searchEditText;//搜索输入框
    TextView popTextView;//弹出窗口
    PopupWindow popupWindow;//弹出框
    ImageView popArrow;//弹出框的箭头图标
    LinearLayout leftLayout;
    private TextView searchButton;//按钮
    private ImageView backButton;//按钮
    private ImageButton clearButton;//按钮
    
    TextView salesView, priceView;//排序按钮
    

    String keyword;
    int businessArea;
    
    private RelativeLayout contentLayout, noLayout, searchHistoryLayout;
    private LinearLayout searchLayout; 
    private TextView noSearchDataView;
    private LinearLayout noNetworkLayout, loadingLayout;
    private Button reloadButton;
    
    private MSharedPreferences historyPrefs;//本地存储
    String[] historyArray;//搜索历史数组
    private HistoryAdapter historyAdapter;//搜索历史Adapter
    
    private GridViewNoScroll historyGrid;//历史网格
    private Button clearHistoryButton;//清空历史按钮
    

    private ApplicationEx app;
    
    private GoodsListAdapter goodsListAdapter;
    private ProviderListAdapter2 providerListAdapter;
    
    /**
     * Search-type constants compared against searchMode by the clear-button case in onClick to
     * pick the hint text.
     */
    private final int typeGoods = 0, typeProvider = 1, typeShop = 2, typeBusiness = 3;
    int searchMode = typeProvider;
    int pageSize = 6;
    private int screenWidth;
    private int extraA = 0, extraB = 0, extraC = 0, extraD;
    

    
    boolean isBusiness;
    
    //品牌筛选有关
    List<SortModel> brands = new ArrayList<SortModel>();
    SearchShopFilter filter;
    /**
     * Index into brands of the chosen brand, or -1 for none; it is sent to the brand picker, read
     * back from its result, and set back to -1 when the category changes or the filters are reset.
     */
    private int selectedBrand = -1;
    
    final int maxHistory = 6;
    
    
    
    
    /**相关词**/
    private RelativeLayout relatedWordLayout;
    private ListView relatedWordListView;
    List<SearchRelatedWordBean> relatedWords = new ArrayList<SearchRelatedWordBean>();
    SearchRelatedWordAdapter relatedWordAdapter;
    
    /**
     * 搜索字段
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Text form of salesAreaId handed to the pages through setSearchParams; empty means no area,
     * while salesAreaId uses 0 for the same state.
     */
    private String salesAreaIdText = "";
    //品牌id
    private String brandId = "";
    
    private LinearLayout llSearchLayout;    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop_list);
        
        initViews();
        initData();
        initListeners();
        
    }
    
    public void initViews(){
        flValue = (RelativeLayout)findViewById(R.id.rl_category);
        flSecondParamer = (RelativeLayout)findViewById(R.id.rl_brand);
        flBrand = (RelativeLayout)findViewById(R.id.rl_area);
        tvCategoryView = (TextView)findViewById(R.id.tv_category);
        tvBrandView = (TextView)findViewById(R.id.tv_brand);
        tvFirstParameter = (TextView)findViewById(R.id.tv_first_paramter);
        tvSecondParameter = (TextView)findViewById(R.id.tv_second_paramter);
        tvThirdParameter = (TextView)findViewById(R.id.tv_third_paramter);
        tvProvideArea = (TextView)findViewById(R.id.tv_area);
        tvBrandName = (TextView)findViewById(R.id.tv_brand_name);
        tvProductPrice = (TextView)findViewById(R.id.tv_product_price);
        tvProvideAreaValue = (TextView)findViewById(R.id.tv_sales_area);
        tbBusiness = (ToggleButton)findViewById(R.id.tb_item);
        btReset = (TextView)findViewById(R.id.bt_business_reset);
        btOk = (TextView)findViewById(R.id.bt_business_ok);
        
        layout1 = (LinearLayout)findViewById(R.id.layout1);
        
        salesView = (TextView)findViewById(R.id.tv_sales);
        priceView = (TextView)findViewById(R.id.tv_price);
        
        filterView = (TextView)findViewById(R.id.filter);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        
        addrOkView = (TextView)findViewById(R.id.tv_menu_addr_ok);
        addrCancelView = (TextView)findViewById(R.id.tv_menu_addr_cancel);
        
        filterDrawer = (DrawerLinearLayout)findViewById(R.id.drawer);
        bottomDrawer = (BottomDrawerLinearLayout)findViewById(R.id.bottom_drawer);
        maskView = (ImageView)findViewById(R.id.half_transparent_bg);
        
        searchEditText = (EditText)findViewById(R.id.et_search_content);
        searchEditText.setHint("搜索货品/商品/商机");

        popTextView = (TextView)findViewById(R.id.tv_pop);
        popArrow = (ImageView)findViewById(R.id.iv_pop);
        leftLayout = (LinearLayout)findViewById(R.id.layout);
        searchButton = (TextView)findViewById(R.id.search);
        backButton = (ImageView)findViewById(R.id.btn_back);
        clearButton = (ImageButton)findViewById(R.id.clear);
        

        contentLayout =(RelativeLayout) findViewById(R.id.content);
        noLayout = (RelativeLayout)findViewById(R.id.no_layout);
        noSearchDataView = (TextView)findViewById(R.id.no_search_data);
        reloadButton = (Button)findViewById(R.id.btn_reload);
        loadingLayout = (LinearLayout)findViewById(R.id.loading);
        noNetworkLayout = (LinearLayout)findViewById(R.id.no_newwork);
        
        searchHistoryLayout = (RelativeLayout)findViewById(R.id.search_history);        
        historyGrid = (GridViewNoScroll)findViewById(R.id.gv_recently_record);
        clearHistoryButton = (Button)findViewById(R.id.bt_clear_history);
        searchRecordLayout = (LinearLayout)findViewById(R.id.ll_search_record);
        noDataView = (TextView)findViewById(R.id.no_data);
        
        relatedWordLayout = (RelativeLayout)findViewById(R.id.related_word_layout);
        relatedWordListView = (ListView)findViewById(R.id.related_word_listview);
        
        searchLayout = (LinearLayout)findViewById(R.id.search_layout);
        llSearchLayout = (LinearLayout)findViewById(R.id.ll_search_layout);

    }
    
    /**
     * Reads the launch extras, applies the business theme, sizes both drawers, loads history and
     * then runs the first search with brand matching on; businessArea is -1 when the extra is
     * missing.
     */
    public void initData(){
        keyword = getIntent().getStringExtra("keyword");
        searchEditText.setText(keyword);
        businessArea = getIntent().getIntExtra("businessArea", -1) ;
        
        app = (ApplicationEx)getApplicationContext();
        // isBusiness has to be set before applyBusinessTheme runs, since the theme is chosen from
        // it.
        isBusiness = app.getReady();
        applyBusinessTheme();
        //设置右侧抽屉的宽度
        screenWidth = ScreenUtil.getScreenWidth(app);   
        // The right filter drawer takes 82.5% of the screen width, cast down to an int, for
        // example 0.825 × 1080 = 891 px, and is pinned to the right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(0.825*screenWidth), LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        filterDrawer.setLayoutParams(params);
        
        //设置底部弹出抽屉的高度
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(app, 200f));
        // The bottom drawer is 200dp tall, converted to pixels through DensityUtils2.dpToPx, and
        // pinned to the bottom edge.
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomDrawer.setLayoutParams(bottomParams);
        
        // History is stored under the key "search_history" in the private "search" preferences;
        // refreshHistory must come after this assignment because it reads historyPrefs.
        historyPrefs = new MSharedPreferences(this, "search", MODE_PRIVATE);//读入搜索历史
        refreshHistory();//刷新历史
        
        relatedWordAdapter = new SearchRelatedWordAdapter(this, relatedWords);
        relatedWordListView.setAdapter(relatedWordAdapter);
        
        // categoryId is still "" here and getBrands is true, so the first pages start without
        // category, brand or area filters.
        search(categoryId, true);
    }
    
    @Override
    protected void onResume() {
        
        super.onResume();
    }
    
    /**
     * Builds a fresh pair of result pages for the current keyword. When getBrands is true it also
     * requests brand matches for categoryId, and the adapter is told to reset filters, so the
     * pages get empty category, brand and area; when false, as after the drawer's OK button, the
     * pages keep the fields chosen in the drawer. Without network it shows the no-network panel
     * and builds nothing.
     */
    public void search(String categoryId, boolean getBrands){
        
        // The network is checked twice, so the brand request and the page rebuild each depend on
        // their own check.
        if(NetUtils.checkNetworkState(this)){//有网络
            if(getBrands){
                requestMatches(categoryId);
            }
        }
        
        if(NetUtils.checkNetworkState(this)){
            
                
            
                showContent();
                layout1.setVisibility(View.VISIBLE);
                //设置页面切换需要的数据，包括标题和fragment
                tabTitles.add("注册资金");
                tabTitles.add("供应等级");
                // fragments is cleared before the two new pages are added, so getCount stays at 2;
                // positions 0 and 1 are the pages selected by the tv_sales and tv_price clicks.
                fragments.clear();
                // Each page gets its position, the keyword, the current filters and businessArea;
                // the area goes in as salesAreaId + "", so "no area" arrives as "0" here, while
                // setSearchParams later passes salesAreaIdText.
                fragments.add(SearchShopListPagerFragment.newInstance(0, keyword, categoryId, brandId, salesAreaId+"", businessArea));
                fragments.add(SearchShopListPagerFragment.newInstance(1, keyword, categoryId, brandId, salesAreaId+"", businessArea));
                
                // A new adapter is made on each call, carrying getBrands as its resetFilters flag.
                pagerAdapter = new SearchPagerAdapter(this.getSupportFragmentManager(), getBrands);
                //设置适配器
                viewPager.setAdapter(pagerAdapter);
                
                // setupTabs sets tabCount and pagerWidth, which moveCursor divides by, so it has
                // to run before the cursor moves.
                setupTabs();
                //初始化
                currentTab = 0;
                // With currentTab set to 0 first, the animation runs from x = 0 to x = 0, which
                // parks the underline under the first tab.
                moveCursor(currentTab);       

        }else{
            showNoNetwork();
        }     
        
    }
    
    /**
     * Adapter feeding fragments to the ViewPager, replaced on each search call.
     */
    private SearchPagerAdapter pagerAdapter;
    /**
     * Pages come straight from the activity's fragments list; resetFilters decides which search
     * parameters each page receives when it is attached.
     */
    class SearchPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{
        boolean resetFilters;
        
        public SearchPagerAdapter(android.support.v4.app.FragmentManager fm, boolean resetFilters){
            super(fm);
            this.resetFilters = resetFilters;
        }
        
        /**
         * FragmentPagerAdapter first looks up a fragment already added for this position in the
         * FragmentManager and calls getItem only when none exists, so the returned fragment may be
         * an older instance; setting the parameters here reaches whichever fragment is actually
         * shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SearchShopListPagerFragment f = (SearchShopListPagerFragment)super.instantiateItem(container, position);
            // With resetFilters false the page gets the drawer's current category, brand and area
            // text; with true it gets empty strings for all three.
            if(!resetFilters){
                f.setSearchParams(keyword, categoryId, brandId, salesAreaIdText);
            }else{
                f.setSearchParams(keyword, "", "", "");
            }
            return f;
        }
        
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
        
    }

    /*点击按钮监听*/
    public void initListeners(){
        // Related-word, text-change, editor-action and page-change handling live in separate
        // listener classes that receive this activity; the views registered with this below go to
        // onClick.
        relatedWordListView.setOnItemClickListener(new ShopRelatedWordItemClickListener(this));
        //搜索框文字输入监听
        searchEditText.addTextChangedListener(new ShopSearchTextWatcher(this));
        //键盘搜索
        searchEditText.setOnEditorActionListener(new ShopEditorActionListener(this));
        popTextView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        salesView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        flValue.setOnClickListener(this);
        flSecondParamer.setOnClickListener(this);
        flBrand.setOnClickListener(this);
        btReset.setOnClickListener(this);
        btOk.setOnClickListener(this);
        btReset.setOnClickListener(this);
        maskView.setOnClickListener(this);
        filterView.setOnClickListener(this);
        
        addrOkView.setOnClickListener(this);
        addrCancelView.setOnClickListener(this);
        
        viewPager.setOnPageChangeListener(new ShopPageChangeListener(this));
    }
    
    /**
     * 保存搜索记录
     * @param history
     */
    public void saveHistory(String history, int maxSize){
        // Moves history to the front of the stored list and drops an older equal entry. Example:
        // stored "a;b;c" and history "b": the loop keeps "a;" and then "c" (the last index gets no
        // separator), giving "a;c", so the new value is "b;a;c"; with maxSize 2 its length 3 is
        // over the limit and the text after the last separator is cut, leaving "b;a". When nothing
        // is stored yet, history is saved as it is.
        String content = historyPrefs.getString("search_history", "");
        if(content != null && content.length() > 0){
            String[] contents = content.split(";");
            StringBuffer sb = new StringBuffer();
            for(int i=0; i<contents.length; i++){
                // The comparison is exact and case-sensitive, so "Shoe" and "shoe" stay as
                // separate entries.
                if(!contents[i].equals(history)){//只保留不重复的项
                    if(i == contents.length-1){//最后一项
                        sb.append(contents[i]);
                    }else{
                        sb.append(contents[i]+";");
                    }
                }
            }
            
            history = history+";"+sb.toString();
            int length = history.split(";").length;
            //如果超过最大
            if(length > maxSize)
            {
                history = history.substring(0,history.lastIndexOf(";"));
            }
        }
        
        // commit writes the value back; refreshHistory is not called here, so the grid shows the
        // new entry on its next refresh.
        historyPrefs.put("search_history",history);
        historyPrefs.commit();
    }
    
    /**
     * 清空历史记录
     */
    public void clearHistory(){
        // An empty string is the "no history" marker that refreshHistory checks for.
        historyPrefs.put("search_history", "");
        historyPrefs.commit();
        refreshHistory();
    }
    
    /**
     * Rebuilds the history grid from preferences and hides the related-word list. A non-empty
     * value is split on ";" into historyArray and the grid gets the new adapter; an empty value
     * shows the no-data text, hides the record layout and leaves historyArray and the grid as they
     * were.
     */
    public void refreshHistory(){
        relatedWordLayout.setVisibility(View.GONE);
        String content = historyPrefs.getString("search_history", "");
        historyAdapter = new HistoryAdapter();
        if(!content.equals("")){
            // String.split drops trailing empty strings, so a stored value ending in ";" still
            // yields only its real entries.
            historyArray = content.split(";");
            noDataView.setVisibility(View.GONE);
            searchRecordLayout.setVisibility(View.VISIBLE);
            historyGrid.setAdapter(historyAdapter);
        }else{//无历史记录
            noDataView.setVisibility(View.VISIBLE);
            searchRecordLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Serves historyArray to the history grid; it is attached only after historyArray has been
     * filled, since getCount reads its length.
     */
    class HistoryAdapter extends BaseAdapter{
        final SearchShopListActivity activity = SearchShopListActivity.this;

        @Override
        public int getCount() {
            return historyArray.length;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return historyArray[position];
        }
        

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryViewHolder holder;
            // A view is inflated only when no recycled view is offered; the holder kept in the tag
            // saves repeated findViewById calls.
            if(convertView == null){
                convertView = View.inflate(app, R.layout.history_item, null);
                holder = new HistoryViewHolder();
                holder.itemText = (TextView)convertView.findViewById(R.id.tv_history_item);
                convertView.setTag(holder);
            }else{
                holder = (HistoryViewHolder)convertView.getTag();
            }
            
            holder.itemText.setText(historyArray[position]);
            // A new click listener is set on each bind so that a recycled view carries its current
            // position rather than the one it was first built for.
            holder.itemText.setOnClickListener(new HistoryItemClickListener(this, position));
            
            return convertView;
        }
        
    }

    class HistoryViewHolder{
        TextView itemText;
    }  

    
    //初始化标签下划线位置
    private void setupTabs(){
        //移动线的动画
        tabCount = 2;
        // The underline image is decoded just to read its width, and the cursor is offset so it
        // sits centred under the first tab. Example: a 1080 px screen with 2 tabs gives 540 px per
        // tab, and a 100 px line gives (540 − 100) / 2 = 220 px.
        Bitmap lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_underline);
        int lineWidth = lineBitmap.getWidth();
        pagerWidth = ScreenUtil.getScreenWidth(this);
        int offset = ((pagerWidth/tabCount)-lineWidth)/2;
        // The offset goes into cursorView's image matrix, separate from the view translation that
        // moveCursor animates.
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        cursorView = (ImageView)findViewById(R.id.iv_category_selector);
        cursorView.setImageMatrix(matrix);
        // The sales label starts red to match the first page.
        salesView.setTextColor(Color.RED);
    }
    
    @Override
    public void onClick(View v) { 
        // The search button switches the panels to the results; it sends no new request here.
        if(v.equals(searchButton)){//搜索按钮
            showSearchResults();

        }else{
            // Each click other than the search button first greys both sort labels, so after any
            // click except tv_sales or tv_price neither label stays red.
            salesView.setTextColor(getResources().getColor(R.color.cm_text_grey));
            priceView.setTextColor(getResources().getColor(R.color.cm_text_grey));
            switch(v.getId()){
                case R.id.bt_clear_history://清空搜索记录
                    clearHistory();
                    break;
                case R.id.btn_reload://网络已断开，重新连接
                    // Reloading drops any category and rebuilds with brand matching on, which also
                    // gives the pages empty filters.
                    search("",true);
                    break; 
                // Clears category, brand, area and the brand index, and restores the placeholder labels.
                // The search only reruns when OK is pressed.
                case R.id.bt_business_reset:
                    categoryId = "";
                    categoryName = "";
                    brandId = "";
                    salesAreaIdText = "";
                    selectedBrand = -1;
                    salesAreaId = 0;
                    tvCategoryView.setText("分类名称");
                    tvBrandView.setText("请选择");
                    tvProvideArea.setText("请选择");
                    break;
                // Closes the drawer and mask, then searches with getBrands false so the pages
                // receive the chosen category, brand and area instead of empty strings.
                case R.id.bt_business_ok:
                    filterDrawer.toggle();
                    maskView.setVisibility(View.GONE);
                    search(categoryId, false);
                    break;
                    
                    //排序按钮
                case R.id.tv_sales://销量
                    // The pager and cursor both go to position 0; currentTab is set before
                    // moveCursor, so the animation starts from the target position itself.
                    viewPager.setCurrentItem(0);
                    salesView.setTextColor(Color.RED);
                    selectedTab = 0;
                    currentTab = 0;
                    moveCursor(currentTab);
                    break; 
                case R.id.tv_price://价格
                    viewPager.setCurrentItem(1);
                    priceView.setTextColor(Color.RED);
                    selectedTab = 1;
                    currentTab = 1;
                    moveCursor(currentTab);
                    break;
                case R.id.tv_pop://弹出框
                    showPopMenu();
                    break;
                case R.id.btn_back://点击返回按钮
                    finish();
                    break;
                case R.id.clear://清除搜索框里面的内容
                    // The hint follows searchMode. typeBusiness has no case here, so the hint is
                    // left unchanged for it.
                    switch (searchMode) {//判断搜索类型
                        case typeGoods:
                            searchEditText.setHint("请输入货品名称");
                            break;
                        case typeProvider:                        
                            searchEditText.setHint("请输入商铺名称");
                            break;
                        case typeShop:
                            searchEditText.setHint("请输入商机名称");
                            break;
                        default:
                            break;
                    }
                    searchEditText.setText("");
                    this.keyword = "";
                    showSearchHistory();
                    refreshHistory();
                    break;
                case R.id.et_search_content: //搜索输入框
                    
                    // The trimmed text decides the panel: non-empty text asks the server for
                    // related words, blank text shows the history instead.
                    if(searchEditText.getText().toString() != null && searchEditText.getText().toString().trim().length() >0){
                        requestSuggestions(searchEditText.getText().toString().trim());
                    }else{
                        showSearchHistory();
                    }
                    break;
                case R.id.filter: //过滤
                    // The mask is shown together with the drawer so that a tap outside the drawer
                    // lands on maskView, whose click case closes the drawer again.
                    maskView.setVisibility(View.VISIBLE);
                    filterDrawer.setVisibility(View.VISIBLE);
                    filterDrawer.toggle();
                    break;
                case R.id.half_transparent_bg: //透明背景      
                    filterDrawer.toggle();
                    maskView.setVisibility(View.GONE);
                    break;
                case R.id.rl_category://分类
                    // Request codes tie each picker to its case in onActivityResult: 6 for
                    // category, 0 for brand, 1 for sales area.
                    Intent intent = new Intent(SearchShopListActivity.this, CategoryActivity.class);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, 6);
                    break;
                case R.id.rl_brand: //品牌
                    intent = new Intent(SearchShopListActivity.this, GoodsBrandsActivity.class);
                    // The current brand list and selected index go to the picker; the index it
                    // returns is looked up in this same brands list, so brands must still hold
                    // that entry when the result arrives.
                    intent.putExtra("data", (Serializable)brands);
                    intent.putExtra("select", selectedBrand);
                    startActivityForResult(intent, 0);
                    break;
                case R.id.rl_area: //供货区域
                    intent = new Intent(SearchShopListActivity.this, SalesAreaActivity.class);
                    // The current area id and name are passed so the picker opens on the existing
                    // choice.
                    intent.putExtra("salesAreaId", salesAreaId);
                    intent.putExtra("salesAreaName", salesAreaName);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.tv_menu_addr_cancel://取消
                    bottomDrawer.toggleDrawer();
                    maskView.setVisibility(View.GONE);
                    break;
                // OK and cancel on the bottom drawer both close it and the mask; neither changes a
                // filter here.
                case R.id.tv_menu_addr_ok: //确定
                    bottomDrawer.toggleDrawer();
                    maskView.setVisibility(View.GONE);
                    break;
            }
        }
    }
    
    /**
     * 显示popupwindow
     */
    @SuppressWarnings("deprecation")
    public void showPopMenu(){
        
        // A new popup is built on each call from the goods/provider/business layout, with the
        // business background when isBusiness is set; each option gets its own listener class that
        // receives this activity.
        View contentView = View.inflate(SearchShopListActivity.this, R.layout.layout_pop_goods_provider, null);
        if(isBusiness){
            contentView.setBackground(getResources().getDrawable(R.drawable.pop_bottom_business));
        }
        
        //initialize the elements
        TextView goodTextView = (TextView)contentView.findViewById(R.id.goods);
        TextView providerTextView = (TextView)contentView.findViewById(R.id.provider);
        TextView businessTextView = (TextView)contentView.findViewById(R.id.business);
        
        goodTextView.setOnClickListener(new ShopPopupClickListener(this));
        providerTextView.setOnClickListener(new ShopOptionListener(this));
        businessTextView.setOnClickListener(new BusinessOptionListener(this));
        
        //initialize the popupwindow
        popupWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
        // The BitmapDrawable background together with outside-touchable and focusable lets a tap
        // outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        
        if(popupWindow.isShowing()){//已经在显示，点击符号隐藏
            popArrow.setBackground(getResources().getDrawable(R.drawable.cm_arrow_bottom_white));
            if(isBusiness){
                leftLayout.setBackground(getResources().getDrawable(R.drawable.search_left_business));
            }else{
                leftLayout.setBackground(getResources().getDrawable(R.drawable.search_left));
            }
        }else{//点击之后，显示并且变成向上的箭头
            // While the popup is shown the arrow points up and the left search area uses its popup
            // background; the dismiss listener set below is handed this activity for when the
            // popup closes.
            popArrow.setBackground(getResources().getDrawable(R.drawable.cm_arrow_top_white));
            popupWindow.showAsDropDown(popTextView);
            if(isBusiness){
                leftLayout.setBackgroundResource(R.drawable.search_left_showpop_business);
            }else{
                leftLayout.setBackgroundResource(R.drawable.search_left_showpop);
            }
        }
        
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        
    }

    /**
     * 移动光标
     * @param position
     */
    public void moveCursor(int position){
        
        // Slides the underline along x from the current tab to position, both as multiples of one
        // tab width. Example: 1080 px and 2 tabs, moving from tab 0 to tab 1 animates from 0 to
        // 540 px over 300 ms.
        Animation anime = null;
        anime = new TranslateAnimation(currentTab*pagerWidth/tabCount, pagerWidth*position/tabCount, 0, 0);
        anime.setDuration(300);
        // setFillAfter keeps the cursor at the end position after the animation instead of letting
        // it snap back.
        anime.setFillAfter(true);
        cursorView.startAnimation(anime);
        // The end position is stored so the next animation starts from there.
        currentTab = position;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        
        // Results other than RESULT_OK, such as a picker closed with back, leave the filters
        // unchanged; the new filters reach the pages only when the drawer's OK button runs search.
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
            case 0://品牌
                // The returned index must be inside brands; -1 clears both the brand id and the
                // label.
                selectedBrand = intent.getIntExtra("select", -1);
                if(selectedBrand != -1){
                    brandId = brands.get(selectedBrand).getBrand().getBrandId();
                    tvBrandView.setText(brands.get(selectedBrand).getBrand().getBrandName());
                }else{
                    brandId = "";
                    tvBrandView.setText("");
                }
                break;
            case 1: //地区
                salesAreaName = intent.getStringExtra("salesAreaName");
                salesAreaId = intent.getIntExtra("salesAreaId", 0);
                // The id is kept both as an int and as text, for example 12 and "12", since
                // setSearchParams takes the text form.
                salesAreaIdText = salesAreaId + "";
                tvProvideArea.setText(salesAreaName);
                break;
            case 2:
                priceId = intent.getIntExtra("priceId", 0);
                priceName = intent.getStringExtra("priceName");
                tvProductPrice.setText(priceName);
                break;
            // Request code 3 reruns the search from scratch, with no category and with brand
            // matching on.
            case 3://重置搜索
                search("", true);
                break;
            case 6: //分类
                categoryId = intent.getStringExtra("id");
                categoryName = intent.getStringExtra("name");
                tvCategoryView.setText(categoryName);
                // A new category invalidates the old brand, and the brand matches are then
                // fetched again for that category.
                selectedBrand = -1;
                brandId = "";
                tvBrandView.setText("请选择");
                // Brand matches are requested again for the new category while the drawer stays
                // open.
                requestMatches(categoryId);
                break;
            }
            
        }
        
    }

    private String priceName = "";
    private int priceId = 0;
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
     * Selected sales area id, 0 when none; the drawer's reset button sets it back to 0.
     */
    private int salesAreaId = 0;
    
    private String salesAreaName = "";
    
    private LinearLayout searchRecordLayout;//有搜索记录的布局
    private TextView noDataView;
    
    private TextView tvCategoryView, tvBrandView, tvFirstParameter, tvSecondParameter, tvThirdParameter, tvProvideArea, 
            tvBrandName, tvProductPrice, tvProvideAreaValue;
    private RelativeLayout flValue,flBrand, flSecondParamer;
    private TextView btReset, btOk;
    private ToggleButton tbBusiness;
    
    /**
     * 显示无网络布局
     */
    public void showNoNetwork(){
        // The show methods set panel visibility directly, so the last one called decides what is
        // on screen; this one also reveals the reload button, whose click reruns search.
        contentLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noSearchDataView.setVisibility(View.GONE);
        reloadButton.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        searchHistoryLayout.setVisibility(View.GONE);
    }
    
    /**
     * 显示搜索结果
     */
    public void showContent(){
        // Unlike the other show methods, this one changes only the three outer panels.
        contentLayout.setVisibility(View.VISIBLE);
        noLayout.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.GONE);
    }
    
    /**
     * 显示无数据
     */
    public void showNoData(){
        // No-data and loading differ only in which child view is visible; neither shows the reload
        // button.
        contentLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noSearchDataView.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.GONE);
    }
    
    /**
     * 显示加载中布局
     */
    public void showLoading(){
        contentLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noSearchDataView.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.GONE);
    }
    
    
    
    /**
     * 显示搜索历史
     */
    public void showSearchHistory(){
        // The search button and history appear while the results and filter entry are hidden;
        // refreshHistory also hides the related-word list.
        searchButton.setVisibility(View.VISIBLE);
        searchHistoryLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.GONE);
        filterView.setVisibility(View.GONE);
        
        refreshHistory();
    }
    
    public void showSearchResults(){
        // The reverse of the history and related-word states: the search button is hidden, the
        // filter entry appears and the related-word list is hidden.
        searchButton.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        noLayout.setVisibility(View.GONE);
        filterView.setVisibility(View.VISIBLE);
        relatedWordLayout.setVisibility(View.GONE);
    }
    
    /**
     * 显示相关词
     */
    public void showRelatedWords(){
        searchButton.setVisibility(View.VISIBLE);
        searchHistoryLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.GONE);
        filterView.setVisibility(View.GONE);
        
        relatedWordLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Asks the server for brand matches for the category id and the current keyword. The service
     * and method names go inside the JSON, which is sent as the single form field "AR-WI"; the
     * reply goes to BrandRequestListener together with the category id. A JSONException is only
     * printed, and the request is still sent with the fields put so far.
     */
    public void requestMatches(String texSortId) {
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-COM-Common");
            json.put("AR-S-M", "searchSSMatches");
            json.put("mktCatId", texSortId);
            json.put("keyword", keyword);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        
        RequestParams entity = new RequestParams();
        entity.put("AR-WI", json.toString());
        String url = "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        YYRequest.post(this, url,
                entity, new BrandRequestListener(this, texSortId));
    }
    
    /**
     * 根据选定的分类id设置按钮显示内容
     * @param curCategoryId
     * @param filter
     */
    public void updateCategoryText(String curCategoryId, SearchShopFilter filter){
        // Acts only when a filter is given and no category is chosen: the label then shows the
        // filter's largest category name, or the placeholder when there is none; a chosen category
        // keeps its label.
        if(filter != null){
            if(curCategoryId == null || curCategoryId.length() == 0){
                if(filter.getMaxMktCategory() != null){//默认值为最大分类
                    curCategoryId = filter.getMaxMktCategory().getMktCatId();
                    tvCategoryView.setText(filter.getMaxMktCategory().getMktCatName());
                }else if(filter.getMaxMktCategory() == null){
                    tvCategoryView.setText("分类名称");
                }
            }
        }
    }
    
    public void requestSuggestions(String keyword){
        // The related-word panel is shown before the request goes out, so it is already visible
        // while waiting; the parameter hides the keyword field, so the typed text is sent rather
        // than the last searched keyword.
        showRelatedWords();
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-COM-Common");
            json.put("AR-S-M", "searchSuggest");
            json.put("keyword", keyword);
            json.put("dataType", "1");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        
        RequestParams entity = new RequestParams();
        entity.put("AR-WI", json.toString());
        String url = "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        YYRequest.post(this, url,
                entity, new RelatedWordRequestListener(this));
    }
    
    private void applyBusinessTheme(){
        // Only business mode changes backgrounds here; otherwise the layout's own backgrounds
        // stay.
        if(isBusiness){
            searchLayout.setBackgroundColor(getResources().getColor(R.color.cm_bg_violet));
            leftLayout.setBackground(getResources().getDrawable(R.drawable.search_left_business));
            llSearchLayout.setBackground(getResources().getDrawable(R.drawable.search_right_business));
        }
    }
}
