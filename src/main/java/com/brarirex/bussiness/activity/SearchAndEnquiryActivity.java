/*
 * Shows the detail screen for either a sourcing request or an enquiry. The "ActivityType" extra
 * picks the mode and the "picId" or "pricesId" extra picks the record. onCreate runs initState
 * before super.onCreate, so the menu drawer, its content layout and every bound view exist before
 * the base class starts. The overridden initViews, initData and initListeners hooks then adapt the
 * layout to the mode, post the load request and wire up clicks. Network calls each build a JSON
 * envelope, send it as one "AR-WI" form field to a single endpoint, and hand the reply to a
 * listener object that holds this activity. Permission-gated actions go through UserAuthRequester
 * and come back to onResult with request code 1 (edit) or 2 (rescind).
 */
package com.brarirex.bussiness.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.ProReqActivity;
import com.brarirex.address.PurchGoodsDao;
import com.brarirex.adapter.PicSourceGridAdapter;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.DetailedSourceListBean;
import com.brarirex.bean.JsonResult;
import com.brarirex.bean.ReturnSearchPriceBean;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.im.sns.activity.IMChatActivity;
import com.brarirex.orders.activity.MyOrderAllActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.ScreenUtil;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TitleBar;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寻源详情和询价单详情的Activity
 * 组件绑定
 */
public class SearchAndEnquiryActivity extends BaseActivity implements ResultCallback {
    /**
     * Overlay drawer attached at the end edge in initState; it also hosts the activity's content
     * layout.
     */
    private MenuDrawer menuDrawer;
    TextView oddNumberText, stateText, companyNameText, releaseTimeText,
            deadlineTimeText, sourceTitleText, categoryText,
            receiverQuoteContent, businessStateTitle, comStateText,
            purchaseOrExplainContent, scopeContent, dayText, hourText, addressOrProductContent;
    private TextView receiverQuoteName, addressOrProductLabel, purchaseOrExplainLabel, scopeLabel;
    private LinearLayout quoteLayout, gridNameLayout, gridContactLayout,
            purchaseInfoLayout, timeLayout;
    LinearLayout bottomLayout;//底部布局
    Button leftButton, rightButton;//底部按钮
    private ImageView leftImage, rightImage, purchaseOrExplainImg, receiverQuoteImg, addressOrProductImg;//标题栏,引用和信封图片
    private ScrollView scrollView;
    private GridViewNoScroll gridView;//显示图片gridview
    RelativeLayout receiverQuoteLayout;
    private RelativeLayout proInfoLayout, buyReqLayout;
    private TitleBar titleBar;
    Dialog dialog;
    private MSharedPreferences prefs;
    /**
     * picId and pricesId both come from the intent, but each request and the receiver-quote intent
     * carry only the one that matches isPicMode.
     */
    private String userId, shopId, picId, pricesId;//userId,shopId,待传(picId寻源id,pricesId询价ID)
    /**
     * Starts as true, and initState reads "ActivityType" with a default of true, so a missing flag
     * still means sourcing mode.
     */
    private boolean isPicMode = true;//true代表寻源 false代表询价
    String orderStatus;//订单状态名称
    PicSourceGridAdapter picSourceAdapter;
    DetailedSourceListBean.DetailedSourceBean detailedSource;
    PurchGoodsDao purchGoodsDao;
    private List<DetailedSourceListBean.DetailedSourceBean> detailedSourceList;
    /**
     * Labels indexed by numeric status: positions 0 and 6 are empty strings, and position 4 begins
     * with a space.
     */
    String[] statusLabels = {"", "待审核", "报价中", "已截止", " 已撤销", "审核未通过", "", "已失效", "已冻结"};
    String[] statusLabelsCopy = {"", "待审核", "报价中", "已截止", " 已撤销", "审核未通过", "", "已失效", "已冻结"};
    /**
     * Scope labels indexed from 1; position 0 is an empty string.
     */
    String[] scopeLabels = {"", "全站发布", "指定供应商"};
    /**
     * Created at construction, so it is non-null when showPicSourceViews passes it to the grid
     * adapter.
     */
    List<SearchResourceUpload> searchResourceList = new ArrayList<SearchResourceUpload>();
    Handler handler = new StatusTextHandler(SearchAndEnquiryActivity.this);
    /**
     * Forwarded with orderStatus to ReceiverQuoteActivity when the receiver-quote row is clicked.
     */
    int status;
    //询价单接收过来的数据
    ReturnSearchPriceBean.SearchPriceBean searchPriceBean;

