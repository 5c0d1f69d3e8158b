/*
 * Shows one product's detail page: it posts a detail query, and when a GoodsDetailBean is handed
 * to bindGoodsDetail it fills in the title, search and normal parameters, supplier block, SKU
 * price display (ladder or single) and up to three delivery/payment slots. A right-side drawer
 * mirrors the price views. initViews (through findViews), initData and initListeners must run in
 * that order, because each later step uses the view fields and lists the earlier ones fill. Clicks
 * all go through one onClick switch that gates each action on login (userId), a loaded
 * goodsDetail, a chosen SKU (selectedSkuIndex) and not being the user's own shop. Cart, order-now
 * and chat actions first go through UserAuthRequester with a numeric tag; onResult handles that
 * tag, and order-now then posts through addToCart.
 */
package com.brarirex.goods.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.ShowImageActivity;
import com.brarirex.bean.GoodsDetailBean;
import com.brarirex.bean.GoodsDetailBean.DyParamtersBean;
import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.PurchaseRequesRootBean;
import com.brarirex.bean.PushReFreshBean;
import com.brarirex.bean.ShopMV;
import com.brarirex.bean.SkuMV;
import com.brarirex.bean.SkuNewBean;
import com.brarirex.cart.activity.PurchaseOtherActivity;
import com.brarirex.cart.activity.callback.PriceCallback;
import com.brarirex.cart.activity.helper.CartGoodsApi;
import com.brarirex.goods.activity.fragment.GoodsDeatilItemFragment;
import com.brarirex.goods.adapter.SkuAdapter;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.im.sns.log.ChatLauncher;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.message.activity.InfromationTypeActivity;
import com.brarirex.receiver.PushInformationListener;
import com.brarirex.shop.activity.ProviderDetailsActivity;
import com.brarirex.shop.activity.ProviderInfoActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.ScreenUtil;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.CommonDialog;
import com.brarirex.view.DrawerLinearLayout;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 商品详情页
 */
