/*
 * Shows the seller's view of one quotation on an inquiry and lets the seller re-quote, cancel the
 * quote, open their orders or start a chat. onCreate binds the views, reads the logged-in user and
 * shop ids from the "userInit" preferences and the inquiry and quotation ids from the intent, then
 * onResume posts a queryQuoteDetail request each time the screen comes to the front, with the
 * reply handed to a QuotePriceSellListener. bindQuoteData fills the screen and picks which bottom
 * buttons show from the quote status. Each button first calls UserAuthRequester.checkUserAuth with
 * a request type from 1 to 4, and onResult opens the matching screen or dialog for that type.
 */
package com.brarirex.bussiness.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.PurchaseRequesRootBean;
import com.brarirex.bean.QuotePriceSellBean;
import com.brarirex.bean.QuotePriceSellBean.InquiryGood;
import com.brarirex.bean.QuotePriceSellBean.QuoteGood;
import com.brarirex.bean.ShopOrderListbean;
import com.brarirex.bussiness.adapter.InquiryGoodAdapter;
import com.brarirex.bussiness.adapter.QuoteGoodAdapter;
import com.brarirex.bussiness.adapter.ShopOrderAdapter;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.orders.activity.MyOrderAllActivity;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.ListViewMesure;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuotePriceDetailSellActivity extends Activity implements
        View.OnClickListener, ResultCallback {

    /**
     * Detail bean read by onClick and onResult; onClick skips every status-dependent action while
     * it is null, and onResult type 4 reads its IM id.
     */
    QuotePriceSellBean quotePriceBean;
    private QuoteGoodAdapter quoteGoodsAdapter;
    /**
     * Backing lists for the two goods adapters; bindQuoteData swaps in the lists from the response
     * and passes them on through setGoods.
     */
    private List<QuoteGood> quoteGoods = new ArrayList<QuoteGood>();
    private List<InquiryGood> inquiryGoods = new ArrayList<InquiryGood>();
    private InquiryGoodAdapter inquiryGoodsAdapter;
    Dialog dialog;

    String quotationId;
    ScrollView contentScrollView;

    private ImageView backButton;
    private TextView checkOrderButton;
    private TextView buildOrderButton;

    private ImageView levelImage;
    private TextView quoteTitleText;
    private TextView quotePercentText;
    private TextView totalPriceText;
    private TextView dateText;
    private TextView deadlineText;
    private TextView addressText;
    private TextView invoiceText;
    private TextView supplementText;
    private TextView publicationRangeText;
    private TextView qualificationText;
    private TextView statusText;
    private LinearLayout quoteLayout;
    private TextView titleText;
    private ListViewMesure seekGoodsListView;
    private ListViewMesure quoteGoodsListView;
    private ListViewMesure shoppingListView;
    private ShopOrderAdapter shoppingAdapter;
    private LinearLayout bottomLayout;

    private TextView imButton;

    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private MSharedPreferences preferences;

    private int pageNumber = 1;

    private int delayMillis = 1000;

    private String userId;
    private String shopId;
    /**
     * Shop state from the intent, 0 by default; 1 (frozen) and 2 (closed) block both action
     * buttons with a toast before any status handling.
     */
    private int shopStatus;
    private String inquiryId;

    private int quoteStatus;

    private String pageTitle = "";
    /**
     * List owned by this activity and shared with shoppingAdapter; status 2 refills it in place
     * and then passes it back to the adapter.
     */
    private List<ShopOrderListbean> shopOrders = new ArrayList<>();

    /**
     * Taken from the intent and only passed on unchanged to CommitQuoteActivity.
     */
    private int fromFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_price_detail_sell);
        // Order matters: initData writes to titleText and sets adapters on the list views, and
        // initListeners attaches to the buttons, so views must be bound first.
        bindViews();
        initData();
        initListeners();
    }

    public void bindViews() {
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.btn_back);
        quoteTitleText = (TextView) findViewById(R.id.quote_title);
        quotePercentText = (TextView) findViewById(R.id.quote_percent);
        seekGoodsListView = (ListViewMesure) findViewById(R.id.seek_goods_list);
        totalPriceText = (TextView) findViewById(R.id.total_price);
        checkOrderButton = (TextView) findViewById(R.id.btn_check_order);
        buildOrderButton = (TextView) findViewById(R.id.btn_build_order);
        quoteGoodsListView = (ListViewMesure) findViewById(R.id.quote_goods_list);
        levelImage = (ImageView) findViewById(R.id.level);
        dateText = (TextView) findViewById(R.id.date);
        deadlineText = (TextView) findViewById(R.id.deadline);
        addressText = (TextView) findViewById(R.id.addr);
        invoiceText = (TextView) findViewById(R.id.invoice);
        supplementText = (TextView) findViewById(R.id.supplementary);
        publicationRangeText = (TextView) findViewById(R.id.publication_range);
        imButton = (TextView) findViewById(R.id.im);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        shoppingListView = (ListViewMesure) findViewById(R.id.shoppingList);
        statusText = (TextView) findViewById(R.id.tv_status);
        quoteLayout = (LinearLayout) findViewById(R.id.ll_quote);
        contentScrollView = (ScrollView) findViewById(R.id.sl_content);
        qualificationText = (TextView) findViewById(R.id.qualification);
    }

    public void initData() {
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default)
                .showImageOnFail(R.drawable.no_image_default)
                .showImageForEmptyUri(R.drawable.no_image_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Both ids default to an empty string, so a user who never logged in is caught by the
        // empty checks in loadQuoteDetail and the chat button.
        preferences = new MSharedPreferences(this, "userInit", Context.MODE_PRIVATE);
        userId = preferences.getString("userId", "");
        shopId = preferences.getString("shopId", "");

        inquiryId = getIntent().getStringExtra("inquiryId");
        quotationId = getIntent().getStringExtra("quotationId");
        shopStatus = getIntent().getIntExtra("shopStatus", 0);
        // A missing or empty title extra falls back to the fixed "报价详情" title.
        pageTitle = getIntent().getStringExtra("title");
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
        if (pageTitle != null && pageTitle.length() > 0) {
            titleText.setText(pageTitle);
        } else {
            titleText.setText("报价详情");
        }

        // Adapters start on the empty field lists and are filled later by bindQuoteData.
        inquiryGoodsAdapter = new InquiryGoodAdapter(this, inquiryGoods);
        quoteGoodsAdapter = new QuoteGoodAdapter(this, quoteGoods);
        seekGoodsListView.setAdapter(inquiryGoodsAdapter);
        quoteGoodsListView.setAdapter(quoteGoodsAdapter);

        shoppingAdapter = new ShopOrderAdapter(this, shopOrders);
        shoppingListView.setAdapter(shoppingAdapter);

    }

    public void initListeners() {
        checkOrderButton.setOnClickListener(this);
        buildOrderButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        imButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, means returning from the commit-quote
        // screen shows the updated quote.
        loadQuoteDetail();
    }


    public void loadQuoteDetail() {
        // Without a user id no request is made; the screen stays empty apart from the toast.
        if (userId == null || userId.length() == 0) {
            Toast.makeText(this, "请登录之后查看", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = new JSONObject();
        // Request envelope: AR-S names the server service and AR-S-M its method; the whole object
        // is sent as the AR-WI form field. A JSONException is only printed, and the request still
        // goes out with the keys put so far.
        try {
            json.put("AR-S", "MAS-S-OPS-Inquiry");
            json.put("AR-S-M", "queryQuoteDetail");
            json.put("userId", userId);
            json.put("inquiryId", inquiryId);
            json.put("quotationId", quotationId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());

        // Asynchronous post; this method returns at once and the reply is handled by
        // QuotePriceSellListener.
        YYRequest.post(this, "https://api2.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new QuotePriceSellListener(this));
    }


    public void bindQuoteData(QuotePriceSellBean quotePriceSellBean) {
        // The adapters are given the new list objects from the bean rather than a copy placed in
        // the old field lists.
        quoteGoods = quotePriceSellBean.getGoodList();
        quoteGoodsAdapter.setGoods(quoteGoods);
        inquiryGoods = quotePriceSellBean.getInquiryGoodsList();
        inquiryGoodsAdapter.setGoods(inquiryGoods);
        quoteTitleText.setText(quotePriceSellBean.getInquiryName());
        quotePercentText.setText(quotePriceSellBean.getProgress());

        // The amount is formatted to two decimals, parsed back to a double and then
        // money-formatted for display behind the ¥ sign; parseDouble throws if the two-decimal
        // text is not a plain number.
        double totalPrice = Double.parseDouble(CommonUtils.formatTwoDecimals(quotePriceSellBean.getTotalAmount()));
        String total = CommonUtils.formatMoney(totalPrice);

        totalPriceText.setText("¥" + total);
        deadlineText.setText("截止日期:" + quotePriceSellBean.getInquiryEndDate());
        addressText.setText("收货地:" + quotePriceSellBean.getReceiveAddress());
        supplementText.setText("补充说明:" + quotePriceSellBean.getDescription());
        publicationRangeText.setText("发布范围:" + quotePriceSellBean.getPriceScope());
        // Builds one numbered line per qualification with no trailing newline, e.g. items A and B
        // give "资质要求：\n资质1、A\n资质2、B"; for a null or empty list the text view keeps whatever it
        // showed before.
        if (quotePriceSellBean.getQuaList() != null && quotePriceSellBean.getQuaList().size() > 0) {
            StringBuffer qualificationBuf = new StringBuffer();
            qualificationBuf.append("资质要求：\n");
            for (int i = 0; i < quotePriceSellBean.getQuaList().size(); i++) {
                qualificationBuf.append("资质" + (i + 1) + "、" + quotePriceSellBean.getQuaList().get(i));
                if (i != quotePriceSellBean.getQuaList().size() - 1) {
                    qualificationBuf.append("\n");
                }
            }
            qualificationText.setText(qualificationBuf.toString());
        }
        invoiceText.setText("发票要求:" + quotePriceSellBean.getInvoiceType());

        String quoteLevel = quotePriceSellBean.getQuoteLevel(); // 报价人级别

        // Levels V1 to V15 each pick their own badge drawable; null or any other value leaves the
        // badge background unchanged.
        if(quoteLevel != null){
            if (quoteLevel.equals("V1")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v1));
            } else if (quoteLevel.equals("V2")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v2));
            } else if (quoteLevel.equals("V3")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v3));
            } else if (quoteLevel.equals("V4")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v4));
            } else if (quoteLevel.equals("V5")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v5));
            } else if (quoteLevel.equals("V6")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v6));
            } else if (quoteLevel.equals("V7")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v7));
            } else if (quoteLevel.equals("V8")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v8));
            } else if (quoteLevel.equals("V9")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v9));
            } else if (quoteLevel.equals("V10")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v10));
            } else if (quoteLevel.equals("V11")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v11));
            } else if (quoteLevel.equals("V12")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v12));
            } else if (quoteLevel.equals("V13")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v13));
            } else if (quoteLevel.equals("V14")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v14));
            } else if (quoteLevel.equals("V15")) {
                levelImage.setBackground(getResources().getDrawable(R.drawable.gy_v15));
            }
        }
        // A null or empty status skips all button and inquiry-status updates; a non-numeric status
        // makes parseInt throw.
        if (quotePriceSellBean.getStatus() != null && quotePriceSellBean.getStatus().length() > 0) {
            // Visibility and labels are only set, never reset, so a state chosen for one status
            // stays if a later reload brings a status that does not touch it (4 and unlisted
            // values change nothing).
            switch (Integer.parseInt(quotePriceSellBean.getStatus())) {
                case 0:
                    // Status 0: both buttons shown, re-quote on the left and cancel quote on the
                    // right.
                    checkOrderButton.setVisibility(View.VISIBLE);
                    checkOrderButton.setText("重新报价");

                    buildOrderButton.setVisibility(View.VISIBLE);
                    buildOrderButton.setText("撤销报价");
                    break;
                case 1:
                    // Status 1: only the re-quote button is shown.
                    checkOrderButton.setVisibility(View.VISIBLE);
                    checkOrderButton.setText("重新报价");

                    buildOrderButton.setVisibility(View.GONE);
                    break;
                case 2:
                    // Status 2: the whole bottom bar is hidden and the list of shipped orders is
                    // shown instead when the response has one.
                    bottomLayout.setVisibility(View.GONE);
                    checkOrderButton.setVisibility(View.GONE);
                    checkOrderButton.setText("查看订单");

                    buildOrderButton.setVisibility(View.GONE);
                    buildOrderButton.setText("重新报价");

                    List<ShopOrderListbean> shippingList = quotePriceSellBean.getShippingList();
                    if (shippingList != null && shippingList.size() > 0) {
                        shopOrders.clear();
                        shopOrders.addAll(shippingList);
                        shoppingAdapter.setOrders(shopOrders);
                        shoppingListView.setVisibility(View.VISIBLE);
                    } else {
                        shoppingListView.setVisibility(View.GONE);
                    }

                    break;
                case 4:
                    break;
            }

            String inquiryStatus = quotePriceSellBean.getInquiryStatus();
            //询价已失效或已冻结时，隐藏报价区域和底部操作栏
            if("7".equals(inquiryStatus)){
                statusText.setText("已失效");
                statusText.setVisibility(View.VISIBLE);
                quoteLayout.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }else if("8".equals(inquiryStatus)){
                statusText.setText("已冻结");
                statusText.setVisibility(View.VISIBLE);
                quoteLayout.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }else{
                // For any other inquiry status the quote area is shown again, but the bottom bar
                // keeps whatever the status switch set.
                statusText.setVisibility(View.INVISIBLE);
                quoteLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The status is parsed again from quotePriceBean here, so each button's action follows the
        // same status cases as bindQuoteData.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_check_order: //查看订单，重新报价
                // Checked before any status handling, so a frozen or closed shop never reaches the
                // auth request.
                if (shopStatus == 1) { //商铺已冻结
                    Toast.makeText(QuotePriceDetailSellActivity.this, "商铺已冻结，无法操作", Toast.LENGTH_SHORT).show();
                    return;
                } else if (shopStatus == 2) { //商铺已关闭
                    Toast.makeText(QuotePriceDetailSellActivity.this, "商铺已关闭，无法操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (quotePriceBean != null && quotePriceBean.getStatus() != null && quotePriceBean.getStatus().length() > 0) {
                    switch (Integer.parseInt(quotePriceBean.getStatus())) {
                        case 0:
                            // Statuses 0 and 1 both go to the commit-quote flow through request
                            // type 2.
                            requestUpdateQuotation();
                            break;
                        case 1:
                            requestUpdateQuotation();
                            break;
                        case 2:
                            // Type 1 opens the order list in onResult once the buyer-side auth
                            // check passes.
                            UserAuthRequester.checkUserAuth(this, userId, "buy",
                                    "MAS-S-OMS-Order", "queryOrderList", this, 1);
                            break;
                        case 4:
                            break;
                    }
                }
                break;
            case R.id.btn_build_order: //撤销报价
                if (shopStatus == 1) { //商铺已冻结
                    Toast.makeText(QuotePriceDetailSellActivity.this, "商铺已冻结，无法操作", Toast.LENGTH_SHORT).show();
                    return;
                } else if (shopStatus == 2) { //商铺已关闭
                    Toast.makeText(QuotePriceDetailSellActivity.this, "商铺已关闭，无法操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (quotePriceBean != null && quotePriceBean.getStatus() != null && quotePriceBean.getStatus().length() > 0) {

                    switch (Integer.parseInt(quotePriceBean.getStatus())) {
                        case 0: //撤销报价
                            // Cancelling needs a confirmation first: type 3 makes onResult show
                            // the confirm dialog instead of cancelling at once.
                            UserAuthRequester.checkUserAuth(this, userId, "sell",
                                    "MAS-S-OPS-Inquiry", "updateInquiryCancel", this, 3);
                            break;
                        case 2://重新报价
                            requestUpdateQuotation();
                            break;
                        case 4:
                            break;
                    }
                }
                break;
            case R.id.im:
                // Without a login the chat button sends the user to LoginActivity instead of
                // checking auth.
                if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(this, "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (quotePriceBean != null) {
                        //校验通过后在回调中进入聊天页面
                        UserAuthRequester.checkUserAuth(this, userId, "buy",
                                "MAS-S-COM-Common", "queryIMCode", this, 4);

                    }
                }


                break;
        }
    }

    /**
     * 点击报价,(待报价) 和重新报价
     */
    public void requestUpdateQuotation() {
        // Type 2 makes onResult open CommitQuoteActivity with this quotation and inquiry.
        UserAuthRequester.checkUserAuth(this, userId, "sell",
                "MAS-S-OPS-Inquiry", "updateQuotation", this, 2);
    }

    /**
     * 撤销报价
     */
    public void requestCancelInquiry() {
        // Posts updateInquiryCancel for this quotation and user; the reply is handled by
        // SeekPriceListSellListener.
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OPS-Inquiry");
            json.put("AR-S-M", "updateInquiryCancel");
            json.put("quotationId", quotationId);
            json.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());

        YYRequest.post(this, "https://api2.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new SeekPriceListSellListener(this));
    }

    /**
     * 查询购物车中已选中的商品列表
     */
    public void loadCheckedGoods() {

        // Without a network connection nothing is sent and no message is shown.
        if (NetUtils.checkNetworkState(this)) {

            JSONObject json = new JSONObject();
            try {
                json.put("AR-S", "MAS-S-CART-ShoppingCart");
                json.put("AR-S-M", "queryCheckedList");
                json.put("quotationBillid", quotationId);
                json.put("userId", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", json.toString());
            // Unlike the other requests this one posts to the api host and asks for the reply to
            // be parsed into PurchaseRequesRootBean before ConfirmOrderListener gets it.
            YYRequest.post(this, "https://api.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                    PurchaseRequesRootBean.class, params, new ConfirmOrderListener(this));
        }

    }

    @Override
    public void onResult(boolean flag, String msg, int type) {
        // Shared callback for every checkUserAuth call here; type holds the number passed in that
        // call, and a failed check only shows the returned message in a long toast.
        if (flag) {
            Intent intent = null;
            switch (type) {
                case 1:
                    // Opens the order list with currentItem 0, wrapped in a bundle under the
                    // "me365" extra key.
                    intent = new Intent(QuotePriceDetailSellActivity.this, MyOrderAllActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentItem", 0);
                    intent.putExtra("me365", bundle);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(QuotePriceDetailSellActivity.this, CommitQuoteActivity.class);
                    intent.putExtra("title", "报价详情");
                    intent.putExtra("quotationId", quotationId);
                    intent.putExtra("inquiryId", inquiryId);
                    // The false flag extra is passed to CommitQuoteActivity, together with the ids
                    // and fromFlag.
                    intent.putExtra("flag", false);
                    intent.putExtra("fromFlag", fromFlag);
                    startActivity(intent);
                    break;
                case 3:
                    // The dialog is kept in a field; CancelDialogClickListener gets this activity
                    // to act on the confirm choice.
                    dialog = DialogFactory.showMessageDialog(this, "您确定撤销此条信息吗？",
                            new CancelDialogClickListener(this));
                    break;
                case 4:
                    // Opens chat with the inquiry's IM id taken from quotePriceBean.
                    ChatActivity.launch(QuotePriceDetailSellActivity.this, quotePriceBean.getInquiryImId(),
                            null, 0);
                    break;
            }
        } else {
            ToastUtil.showLong(this, msg);
        }
    }

}