    /**
     * initState must come before super.onCreate, because it sets the drawer content view and binds
     * the views that the later hooks use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initState();
        super.onCreate(savedInstanceState);

    }

    /**
     * 初始化状态
     */
    private void initState() {
        //取出用户信息
        prefs = new MSharedPreferences(getApplicationContext(), "userInit", MODE_PRIVATE);
        // Missing preferences give empty strings, and these empty ids are still put into every
        // request.
        userId = prefs.getString("userId", "");
        shopId = prefs.getString("shopId", "");
        // The launching intent must carry extras, because getExtras returns null when there are
        // none and the following reads would throw.
        Bundle extras = getIntent().getExtras();
        //待传参数
        picId = extras.getString("picId");
        pricesId = extras.getString("pricesId");
        isPicMode = extras.getBoolean("ActivityType", true);
        //侧滑菜单宽度为屏幕宽度的3/4
        int width = 3 * (ScreenUtil.getScreenWidth(getApplicationContext()) / 4);
        // setContentView on the drawer, not on the activity, places the layout inside the drawer,
        // so findViewById resolves against it.
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.END);
        menuDrawer.setContentView(R.layout.activity_search_and_enquiry);
        View menuView = View.inflate(this, R.layout.menu_searching_source, null);
        menuDrawer.setMenuView(menuView);
        menuDrawer.setDropShadowEnabled(false);
        // With touch mode none, swipe gestures do not open the drawer.
        menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
        //设定宽度
        menuDrawer.setMenuSize(width);
        // Runs last, after the content view is set, so every findViewById call finds the drawer's
        // content layout.
        bindViews();
    }

    /**
     * Looks up every widget once and creates the category DAO; it assumes
     * activity_search_and_enquiry has been set as content.
     */
    private void bindViews() {
        leftImage = (ImageView) findViewById(R.id.iv_title_activity_left_image);
        rightImage = (ImageView) findViewById(R.id.iv_title_activity_right_image);
        scrollView = (ScrollView) findViewById(R.id.se_sv);
        //单据编号
        oddNumberText = (TextView) findViewById(R.id.se_odd_number);
        //报价的状态
        stateText = (TextView) findViewById(R.id.se_state);
        comStateText = (TextView) findViewById(R.id.com_state);
        //时间布局
        timeLayout = (LinearLayout) findViewById(R.id.se_time_ll);
        //公司名称
        companyNameText = (TextView) findViewById(R.id.tv_company_name);
        //发布时间
        releaseTimeText = (TextView) findViewById(R.id.tv_release_time);
        //截止时间
        deadlineTimeText = (TextView) findViewById(R.id.tv_deadline_time);
        //商品说明
        sourceTitleText = (TextView) findViewById(R.id.tv_source_title);
        //商品分类
        categoryText = (TextView) findViewById(R.id.tv_category);
        //文本天
        dayText = (TextView) findViewById(R.id.tv_day);
        //文本小时
        hourText = (TextView) findViewById(R.id.tv_hour);
        //报价状态的提题
        businessStateTitle = (TextView) findViewById(R.id.tv_bussiness_states_title);
        //收到报价布局
        quoteLayout = (LinearLayout) findViewById(R.id.ll_receiver_quote);
        // This row, not quoteLayout, is the one onClick recognises as rl_receiver_quote to open
        // the quote list.
        receiverQuoteLayout = (RelativeLayout) findViewById(R.id.rl_receiver_quote);
        //收到报价和信封图片
        receiverQuoteImg = (ImageView) findViewById(R.id.se_receiver_quote_img);
        //“收到报价”的文字
        receiverQuoteName = (TextView) findViewById(R.id.se_receiver_quote_name);
        //“收到报价”的内容
        receiverQuoteContent = (TextView) findViewById(R.id.se_receiver_quote_content);
        //随时净需求图片
        gridView = (GridViewNoScroll) findViewById(R.id.se_GridView);
        //随时净需求图片名称布局
        gridNameLayout = (LinearLayout) findViewById(R.id.se_gv_name);
        //随时净需求图片联系方式内容布局
        gridContactLayout = (LinearLayout) findViewById(R.id.se_gv_contect);
        //采购信息布局(收货地址)
        purchaseInfoLayout = (LinearLayout) findViewById(R.id.se_ll_purchase_information);
        addressOrProductLabel = (TextView) findViewById(R.id.se_address_or_product_tv);
        proInfoLayout = (RelativeLayout) findViewById(R.id.rl_pro_info);
        buyReqLayout = (RelativeLayout) findViewById(R.id.rl_buy_req);
        //采购信息内容TextView(收货地址的内容)
        addressOrProductContent = (TextView) findViewById(R.id.se_address_or_product_content);
        addressOrProductImg = (ImageView) findViewById(R.id.se_address_or_product_iv);
        //补充说明
        purchaseOrExplainLabel = (TextView) findViewById(R.id.se_purchase_or_explain_tv);
        purchaseOrExplainContent = (TextView) findViewById(R.id.se_purchase_or_explain_content);
        purchaseOrExplainImg = (ImageView) findViewById(R.id.se_purchase_or_explain_iv);
        //寻源范围
        scopeLabel = (TextView) findViewById(R.id.se_scope_of_inquiry_tv);
        scopeContent = (TextView) findViewById(R.id.se_scope_of_inquiry_content);
        // Called during setup, before the first layout pass, so the scroll applies to content that
        // has not been measured yet.
        scrollView.smoothScrollTo(0, 20);
        //底部按钮布局
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        leftButton = (Button) findViewById(R.id.bt_Left);
        rightButton = (Button) findViewById(R.id.bt_Right);
        // initCategories uses this DAO, so bindViews has to run before initData.
        purchGoodsDao = new PurchGoodsDao(SearchAndEnquiryActivity.this);
    }

    /**
     * 显示随时寻源的相关信息
     */
    private void showPicSourceViews() {
        //随时寻源屏蔽信封
        receiverQuoteImg.setVisibility(View.INVISIBLE);
        // In sourcing mode the row icons are kept INVISIBLE rather than GONE, so their space in
        // the layout stays.
        addressOrProductImg.setVisibility(View.INVISIBLE);
        purchaseOrExplainImg.setVisibility(View.INVISIBLE);
        //显示相关视图
        quoteLayout.setOnClickListener(this);
        // Gets the shared searchResourceList, so the grid shows whatever that list holds.
        picSourceAdapter = new PicSourceGridAdapter(SearchAndEnquiryActivity.this, searchResourceList);
        //显示随时寻源图片列表
        gridView.setAdapter(picSourceAdapter);
        //修改下列文字描述
        addressOrProductLabel.setText("        收货地");
        purchaseOrExplainLabel.setText("    补充说明");
        scopeContent.setText("全站发布");
    }

    /**
     * 显示询价单里面相关信息
     */
    private void showEnquiryViews() {
        //询价单显示信封
        receiverQuoteImg.setVisibility(View.VISIBLE);
        //询价单屏蔽图片
        gridNameLayout.setVisibility(View.GONE);
        // Enquiry mode hides the picture name and contact rows and the purchase block; the grid
        // view itself keeps its visibility.
        gridContactLayout.setVisibility(View.GONE);
        //询价单屏蔽采购信息
        purchaseInfoLayout.setVisibility(View.GONE);
        scopeContent.setText("全站发布");
    }

    /**
     * 点击事件的处理
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // The base class sees every click first; the switch below then handles this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_activity_left_image:
                finish();
                break;
            case R.id.iv_title_activity_right_image:
                startActivity(new Intent(SearchAndEnquiryActivity.this, IMChatActivity.class));
                //点击进入聊天,
                break;
            // Both bottom buttons choose their action by comparing the button's current text with
            // fixed Chinese labels, so the labels set on these buttons must match those strings
            // exactly.
            case R.id.bt_Left:
                //点击编辑或者撤销寻源按钮
                if (isPicMode) {//随时寻源的编辑
                    if ("编辑".equals(leftButton.getText().toString())) {
                        changePicSource();
                    } else if ("撤销寻源".equals(leftButton.getText().toString())) {
                        // Request code 2 comes back through onResult, and only a successful check
                        // leads on to the confirmation dialog.
                        UserAuthRequester.checkUserAuth(SearchAndEnquiryActivity.this, userId, "buy", "MAS-S-OPS-PicSource", "rescindPicSource", SearchAndEnquiryActivity.this, 2);
                    } else {
                        // Any sourcing left-button label other than edit or rescind opens the full
                        // order list.
                        startActivity(new Intent(SearchAndEnquiryActivity.this, MyOrderAllActivity.class));
                    }
                } else {
                    // In enquiry mode the left button only reacts to the edit label; other labels
                    // do nothing.
                    if ("编辑".equals(leftButton.getText().toString())) {
                        openEnquiryEdit();
                    }
                }
                break;
            case R.id.bt_Right:
                //点击编辑、撤销或者删除
                if (isPicMode) {
                    // In sourcing mode the right button asks for confirmation before a rescind or
                    // delete, and the dialog listener gets this activity so it can act on the
                    // choice.
                    if ("编辑".equals(rightButton.getText().toString())) {
                        changePicSource();
                    } else if ("撤销寻源".equals(rightButton.getText().toString()))
                        dialog = DialogFactory.showMessageDialog(SearchAndEnquiryActivity.this, "您要撤销此条寻源发布吗？", new SearchCancelReloadClickListener(this));
                    else if ("删除".equals(rightButton.getText().toString())) {
                        dialog = DialogFactory.showMessageDialog(SearchAndEnquiryActivity.this, "您要删除此条寻源发布吗？", new SearchCancelSecondaryClickListener(this));
                    } else {
                        // Any other label opens PublishSourcing with Flag "1"; an authorised edit
                        // from onResult uses Flag "0" for the same picId.
                        openPicSourceEdit();
                    }
                } else {
                    // Enquiry labels use "撤销询价" instead of the sourcing rescind text, and each
                    // dialog gets its own listener class.
                    if ("编辑".equals(rightButton.getText().toString())) {
                        openEnquiryEdit();
                    } else if ("撤销询价".equals(rightButton.getText().toString())) {
                        dialog = DialogFactory.showMessageDialog(SearchAndEnquiryActivity.this, "您要撤销此条询价发布吗？", new SearchCancelModifyClickListener(this));
                    } else if ("删除".equals(rightButton.getText().toString())) {
                        dialog = DialogFactory.showMessageDialog(SearchAndEnquiryActivity.this, "您要删除此条询价发布吗？", new SearchCancelSubmitClickListener(this));
                    } else {
                        // A label matching none of the cases opens the enquiry publisher with Flag
                        // "1" for this pricesId.
                        openEnquiryNew();
                    }
                }
                break;
            case R.id.rl_receiver_quote:
                //点击查看收到报价
                Intent intent = new Intent(SearchAndEnquiryActivity.this, ReceiverQuoteActivity.class);
                intent.putExtra("status", status);
                intent.putExtra("orderStatus", orderStatus);
                if (isPicMode) {
                    intent.putExtra("picId", picId);
                } else {
                    intent.putExtra("pricesId", pricesId);
                }
                startActivity(intent);
                break;
            // Reachable only in enquiry mode, since initListeners registers this row and
            // buyReqLayout only when isPicMode is false.
            case R.id.rl_pro_info:
                //点击查看询价单产品详情
                Intent intent1 = new Intent(SearchAndEnquiryActivity.this, ProductInfoActivity.class);
                // Passes the searchPriceBean field as it is when the click happens.
                intent1.putExtra("searchPriceBean", searchPriceBean);
                startActivity(intent1);
                break;
            case R.id.rl_buy_req:
                //点击查看采购需求
                Intent intent2 = new Intent(SearchAndEnquiryActivity.this, ProReqActivity.class);
                intent2.putExtra("searchPriceBean", searchPriceBean);
                startActivity(intent2);
                break;
        }
    }

    /**
     * TitleBar is taken from getInstance and bound to this activity; only sourcing mode sets a
     * title string here.
     */
    @Override
    public void initViews() {
        titleBar = TitleBar.getInstance();
        titleBar.init(this);
        titleBar.showLeftRightTitle();
        titleBar.setRightBackground(R.drawable.im_white);
        if (isPicMode) {
            titleBar.setTitleRes(R.string.search_details);
            showPicSourceViews();
        } else {
            showEnquiryViews();
        }
    }

    /**
     * Posts exactly one detail load for the current mode, then loads the category data.
     */
    @Override
    public void initData() {
        if (isPicMode) {//判断来源
            loadPicSource();
        } else {
            loadEnquiry();
        }
        initCategories();

    }

    /**
     * 点击进来获取网络数据
     */
    private void loadEnquiry() {
        // A null pricesId does not cause an error here, because JSONObject.put with a null value
        // removes the key, so the request goes out without it.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-PicSource");
            object.put("AR-S-M", "queryEnquiry");
            object.put("userId", userId);//	当前用户id
            object.put("pricesId", pricesId);//        	询价单ID
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The whole JSON object goes as one string in the "AR-WI" parameter, and the service and
        // method names travel inside it.
        params.put("AR-WI", object.toString());
        // The reply is parsed into ReturnSearchPriceBean and passed to a listener that holds this
        // activity.
        YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", ReturnSearchPriceBean.class, params, new ReturnSearchPriceListener(this));
    }

    /**
     * 点击进来后加载网络数据
     */
    private void loadPicSource() {
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-PicSource");
            object.put("AR-S-M", "queryPicSource");
            object.put("userId", userId);//	当前用户id
            object.put("picId", picId);//        	随时寻源id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        // Unlike loadEnquiry, no result class is given, so DetailedSourceListener gets the reply
        // in whatever form this YYRequest.post overload delivers.
        YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new DetailedSourceListener(this));
    }

    /**
     * 点击事件
     */
    @Override
    public void initListeners() {
        // Every registration uses this activity as the listener, so all taps go to onClick.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        receiverQuoteLayout.setOnClickListener(this);
        if (!isPicMode) {
            proInfoLayout.setOnClickListener(this);
            buyReqLayout.setOnClickListener(this);
        }
        //点击随时寻源图片
        gridView.setOnItemClickListener(new ReqPictureItemClickListener(this));
    }

    //<-------------------------------询价——- ---------------------------->
    private void openEnquiryEdit() {
        // Flag "0" opens the enquiry publisher for editing pricesId; openEnquiryNew sends Flag "1"
        // with the same id.
        Intent intent = new Intent(SearchAndEnquiryActivity.this, EnquiryPublishActivity.class);
        intent.putExtra("Flag", "0");
        intent.putExtra("pricesId", pricesId);
        startActivity(intent);
    }

    private void openEnquiryNew() {
        Intent intent = new Intent(SearchAndEnquiryActivity.this, EnquiryPublishActivity.class);
        intent.putExtra("Flag", "1");
        intent.putExtra("pricesId", pricesId);
        startActivity(intent);
    }

    //<-------------------------------询价---------------------------->
    final void deleteEnquiry() {
        // Sends delEnquiry for the current pricesId; DeleteSuccessListener receives the reply
        // parsed as JsonResult.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-PicSource");
            object.put("AR-S-M", "delEnquiry");
            object.put("userId", userId);//	当前用户id
            object.put("pricesId", pricesId);//        	询价单ID
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class, params, new DeleteSuccessListener(this));
    }

    /**
     * Sends rescindEnquiry for the current pricesId; the JsonResult reply goes to
     * InquiryCancelListener.
     */
    final void rescindEnquiry() {
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-PicSource");
            object.put("AR-S-M", "rescindEnquiry");
            object.put("userId", userId);//	当前用户id
            object.put("pricesId", pricesId);//        	询价单ID
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class, params, new InquiryCancelListener(this));
    }
