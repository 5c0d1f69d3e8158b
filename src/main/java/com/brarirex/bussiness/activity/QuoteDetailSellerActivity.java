/*
 * Shows a seller's view of a quote they sent, either for an inquiry or for a sourcing request.
 * initData reads the user and shop ids from preferences and reads the ids, flag and fromFlag from
 * the Intent. Flag "0" loads the inquiry quote, and flag "1" loads the sourcing quote with the
 * time panel shown. showPriceQuote and showSourceQuote choose the visible action buttons from the
 * quote's status and fill in names, dates, the total and the goods list. onResult turns request
 * ids 1 to 4 into the edit screen, the order list or a revoke confirmation, and shows any failure
 * as a toast.
 */
package com.brarirex.bussiness.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.IMBean;
import com.brarirex.bean.QuoteDetailOfPriceBean;
import com.brarirex.bean.QuoteDetailOfSourceBean;
import com.brarirex.bean.ShopOrderListbean;
import com.brarirex.bussiness.adapter.QuoteDetailSellerAdapter;
import com.brarirex.bussiness.adapter.QuoteDetailSourceAdapter;
import com.brarirex.bussiness.adapter.ShopOrderAdapter;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.orders.activity.MyOrderAllActivity;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.ListViewMesure;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoteDetailSellerActivity extends BaseActivity implements
        ResultCallback {

    TextView firstActionText;
    TextView secondActionText;
    TextView commitText;

    private TextView totalPriceText;
    private TextView contactText;

    private ListViewMesure quoteListView;

    private TextView mobileText;

    private TextView telText;

    private Button exitButton;
    private LinearLayout timeLayout;
    private TextView startTimeText;

    private TextView endTimeText;

    private MSharedPreferences preferences;
    /**
     * 报价单ID
     */
    String quotationId;
    /**
     * 询价单ID
     */
    String inquiryId;
    String userId;
    String inquiryImId;
    String flag;
    private String shopId;
    Dialog revokeDialog;
    private QuoteDetailSourceAdapter sourceAdapter;
    /**
     * onResult case 1 reads its contact, phone and landline, so it must be set before that case
     * runs.
     */
    QuoteDetailOfSourceBean sourceBean;

    private TextView inquiryNameText;
    private TextView corpNameText;
    /**
     * Only feeds the adapters built in initData; showPriceQuote builds its own adapter over
     * goodsList.
     */
    private List<QuoteDetailOfPriceBean.GoodsBean> priceGoods = new ArrayList<QuoteDetailOfPriceBean.GoodsBean>();
    QuoteDetailOfPriceBean priceBean;

    QuoteDetailSellerAdapter goodsAdapter;
    private RelativeLayout buttonLayout;
    int shopStatus;
    private TextView dayText;

    private TextView hourText;

    ScrollView contentScroll;


    private ListViewMesure shoppingListView;
    private ShopOrderAdapter shippingAdapter;
    /**
     * Cleared and refilled in place by both show methods, and this same instance is handed to
     * shippingAdapter.
     */
    private List<ShopOrderListbean> shippingList = new ArrayList<ShopOrderListbean>();
    /**
     * 来源标识
     */
    int fromFlag = 0;
    /**
     * Stays -1 until setSelectedIndex is called; onResult case 3 reads goodsList at this index, so
     * the index must be set before that case.
     */
    int selectedIndex = -1;
    /**
     * Replaced outright by showPriceQuote with the list from the response, not copied into.
     */
    List<QuoteDetailOfPriceBean.GoodsBean> goodsList = new ArrayList<QuoteDetailOfPriceBean.GoodsBean>();
    /**
     * Replaced outright by showSourceQuote; onResult case 1 sends its first element.
     */
    List<QuoteDetailOfSourceBean.GoodsOfSource> sourceGoods = new ArrayList<QuoteDetailOfSourceBean.GoodsOfSource>();
    private TextView nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs.
        setContentView(R.layout.activity_quote_detail_seller);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {

        TitleBar.getInstance().init(this);

        // Shows only a left action and the title; unlike the buyer screen, this screen has no
        // right-hand chat icon.
        TitleBar.getInstance().showTitleWithLeft();
        TitleBar.getInstance().setTitle("报价详情");

    }

    @Override
    public void initData() {
        nameText = (TextView) findViewById(R.id.tv_contact_name);
        mobileText = (TextView) findViewById(R.id.tv_contact_mobile);
        telText = (TextView) findViewById(R.id.tv_contact_tel);


        quoteListView = (ListViewMesure) findViewById(R.id.lvfs_quote_detail);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        exitButton = (Button) findViewById(R.id.bt_exit_system);
        timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        startTimeText = (TextView) findViewById(R.id.start_time);
        endTimeText = (TextView) findViewById(R.id.end_time);
        firstActionText = (TextView) findViewById(R.id.tv_first);
        secondActionText = (TextView) findViewById(R.id.tv_second);
        commitText = (TextView) findViewById(R.id.commit_btn);
        thirdActionText = (TextView) findViewById(R.id.tv_thirddd);
        inquiryNameText = (TextView) findViewById(R.id.tv_inquiryname);
        corpNameText = (TextView) findViewById(R.id.tv_corpname);
        contactText = (TextView) findViewById(R.id.contact);
        dayText = (TextView) findViewById(R.id.day);
        hourText = (TextView) findViewById(R.id.hour);
        buttonLayout = (RelativeLayout) findViewById(R.id.rl_button);

        //确定物流
        shoppingListView = (ListViewMesure) findViewById(R.id.shoppingList);
        shippingAdapter = new ShopOrderAdapter(this, shippingList);
        shoppingListView.setAdapter(shippingAdapter);


        // Uses the same "userInit" preferences as the buyer screen; both ids default to an empty
        // string.
        preferences = new MSharedPreferences(getApplicationContext(),
                "userInit", 0);
        userId = preferences.getString("userId", "");
        shopId = preferences.getString("shopId", "");


        inquiryId = getIntent().getStringExtra("inquiryId");
        // shopStatus defaults to -1 when the Intent does not carry it.
        shopStatus = getIntent().getIntExtra("shopStatus", -1);
        inquiryImId = getIntent().getStringExtra("inquiryImId");
        quotationId = getIntent().getStringExtra("quotationId");

        // Logs both ids at error level, one per line.
        AppLog.logError(this.getClass(), "inquiryId:" + inquiryId + "\nquotationId:" + quotationId);
        flag = getIntent().getStringExtra("flag");
        fromFlag = getIntent().getIntExtra("fromFlag", 0);

        // The Intent must carry flag, because equals is called on it. A value other than "0" or
        // "1" loads nothing and keeps the time panel as laid out.
        if (flag.equals("0")) {
            timeLayout.setVisibility(View.GONE);
            goodsAdapter = new QuoteDetailSellerAdapter(
                    this, priceGoods, flag);
            // Inquiry quotes hide the start and end time panel before the detail is requested.
            loadInquiryDetail(userId, quotationId, inquiryId);
        } else if (flag.equals("1")) {
            timeLayout.setVisibility(View.VISIBLE);
            goodsAdapter = new QuoteDetailSellerAdapter(
                    this, priceGoods, flag);

            // Sourcing quotes show the time panel; the remaining-time fields inside it are filled
            // by showSourceQuote.
            loadSourceQuote(userId, quotationId, inquiryId);
        }
        contentScroll = (ScrollView) findViewById(R.id.sl_content);
    }

    @Override
    public void initListeners() {
        // thirdActionText is looked up in initData, so initData must run before this method for
        // the listener to attach.
        thirdActionText.setOnClickListener(new SellerOrderClickListener(this));
        firstActionText.setOnClickListener(new ChangeQuoteClickListener(this));

        secondActionText.setOnClickListener(new RevokeQuoteClickListener(this));

        commitText.setOnClickListener(new ModifyQuoteClickListener(this));
        contactText.setOnClickListener(new ChatSellerClickListener(this));
    }

    /**
     * 请求寻源报价详情
     */
    public void loadSourceQuote(String userId, String quotaId, String inquiryId) {
        // The sourcing service names the quote id quotationbillId, while the inquiry request below
        // uses quotationId for the same value.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-SearchSrc");
            object.put("AR-S-M", "queryQuoteDetail");
            object.put("userId", userId);// 用户id
            object.put("inquiryId", inquiryId);// 询价单id
            object.put("quotationbillId", quotaId);// 报价单id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());

        // Goes to the second host with no bean class; SourceQuoteDetailListener is given this
        // activity.
        YYRequest.post(this, "http://api2.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new SourceQuoteDetailListener(this));
    }

    public void loadInquiryDetail(String userId, String quotationId, String inquiryId) {
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-Inquiry");
            object.put("AR-S-M", "queryQuoteDetail");
            object.put("userId", userId);
            object.put("quotationId", quotationId);
            object.put("inquiryId", inquiryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api2.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new PriceQuoteDetailListener(this));
    }

    /**
     * 撤销寻源报价
     */
    public void revokeSourceQuote() {
        // Revokes a sourcing quote by quotationId under the key quotationbillId; the outcome goes
        // to SeekSourceListListener.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-SearchSrc");
            object.put("AR-S-M", "revocationQuote");
            object.put("userId", userId);
            object.put("quotationbillId", quotationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api2.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new SeekSourceListListener(this));
    }

    /**
     * 撤销询价单报价
     */
    public void cancelInquiryQuote() {
        // Cancels an inquiry quote through updateInquiryCancel; the outcome goes to
        // LocalBusinessListener.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-Inquiry");
            object.put("AR-S-M", "updateInquiryCancel");
            object.put("quotationId", quotationId);
            object.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api2.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new LocalBusinessListener(this));
    }

    /**
     * Records which goods row case 3 of onResult will open for editing.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }


    private TextView thirdActionText;

    /**
     * 显示询价单报价详情
     *
     * @param quoteDetailOfPriceQuoteBean
     */
    public void showPriceQuote(
            QuoteDetailOfPriceBean quoteDetailOfPriceQuoteBean) {
        // Status is parsed only when present and non-empty, and a non-numeric string makes
        // parseInt throw. 0 shows both first and second actions, 1 and 2 show only the first, and
        // 3 and 4 hide the whole button bar. Any other number leaves visibility as it was.
        if (quoteDetailOfPriceQuoteBean != null && quoteDetailOfPriceQuoteBean.getStatus() != null && quoteDetailOfPriceQuoteBean.getStatus().length()
                > 0) {
            switch (Integer.parseInt(quoteDetailOfPriceQuoteBean.getStatus())) {

                case 0:
                    firstActionText.setVisibility(View.VISIBLE);
                    secondActionText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    firstActionText.setVisibility(View.VISIBLE);
                    secondActionText.setVisibility(View.GONE);
                    break;
                case 2:
                    firstActionText.setVisibility(View.VISIBLE);
                    secondActionText.setVisibility(View.GONE);
                    break;
                case 3:
                    buttonLayout.setVisibility(View.GONE);
                    firstActionText.setVisibility(View.GONE);
                    secondActionText.setVisibility(View.GONE);
                    // For status 3 the shipping list is shown when the response has entries and
                    // hidden when it has none.
                    List<ShopOrderListbean> shippings = quoteDetailOfPriceQuoteBean.getShippingList();
                    if (shippings != null && shippings.size() > 0) {
                        shippingList.clear();
                        shippingList.addAll(shippings);
                        shippingAdapter.setOrders(shippingList);
                        shoppingListView.setVisibility(View.VISIBLE);
                    } else {
                        shoppingListView.setVisibility(View.GONE);
                    }

                    break;
                case 4:
                    buttonLayout.setVisibility(View.GONE);
                    firstActionText.setVisibility(View.GONE);
                    secondActionText.setVisibility(View.GONE);
                    break;
            }
        }
        // A pic-source status of "7" or "8" hides the button bar whatever the switch chose,
        // because this check runs after the switch.
        if ("7".equals(quoteDetailOfPriceQuoteBean.getPicsourceStatus()) || "8".equals(quoteDetailOfPriceQuoteBean.getPicsourceStatus())) {
            buttonLayout.setVisibility(View.GONE);
        }

        corpNameText.setText(quoteDetailOfPriceQuoteBean.getQuoteName());//供应商名称
        inquiryNameText.setText(quoteDetailOfPriceQuoteBean.getInquiryName());
        startTimeText.setText(quoteDetailOfPriceQuoteBean.getInquiryCreateDate());
        endTimeText.setText(quoteDetailOfPriceQuoteBean.getInquiryEndDate());
        // The total is shown with a ¥ sign and two decimals; a null or empty total shows just the
        // sign.
        if (quoteDetailOfPriceQuoteBean.getTotalAmount() != null && quoteDetailOfPriceQuoteBean.getTotalAmount().length() > 0) {
            totalPriceText.setText("¥" + CommonUtils.formatTwoDecimals(quoteDetailOfPriceQuoteBean.getTotalAmount()));
        } else {
            totalPriceText.setText("¥");
        }

        // Each call replaces goodsList and sets a fresh adapter with flag "0" on the list view.
        goodsList = quoteDetailOfPriceQuoteBean.getGoodList();
        goodsAdapter = new QuoteDetailSellerAdapter(this, goodsList, "0");
        quoteListView.setAdapter(goodsAdapter);
    }

    /**
     * 显示寻源报价详情
     *
     * @param quoteBean
     */
    public void showSourceQuote(QuoteDetailOfSourceBean quoteBean) {
        // Splits the remaining time at 天 and 小时, so "3天5小时" gives day "3" and hour "5". Any part
        // containing "-" is shown as "00".
        String time = quoteBean.getSurplusTime();
        if (time != null && time.length() > 0) {
            String day1 = null, hour1 = null;
            if (time.contains("天")) {
                day1 = time.substring(0, time.indexOf("天"));
                if (day1.contains("-")) {
                    dayText.setText("00");
                } else {
                    dayText.setText(day1);
                }
            }
            if (time.contains("小时")) {
                // Without 天, indexOf returns -1, so the hour is read from the start: "5小时" gives
                // "5".
                hour1 = time.substring(time.indexOf("天") + 1, time.indexOf("小时"));

                if (hour1.contains("-")) {
                    hourText.setText("00");
                } else {

                    hourText.setText(hour1);
                }
            }

        }
        if (quoteBean != null && quoteBean.getQuotationStatus() != null && quoteBean.getQuotationStatus().length() > 0) {
            // 0 shows both first and second actions, 1 only the first, and 4 hides the button bar.
            // 3 and any other value leave visibility unchanged.
            switch (Integer.parseInt(quoteBean.getQuotationStatus())) {

                case 0:
                    firstActionText.setVisibility(View.VISIBLE);
                    secondActionText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    firstActionText.setVisibility(View.VISIBLE);
                    secondActionText.setVisibility(View.GONE);
                    break;
                case 2:
                    thirdActionText.setVisibility(View.VISIBLE);
                    // Reads back the day and hour just written to the text views. The first action
                    // stays only when both are above zero, so "0天5小时" hides it.
                    int day = Integer.parseInt(dayText.getText().toString());
                    int hour = Integer.parseInt(hourText.getText().toString());
                    if (day > 0 && hour > 0) {
                        firstActionText.setVisibility(View.VISIBLE);
                    } else {
                        firstActionText.setVisibility(View.GONE);
                    }
                    secondActionText.setVisibility(View.GONE);
                    List<ShopOrderListbean> shippings = quoteBean.getShippingList();
                    if (shippings != null && shippings.size() > 0) {
                        shippingList.clear();
                        shippingList.addAll(shippings);
                        shippingAdapter.setOrders(shippingList);
                        shoppingListView.setVisibility(View.VISIBLE);
                    } else {
                        shoppingListView.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    buttonLayout.setVisibility(View.GONE);
                    firstActionText.setVisibility(View.GONE);
                    secondActionText.setVisibility(View.GONE);
                    break;
            }
        }
        // As in showPriceQuote, pic-source status "7" or "8" overrides the switch and hides the
        // button bar.
        if ("7".equals(quoteBean.getPicsourceStatus()) || "8".equals(quoteBean.getPicsourceStatus())) {
            buttonLayout.setVisibility(View.GONE);
        }

        //供应商信息
        if (quoteBean.getQuoteContact() != null && quoteBean.getQuoteContact().length() > 0) {
            nameText.setText("联系人：" + quoteBean.getQuoteContact());
        }
        if (quoteBean.getQuotePhone() != null && quoteBean.getQuotePhone().length() > 0) {
            mobileText.setText("手机号码：" + quoteBean.getQuotePhone());
        }
        if (quoteBean.getQuoteTelphone() != null && quoteBean.getQuoteTelphone().length() > 0) {
            telText.setText("固定电话：" + quoteBean.getQuoteTelphone());
        }
        corpNameText.setText(quoteBean.getQuoteName());//供应商名称
        inquiryNameText.setText(quoteBean.getInquiryName());
        startTimeText.setText(quoteBean.getInquiryCreateDate());
        endTimeText.setText(quoteBean.getInquiryEndDate());
        if (quoteBean.getGoodsTotalAmount() != null && quoteBean.getGoodsTotalAmount().length() > 0) {
            totalPriceText.setText("¥" + CommonUtils.formatTwoDecimals(quoteBean.getGoodsTotalAmount()));
        } else {
            totalPriceText.setText("¥");
        }

        sourceGoods = quoteBean.getGoodList();
        // The list view switches to the source adapter with flag "1", built over the new
        // sourceGoods.
        sourceAdapter = new QuoteDetailSourceAdapter(this, sourceGoods, "1");
        quoteListView.setAdapter(sourceAdapter);

    }

    @Override
    public void onResult(boolean success, String msg, int requestId) {
        if (success) {
            switch (requestId) {
                // Opens CommitOfferActivity to modify a sourcing quote. It passes the first source
                // goods entry, sourceBean's contact fields, both ids and fromFlag, so sourceGoods
                // must hold at least one entry.
                case 1:
                     /*修改*/
                    Intent intent11 = new Intent(QuoteDetailSellerActivity.this, CommitOfferActivity.class);
                    intent11.putExtra("sourcedata", sourceGoods.get(0));
                    intent11.putExtra("contact", sourceBean.getQuoteContact());
                    intent11.putExtra("phone", sourceBean.getQuotePhone());
                    intent11.putExtra("telphone", sourceBean.getQuoteTelphone());
                    intent11.putExtra("flag", "1");
                    intent11.putExtra("isModify", true);
                    intent11.putExtra("inquiryId", inquiryId);
                    intent11.putExtra("quotationId", quotationId);
                    intent11.putExtra("fromFlag", fromFlag);
                    startActivity(intent11);
                    break;
                // Opens the order list with currentItem 0, wrapped in a Bundle under "me365".
                case 2:
                    //去履约
                    Intent intent = new Intent(QuoteDetailSellerActivity.this, MyOrderAllActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("currentItem", 0);
                    intent.putExtra("me365", extras);
                    startActivity(intent);


                    break;
                // Modifies an inquiry goods row chosen by selectedIndex; only the row and the
                // flags are passed, with no ids.
                case 3:
                /*修改*/
                    Intent intent1 = new Intent(QuoteDetailSellerActivity.this, CommitOfferActivity.class);
                    intent1.putExtra("sourcedata", goodsList.get(selectedIndex));
                    intent1.putExtra("flag", "1");
                    intent1.putExtra("isModify", true);
                    startActivity(intent1);


                    break;
                // Asks for confirmation before revoking; the dialog is kept in revokeDialog, and
                // its confirm goes to SellerCancelClickListener.
                case 4:
                    //撤销报价
                    revokeDialog = DialogFactory.showMessageDialog(this,
                            "您确定撤销此条信息吗？",
                            new SellerCancelClickListener(this));
                    break;

            }

        } else {
            // A failed request of any id shows the server message as a long toast.
            ToastUtil.showLong(this, msg);
        }
    }

    /**
     * 请求店铺的IMCODE
     *
     * @param shopId
     */
    public void requestImCode(String shopId) {
        // Reads the user id from prefs at call time rather than from the userId field. The
        // response goes to the first host's IMBean parser and then to ChatWithSellerListener.
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-COM-Common");
            json.put("AR-S-M", "queryIMCode");
            json.put("shopId", shopId);
            json.put("userId", prefs.getString("userId", ""));

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());

        YYRequest.post(this,
                "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", IMBean.class,
                params, new ChatWithSellerListener(this));
    }
}
