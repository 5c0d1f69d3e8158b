/*
 * Shows a buyer's view of one supplier quote. onCreate takes the quote, price, pic and shop ids, a
 * status and a level from the launching Intent, and the stored user id, all before super.onCreate
 * runs. Every onResume posts a detail query, and its form depends on whether a price id was
 * supplied. When onResult later receives a success for request id 1, it posts a second query for
 * the quote's checked cart list. onConfirm passes rootBean's data and the quote id on to
 * NewConfirmOrderActivity, so rootBean must have been filled by then.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.PurchaseRequesRootBean;
import com.brarirex.bean.QuoteDetailBean;
import com.brarirex.bean.ShopOrderListbean;
import com.brarirex.bussiness.adapter.QuoteSkuAdapter;
import com.brarirex.bussiness.adapter.ShopOrderAdapter;
import com.brarirex.cart.activity.NewConfirmOrderActivity;
import com.brarirex.util.ResultCallback;
import com.brarirex.view.CommonDialog;
import com.brarirex.view.ListViewForScrollView;
import com.brarirex.view.ListViewMesure;
import com.brarirex.view.TitleBar;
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

/**
 * Serves as the result callback for its own requests and as the confirm listener for its dialog;
 * each listener it creates is given this activity.
 */
public class QuoteDetailActivity extends BaseActivity implements
        ResultCallback, CommonDialog.ConfirmListener {

    ListViewForScrollView goodsListView;
    TextView totalPriceText;
    TextView corpNameText;
    TextView nameText;
    TextView mobileText;
    TextView telText;
    Button exitButton;
    CommonDialog loadingDialog;

    private MSharedPreferences preferences;
    String userId;
    private String quoteId;
    private String pricesId;
    private String picId;

    String shopId;

    PurchaseRequesRootBean rootBean;
    ScrollView contentScroll;
    private int status;
    ListViewMesure shoppingListView;
    ShopOrderAdapter adapter;
    QuoteSkuAdapter goodsAdapter;
    ImageView logoView;
    private ImageView rankView;

    private int[] gyImages = {
            R.drawable.gy_v1,
            R.drawable.gy_v2,
            R.drawable.gy_v3,
            R.drawable.gy_v4,
            R.drawable.gy_v5,
            R.drawable.gy_v6,
            R.drawable.gy_v7,
            R.drawable.gy_v8,
            R.drawable.gy_v9,
            R.drawable.gy_v10,
            R.drawable.gy_v11,
            R.drawable.gy_v12,
            R.drawable.gy_v13,
            R.drawable.gy_v14,
            R.drawable.gy_v14
    };


    private String level;
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens the preferences file "userInit" in mode 0; userId falls back to an empty string
        // when none is stored.
        preferences = new MSharedPreferences(getApplicationContext(),
                "userInit", 0);
        userId = preferences.getString("userId", "");

        // The string extras stay null when absent, while status defaults to 0; whether pricesId is
        // null or empty picks the query form in onResume.
        quoteId = getIntent().getStringExtra("quoteId");
        pricesId = getIntent().getStringExtra("pricesId");
        picId = getIntent().getStringExtra("picId");
        shopId = getIntent().getStringExtra("shopId");
        status = getIntent().getIntExtra("status", 0);
        level = getIntent().getStringExtra("level");
        setContentView(R.layout.activity_quote_detail);
        // Loading, failed and empty-URI images all show the same placeholder. Results are cached
        // in memory and on disk, and RGB_565 decodes at two bytes per pixel with no alpha.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default)
                .showImageOnFail(R.drawable.no_image_default)
                .showImageForEmptyUri(R.drawable.no_image_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // super.onCreate is called last, after the layout and every field above are set.
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initViews() {
        TitleBar.getInstance().init(this);
        TitleBar.getInstance().showLeftRightTitle();
        TitleBar.getInstance().setTitle("报价详情");

        // The title bar's right icon opens a chat for this quote through QuoteChatClickListener.
        ImageView rightView = TitleBar.getInstance().getRightImage();
        rightView.setBackgroundResource(R.drawable.store_img_im);
        rightView.setOnClickListener(new QuoteChatClickListener(this));

    }

    @Override
    public void initData() {
        // Created with this activity, which implements CommonDialog.ConfirmListener; onConfirm
        // dismisses it.
        loadingDialog = new CommonDialog(this);

        goodsListView = (ListViewForScrollView) findViewById(R.id.lvfs_quote_detail);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        corpNameText = (TextView) findViewById(R.id.tv_corpname);
        exitButton = (Button) findViewById(R.id.bt_exit_system);
        contentScroll = (ScrollView) findViewById(R.id.sl_content);

        nameText = (TextView) findViewById(R.id.tv_contact_name);
        mobileText = (TextView) findViewById(R.id.tv_contact_mobile);
        telText = (TextView) findViewById(R.id.tv_contact_tel);
        logoView = (ImageView) findViewById(R.id.iv_logo);
        rankView = (ImageView) findViewById(R.id.iv_rank);


        //确定物流
        shoppingListView = (ListViewMesure) findViewById(R.id.shoppingList);
        // The adapter is built over shippingList, which is initialised at its declaration, so the
        // list already exists here even though it is declared further down.
        adapter = new ShopOrderAdapter(this, shippingList, 0);
        shoppingListView.setAdapter(adapter);

        //状态为7或8时隐藏按钮
        if (status == 7 || status == 8) {
            exitButton.setVisibility(View.GONE);
        } else {
            exitButton.setVisibility(View.VISIBLE);
        }

        // A null or empty level ends initData here and leaves the rank badge unset; since this is
        // the last step, nothing else is skipped.
        if (TextUtils.isEmpty(level))
            return;
        if (level.equals("V1")){
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.a1));
        }

        // Levels map in groups of five: V1–V5 to a1–a5, V6–V10 to b1–b5 and V11–V15 to c1–c5, so
        // "V7" gives b2. Any other string leaves the badge unchanged.
        if (level.equals("V2")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.a2));
        } else if (level.equals("V3")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.a3));
        } else if (level.equals("V4")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.a4));
        } else if (level.equals("V5")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.a5));
        } else if (level.equals("V6")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.b1));
        } else if (level.equals("V7")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.b2));
        } else if (level.equals("V8")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.b3));
        } else if (level.equals("V9")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.b4));
        } else if (level.equals("V10")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.b5));
        } else if (level.equals("V11")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.c1));
        } else if (level.equals("V12")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.c2));
        } else if (level.equals("V13")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.c3));
        } else if (level.equals("V14")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.c4));
        } else if (level.equals("V15")) {
            rankView.setBackgroundDrawable(getResources().getDrawable(R.drawable.c5));
        }

    }

    @Override
    public void initListeners() {
        // Clicks on the order button go to QuoteCartClickListener, which is given this activity.
        exitButton.setOnClickListener(new QuoteCartClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is rebuilt on every resume, so returning to this screen reloads the quote.
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OPS-PicSource");
            json.put("userId", userId);


            // Without a price id, picSourceQuoteDetails fetches the detail by picId; otherwise
            // queryQuote fetches it by pricesId. quoteId is sent in both cases.
            if (pricesId == null || pricesId.length() <= 0) {
                json.put("AR-S-M", "picSourceQuoteDetails");
                json.put("picId", picId);
            } else {
                json.put("AR-S-M", "queryQuote");
                json.put("pricesId", pricesId);
            }
            json.put("quoteId", quoteId);

        } catch (JSONException e) {

            // A JSONException is only printed; the request below still goes out with whatever keys
            // were already added.
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // The whole JSON payload travels as one form field, AR-WI, and the response is parsed into
        // QuoteDetailBean.
        params.put("AR-WI", json.toString());

        YYRequest.post(this,
                "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", QuoteDetailBean.class,
                params, new QuoteDetailRequestListener(this));
    }

    @Override
    public void onResult(boolean success, String msg, int requestId) {
        // Only a success for request id 1 triggers the follow-up; other ids and any failure are
        // ignored here.
        if (success && requestId == 1) {
            // With no network the follow-up is skipped and nothing is shown to the user.
            if (NetUtils.checkNetworkState(this)) {
                // 查询报价单的已选清单
                JSONObject json = new JSONObject();
                try {
                    json.put("AR-S", "MAS-S-CART-ShoppingCart");
                    json.put("AR-S-M", "queryCheckedList");
                    // The checked list is looked up by the quote id under the key quotationBillId.
                    // The user id comes from getUserId rather than from the userId field.
                    json.put("quotationBillId", quoteId);
                    json.put("userId", getUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestParams params = new RequestParams();
                params.put("AR-WI", json.toString());

                // The response is parsed into PurchaseRequesRootBean and handed to
                // PurchaseRequestListener.
                YYRequest.post(this,
                        "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", PurchaseRequesRootBean.class,
                        params, new PurchaseRequestListener(this));
            }
        }
    }

    /**
     * The same list instance is shared with the shipping adapter created in initData.
     */
    List<ShopOrderListbean> shippingList = new ArrayList<ShopOrderListbean>();
    List<QuoteDetailBean.Sku> skuList = new ArrayList<QuoteDetailBean.Sku>();

    @Override
    public void onConfirm() {
        //确认
        loadingDialog.dismiss();

        // The next screen receives one Bundle under "clearing", holding rootBean's retDatas as
        // "shop" and the quote id as "quotationBillId".
        Bundle extras = new Bundle();

        extras.putSerializable("shop", rootBean.getRetDatas());

        extras.putString("quotationBillId", quoteId);
        Intent intent = new Intent(this, NewConfirmOrderActivity.class);
        intent.putExtra("clearing", extras);
        startActivity(intent);
    }
}