//<-------------------------------寻源---------------------------->

    /**
     * 删除寻源
     */
    protected void deletePicSource() {
        // Sends delPicSource for the current picId; DeleteResultListener handles the JsonResult
        // reply.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-PicSource");
            object.put("AR-S-M", "delPicSource");
            object.put("userId", userId);//	当前用户id
            object.put("picId", picId);//        	随时寻源id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class, params, new DeleteResultListener(this));
    }

    /**
     * 撤销寻源
     */
    protected void rescindPicSource() {
        // Sends rescindPicSource for the current picId; the reply goes to WithdrawEnquiryListener
        // even though this is the sourcing path.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-PicSource");
            object.put("AR-S-M", "rescindPicSource");
            object.put("userId", userId);//	当前用户id
            object.put("picId", picId);//        	随时寻源id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());

        YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class, params, new WithdrawEnquiryListener(this));
    }

    private void changePicSource() {
        // Asks for the changePicSource right with request code 1; only a successful answer in
        // onResult opens the editor.
        UserAuthRequester.checkUserAuth(this, userId, "buy", "MAS-S-OPS-PicSource", "changePicSource", this, 1);
    }

    /**
     * Opens PublishSourcing with Flag "1" for this picId without a permission check, unlike the
     * Flag "0" edit path.
     */
    private void openPicSourceEdit() {
        Intent intent = new Intent(SearchAndEnquiryActivity.this, PublishSourcing.class);
        intent.putExtra("Flag", "1");
        intent.putExtra("picId", picId);
        startActivity(intent);
    }

    /**
     * Uses the local category.txt when it has content and otherwise asks the server; the two paths
     * are alternatives, so a present file never triggers the request.
     */
    public void initCategories() {
        String content = AppUtils.readFile(this, "category.txt");
        if (content != null && content.length() > 0) {
            Type type = new CategoryFirstListToken(this).getType();
            com.google.gson.Gson gson = new com.google.gson.Gson();
            try {
                List<CategoryFirstBean> list = gson.fromJson(content, type);
                // Each id is checked before insertion, so ids already stored, or repeated in the
                // file, are inserted only once.
                for (int i = 0; i < list.size(); i++) {
                    if (!purchGoodsDao.exists(list.get(i).getMktCatId())) {
                        purchGoodsDao.insert(list.get(i).getMktCatId(), list.get(i).getMktCatName());
                    }
                }
            } catch (com.google.gson.JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject object = new JSONObject();
            try {
                PackageManager manager;
                PackageInfo info = null;
                manager = this.getPackageManager();
                // If the package lookup throws, no key has been put yet, so the request still goes
                // out with "AR-WI" set to "{}".
                info = manager.getPackageInfo(this.getPackageName(), 0);
                String version = info.versionName;
                int versionCode = info.versionCode;
                object.put("AR-S", "MAS-S-GS-MktCate");
                object.put("AR-S-M", "queryMktCateAll");
                // The version code goes as a string, for example 12 becomes "12".
                object.put("updateVersion", versionCode + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", object.toString());
            // CategoryLoadListener gets the raw reply; this method does nothing more with it.
            YYRequest.post(SearchAndEnquiryActivity.this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CategoryLoadListener(SearchAndEnquiryActivity.this));
        }
    }

    /**
     * Receives the UserAuthRequester replies: code 1 opens the sourcing editor and code 2 asks to
     * confirm the rescind; a failure, or any other code, does nothing.
     */
    @Override
    public void onResult(boolean isSuccess, String msg, int requestCode) {
        switch (requestCode) {
            case 1:
                if (isSuccess) {
                    Intent intent = new Intent(SearchAndEnquiryActivity.this, PublishSourcing.class);
                    // Flag "0" here, after authorisation, differs from the Flag "1" used by
                    // openPicSourceEdit.
                    intent.putExtra("Flag", "0");
                    intent.putExtra("picId", picId);
                    startActivity(intent);
                }
                break;
            case 2:
                if (isSuccess) {
                    // The dialog reference is stored in the field, so each later dialog replaces
                    // the one kept before.
                    dialog = DialogFactory.showMessageDialog(SearchAndEnquiryActivity.this, "您确定撤销此条信息吗？", new SearchCancelRefreshClickListener(this));
                }
                break;
        }
    }
}