@SuppressLint("NewApi")
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener, PriceCallback, ResultCallback,
        PushInformationListener {
    /**
     * Drawer copies of the ladder price and range texts; bindGoodsDetail writes them alongside
     * their on-page counterparts, so the page and the drawer show the same ladder table.
     */
    private TextView labberFirstDrawerText, labberSecondDrawerText, labberThirdDrawerText;
    private TextView count1DrawerText, count2DrawerText, count3DrawerText;
    private ListView skuList; // sku列表
    private ScrollView scrollView; // 滚动条
    private RelativeLayout textviewLayout;
    private TextView titleText, parameter1Text, parameter2Text, parameter3Text;
    private LinearLayout bootLayout;
    private LinearLayout serviceLayout; // 详情里面服务
    private LinearLayout onlinePaymentLayout; // 第一个
    private LinearLayout cashOnDeliveryLayout; // 第二个
    private LinearLayout accountPaymentLayout; // 第三个
    private TextView onlinePaymentText; // 第一个文本
    private TextView cashOnDeliveryText; // 第二个文本
    private TextView accountPaymentText; // 第三个文本
    private ImageView onlinePaymentIcon; // 第一个图片
    private ImageView cashOnDeliveryIcon; // 第二个图片
    private ImageView accountPaymentIcon; // 第三个图片
    private ImageView moreIcon; // more
    private TextView goodsIntroductionTab;
    private TextView technicalParametersTab;
    private TextView serviceTab;
    private View goodsIntroductionIndicator;
    private View technicalParametersIndicator;
    private View serviceIndicator;
    /**
     * The three detail fragments are created lazily by showIntroduction, showEvaluation and
     * showPackSale on first use, then only hidden and shown, so each keeps its loaded page; they
     * stay null until their tab is first opened.
     */
    private GoodsDeatilItemFragment introductionFragment;
    private GoodsDeatilItemFragment evalFragment;
    private TextView labberThirdText; // 第三个
    private TextView count1Text; // 数量
    private TextView count2Text;
    private TextView count3Text;
    private TextView stockText;
    private TextView stockTvText;
    private TextView companyNameText;
    private TextView companyLevelText;
    private TextView spareText; // 备用
    private TextView businessModelText; // 经营模式
    private TextView addressText; // 地址
    private TextView registeredCapitalText; // 注册资本
    private TextView messageBubbleText;
    private Button deleteButton;
    private Button addButton;
    private LinearLayout singleQuoteLayout; // 单级报价
    private LinearLayout quoteResultLayout;
    private LinearLayout ladderQuoteLayout;
    private LinearLayout singleQuoteDrawerLayout;
    private LinearLayout quoteResultDrawerLayout;
    private LinearLayout ladderQuoteDrawerLayout;
    LinearLayout permissionGrantedLayout;
    LinearLayout noPermissionLayout;
    private GoodsDeatilItemFragment packFragment;

    /**
     * Whichever of the three fragments the last show call made visible; exposed through
     * getCurrentFragment.
     */
    private GoodsDeatilItemFragment currentFragment;
    private LinearLayout fragmentLayout;
    private RelativeLayout titleLayout;
    private LinearLayout detailContainer;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    WaitProgressDialog progressDialog;

    private ImageView levelIcon;
    private RelativeLayout companyLayout;
    private ImageView companyHeadImage;
    private ImageView headImage;
    private RelativeLayout collectShopLayout;
    private RelativeLayout goShopLayout;
    private RelativeLayout openDrawerLayout;
    SkuAdapter skuAdapter;

    /**
     * Preferences file "userInit", opened in initData; it is null before that, so onResume, the
     * click handlers and savePref depend on initData having run.
     */
    private MSharedPreferences userPrefs;
    private int screenWidth;
    private int screenHeight;
    private DisplayImageOptions imageOptions;
    /**
     * Every click path that reads it checks for null first and then shows a toast or does nothing;
     * addToCart and selectSku read it without a check and need it set, and onResult's case 1 is
     * reached only after the im click has checked it.
     */
    GoodsDetailBean goodsDetail;
    /**
     * Product id taken from the intent extra "goodId"; it is sent in the detail query and used as
     * the favorite id for goods.
     */
    private String goodsId;
    /**
     * The current user's own shop id, read from prefs under "shopId"; compared against the
     * product's shop id to block favoriting, listing, ordering and chatting with one's own shop.
     */
    private String shopId;
    private String introduceUrl;

    /**
     * SKU list given to SkuAdapter; the entry at index 0 decides ladder versus single pricing for
     * the whole product, and selectedSkuIndex indexes into it.
     */
    List<SkuNewBean> skuBeans = new ArrayList<SkuNewBean>();
    int minCount = 1;
    /**
     * Cap for the + button: the count stops growing once it reaches 99999.
     */
    int maxCount = 99999;
    /**
     * Sentinel -1 means no SKU chosen; selectSku sets it, and the add, order, + and - paths all
     * refuse while it is still -1.
     */
    int selectedSkuIndex = -1; // 默认是-1，未选择
    /**
     * Entries whose seachMark is "Y"; only the first three are shown, in parameter1Text to
     * parameter3Text. normalParams takes marks "N", null or empty and is laid out two per row by
     * addParamViews; a mark with any other value lands in neither list.
     */
    private List<DyParamtersBean> searchParams = new ArrayList<DyParamtersBean>(); // 检索参数，最多展示3个
    private List<DyParamtersBean> normalParams = new ArrayList<DyParamtersBean>(); // 非检索参数

    /**
     * Starts at 1; the add-to-list path refuses when it is 0.
     */
    private int orderAmount = 1;
    /**
     * Copied from the first SKU by bindGoodsDetail, with "" when absent, so equals calls on it
     * never see null; the order-now path enforces minOrderQty only when it is "Y".
     */
    private String priceLadderMark = ""; // 是否是阶梯报价
    /**
     * Set from the first SKU's threshold1 for ladder-priced products; it stays 0 otherwise, so any
     * positive count passes the minimum check.
     */
    private int minOrderQty = 0;
    /**
     * Service codes collected in bindGoodsDetail in the fixed check order 5, 6, 4, 7, 3, 1, 2.
     * serviceNames and serviceIconResIds are filled in the same steps, so index i in all three
     * lists describes the same service.
     */
    List<Integer> deliveryPayTypes = new ArrayList<Integer>(); // 配送支付方式
    /**
     * Number of service slots the page shows before switching to the "more" icon; bindGoodsDetail
     * indexes the three slot lists up to this value, so it must not exceed the three views put in
     * them.
     */
    private int visibleServiceCount = 3; // 服务显示了几个
    /**
     * Payment percentage from the bean; code 4 is listed only when it is non-empty and not "100".
     */
    private String proportion = ""; // 支付百分比

    TextView collectionText;
    TextView collectShopText;
    private TextView addListText;
    /**
     * onClick reads these to choose between cancelFavorite and addFavorite, so they must hold the
     * last known favorite status for the goods and the shop.
     */
    boolean isGoodsCollected;
    boolean isShopCollected;
    private ImageView backIcon;
    private TextView undercarriageText;
    private TextView undercarriageDrawText;
    private TextView barText, barDrawerText;
    private ImageView messageIcon;
    private TextView goOrderListText;
    private TextView goCartText;
    private TextView immediateOrderText;
    private DrawerLinearLayout rightDrawer;
    private ImageView halfTransparentBg;
    private TextView imText;
    private int windowWidth;
    private TextView specificationText;
    private TextView tvLowPriceText, tvHighPriceText;
    private TextView tvLowPriceDrawerText, tvHighPriceDrawerText;
    private TextView labberFirstText, labberSecondText;
    private TextView lowPriceText, highPriceText, lowPriceDrawerText, highPriceDrawerText;
    private TextView priceText, priceDrawerText;

    /**
     * Filled in initData from the service_icon and service_text resource arrays; bindGoodsDetail
     * uses entry k-1 for service code k (code 7 uses entry 6), so both arrays need at least seven
     * entries.
     */
    private int[] serviceIconIds;
    private String[] serviceTexts;
    /**
     * The three on-page service slots and their icon and text views, added in initData in the same
     * slot order; slot i shows entry i of serviceNames and serviceIconResIds.
     */
    private List<View> serviceItemViews = new ArrayList<View>();
    private List<ImageView> serviceIconViews = new ArrayList<ImageView>();
    private List<TextView> serviceTextViews = new ArrayList<TextView>();
    private List<String> serviceNames = new ArrayList<String>();
    private List<Integer> serviceIconResIds = new ArrayList<Integer>();
    /**
     * Intent extra "flag"; the value "1" makes both add-to-list and order-now refuse before any
     * other check.
     */
    private String entryFlag;
    private String userId;
    /**
     * Set to 0 after a successful auth check for add-to-list and to 1 after a successful auth
     * check for order-now.
     */
    private int cartState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup done during the base class's
        // creation step finds the inflated views.
        setContentView(R.layout.activity_product_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        findViews();
    }

    public void findViews() {
        // Only here are most view fields assigned, so initData, initListeners and bindGoodsDetail
        // may dereference them only after this has run.
        permissionGrantedLayout = (LinearLayout) findViewById(R.id.have_permission_layout);
        noPermissionLayout = (LinearLayout) findViewById(R.id.no_permission_layout);
        titleText = (TextView) findViewById(R.id.title);
        scrollView = (ScrollView) findViewById(R.id.scrollviw_top);
        textviewLayout = (RelativeLayout) findViewById(R.id.textview_layout);
        skuList = (ListView) findViewById(R.id.sku_list);
        goodsIntroductionTab = (TextView) findViewById(R.id.goods_introdution);
        technicalParametersTab = (TextView) findViewById(R.id.technical_parameters);
        serviceTab = (TextView) findViewById(R.id.service);
        goodsIntroductionIndicator = findViewById(R.id.view1);
        technicalParametersIndicator = findViewById(R.id.view2);
        serviceIndicator = findViewById(R.id.view3);
        fragmentLayout = (LinearLayout) findViewById(R.id.fragment_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_activity);
        bootLayout = (LinearLayout) findViewById(R.id.bootLatyout);
        detailContainer = (LinearLayout) findViewById(R.id.ll_detail_container);
        headImage = (ImageView) findViewById(R.id.head);
        parameter1Text = (TextView) findViewById(R.id.parameter1);
        parameter2Text = (TextView) findViewById(R.id.parameter2);
        parameter3Text = (TextView) findViewById(R.id.parameter3);

        // These two fields are declared further down in the class but are found here along with
        // the rest.
        parameterNameText = (TextView) findViewById(R.id.parameter_name);
        deliveryText = (TextView) findViewById(R.id.delivery);

        serviceLayout = (LinearLayout) findViewById(R.id.layout_service);
        onlinePaymentLayout = (LinearLayout) findViewById(R.id.online_payment_layout);
        cashOnDeliveryLayout = (LinearLayout) findViewById(R.id.cash_on_delivery_layout);
        accountPaymentLayout = (LinearLayout) findViewById(R.id.account_payment_layout);
        onlinePaymentText = (TextView) findViewById(R.id.online_payment);
        cashOnDeliveryText = (TextView) findViewById(R.id.cash_on_delivery);
        accountPaymentText = (TextView) findViewById(R.id.account_payment);
        onlinePaymentIcon = (ImageView) findViewById(R.id.iv_1);
        cashOnDeliveryIcon = (ImageView) findViewById(R.id.iv_2);
        accountPaymentIcon = (ImageView) findViewById(R.id.iv_3);

        moreIcon = (ImageView) findViewById(R.id.iv_more);

        // 报价结果
        singleQuoteLayout = (LinearLayout) findViewById(R.id.single_quote_layout); // 单级
        lowPriceText = (TextView) findViewById(R.id.low_price);
        highPriceText = (TextView) findViewById(R.id.high_price);
        quoteResultLayout = (LinearLayout) findViewById(R.id.quote_result_layout);
        priceText = (TextView) findViewById(R.id.price);
        ladderQuoteLayout = (LinearLayout) findViewById(R.id.ladder_quote_layout);
        labberFirstText = (TextView) findViewById(R.id.labber_first);
        labberSecondText = (TextView) findViewById(R.id.labber_second);
        labberThirdText = (TextView) findViewById(R.id.labber_third);
        count1Text = (TextView) findViewById(R.id.count_1);
        count2Text = (TextView) findViewById(R.id.count_2);
        count3Text = (TextView) findViewById(R.id.count_3);
        tvLowPriceText = (TextView) findViewById(R.id.tv_low_price);
        tvHighPriceText = (TextView) findViewById(R.id.tv_hight_price);
        barText = (TextView) findViewById(R.id.bar);

        singleQuoteDrawerLayout = (LinearLayout) findViewById(R.id.single_quote_layout_drawer); // 单级
        lowPriceDrawerText = (TextView) findViewById(R.id.low_price_drawer);
        highPriceDrawerText = (TextView) findViewById(R.id.high_price_drawer);
        quoteResultDrawerLayout = (LinearLayout) findViewById(R.id.quote_result_layout_drawer);
        priceDrawerText = (TextView) findViewById(R.id.price_drawer);
        ladderQuoteDrawerLayout = (LinearLayout) findViewById(R.id.ladder_quote_layout_drawer);
        labberFirstDrawerText = (TextView) findViewById(R.id.labber_first_drawer);
        labberSecondDrawerText = (TextView) findViewById(R.id.labber_second_drawer);
        labberThirdDrawerText = (TextView) findViewById(R.id.labber_third_drawer);
        count1DrawerText = (TextView) findViewById(R.id.count_1_drawer);
        count2DrawerText = (TextView) findViewById(R.id.count_2_drawer);
        count3DrawerText = (TextView) findViewById(R.id.count_3_drawer);
        tvLowPriceDrawerText = (TextView) findViewById(R.id.tv_low_price_drawer);
        tvHighPriceDrawerText = (TextView) findViewById(R.id.tv_hight_price_drawer);
        barDrawerText = (TextView) findViewById(R.id.bar_drawer);

        stockText = (TextView) findViewById(R.id.stock);
        stockTvText = (TextView) findViewById(R.id.stock_tv);
        deleteButton = (Button) findViewById(R.id.btn_del);
        addButton = (Button) findViewById(R.id.btn_add);
        // The quantity box, declared further down; its text drives the + and - buttons, both order
        // checks and the "num" value sent by addToCart.
        countEdit = (EditText) findViewById(R.id.et_count);
        companyLayout = (RelativeLayout) findViewById(R.id.rl_company);
        companyNameText = (TextView) findViewById(R.id.company_name);
        companyLevelText = (TextView) findViewById(R.id.company_level);
        businessModelText = (TextView) findViewById(R.id.business_model);
        addressText = (TextView) findViewById(R.id.add);
        registeredCapitalText = (TextView) findViewById(R.id.registered_capital);
        addListText = (TextView) findViewById(R.id.add_list);
        collectShopLayout = (RelativeLayout) findViewById(R.id.collect_shop);
        goShopLayout = (RelativeLayout) findViewById(R.id.go_shop);

        immediateOrderText = (TextView) findViewById(R.id.immediate_order);
        imText = (TextView) findViewById(R.id.im);

        undercarriageText = (TextView) findViewById(R.id.undercarriage);
        undercarriageDrawText = (TextView) findViewById(R.id.undercarriage_draw);
        backIcon = (ImageView) findViewById(R.id.btn_back);

        collectionText = (TextView) findViewById(R.id.goods_collection);
        collectShopText = (TextView) findViewById(R.id.tv_collect_shop);

        messageIcon = (ImageView) findViewById(R.id.btn_message);

        companyHeadImage = (ImageView) findViewById(R.id.company_head);
        // Shown by addFavorite, cancelFavorite and the order-now path; early returns in the
        // favorite methods and onResult's case 2 cancel it.
        progressDialog = new WaitProgressDialog(this, R.string.wait_string);
        levelIcon = (ImageView) findViewById(R.id.level);

        openDrawerLayout = (RelativeLayout) findViewById(R.id.open_drawer);
        rightDrawer = (DrawerLinearLayout) findViewById(R.id.drawer);
        AppLog.logInfo(getClass(), "mRightDrawer:" + rightDrawer);
        halfTransparentBg = (ImageView) findViewById(R.id.half_transparent_bg);
        goCartText = (TextView) findViewById(R.id.go_cart);

        goOrderListText = (TextView) findViewById(R.id.go_order_list);
        specificationText = (TextView) findViewById(R.id.specification_parameter);
        messageBubbleText = (TextView) findViewById(R.id.tv_message_bubble);

        // Registers this activity so push events reach refresh, which lights the message bubble;
        // onViewsInitialized then runs with every view field bound.
        PushReFreshBean.getInstance().setPushInformationTask(this);
        onViewsInitialized();

    }

    @Override
    public void initData() {
        // Own shop id from the base class prefs; an empty result means the shop checks below never
        // match.
        shopId = prefs.getString("shopId", "");
        serviceTexts = getResources().getStringArray(R.array.service_text);
        TypedArray iconTypedArray = getResources().obtainTypedArray(R.array.service_icon);
        // Resource ids are copied out because the TypedArray must be recycled once read and cannot
        // be used afterwards.
        int count = iconTypedArray.length();
        serviceIconIds = new int[count];
        for (int i = 0; i < count; i++) {
            serviceIconIds[i] = iconTypedArray.getResourceId(i, 0);
        }
        iconTypedArray.recycle();
        windowWidth = ScreenUtil.getScreenWidth(getApplicationContext());
        // The drawer takes 82.5% of the screen width, anchored to the right edge; on a
        // 1080-pixel-wide screen that is (int) 891.0 = 891 pixels, with full height.
        int drawerWidth = (int) (windowWidth * 0.825);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(drawerWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        AppLog.logInfo(getClass(), "mRightDrawer:" + rightDrawer + "\nparams:" + params);
        rightDrawer.setLayoutParams(params);
        userPrefs = new MSharedPreferences(getApplicationContext(), "userInit", 0);
        // Empty when no user is logged in; onResume re-reads it so a login made elsewhere takes
        // effect on return.
        userId = userPrefs.getString("userId", "");
        // Images show the default picture while loading and on failure, are cached in memory and
        // on disk, and decode as RGB_565, which takes two bytes per pixel instead of four.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_image_default)
                .showImageOnFail(R.drawable.no_image_default).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // The detail area is given exactly the height left over on screen (see
        // calculateContentHeight), so an embedded page fills the rest of the screen under the
        // fixed bars.
        detailContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                calculateContentHeight()));

        goodsId = getIntent().getStringExtra("goodId");

        entryFlag = getIntent().getStringExtra("flag");

        // 普通规则参数
        addParamViews(normalParams);
        // 设置adapter
        skuAdapter = new SkuAdapter(this, skuBeans, "");
        // The adapter is built around skuBeans and an empty string before any detail has been
        // loaded; bindGoodsDetail later passes it the loaded SKU list through setSkus.
        skuList.setAdapter(skuAdapter);

        // 拿到商品Id得到详情
        queryGoodsDetail(goodsId);

        // 默认显示商品介绍
        showIntroduction();

        // 添加配送支付方式
        serviceItemViews.clear();
        serviceItemViews.add(onlinePaymentLayout);
        serviceItemViews.add(cashOnDeliveryLayout);
        serviceItemViews.add(accountPaymentLayout);

        serviceIconViews.clear();
        serviceIconViews.add(onlinePaymentIcon);
        serviceIconViews.add(cashOnDeliveryIcon);
        serviceIconViews.add(accountPaymentIcon);

        serviceTextViews.clear();
        serviceTextViews.add(onlinePaymentText);
        serviceTextViews.add(cashOnDeliveryText);
        serviceTextViews.add(accountPaymentText);
    }

    @Override
    public void initListeners() {
        // Every clickable view is routed to the single onClick switch, which tells them apart by
        // view id, so a new button needs both a listener here and a case there.
        goCartText.setOnClickListener(this);
        halfTransparentBg.setOnClickListener(this);
        goOrderListText.setOnClickListener(this);
        openDrawerLayout.setOnClickListener(this);
        addListText.setOnClickListener(this);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        goodsIntroductionTab.setOnClickListener(this);
        technicalParametersTab.setOnClickListener(this);
        serviceTab.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        collectShopLayout.setOnClickListener(this);
        goShopLayout.setOnClickListener(this);
        immediateOrderText.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        imText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        // Scrolling, text changes and the keyboard action of the quantity box are handled by
        // helper classes that receive this activity.
        skuList.setOnScrollListener(new ProductDetailsScrollListener(this));
        countEdit.addTextChangedListener(new ProductDetailsTextWatcher(this));
        countEdit.setOnEditorActionListener(new ProductDetailsEditorListener(this));
    }

    /**
     * 以两列的形式添加参数文本
     */
    public void addParamViews(List<DyParamtersBean> params) {
        // Lays the texts out in two columns inside textviewLayout by absolute margins; nothing
        // happens on a null or empty list, and existing children are not removed first.
        if (params != null && params.size() > 0) {
            // The screen size is re-read on each call and also kept in screenWidth and
            // screenHeight.
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            int line = -1;
            for (int i = 0; i < params.size(); i++) {
                TextView textView = new TextView(this);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxEms(20);
                textView.setText(params.get(i).getParamName() + ":" + params.get(i).getParamValue());
                textView.setTextColor(getResources().getColor(R.color.cm_text_grey));
                textView.setTextSize(12);
                // Each column is (screenWidth - 50) / 2 wide; on a 1080-pixel screen that is 515
                // pixels.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((screenWidth - 50) / 2,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The row counter advances on every even index, so items 0 and 1 share row 0,
                // items 2 and 3 share row 1, and so on.
                if (i % 2 == 0) {
                    line++;
                }
                // Odd items sit one column width plus 10 pixels to the right and even items at 0;
                // with width 1080, item 1 gets leftMargin 515 + 10 = 525, and item 2 goes to row 1
                // with topMargin 75.
                layoutParams.leftMargin = (screenWidth - 50) / 2 * (i % 2) + 10 * (i % 2);
                layoutParams.topMargin = 75 * line;
                textviewLayout.addView(textView, layoutParams);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded so that a login made in another screen is seen; the unread count is fetched
        // only for a logged-in user.
        userId = userPrefs.getString("userId", "");
        if (!TextUtils.isEmpty(userPrefs.getString("userId", ""))) {
            CommonUtils.loadUnreadMessageCount(this, userId, messageBubbleText);
        }
    }

    EditText countEdit;

    public ListView getSkuList() {
        return skuList;
    }

    public void setSkuList(ListView skuList) {
        this.skuList = skuList;
    }

    /**
     * 加载商品说明
     */
    private void showIntroduction() {
        // Marks the introduction tab red and hides the other two indicators before swapping
        // fragments.
        goodsIntroductionTab.setTextColor(getResources().getColor(R.color.cm_text_red));
        goodsIntroductionIndicator.setVisibility(View.VISIBLE);
        technicalParametersTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
        technicalParametersIndicator.setVisibility(View.GONE);
        serviceTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
        serviceIndicator.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All created fragments are hidden first, so after commit only the chosen one is visible.
        hideFragments(transaction);
        // First use adds the fragment to the detail container; later uses only show it, keeping
        // its page state.
        if (introductionFragment == null) {
            introductionFragment = GoodsDeatilItemFragment.newInstance(introduceUrl);
            transaction.add(R.id.ll_detail_container, introductionFragment);
        } else {
            transaction.show(introductionFragment);
        }
        currentFragment = introductionFragment;
        transaction.commit();
    }

    /**
     * 加载技术参数
     */
    private void showEvaluation() {
        goodsIntroductionTab.setTextColor(getResources().getColor(R.color.blue));
        goodsIntroductionIndicator.setVisibility(View.VISIBLE);
        technicalParametersTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
        technicalParametersIndicator.setVisibility(View.GONE);
        serviceTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
        serviceIndicator.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        // Created once with evalUrl as it stands at that moment; bindGoodsDetail pushes the loaded
        // URL to an existing instance.
        if (evalFragment == null) {
            evalFragment = GoodsDeatilItemFragment.newInstance(evalUrl);
            transaction.add(R.id.ll_detail_container, evalFragment);
        } else {
            transaction.show(evalFragment);
        }
        currentFragment = evalFragment;
        transaction.commit();
    }

    private String evalUrl;
    private String packSaleUrl;

    /**
     * Same lazy create-or-show pattern as the other two tabs, for the package-sale page at
     * packSaleUrl.
     */
    private void showPackSale() {
        goodsIntroductionTab.setTextColor(getResources().getColor(R.color.blue));
        goodsIntroductionIndicator.setVisibility(View.VISIBLE);
        technicalParametersTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
        technicalParametersIndicator.setVisibility(View.GONE);
        serviceTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
        serviceIndicator.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (packFragment == null) {
            packFragment = GoodsDeatilItemFragment.newInstance(packSaleUrl);
            transaction.add(R.id.ll_detail_container, packFragment);
        } else {
            transaction.show(packFragment);
        }
        currentFragment = packFragment;
        transaction.commit();
    }

    /**
     * Hides only the fragments that exist yet, so a tab that was never opened does not break the
     * transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (introductionFragment != null) {
            transaction.hide(introductionFragment);
        }
        if (evalFragment != null) {
            transaction.hide(evalFragment);
        }
        if (packFragment != null) {
            transaction.hide(packFragment);
        }
    }

    /**
     * Returns null until one of the show methods has run.
     */
    public GoodsDeatilItemFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    private int getStatusBarHeight() {
        // Reads the hidden framework resource status_bar_height by reflection and turns its id
        // into pixels; any failure along the way falls back to 75 pixels.
        int statusBarHeight = 0;
        try {
            // Looks up the framework's internal dimen class by name; the lookup throws if the
            // platform does not have it, which the catch below covers.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, which is turned into a pixel size by the app's own
            // resources.
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Log.d("GoodsDetail", "get status bar height fail");
            e.printStackTrace();
            statusBarHeight = 75;
        }
        return statusBarHeight;
    }

    /**
     * 计算商品内容的高度
     *
     * @return
     */
    public int calculateContentHeight() {
        // measure(0, 0) passes an UNSPECIFIED spec, so each bar reports its natural height even
        // before layout.
        fragmentLayout.measure(0, 0);
        int tabHeight = fragmentLayout.getMeasuredHeight();
        titleLayout.measure(0, 0);
        int titleHeight = titleLayout.getMeasuredHeight();
        bootLayout.measure(0, 0);
        int bootHeight = bootLayout.getMeasuredHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen height minus tab bar, title bar, bottom bar and status bar; for example 1920 -
        // 120 - 144 - 150 - 72 = 1434 pixels. The result can be zero or negative if the bars are
        // taller than the screen.
        return metrics.heightPixels - tabHeight - titleHeight - bootHeight - getStatusBarHeight();
    }

    private TextView parameterNameText;
    private TextView deliveryText;

    @Override
    public void onClick(View v) {
        // All clicks registered in initListeners arrive here and are told apart by view id.
        switch (v.getId()) {
            case R.id.layout_service:
                // 显示配送方式、支付方式
                new CommonDialog(this).showProductServiceDialog(serviceNames, serviceIconResIds);
                break;
            case R.id.head:
                if (goodsDetail == null) {
                    break;
                }
                Intent intent = new Intent(this, ShowImageActivity.class);
                // getGsIcon must return an ArrayList at runtime, or this cast throws
                // ClassCastException.
                intent.putStringArrayListExtra("data", (ArrayList<String>) goodsDetail.getGsIcon());
                startActivity(intent);
                break;
            case R.id.im:
                // Contacting the seller needs a login and a loaded detail; the auth check uses tag
                // 1, which onResult handles in case 1.
                if (userId != null && userId.length() != 0) {
                    if (goodsDetail != null) {
                        UserAuthRequester.checkUserAuth(this, userPrefs.getString("userId", ""),
                                "buy", "MAS-S-COM-Common",
                                "queryIMCode", this, 1);

                    }
                } else {
                    Toast.makeText(this, "请先登录在联系卖家！", Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    // Request code 1 marks a login started from this page; onActivityResult
                    // rechecks both favorite states when it returns with RESULT_OK.
                    startActivityForResult(loginIntent, 1);
                    return;
                }
                break;
            case R.id.goods_collection:

                // 收藏商品
                if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(this, "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, 1);
                } else {
                    if (goodsDetail == null) {
                        Toast.makeText(this, "获取数据失败，无法收藏！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (goodsDetail.getGoodsStatus() == 0) {
                            Toast.makeText(this, "此货品已下架无法收藏！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (goodsDetail.getShopId() != null && goodsDetail.getShopId().equals(shopId)) {
                                Toast.makeText(this, "不能收藏自己商铺的货品！", Toast.LENGTH_SHORT).show();
                            } else {
                                if (isGoodsCollected) {
                                    cancelFavorite(true);
                                } else {
                                    addFavorite(true);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.collect_shop:
                // 关注商铺
                if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(this, "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, 1);
                } else {
                    if (goodsDetail == null) {
                        Toast.makeText(this, "获取数据失败，无法收藏！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (goodsDetail.getShopId() != null && goodsDetail.getShopId().equals(shopId)) {
                            Toast.makeText(this, "不能收藏自己商铺的货品！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isShopCollected) {
                                cancelFavorite(false);
                            } else {
                                addFavorite(false);
                            }
                        }
                    }
                }
                break;
            case R.id.btn_back:

                finish();
                break;
            case R.id.btn_message:
                if (userId != null && userId.length() != 0) {
                    startActivity(new Intent(this, InfromationTypeActivity.class));
                } else {
                    Toast.makeText(this, "请先登录在联系卖家！", Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, 1);
                    return;
                }
                break;
            case R.id.add_list:
                // Adding to the purchase list is checked in order: login, entry flag "1",
                // orderAmount, a positive parsed count, a loaded detail, a chosen SKU, and not
                // one's own shop.
                if (userId != null && userId.length() != 0) {
                    // 加入进货单
                    int orderCount;
                    if (entryFlag != null && entryFlag.length() > 0) {
                        if (entryFlag.equals("1")) {
                            Toast.makeText(this, "不能将自己的货品加入进货单！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (orderAmount == 0) {
                        Toast.makeText(this, "请输入订购数量！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // Any text that does not parse as an int, such as "" or "1.5", becomes 0
                        // and is refused by the next check.
                        orderCount = Integer.parseInt(countEdit.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        orderCount = 0;
                    }

                    if (orderCount <= 0) {
                        Toast.makeText(this, "订购数量必须为大于0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (goodsDetail == null) {
                        Toast.makeText(this, "无数据，暂不能加入进货单！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (selectedSkuIndex == -1) {
                        Toast.makeText(this, "请选择规格参数！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (shopId != null && shopId.equals(goodsDetail.getShopId())) {
                        Toast.makeText(this, "不能将自己的货品加入进货单！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(userId)) {
                        List<SkuMV> allSkus = DataSupport.findAll(SkuMV.class);
                        if (allSkus != null && allSkus.size() >= 99) {
                            CommonUtils.showSingleToast(ProductDetailsActivity.this, "进货单已满，请重新整理进货单货品");
                            return;
                        }

                        // 商铺 商品 SKU
                        ShopMV shopMV = new ShopMV();
                        GoodsMV goodsMV = new GoodsMV();
                        SkuMV skuMV = new SkuMV();

                        shopMV.setShopId(goodsDetail.getShopId());
                        shopMV.setShopName(goodsDetail.getSsname());

                        goodsMV.setGoodsId(goodsDetail.getGoodsId());
                        goodsMV.setGoodsName(goodsDetail.getGsname());
                        goodsMV.setGoodsCode(goodsDetail.getGscode());
                        if (goodsDetail.getGsIcon().size() > 0) {
                            goodsMV.setGoodsPic(goodsDetail.getGsIcon().get(0));
                        }

                        // 保存SKU
                        SkuNewBean sku = skuBeans.get(selectedSkuIndex);
                        skuMV.setSkuNames(sku.getSkuAttrName());
                        skuMV.setCartItemId(sku.getSkuCode());
                        skuMV.setSkuId(sku.getSkuId());
                        skuMV.setCheckState(true);
                        skuMV.setValid(true);
                        List<String> result = new ArrayList<String>();
                        result.add(sku.getSkuDesc());
                        skuMV.setName(sku.getSkuDesc());
                        skuMV.setExpectDate("");
                        skuMV.setInventoryActual(Integer.parseInt(sku.getInventoryActual()));
                        skuMV.setNum(orderCount);
                        skuMV.setUnitPrice(Double.parseDouble(sku.getUnitPrice()));
                        skuMV.setId(sku.getId());

                        skuMV.setExpectDate(AppUtils.getDateAfterDays(1));

                        // 1. SKU是否已经存在

                        AppLog.logError(getClass(), "skuMV的SKUID:" + skuMV.getSkuId());
                        List<SkuMV> skuMVs = DataSupport.where("skuid = ?", skuMV.getSkuId()).find(SkuMV.class);
                        SkuMV existSkuMV = null;
                        if (skuMVs != null && skuMVs.size() > 0) {
                            existSkuMV = skuMVs.get(0);
                        }
                        if (existSkuMV != null) {
                            ContentValues values = new ContentValues();
                            values.put("num", skuMV.getNum() + existSkuMV.getNum());

                            int rowsUpdated = DataSupport.updateAll(SkuMV.class, values, "skuid = ?", skuMV.getSkuId());
                            if (rowsUpdated > 0) {
                                Toast.makeText(this, "加入进货单成功！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, "加入进货单失败！请重试", Toast.LENGTH_SHORT).show();
                            }
                            AppLog.logInfo(getClass(), "SKU影响的行数：" + rowsUpdated);
                            return;
                        }

                        boolean isSaveSkuSuccess = skuMV.save();
                        if (isSaveSkuSuccess) {
                            Toast.makeText(this, "加入进货单成功！", Toast.LENGTH_SHORT).show();
                            AppLog.logError(getClass(), "添加SKU成功！");
                        } else {
                            Toast.makeText(this, "加入进货单失败！请重试", Toast.LENGTH_SHORT).show();
                            AppLog.logError(getClass(), "添加SKU失败！");
                        }
                        // 2. 添加SKU到商品列表

                        AppLog.logError(getClass(), "goodsMV的GoodsId:" + goodsMV.getGoodsId());
                        List<GoodsMV> goodsMVs = DataSupport.where("goodsid = ?", goodsMV.getGoodsId()).find(
                                GoodsMV.class);
                        GoodsMV existGoodsMV = null;
                        if (goodsMVs != null && goodsMVs.size() > 0) {
                            existGoodsMV = goodsMVs.get(0);
                        }
                        // 如果不存在，则直接添加，否则，直接加关联
                        if (existGoodsMV != null) {
                            ContentValues values = new ContentValues();
                            values.put("goodsmv_id", existGoodsMV.getId());
                            int rowsUpdated = DataSupport.updateAll(SkuMV.class, values, "skuid = ?",
                                    "" + skuMV.getSkuId());
                            AppLog.logInfo(getClass(), "GoodsMV影响的行数：" + rowsUpdated);
                            if (rowsUpdated > 0) {
                                Toast.makeText(this, "加入进货单成功！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, "加入进货单失败！请重试", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        goodsMV.getSkuList().add(skuMV);
                        boolean isSaveGoodsSuccess = goodsMV.save();
                        if (isSaveGoodsSuccess) {
                            AppLog.logError(getClass(), "添加GoodsMV成功！");
                        } else {
                            AppLog.logError(getClass(), "添加GoodsMV失败！");
                        }
                        // 3. 将商品加入到shop列表
                        List<ShopMV> shopMVs = DataSupport.where("shopid = ?", shopMV.getShopId()).find(ShopMV.class);
                        ShopMV existShopMV = null;
                        if (shopMVs != null && shopMVs.size() > 0) {
                            existShopMV = shopMVs.get(0);
                        }
                        if (existShopMV != null) {
                            ContentValues values = new ContentValues();
                            values.put("shopmv_id", "" + existShopMV.getId());
                            int rowsUpdated = DataSupport.updateAll(GoodsMV.class, values, "goodsid = ?",
                                    "" + goodsMV.getGoodsId());
                            AppLog.logInfo(getClass(), "shopMV影响的行数：" + rowsUpdated);
                            if (rowsUpdated > 0) {
                                Toast.makeText(this, "加入进货单成功！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, "加入进货单失败！请重试", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        shopMV.getGoodsList().add(goodsMV);
                        boolean isSaveShopMVSuccess = shopMV.save();
                        if (isSaveShopMVSuccess) {
                            AppLog.logError(getClass(), "添加shopMV成功！");
                        } else {
                            AppLog.logError(getClass(), "添加shopMV失败！");
                        }
                    } else {
                        // The logged-in path runs an auth check with tag 4; onResult's case 4 then
                        // requests the cart count.
                        UserAuthRequester.checkUserAuth(this, userPrefs.getString("userId", ""),
                                "buy", "MAS-S-CART-ShoppingCart",
                                "addCartGoods", this, 4);
                    }
                } else {
                    Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, 1);
                    return;
                }
                break;
            case R.id.go_shop:
                // 进入商家页面
                if (goodsDetail != null) {
                    Intent providerIntent = new Intent(this, ProviderDetailsActivity.class);
                    providerIntent.putExtra("shopId", goodsDetail.getShopId());
                    providerIntent.putExtra("corpId", goodsDetail.getCorpId());
                    startActivity(providerIntent);
                } else {
                    Toast.makeText(this, "请求数据失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_add:
                // 增加数量
                String addString = countEdit.getText().toString().trim();
                if (addString != null && addString.length() > 0) {
                    // parseInt throws on non-digit text, so this relies on the quantity box
                    // holding only digits.
                    int addNum = Integer.parseInt(addString);
                    if (selectedSkuIndex == -1) {
                        Toast.makeText(this, "请选择规格参数！", Toast.LENGTH_SHORT).show();
                    } else {
                        // With inventory 10, a count of 9 becomes 10, while a count of 10 shows
                        // the over-stock toast; once the count reaches 99999 the max toast wins
                        // regardless of stock.
                        if (addNum >= maxCount) {
                            Toast.makeText(this, "输入超过最大值！", Toast.LENGTH_SHORT).show();
                        } else if (addNum < Integer.parseInt(skuBeans.get(selectedSkuIndex).getInventoryActual())) {
                            countEdit.setText((addNum + 1) + "");
                        } else {
                            Toast.makeText(this, "输入超过库存量！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.btn_del:
                // 减少数量
                String deleteString = countEdit.getText().toString().trim();
                if (deleteString != null && deleteString.length() > 0) {
                    int deleteNum = Integer.parseInt(deleteString);
                    if (selectedSkuIndex == -1) {
                        Toast.makeText(this, "请选择规格参数！", Toast.LENGTH_SHORT).show();
                    } else if (deleteNum > 0) {
                        countEdit.setText((deleteNum - 1) + "");
                    } else {
                        Toast.makeText(this, "请输入大于0的数值！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.open_drawer:

                // The half-transparent background is shown with the drawer; tapping it toggles the
                // drawer back and hides the background.
                halfTransparentBg.setVisibility(View.VISIBLE);
                rightDrawer.setVisibility(View.VISIBLE);
                rightDrawer.toggle();
                break;
            case R.id.half_transparent_bg:
                rightDrawer.toggle();
                halfTransparentBg.setVisibility(View.GONE);
                break;
            // Behaves exactly like open_drawer.
            case R.id.go_cart:
                halfTransparentBg.setVisibility(View.VISIBLE);
                rightDrawer.setVisibility(View.VISIBLE);
                rightDrawer.toggle();
                break;
            case R.id.go_order_list:
                // Leaves this page for the purchase list screen and closes this activity.
                startActivity(new Intent(this, PurchaseOtherActivity.class));
                finish();
                break;
            case R.id.rl_company: {
                // Without a loaded detail the click is ignored silently.
                if (goodsDetail == null) {
                    break;
                }
                Intent companyIntent = new Intent(this, ProviderInfoActivity.class);
                companyIntent.putExtra("corpId", goodsDetail.getCorpId());
                companyIntent.putExtra("providerShopId", goodsDetail.getShopId());
                startActivity(companyIntent);
                break;
            }
            case R.id.immediate_order:
                // Same checks as add-to-list except orderAmount, plus, for ladder-priced goods, a
                // count of at least minOrderQty: with threshold1 10, an order of 5 is refused.
                if (userId != null && userId.length() != 0) {
                    int orderCount;
                    if (entryFlag != null && entryFlag.length() > 0) {
                        if (entryFlag.equals("1")) {
                            Toast.makeText(this, "不能将自己的货品加入进货单！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    try {
                        orderCount = Integer.parseInt(countEdit.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        orderCount = 0;
                    }

                    if (orderCount <= 0) {
                        Toast.makeText(this, "订购数量必须为大于0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (goodsDetail == null) {
                        Toast.makeText(this, "无数据，暂不能加入进货单！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (selectedSkuIndex == -1) {
                        Toast.makeText(this, "请选择规格参数！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (shopId != null && shopId.equals(goodsDetail.getShopId())) {
                        Toast.makeText(this, "不能将自己的货品加入进货单！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (priceLadderMark.equals("Y")) {
                        if (orderCount < minOrderQty) {
                            Toast.makeText(this, "不能小于最小起订量！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // The dialog stays up through the auth check with tag 2; onResult's case 2
                    // cancels it and reshows it while addToCart posts.
                    progressDialog.show();
                    UserAuthRequester.checkUserAuth(this, userPrefs.getString("userId", ""),
                            "buy", "MAS-S-CART-ShoppingCart",
                            "omsGoodsOrderNow", this, 2);
                } else {
                    Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, 1);
                    return;
                }

                break;
            case R.id.goods_introdution:
                // 商品介绍
                showIntroduction();
                goodsIntroductionTab.setTextColor(getResources().getColor(R.color.cm_text_red));
                goodsIntroductionIndicator.setVisibility(View.VISIBLE);
                technicalParametersTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
                technicalParametersIndicator.setVisibility(View.GONE);
                serviceTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
                serviceIndicator.setVisibility(View.GONE);
                break;
            case R.id.technical_parameters:

                // The colors set here override the ones showEvaluation set, making technical
                // parameters the highlighted tab.
                showEvaluation();
                goodsIntroductionTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
                goodsIntroductionIndicator.setVisibility(View.GONE);
                technicalParametersTab.setTextColor(getResources().getColor(R.color.cm_text_red));
                technicalParametersIndicator.setVisibility(View.VISIBLE);
                serviceTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
                serviceIndicator.setVisibility(View.GONE);
                // 产品参数
                break;

            case R.id.service:
                // As with the other tabs, the colors set after showPackSale decide which tab is
                // highlighted.
                showPackSale();
                goodsIntroductionTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
                goodsIntroductionIndicator.setVisibility(View.GONE);
                technicalParametersTab.setTextColor(getResources().getColor(R.color.cm_text_grey));
                technicalParametersIndicator.setVisibility(View.GONE);
                serviceTab.setTextColor(getResources().getColor(R.color.cm_text_red));
                serviceIndicator.setVisibility(View.VISIBLE);
                // 包装销售
                break;
            default:
                break;
        }
    }

    public void queryGoodsDetail(String goodsId) {
        // The request JSON names the service and method in AR-S and AR-S-M plus the goods id, and
        // is sent as the single form field AR-WI; the same envelope is used by every request in
        // this class.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-GS-MktCate");
            object.put("AR-S-M", "queryGoodsDetail");
            object.put("goodsId", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new GoodsDetailListener(this));
    }

    /**
     * Fills the whole page from one loaded detail bean, then hands each tab's URL to any fragment
     * already created.
     */
    public void bindGoodsDetail(GoodsDetailBean bean) {
        // 商品名称
        titleText.setText(bean.getGsname());
        // The shop check and both favorite lookups are skipped when the bean has no shop id; a
        // product from the user's own shop gets a non-clickable add button.
        if (bean.getShopId() != null) {
            if (bean.getShopId().equals(shopId)) {
                addListText.setBackgroundColor(getResources().getColor(R.color.cm_bg_product_detail_red));
                Drawable drawable = getResources().getDrawable(R.drawable.shopcart_no_click);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                addListText.setClickable(false);
            } else {
                undercarriageText.setVisibility(View.GONE);
                addListText.setBackgroundColor(getResources().getColor(R.color.cm_bg_product_detail_red));
                Drawable drawable = getResources().getDrawable(R.drawable.add_order_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                addListText.setClickable(true);
            }

            checkFavorite(true);
            checkFavorite(false);
        }
        // 0 表示已下架
        if (bean.getGoodsStatus() == 0) {
            // 已下架，按钮不可用
            goCartText.setClickable(false);
            addListText.setClickable(false);
            immediateOrderText.setClickable(false);
            goCartText.setBackgroundColor(getResources().getColor(R.color.gray_e));
            immediateOrderText.setBackgroundColor(getResources().getColor(R.color.gray_e));
            addListText.setBackgroundColor(getResources().getColor(R.color.gray_e));
            goCartText.setTextColor(getResources().getColor(R.color.gray_c));
            immediateOrderText.setTextColor(getResources().getColor(R.color.gray_c));
            addListText.setTextColor(getResources().getColor(R.color.gray_c));

            undercarriageText.setVisibility(View.VISIBLE);
            undercarriageDrawText.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.shopcart_no_click);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            addListText.setClickable(false);
        } else {
            goCartText.setClickable(true);
            addListText.setClickable(true);
            immediateOrderText.setClickable(true);
            goCartText.setBackgroundColor(getResources().getColor(R.color.cm_bg_product_detail_red));
            goCartText.setTextColor(getResources().getColor(R.color.white));
            immediateOrderText.setBackgroundColor(getResources().getColor(R.color.cm_bg_orange));
            addListText.setBackgroundColor(getResources().getColor(R.color.cm_bg_product_detail_red));
            immediateOrderText.setTextColor(getResources().getColor(R.color.white));
            addListText.setTextColor(getResources().getColor(R.color.white));
            undercarriageText.setVisibility(View.GONE);
            undercarriageDrawText.setVisibility(View.GONE);
            addListText.setBackgroundColor(getResources().getColor(R.color.cm_bg_product_detail_red));
            Drawable drawable = getResources().getDrawable(R.drawable.add_order_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            addListText.setClickable(true);
        }

        // 图标
        if (bean.getGsIcon() != null && bean.getGsIcon().size() > 0) {
            String imageUrl = CommonUtils.toThumbnailUrl240(bean.getGsIcon().get(0));
            imageLoader.displayImage(imageUrl, headImage, imageOptions);
        }
        // 参数处理
        List<DyParamtersBean> params = bean.getDyParamList();
        if (params != null && params.size() > 0) {

            // Splits by seachMark: "Y" goes to searchParams, "N", null or empty to normalParams.
            // For marks Y, N, X the lists get one entry each and the X entry is dropped.
            for (int i = 0; i < params.size(); i++) {
                if ("Y".equals(params.get(i).getSeachMark())) {
                    searchParams.add(params.get(i));
                } else if ("N".equals(params.get(i).getSeachMark())
                        || params.get(i).getSeachMark() == null
                        || params.get(i).getSeachMark().length() == 0) {
                    normalParams.add(params.get(i));
                }
            }

            // 检索参数最多展示三个
            if (searchParams != null && searchParams.size() > 0) {
                if (searchParams.size() > 0 && searchParams.get(0) != null) {
                    parameter1Text.setText(searchParams.get(0).getParamName() + ":"
                            + searchParams.get(0).getParamValue());
                }
                if (searchParams.size() > 1 && searchParams.get(1) != null) {
                    parameter2Text.setText(searchParams.get(1).getParamName() + ":"
                            + searchParams.get(1).getParamValue());
                }
                if (searchParams.size() > 2 && searchParams.get(2) != null) {
                    parameter3Text.setText(searchParams.get(2).getParamName() + ":"
                            + searchParams.get(2).getParamValue());
                }
            }
            if (normalParams != null && normalParams.size() > 0) {
                addParamViews(normalParams);
            }
        }
        // 默认参数
        deliveryText.setText(bean.getCityName() + "发货");
        parameterNameText.setText(bean.getBrandname() + bean.getGoodsModel());
        companyNameText.setText(bean.getSsname());

        StringBuffer sb;
        // The address joins province, city and district with no separator, skipping null or empty
        // parts; province "P", city "C" and empty district give "所在地区:PC".
        if (bean.getCorpDetail() != null) {
            sb = new StringBuffer();
            if (bean.getCorpDetail() != null) {
                if (bean.getCorpDetail().getProvinceName() != null
                        && bean.getCorpDetail().getProvinceName().length() > 0) {
                    sb.append(bean.getCorpDetail().getProvinceName());
                }

                if (bean.getCorpDetail().getCityName() != null && bean.getCorpDetail().getCityName().length() > 0) {
                    sb.append(bean.getCorpDetail().getCityName());
                }

                if (bean.getCorpDetail().getDistrictName() != null
                        && bean.getCorpDetail().getDistrictName().length() > 0) {
                    sb.append(bean.getCorpDetail().getDistrictName());
                }
            }
            addressText.setText("所在地区:" + sb.toString());

            registeredCapitalText.setText("注册资本:" + bean.getCorpDetail().getRegisteredCapital());
            if (bean.getCorpDetail().getMainIndustry() != null && bean.getCorpDetail().getMainIndustry().length() > 0) {
                businessModelText.setText("经营范围：" + bean.getCorpDetail().getMainIndustry());
            } else {
                businessModelText.setText("经营范围：");
            }
            // 供应商等级 V1 A1 V2 A2 V3 A3 V4 A4 V5 A5 V6 B1 V7 B2 V8 B3 V9 B4
            // V10 B5 V11 C1 V12 C2 V13 C3 V14 C4 V15 C5

            // 设置图标
            String grageName = bean.getCorpDetail().getGradeName();
            if (!TextUtils.isEmpty(grageName)) {
                if (grageName.equals("V1")) {
                    levelIcon.setBackgroundResource(R.drawable.a1);
                } else if (grageName.equals("V2")) {
                    levelIcon.setBackgroundResource(R.drawable.a2);
                } else if (grageName.equals("V3")) {
                    levelIcon.setBackgroundResource(R.drawable.a3);
                } else if (grageName.equals("V4")) {
                    levelIcon.setBackgroundResource(R.drawable.a4);
                } else if (grageName.equals("V5")) {
                    levelIcon.setBackgroundResource(R.drawable.a5);
                } else if (grageName.equals("V6")) {
                    levelIcon.setBackgroundResource(R.drawable.b1);
                } else if (grageName.equals("V7")) {
                    levelIcon.setBackgroundResource(R.drawable.b2);
                } else if (grageName.equals("V8")) {
                    levelIcon.setBackgroundResource(R.drawable.b3);
                } else if (grageName.equals("V9")) {
                    levelIcon.setBackgroundResource(R.drawable.b4);
                } else if (grageName.equals("V10")) {
                    levelIcon.setBackgroundResource(R.drawable.b5);
                } else if (grageName.equals("V11")) {
                    levelIcon.setBackgroundResource(R.drawable.c1);
                } else if (grageName.equals("V12")) {
                    levelIcon.setBackgroundResource(R.drawable.c2);
                } else if (grageName.equals("V13")) {
                    levelIcon.setBackgroundResource(R.drawable.c3);
                } else if (grageName.equals("V14")) {
                    levelIcon.setBackgroundResource(R.drawable.c4);
                } else if (grageName.equals("V15")) {
                    levelIcon.setBackgroundResource(R.drawable.c5);
                }
            } else {
                levelIcon.setBackgroundResource(R.drawable.a1);
            }
        }
        companyLevelText.setText("供应等级:" + bean.getGrade());

        // 显示规格参数
        if (skuBeans != null && skuBeans.size() > 0) {
            stockText.setText("");

            skuAdapter.setSkus(bean.getSkuList(), bean.getUnitName());

            if (bean.getSkuList() != null && bean.getSkuList().size() > 0) {
                specificationText.setText(bean.getSkuList().get(0).getSkuAttrName());
            }

            // The first SKU's mark decides the display for the whole product; a null mark is
            // stored as "" so later equals calls on priceLadderMark are safe.
            String priceladderMark = skuBeans.get(0).getPriceladderMark();
            priceLadderMark = priceladderMark == null ? "" : priceladderMark;
            if (priceladderMark != null && priceladderMark.length() > 0) {
                // 是否是阶梯报价
                if (priceladderMark.equals("Y")) {
                    // Ladder pricing: only the ladder table is shown, on the page and in the
                    // drawer.
                    quoteResultLayout.setVisibility(View.INVISIBLE);
                    singleQuoteLayout.setVisibility(View.INVISIBLE);
                    ladderQuoteLayout.setVisibility(View.VISIBLE);
                    quoteResultDrawerLayout.setVisibility(View.INVISIBLE);
                    singleQuoteDrawerLayout.setVisibility(View.INVISIBLE);
                    ladderQuoteDrawerLayout.setVisibility(View.VISIBLE);
                    SkuNewBean newBean = skuBeans.get(0);
                    if (!TextUtils.isEmpty(newBean.getLadderPrice1())) {
                        labberFirstText.setText(CommonUtils.formatTwoDecimals(newBean.getLadderPrice1()));
                    }

                    if (!TextUtils.isEmpty(newBean.getLadderPrice2())) {
                        labberSecondText.setText(CommonUtils.formatTwoDecimals(newBean.getLadderPrice2()));
                    }

                    if (!TextUtils.isEmpty(newBean.getLadderPrice3())) {
                        labberThirdText.setText(CommonUtils.formatTwoDecimals(newBean.getLadderPrice3()));
                    }
                    // Unlike the page texts above, the drawer texts are set even when a ladder
                    // price is empty.
                    labberFirstDrawerText.setText(CommonUtils.formatTwoDecimals(newBean.getLadderPrice1()));
                    labberSecondDrawerText.setText(CommonUtils.formatTwoDecimals(newBean.getLadderPrice2()));
                    labberThirdDrawerText.setText(CommonUtils.formatTwoDecimals(newBean.getLadderPrice3()));

                    // Missing thresholds default to "0" so the parseInt calls below get a number;
                    // any other non-digit value still throws.
                    if (newBean.getThreshold1() == null || newBean.getThreshold1().equals("")) {
                        newBean.setThreshold1("0");
                    }
                    if (newBean.getThreshold2() == null || newBean.getThreshold2().equals("")) {
                        newBean.setThreshold2("0");
                    }
                    if (newBean.getThreshold3() == null || newBean.getThreshold3().equals("")) {
                        newBean.setThreshold3("0");
                    }

                    // With thresholds 10, 49 and 99 and unit "件", the rows read "10-49件", "50-99件"
                    // and ">99件", and minOrderQty becomes 10.
                    int min = Integer.parseInt(newBean.getThreshold1());
                    int max = Integer.parseInt(newBean.getThreshold2());
                    int max2 = Integer.parseInt(newBean.getThreshold3());

                    minOrderQty = min;

                    count1Text.setText(min + "-" + max + bean.getUnitName());
                    count2Text.setText((max + 1) + "-" + max2 + bean.getUnitName());
                    count3Text.setText(">" + max2 + bean.getUnitName());

                    count1DrawerText.setText(min + "-" + max + bean.getUnitName());
                    count2DrawerText.setText((max + 1) + "-" + max2 + bean.getUnitName());
                    count3DrawerText.setText(">" + max2 + bean.getUnitName());
                } else if (priceladderMark.equals("N")) {
                    // 单级定价
                    quoteResultLayout.setVisibility(View.INVISIBLE);
                    singleQuoteLayout.setVisibility(View.VISIBLE);
                    ladderQuoteLayout.setVisibility(View.INVISIBLE);
                    quoteResultDrawerLayout.setVisibility(View.INVISIBLE);
                    singleQuoteDrawerLayout.setVisibility(View.VISIBLE);
                    ladderQuoteDrawerLayout.setVisibility(View.INVISIBLE);
                    // getPriceMin must not be null here; equal strings show a single price and
                    // hide the dash and upper bound.
                    if (bean.getPriceMin().equals(bean.getPriceMax())) {
                        // 只有一个价格
                        lowPriceText.setText(CommonUtils.formatTwoDecimals(bean.getPriceMin()));
                        highPriceText.setVisibility(View.GONE);
                        barText.setVisibility(View.GONE);
                        tvHighPriceText.setVisibility(View.GONE);

                        lowPriceDrawerText.setText(CommonUtils.formatTwoDecimals(bean.getPriceMin()));
                        highPriceDrawerText.setVisibility(View.GONE);
                        barDrawerText.setVisibility(View.GONE);
                        tvHighPriceDrawerText.setVisibility(View.GONE);
                    } else {
                        lowPriceText.setText(CommonUtils.formatTwoDecimals(bean.getPriceMin()));
                        highPriceText.setText(CommonUtils.formatTwoDecimals(bean.getPriceMax()));
                        highPriceText.setVisibility(View.VISIBLE);
                        barText.setVisibility(View.VISIBLE);
                        tvHighPriceText.setVisibility(View.VISIBLE);

                        lowPriceDrawerText.setText(CommonUtils.formatTwoDecimals(bean.getPriceMin()));
                        highPriceDrawerText.setText(CommonUtils.formatTwoDecimals(bean.getPriceMax()));
                        highPriceDrawerText.setVisibility(View.VISIBLE);
                        barDrawerText.setVisibility(View.VISIBLE);
                        tvHighPriceDrawerText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // 服务&支付处理
        String deliveryPaywayId = bean.getDeliveryPaywayId();
        proportion = bean.getProportion();
        serviceNames.clear();
        serviceIconResIds.clear();
        deliveryPayTypes.clear();

        if (deliveryPaywayId.contains("5")) {
            deliveryPayTypes.add(5);
            serviceNames.add(serviceTexts[4]);
            serviceIconResIds.add(serviceIconIds[4]);
        }

        if (deliveryPaywayId.contains("6")) {
            deliveryPayTypes.add(6);
            serviceNames.add(serviceTexts[5]);
            serviceIconResIds.add(serviceIconIds[5]);
        }

        // Code 4 puts the percentage into its text with String.format and appends "%": proportion
        // "30" gives the formatted serviceTexts[3] followed by "%". A proportion of "100", or an
        // empty one, omits the code.
        if (deliveryPaywayId.contains("4")) {
            if (bean.getProportion() != null && bean.getProportion().length() > 0) {
                if (!bean.getProportion().equals("100")) {
                    deliveryPayTypes.add(4);
                    serviceNames.add(String.format(serviceTexts[3], bean.getProportion()) + "%");
                    serviceIconResIds.add(serviceIconIds[3]);
                }
            }
        }

        // 到店自提
        if (bean.isSelfPickUp()) {
            deliveryPayTypes.add(7);
            serviceNames.add(serviceTexts[6]);
            serviceIconResIds.add(serviceIconIds[6]);
        }

        if (deliveryPaywayId.contains("3")) {
            deliveryPayTypes.add(3);
            serviceNames.add(serviceTexts[2]);
            serviceIconResIds.add(serviceIconIds[2]);
        }
        if (deliveryPaywayId.contains("1")) {
            deliveryPayTypes.add(1);
            serviceNames.add(serviceTexts[0]);
            serviceIconResIds.add(serviceIconIds[0]);
        }
        if (deliveryPaywayId.contains("2")) {
            deliveryPayTypes.add(2);
            serviceNames.add(serviceTexts[1]);
            serviceIconResIds.add(serviceIconIds[1]);
        }

        if (deliveryPayTypes != null && deliveryPayTypes.size() > 0) {
            int showCount;
            // Five services show the first three slots with the more icon and make the row
            // clickable, so the dialog lists all five; two services show slots one and two only.
            if (deliveryPayTypes.size() > visibleServiceCount) {
                showCount = visibleServiceCount;
                moreIcon.setVisibility(View.VISIBLE);
                serviceLayout.setClickable(true);
                for (int i = 0; i < visibleServiceCount; i++) {
                    serviceItemViews.get(i).setVisibility(View.VISIBLE);
                }
            } else {
                showCount = deliveryPayTypes.size();
                moreIcon.setVisibility(View.GONE);
                serviceLayout.setClickable(false);
                for (int i = 0; i < deliveryPayTypes.size(); i++) {
                    serviceItemViews.get(i).setVisibility(View.VISIBLE);
                }
            }

            // Slot i gets entry i of the icon and name lists, which were filled in the same order
            // as deliveryPayTypes.
            for (int i = 0; i < showCount; i++) {
                serviceIconViews.get(i).setBackgroundResource(serviceIconResIds.get(i));
                serviceTextViews.get(i).setText(serviceNames.get(i));
            }
        } else {
            // With no services, all three slots and the more icon are hidden and the row is not
            // clickable.
            for (int i = 0; i < visibleServiceCount; i++) {
                serviceItemViews.get(i).setVisibility(View.GONE);
            }
            moreIcon.setVisibility(View.GONE);
            serviceLayout.setClickable(false);
        }
        // URLs are stored for fragments still to be created; those already created load the new
        // URL right away.
        evalUrl = bean.getGoodsEvalUrl();
        introduceUrl = bean.getIntroduceUrl();
        packSaleUrl = bean.getPackSaleUrl();
        if (evalFragment != null) {
            evalFragment.loadUrl(evalUrl);
        }
        if (introductionFragment != null) {
            introductionFragment.loadUrl(introduceUrl);
        }
        if (packFragment != null) {
            packFragment.loadUrl(packSaleUrl);
        }

        if (bean.getCorpDetail() != null) {
            imageLoader.displayImage(bean.getCorpDetail().getCorpLogo(), companyHeadImage, imageOptions);
        }
    }

    /**
     * Builds a single cart item from the product code, the chosen SKU's code and the raw quantity
     * text; the caller must have set selectedSkuIndex and goodsDetail.
     */
    public void addToCart(String userId, boolean isBuyNow) {
        // MAS-S-CART-ShoppingCart addCartGoods
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("goodsCode", goodsDetail.getGscode());
            object.put("skuCode", goodsDetail.getSkuList().get(selectedSkuIndex).getSkuCode());
            object.put("num", countEdit.getText().toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        jsonArray.put(object);

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("AR-S", "MAS-S-CART-ShoppingCart");
            requestJson.put("AR-S-M", "addCartGoods");
            requestJson.put("userId", userId);
            requestJson.put("cartItemList", jsonArray);
            // isDirect is added only for buy-now; a plain add sends the request without that key.
            if (isBuyNow) {
                requestJson.put("isDirect", isBuyNow);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", requestJson.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new AddToCartListener(this, isBuyNow));
    }

    /**
     * Stores the chosen index and shows its stock; position must be a valid index into skuBeans,
     * and goodsDetail must be set for the unit name.
     */
    public void selectSku(int position) {
        selectedSkuIndex = position;
        // 判断是不是阶梯报价
        if (skuBeans.get(0).getPriceladderMark() != null && skuBeans.get(0).getPriceladderMark().length() > 0) {
            // For single pricing ("N"), the drawer swaps the range block for the chosen SKU's own
            // unit price; ladder pricing keeps the ladder table.
            if (!skuBeans.get(0).getPriceladderMark().equals("Y")) {
                if (skuBeans.get(0).getPriceladderMark().equals("N")) {

                    quoteResultDrawerLayout.setVisibility(View.VISIBLE);
                    singleQuoteDrawerLayout.setVisibility(View.INVISIBLE);
                    ladderQuoteDrawerLayout.setVisibility(View.INVISIBLE);
                    priceDrawerText.setText(CommonUtils.formatTwoDecimals(skuBeans.get(selectedSkuIndex).getUnitPrice()));
                }
            }
        }
        stockTvText.setVisibility(View.VISIBLE);
        // Stock text is the SKU's inventory followed by the unit name, for example "120件".
        stockText.setText(skuBeans.get(selectedSkuIndex).getInventoryActual() + goodsDetail.getUnitName());
    }

    @Override
    public void savePref(String key, String value) {
        // Writes into the "userInit" preferences file.
        userPrefs.put(key, value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从登录页返回后重新查询收藏状态
        if (resultCode == RESULT_OK) {
            // Only a login started from this page (request code 1) that ends with RESULT_OK
            // triggers the recheck of both favorite states.
            if (requestCode == 1) {
                checkFavorite(true);
                checkFavorite(false);
            }
        }
    }

    /**
     * favoriteType "1" checks the goods by goodsId; "2" checks the shop by the loaded shop id and
     * sends nothing while the detail is missing.
     */
    private void checkFavorite(final boolean isGoods) {
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-MS-User");
            object.put("AR-S-M", "isFavorite");
            object.put("userId", userId);
            if (isGoods) {
                object.put("favoriteType", "1");
                object.put("favoriteAllId", goodsId);
            } else {
                object.put("favoriteType", "2");
                if (goodsDetail == null) {
                    return;
                }
                object.put("favoriteAllId", goodsDetail.getShopId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new CollectStatusListener(this, isGoods));
    }

    /**
     * Same request shape as checkFavorite with method deleteFavorite; the progress dialog is shown
     * first and cancelled on the early return.
     */
    private void cancelFavorite(boolean isGoods) {
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-MS-User");
            object.put("AR-S-M", "deleteFavorite");
            object.put("userId", userId);
            if (isGoods) {
                object.put("favoriteType", "1");
                object.put("favoriteAllId", goodsId);
            } else {
                object.put("favoriteType", "2");
                if (goodsDetail == null) {
                    Toast.makeText(this, "取消收藏失败！", Toast.LENGTH_SHORT).show();
                    Toast.makeText(this, "取消收藏失败！", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                    return;
                }
                object.put("favoriteAllId", goodsDetail.getShopId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new CancelCollectListener(this, isGoods));
    }

    /**
     * Mirror of cancelFavorite with method addFavorite and its own listener.
     */
    private void addFavorite(boolean isGoods) {
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-MS-User");
            object.put("AR-S-M", "addFavorite");
            object.put("userId", userId);
            if (isGoods) {
                object.put("favoriteType", "1");
                object.put("favoriteAllId", goodsId);
            } else {
                object.put("favoriteType", "2");
                if (goodsDetail == null) {
                    Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                    return;
                }
                object.put("favoriteAllId", goodsDetail.getShopId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new CollectListener(this, isGoods));
    }

    public void loadCheckedList() {
        // Sends nothing when the network check fails; otherwise the response is parsed as a
        // PurchaseRequesRootBean for ImmediateBuyListener.
        if (NetUtils.checkNetworkState(this)) {
            JSONObject object = new JSONObject();
            try {
                object.put("AR-S", "MAS-S-CART-ShoppingCart");
                object.put("AR-S-M", "queryCheckedList");
                // quotationBillId is sent as an empty string.
                object.put("quotationBillId", "");
                object.put("userId", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestParams params = new RequestParams();
            params.put("AR-WI", object.toString());

            YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                    PurchaseRequesRootBean.class, params, new ImmediateBuyListener(this));
        }
    }

    @Override
    public void onResult(boolean isSuccess, String message, int resultType) {
        // Handles the auth checks started in onClick, keyed by the tag each one passed: 1 for
        // chat, 4 for add-to-list, 2 for order-now.
        switch (resultType) {
            case 1:
                // 联系卖家
                if (isSuccess) {
                    // shopId is never null here, since initData reads it with an "" default; the
                    // im click has already checked goodsDetail.
                    if (shopId.equals(goodsDetail.getShopId())) {
                        Toast.makeText(this, "不能和自己聊天！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Opens the chat with the product's shop, passing the product and the source
                    // tag "gsDetail".
                    ChatLauncher.startChat(this, goodsDetail.getShopId(), goodsDetail, "gsDetail", 0);
                } else {
                    ToastUtil.showLong(this, message);
                }
                break;

            case 4:
                // 加入进货单
                if (isSuccess) {
                    // This activity is passed twice as callbacks to the cart-count request.
                    CartGoodsApi.requestCartNum(this, this, userId);
                    cartState = 0;
                } else {
                    ToastUtil.showLong(this, message);
                }
                break;
            case 2:
                // 立即订购
                progressDialog.cancel();
                if (isSuccess) {
                    progressDialog.show();
                    addToCart(userId, true);
                    cartState = 1;
                } else {
                    ToastUtil.showLong(this, message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh() {
        // Push events only show the bubble; the count itself comes from the onResume refresh.
        if (messageBubbleText != null) {
            messageBubbleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedPriceChanged(boolean isChecked, int requestCode, double result) {
        // Only request code 0 with isChecked true is handled; this is the one place in the class
        // where addToCart runs without buy-now.
        if (isChecked) {
            switch (requestCode) {
                case 0:
                    // The result is truncated before the check: 98.7 becomes 98 and proceeds,
                    // while 99.0 shows the list-full toast.
                    if ((int) result >= 99) {
                        CommonUtils.showSingleToast(ProductDetailsActivity.this, "进货单已满，请重新整理进货单货品");
                        return;
                    }

                    addToCart(userId, false);
                    break;
                default:
                    break;
            }
        }
    }
}
