/*
 * Builds the order confirmation screen: it loads the checked cart items for a settlement bill,
 * fills in a default address, payment mode and delivery way, shows the totals, and submits the
 * order. Every server reply arrives through onResult, keyed by a tag. At startup the state field
 * chains the cart, address, payment and delivery queries one after another before the list and
 * submit button appear. The chosen address, delivery way, payment mode and invoice live in fields
 * that onResult and onActivityResult overwrite, and each cart refresh reads the address and
 * delivery way. Submitting checks these fields and sends them through CartApi.addOrder, and the
 * add-order reply opens a checkout screen chosen by the payment label shown in the footer.
 */
package com.brarirex.cart.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.AddOrderRootBean;
import com.brarirex.bean.DeliveryModeBean;
import com.brarirex.bean.DeliveryModeRootBean;
import com.brarirex.bean.IntegrationBeanDetailRetDatas;
import com.brarirex.bean.IntegrationBeanRetDatas;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.bean.PayModeBean;
import com.brarirex.bean.PayModeRootBean;
import com.brarirex.bean.PaymentModeBean;
import com.brarirex.bean.PickUpTime;
import com.brarirex.bean.PurchaseShopBean;
import com.brarirex.bean.RecieverAddressBean;
import com.brarirex.bean.RecieverAddressListBean;
import com.brarirex.bean.SelfPickupBeanRetDatas;
import com.brarirex.bean.ValueAddedInvoiceBean;
import com.brarirex.cart.activity.adapter.PurchaseShopAdapter;
import com.brarirex.cart.activity.callback.ResultCallback;
import com.brarirex.cart.activity.helper.CartApi;
import com.brarirex.member.address.activity.RecieverAddressActivity;
import com.brarirex.util.CommonUtils;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.utils.MSharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 新的确认订单页面
 * <p/>
 * 加入收货地址和配送方式
 */
public class NewConfirmOrderActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
    private static final String TAG = "NewConfirmOrderActivity";
    private ExpandableListView listView;
    private LayoutInflater layoutInflater;
    private ImageView finishIv, smallTitleIv, titleImageIv;
    private TextView titleTv;
    private Button submitBtn;

    private PurchaseShopAdapter adapter;

    /*
     * 底部布局
     * payModeTv支付方式布局，dispatchingTv配送方式,
     * totalPurchasePriceTv购买总价totalFreightTv总运费totalAllTv总款项
     */
    private TextView payModeTv, dispatchingContentTv, dispatchingTv,
            totalPurchasePriceTv, totalFreightTv, totalAllTv,
            percentageTv, amountOfMoneyTv, invoiceTopTv, invoiceBottomTv;
    /**
     * 分阶段付款brief布局
     */
    private View percentageLayout;

    /**
     * Total formatted to two decimals by showPurchaseSummary. It stays null until the first cart
     * reply carrying a bean, and the checkout branches pass it as the "pay" extra.
     */
    private String totalAmount;

    /**
     * 收货地址相关布局
     */
    private TextView addressUserNameTv, addressUserMobileTv, addressDetailTv;
    /**
     * addressLayout is the whole address block revealed by showAddress. addressDetailIv is the
     * default-address marker, visible only when isDefault is "Y".
     */
    private View addressDetailIv, addressLayout;


    // clearing 相关信息, 标识结算单位
    String quotationBillId = "";
    // 货品清单
    ArrayList<PurchaseShopBean.ShopListBean> shops = new ArrayList<PurchaseShopBean.ShopListBean>();
    // 上门自提 自提时间
    ArrayList<PickUpTime> pickUpTimes = new ArrayList<PickUpTime>();
    // 收货人信息
    RecieverAddressBean address;
    // 配送方式
    DeliveryModeBean deliveryMode;
    // 发票信息
    InvoiceBean.RetDatas invoice;
    // 增值税发票信息
    private ValueAddedInvoiceBean.ValueAddedInvoice valueAddedInvoice;
    // 支付方式
    PayModeBean payMode;

    // result tag
    public static final int RESULT_SHOP_LIST = 0;
    /**
     * These tags do two jobs. onResult switches on them to handle replies, and the cart branch
     * switches on state, which holds one of them, to pick the next startup request.
     */
    public static final int RESULT_PAY_MODE = 1;
    public static final int RESULT_DELIVERY_MODE = 2;

    private WaitProgressDialog progressDialog;
    // 当前请求状态
    private int state = RESULT_SHOP_LIST;


    /**
     * Request codes for startActivityForResult. onActivityResult reads a different extra for each:
     * recieverAddressBean, payMode, shippingMode or invoiceMode.
     */
    public static final int REQUEST_PAY_MODE = 801;
    public static final int REQUEST_DELIVERY_MODE = 802;
    public static final int REQUEST_INVOICE = 803;
    public static final int REQUEST_ADDRESS = 804;

    // 全部用,分割，一次性请求项目接口
    private StringBuffer shopIds;
    /**
     * Holds one default PaymentModeBean per shop, so index i matches shops index i. It is rebuilt
     * on every non-empty cart reply and sent with addOrder.
     */
    private List<PaymentModeBean> paymentModes = new ArrayList<PaymentModeBean>();

    MSharedPreferences userInitPrefs;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and progressDialog are set up before super.onCreate. initViews looks up views
        // in this layout and shows the dialog, so both must exist by the time it runs.
        setContentView(R.layout.newconfirmorder_layout);
        // userInitPrefs is read only for the submit check. The other requests read userId from prefs.
        userInitPrefs = new MSharedPreferences(this, "userInit", android.content.Context.MODE_PRIVATE);
        progressDialog = new WaitProgressDialog(this, R.string.wait_string);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        layoutInflater = LayoutInflater.from(this);

        finishIv = (ImageView) findViewById(R.id.iv_finish);
        smallTitleIv = (ImageView) findViewById(R.id.iv_title_sm);
        // Only the text title is used on this screen, so both image title variants are hidden.
        smallTitleIv.setVisibility(View.GONE);
        titleImageIv = (ImageView) findViewById(R.id.iv_title_im);
        titleImageIv.setVisibility(View.GONE);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.confirm_order));
        submitBtn = (Button) findViewById(R.id.newconfirmoder_submit_btn);
        // The submit button and the list stay hidden until the startup chain reaches the
        // RESULT_SHOP_LIST branch of onResult, so the user cannot submit before the defaults are
        // loaded.
        submitBtn.setVisibility(View.GONE);
        submitBtn.setOnClickListener(this);

        listView = (ExpandableListView) findViewById(R.id.expandable_listview);
        listView.setVisibility(View.GONE);
        adapter = new PurchaseShopAdapter(this);
        // The header and footer are added before setAdapter because ListView on older Android
        // versions rejects header views added after an adapter is set.
        addHeader(listView, layoutInflater);
        addFooter(listView, layoutInflater);
        listView.setAdapter(adapter);

        // The settlement bill id comes from the "clearing" bundle. Without it quotationBillId
        // stays empty, and every CartApi call is sent with an empty id.
        Bundle bundle = getIntent().getBundleExtra("clearing");
        if (null != bundle) {
            quotationBillId = bundle.getString("quotationBillId", "");
        }
        // The dialog stays up across the whole startup chain and is dismissed when the chain
        // reaches the RESULT_SHOP_LIST branch.
        progressDialog.show();
        // This assignment starts the chain. If state were left at RESULT_SHOP_LIST, the first cart
        // reply would show the list at once without loading the defaults.
        state = RESULT_PAY_MODE;
        queryCheckedPurchase();
    }


    /**
     * Queries the checked cart items and their totals for the current region and delivery way. The
     * reply is handled by the RESULT_SHOP_LIST branch of onResult.
     */
    private void queryCheckedPurchase() {
        String userId = prefs.getString("userId", null);
        // Before an address or delivery way is chosen, these ids go out as empty strings, so the
        // first query is sent without a region or a way.
        String provinceId = (null == address) ? "" : address.getProvinceId();
        String cityId = (null == address) ? "" : address.getCityId();
        String districtId = (null == address) ? "" : address.getDistrictId();
        String wayId = (null == deliveryMode) ? "" : deliveryMode.getDeliveryWayId();
        CartApi.queryCheckedPurchase(this, shops, userId, this,
                quotationBillId, provinceId, cityId, districtId, wayId);
    }


    /**
     * Inflates the footer with the payment, delivery, invoice and totals views and keeps
     * references for later updates. The three clickable rows pass their clicks to listener objects
     * that receive this activity.
     */
    public void addFooter(ExpandableListView listView, LayoutInflater inflater) {
        View footer = inflater.inflate(R.layout.newconfirmorder_footer_layout, null);
        payModeTv = (TextView) footer.findViewById(R.id.mode_of_payment_content_tv);
        dispatchingContentTv = (TextView) footer.findViewById(R.id.dispatching_content_tv);
        dispatchingTv = (TextView) footer.findViewById(R.id.dispatching_tv);
        totalPurchasePriceTv = (TextView) footer.findViewById(R.id.total_purchase_price_tv);
        totalFreightTv = (TextView) footer.findViewById(R.id.total_freight_tv);
        totalAllTv = (TextView) footer.findViewById(R.id.total_all_tv);

        percentageTv = (TextView) footer.findViewById(R.id.percentage_of_amount_tv);
        amountOfMoneyTv = (TextView) footer.findViewById(R.id.amount_of_money_tv);
        percentageLayout = footer.findViewById(R.id.percentage_of_amount_layout);

        invoiceTopTv = (TextView) footer.findViewById(R.id.invoice_information_top_tv);
        invoiceBottomTv = (TextView) footer.findViewById(R.id.invoice_information_bottom_tv);
        footer.findViewById(R.id.mode_of_payment_content_layout).setOnClickListener(
                new ConfirmOrderAddressListener(NewConfirmOrderActivity.this));
        // invoice 发票说明
        footer.findViewById(R.id.invoice_information_layout).setOnClickListener(
                new ConfirmOrderInvoiceListener(NewConfirmOrderActivity.this));
        footer.findViewById(R.id.dispatching_content_layout).setOnClickListener(
                new ShippingMethodListener(NewConfirmOrderActivity.this));
        listView.addFooterView(footer);
    }

    /**
     * Inflates the address header and keeps its views for showAddress. A tap anywhere on the
     * header goes to a listener object that receives this activity.
     */
    public void addHeader(ExpandableListView listView, LayoutInflater inflater) {
        View header = inflater.inflate(R.layout.newconfirmorder_header_layout, null);
        addressUserNameTv = (TextView) header.findViewById(R.id.addresss_user_name);
        addressUserMobileTv = (TextView) header.findViewById(R.id.address_user_mobile);
        addressDetailTv = (TextView) header.findViewById(R.id.addresss_detail_content);
        addressDetailIv = header.findViewById(R.id.addresss_detail_content_iv);
        addressLayout = header.findViewById(R.id.address_layout);
        header.setOnClickListener(new SubmitLogisticsCallback(NewConfirmOrderActivity.this));
        listView.addHeaderView(header);
    }

    /**
     * Opens the address screen in selection mode with the current address, which may be null. The
     * chosen address comes back through onActivityResult under REQUEST_ADDRESS.
     */
    public void openAddressPicker() {
        Intent intent = new Intent(this, RecieverAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("addressMode", true);
        bundle.putSerializable("addressBean", address);
        intent.putExtra("addressIntent", bundle);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }


    @Override
    public void initListeners() {
        finishIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.newconfirmoder_submit_btn:
                // Checks run in this order: cart, login, address, delivery way, payment mode. The
                // first check that fails shows its toast and returns. No invoice is required, so
                // invoice and valueAddedInvoice may both be null.
                String userId = userInitPrefs.getString("userId", null);
                if (null == shops || shops.isEmpty()) {
                    Toast.makeText(this, "购物车数据获取失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(this, "尚未登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (null == address) {
                    Toast.makeText(this, "请选择收货地址！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (null == deliveryMode) {
                    Toast.makeText(this, "请选择配送方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (null == payMode) {
                    Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }

                //定义焦点
                submitBtn.setFocusable(true);
                submitBtn.setFocusableInTouchMode(true);
                //请求获得焦点
                submitBtn.requestFocus();
                //请求焦点
                submitBtn.requestFocusFromTouch();
                // All choices go to addOrder together. The reply is handled under
                // CartApi.RESULT_ADD_ORDER, which dismisses the dialog shown next.
                CartApi.addOrder(this, shops, this, userId, quotationBillId,
                        address, deliveryMode, invoice, valueAddedInvoice, payMode, paymentModes);
                progressDialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Expands groups 0 through shopSize - 1 so every shop's items show without a tap. With a
     * shopSize of 0, nothing expands.
     */
    public void expandGroups(int shopSize) {
        for (int i = 0; i < shopSize; i++) {
            listView.expandGroup(i);
        }
    }


    @Override
    public void onResult(int tag, Object obj) {
        // Cart and payment replies arrive as parsed beans. Address and delivery replies arrive as
        // raw JSON and are parsed here with Gson.
        String json;
        PurchaseShopBean mBean;
        List<PurchaseShopBean.ShopListBean> mData;
        com.google.gson.Gson gsonParser;
        switch (tag) {
            case RESULT_SHOP_LIST:
                mBean = null;
                mData = null;
                // A reply that is null or not a PurchaseShopBean leaves mBean null, so neither the
                // list nor the summary is touched.
                if (null != obj && obj instanceof PurchaseShopBean) {
                    mBean = (PurchaseShopBean) obj;
                    mData = mBean.getShopList();
                }
                if (null != mData && !mData.isEmpty()) {
                    // Clearing before adding keeps repeated refreshes from duplicating shops.
                    // paymentModes is rebuilt to the same size so each entry stays aligned with
                    // its shop.
                    shops.clear();
                    paymentModes.clear();
                    shops.addAll(mData);
                    for (int i = 0; i < shops.size(); i++) {
                        paymentModes.add(new PaymentModeBean());
                    }
                    // 总计 显示更新
                    adapter.setShops(shops);
                    expandGroups(shops.size());
                    // Builds the comma-joined shop ids used by the address, payment and delivery
                    // queries. For example, shops 11 and 12 give "11,12," and the trailing comma
                    // is then deleted, leaving "11,12". mData is non-empty here, so the delete
                    // always has a character to remove.
                    shopIds = new StringBuffer();
                    for (int i = 0; i < shops.size(); i++) {
                        shopIds.append(shops.get(i).getShopId() + ",");
                    }
                    shopIds.delete(shopIds.length() - 1, shopIds.length());
                    String userId = prefs.getString("userId", null);
                    // state chains the startup requests one after another. initViews sets
                    // RESULT_PAY_MODE, so the first cart result asks for addresses. The address
                    // result (tag 3) asks for payment modes, and that result calls
                    // queryCheckedPurchase again. This time state is RESULT_DELIVERY_MODE, so the
                    // delivery ways are queried and state drops to RESULT_SHOP_LIST. The delivery
                    // result calls queryCheckedPurchase a last time, which lands here and finally
                    // shows the list.
                    // Changing the order of these assignments breaks the chain.
                    switch (state) {
                        case RESULT_SHOP_LIST:
                            listView.setVisibility(View.VISIBLE);
                            submitBtn.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            // When a refresh lands here with no address set, such as when the
                            // address query returned none, the address picker opens on its own.
                            if (address == null) {
                                openAddressPicker();
                            }
                            break;
                        case RESULT_PAY_MODE:
                            CartApi.queryShippingAddresses(this, this, userId);
                            state = RESULT_DELIVERY_MODE;
                            break;
                        case RESULT_DELIVERY_MODE:
                            // Delivery ways are requested for all shops at once through the joined
                            // shopIds, together with the bill id.
                            String corpId = getCorpId();
                            String mobileNo = getMobileNo();
                            CartApi.queryDeliveryWay(this, prefs.getString("userId", null), this,
                                    shopIds.toString(), corpId, mobileNo, quotationBillId);
                            // Resetting here means any later queryCheckedPurchase, such as one
                            // after the address or delivery way changes, only refreshes the cart
                            // and totals and does not start the chain again.
                            state = RESULT_SHOP_LIST;
                            break;
                        default:
                            break;
                    }
                }
                // The summary is updated from any PurchaseShopBean, even one whose shop list is
                // empty. In that case the totals can change while the list stays as it was.
                if (null != mBean) {
                    showPurchaseSummary(mBean);
                }
                break;
            // 收货地址
            case CartApi.RESULT_ADDRESS:
                json = null;
                if (null != obj && obj instanceof String) {
                    json = (String) obj;
                }
                gsonParser = new com.google.gson.Gson();
                RecieverAddressListBean mAddressBean = null;
                if (null != json) {
                    mAddressBean = gsonParser.fromJson(json, RecieverAddressListBean.class);
                }
                // Success is accepted as either "true" or "True". Only the first returned address
                // becomes the default. With no addresses, address keeps its previous value, which
                // is null at startup.
                if (null != mAddressBean && ("true".equals(mAddressBean.getExecSuccess()) ||
                        "True".equals(mAddressBean.getExecSuccess()))) {
                    List<RecieverAddressBean> addresses = mAddressBean.getRetDatas();
                    if (null != addresses && addresses.size() >= 1) {
                        address = addresses.get(0);
                        showAddress(address);
                    }
                }
                // Payment modes are queried whether or not the address reply succeeded, so the
                // chain continues. shopIds is already built, because the address query is sent
                // only from the cart branch after building it.
                CartApi.queryPayment(this, prefs.getString("userId", null), shopIds.toString(),
                        quotationBillId, this, address);
                break;
            // 配送方式
            case RESULT_DELIVERY_MODE:
                json = null;
                DeliveryModeRootBean mDeliveryModeBean = null;
                if (null != obj && obj instanceof String) {
                    json = (String) obj;
                }
                gsonParser = new com.google.gson.Gson();
                if (null != json) {
                    mDeliveryModeBean = gsonParser.fromJson(json, DeliveryModeRootBean.class);
                }
                if (null != mDeliveryModeBean && ("true".equals(mDeliveryModeBean.getExecSuccess()) ||
                        "True".equals(mDeliveryModeBean.getExecSuccess()))) {
                    List<DeliveryModeBean> deliveryModes = mDeliveryModeBean.getRetDatas();
                    //第二个的值；
                    if (null != deliveryModes && deliveryModes.size() > 1) {
                        // Pickup times come from the second returned way, so at least two entries
                        // are needed. They are appended to pickUpTimes.
                        DeliveryModeBean jBean = deliveryModes.get(1);
                        List<PickUpTime> lePickUpTimes = jBean.getPickUpTimeList();
                        if (null != jBean && null != lePickUpTimes) {
                            pickUpTimes.addAll(jBean.getPickUpTimeList());
                        }
                    }
                    // 只检查第一项
                    Iterator<DeliveryModeBean> iterator = (null == deliveryModes) ? null : deliveryModes.iterator();
                    // Only the first returned way can become the default, and only when its name
                    // is "第三方物流". Otherwise deliveryMode stays unset, and submit refuses until the
                    // user picks a way.
                    if (null != iterator && iterator.hasNext()) {
                        DeliveryModeBean item = iterator.next();
                        if (item.getName().equals("第三方物流")) {
                            showDeliveryMode(item);
                        }
                    }
                }
                // This is called even when the reply is missing or unsuccessful, so the chain
                // still moves on. The query carries the default way id when one was set above.
                queryCheckedPurchase();
                break;
            // 支付方式
            case RESULT_PAY_MODE:
                PayModeRootBean mPayModeBean = null;
                if (null != obj && obj instanceof PayModeRootBean) {
                    mPayModeBean = (PayModeRootBean) obj;
                }
                // The first mode becomes the default only when it is named "在线支付". Choosing it
                // also sets the footer label that the add-order routing later compares.
                if (null != mPayModeBean && "true".equals(mPayModeBean.getExecSuccess())) {
                    List<PayModeBean> payModes = mPayModeBean.getRetDatas();
                    // 只检查第一项
                    Iterator<PayModeBean> iterator = payModes.iterator();
                    if (iterator.hasNext()) {
                        PayModeBean item = iterator.next();
                        if (item.getName().equals("在线支付")) {
                            showPayMode(item);
                        }
                    }
                }
                // As with the delivery reply, the cart query follows regardless of success, so the
                // startup chain continues to the delivery step.
                queryCheckedPurchase();
                break;
            // 结算成功
            case CartApi.RESULT_ADD_ORDER:
                // The dialog is dismissed first so it closes on both success and failure.
                progressDialog.dismiss();
                AddOrderRootBean mAddOrderBean = null;
                if (null != obj && obj instanceof AddOrderRootBean) {
                    mAddOrderBean = (AddOrderRootBean) obj;
                }
                if (null != mAddOrderBean && mAddOrderBean.getExecSuccess()) {
                    // The checkout target is chosen by the footer label text, not by the payMode
                    // field. For example, the label "账期支付" sends TYPE 3 with the formatted
                    // totalAmount as "pay", and any label not listed falls through to TYPE 1. Each
                    // branch first copies the payMode and deliveryMode names into the reply data.
                    if (payModeTv.getText().toString().trim().equals("货到付款")) {
                        Bundle bundle = new Bundle();
                        mAddOrderBean.getRetDatas().setShippingName(payMode.getName());
                        mAddOrderBean.getRetDatas().setPayWayName(deliveryMode.getName());
                        bundle.putSerializable("chekOutData", mAddOrderBean.getRetDatas());
                        bundle.putBoolean("goods", true);
                        bundle.putInt("TYPE", 2);
                        openActivityWithExtra(CheckoutActivity.class, "confirm", bundle);
                    } else if ("分阶段付款".equals(payModeTv.getText().toString().trim())) {
                        Bundle bundle = new Bundle();
                        mAddOrderBean.getRetDatas().setShippingName(payMode.getName());
                        mAddOrderBean.getRetDatas().setPayWayName(deliveryMode.getName());
                        bundle.putSerializable("chekOutData", mAddOrderBean.getRetDatas());
                        bundle.putInt("TYPE", 4);
                        openActivityWithExtra(CheckoutActivity.class, "confirm", bundle);
                    } else if ("账期支付".equals(payModeTv.getText().toString().trim())) {
                        Bundle bundle = new Bundle();
                        mAddOrderBean.getRetDatas().setShippingName(payMode.getName());
                        mAddOrderBean.getRetDatas().setPayWayName(deliveryMode.getName());
                        bundle.putSerializable("chekOutData", mAddOrderBean.getRetDatas());
                        bundle.putBoolean("goods", true);
                        bundle.putInt("TYPE", 3);
                        bundle.putString("pay", CommonUtils.formatTwoDecimals(totalAmount));
                        openActivityWithExtra(CheckoutActivity.class, "confirm", bundle);
                    } else if ("365采购通卡".equals(payModeTv.getText().toString().trim())) {
                        Bundle bundle = new Bundle();
                        mAddOrderBean.getRetDatas().setShippingName(payMode.getName());
                        mAddOrderBean.getRetDatas().setPayWayName(deliveryMode.getName());
                        bundle.putSerializable("chekOutData", mAddOrderBean.getRetDatas());
                        bundle.putInt("TYPE", 5);
                        bundle.putString("pay", CommonUtils.formatTwoDecimals(totalAmount));
                        openActivityWithExtra(CardCheckoutActivity.class, "confirm", bundle);
                        // 365专卡
                    } else if ("365采购专卡".equals(payModeTv.getText().toString().trim())) {
                        Bundle bundle = new Bundle();
                        mAddOrderBean.getRetDatas().setShippingName(payMode.getName());
                        mAddOrderBean.getRetDatas().setPayWayName(deliveryMode.getName());
                        bundle.putSerializable("chekOutData", mAddOrderBean.getRetDatas());
                        bundle.putInt("TYPE", 6);
                        bundle.putString("pay", CommonUtils.formatTwoDecimals(totalAmount));
                        openActivityWithExtra(CardCheckoutActivity.class, "confirm", bundle);

                    } else {
                        Bundle bundle = new Bundle();
                        mAddOrderBean.getRetDatas().setShippingName(payMode.getName());
                        mAddOrderBean.getRetDatas().setPayWayName(deliveryMode.getName());
                        bundle.putSerializable("chekOutData", mAddOrderBean.getRetDatas());
                        bundle.putInt("TYPE", 1);
                        bundle.putString("pay", CommonUtils.formatTwoDecimals(totalAmount));
                        openActivityWithExtra(CheckoutActivity.class, "confirm", bundle);
                    }
                    // Once any checkout screen is opened, finishing removes the confirm screen
                    // from the back stack.
                    finish();
                } else if (null != mAddOrderBean && !mAddOrderBean.getExecSuccess() &&
                        "365采购通卡".equals(payModeTv.getText().toString().trim())) {
                    // A failed reply shows its message only when the label is "365采购通卡". Other
                    // failures just close the dialog and leave the screen as it is.
                    Toast.makeText(this, mAddOrderBean.getExecMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 结算，总计
     * @param bean
     */
    private void showPurchaseSummary(PurchaseShopBean bean) {
        // The goods and freight amounts are turned into strings before formatting, while the total
        // is passed as it is. The formatted total is also kept in totalAmount for checkout.
        totalPurchasePriceTv.setText(getString(R.string.total_purchase_price) + CommonUtils.formatTwoDecimals("" + bean.getGoodsAmt()));
        totalFreightTv.setText(getString(R.string.total_freight) + CommonUtils.formatTwoDecimals("" + bean.getFreightAmt()));
        totalAllTv.setText(getString(R.string.total_rmb, CommonUtils.formatTwoDecimals(bean.getTotalAmt())));

        totalAmount = CommonUtils.formatTwoDecimals(bean.getTotalAmt());
        // 分阶段付款
        bean.setInitialProportion(bean.getInitialProportion() + "%");
        bean.setFinalProportion(bean.getFinalProportion() + "%");
        // The proportions were changed on the bean itself by appending "%", so 30 becomes "30%"
        // before filling the two-argument first_sum string.
        percentageTv.setText(getString(R.string.first_sum, bean.getInitialProportion(),
                bean.getFinalProportion()));
        // The first and final payment amounts are shown on two lines, each prefixed with the yuan
        // sign.
        amountOfMoneyTv.setText("￥" + CommonUtils.formatTwoDecimals(bean.getInitialPayAmt()) +
                "\n￥" + CommonUtils.formatTwoDecimals(bean.getFinalPayAmt()));
    }

    /**
     * Used for the default way from the delivery reply. It stores the bean and shows its name
     * alone, hiding the detail line that REQUEST_DELIVERY_MODE fills for pickup or integrator
     * ways.
     */
    private void showDeliveryMode(DeliveryModeBean bean) {
        deliveryMode = bean;
        dispatchingTv.setText(deliveryMode.getName());//配送方式
        dispatchingContentTv.setVisibility(View.GONE);
    }

    /**
     * Stores the default payment mode and sets the footer label that the add-order routing later
     * compares. A null bean leaves both unchanged.
     */
    private void showPayMode(PayModeBean bean) {
        if (bean == null) {
            return;
        }
        payMode = bean;
        payModeTv.setText(payMode.getName());
    }

    /**
     * 显示当前地址
     *
     * @param bean Call by REQUEST_ADDRESS
     */
    private void showAddress(RecieverAddressBean bean) {
        if (bean == null) {
            return;
        }
        addressLayout.setVisibility(View.VISIBLE);
        addressUserNameTv.setText(bean.getRecName());
        // The mobile number is shown when present, otherwise the landline. The address parts are
        // joined with no separator.
        if (TextUtils.isEmpty(bean.getMobile())) {
            addressUserMobileTv.setText(bean.getTelPhone());
        } else {
            addressUserMobileTv.setText(bean.getMobile());
        }
        addressDetailTv.setText(bean.getProvinceName() + bean.getCityName() +
                bean.getDistrictName() + bean.getRecAdds());
        // The default marker appears only when isDefault is exactly "Y".
        if ("Y".equals(bean.getIsDefault())) {
            addressDetailIv.setVisibility(View.VISIBLE);
        } else {
            addressDetailIv.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or extras change nothing, such as a picker closed with back.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        switch (requestCode) {
            // 收货地址
            case REQUEST_ADDRESS:
                // The old region ids are kept so the new address can be compared. With no previous
                // address they stay null, and the comparison below comes out false.
                String orProvinceId = null;
                String orCityId = null;
                String orDistrictId = null;
                if (null != address) {
                    orProvinceId = address.getProvinceId();
                    orCityId = address.getCityId();
                    orDistrictId = address.getDistrictId();
                }
                address = (RecieverAddressBean) bundle.getSerializable("recieverAddressBean");
                // Only an address with a non-blank street line is displayed, but the address field
                // is replaced either way.
                if (address != null && CommonUtils.isNotBlank(address.getRecAdds())) {
                    showAddress(address);
                }
                // flag is true only when province, city and district all match the previous
                // address. For example, old ids 1/2/3 and new ids 1/2/3 keep the delivery detail
                // line, while new ids 1/2/4 clear it.
                boolean flag = null != address && address.getProvinceId().equals(orProvinceId) & address.getCityId().equals(orCityId)
                        & address.getDistrictId().equals(orDistrictId);
                if (!flag) {
                    dispatchingContentTv.setText("");
                }
                // The cart is queried again with the new region, so the totals are refreshed for
                // it.
                progressDialog.show();
                queryCheckedPurchase();
                break;
            // 支付方式
            case REQUEST_PAY_MODE:
                // Unlike address and delivery changes, a new payment mode does not query the cart
                // again. It only updates the label used for add-order routing and shows the
                // staged-payment block for "分阶段付款".
                payMode = (PayModeBean) bundle.getSerializable("payMode");
                if (null != payMode && CommonUtils.isNotBlank(payMode.getName())) {
                    payModeTv.setText(payMode.getName());
                    // 更新支付方式
                    if ("分阶段付款".equals(payMode.getName())) {
                        percentageLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // 配送方式
            case REQUEST_DELIVERY_MODE:
                deliveryMode = (DeliveryModeBean) bundle.getSerializable("shippingMode");
                if (deliveryMode != null && CommonUtils.isNotBlank(deliveryMode.getName())) {
                    // 上门自提
                    if ("上门自提".equals(deliveryMode.getName())) {
                        // Pickup shows the way name with its time, and the pickup address on the
                        // second line. Integrator delivery shows the company name, and below it
                        // the contact name and phone.
                        dispatchingTv.setText(deliveryMode.getName() + "：" + deliveryMode.getTime());//配送方式
                        SelfPickupBeanRetDatas.SelfPickupBean selfPickupBean = deliveryMode.getSelfPickupBean();
                        dispatchingContentTv.setVisibility(View.VISIBLE);
                        dispatchingContentTv.setText(selfPickupBean.getPickupAddress());
                    } else if ("集成商配送".equals(deliveryMode.getName())) {
                        IntegrationBeanRetDatas.IntegrationBean integrationBean = deliveryMode.getIntegrationBean();
                        dispatchingTv.setText(deliveryMode.getName() + "：" + integrationBean.getIgtctmCorpName());
                        IntegrationBeanDetailRetDatas.IntegrationBeanDetailBean beanSecond = integrationBean.getBeanSecond();
                        dispatchingContentTv.setVisibility(View.VISIBLE);
                        dispatchingContentTv.setText(beanSecond.getIgtctmName() + " " + beanSecond.getIgtctmPhone());
                    } else {
                        dispatchingContentTv.setVisibility(View.GONE);
                        dispatchingTv.setText(deliveryMode.getName());
                    }
                }
                // Every returned delivery extra triggers a cart refresh, even one whose name is
                // blank, so the current way id reaches the totals query.
                progressDialog.show();
                queryCheckedPurchase();
                break;
            // 发票信息
            case REQUEST_INVOICE:
                // A missing invoice extra returns at once and keeps the previous invoice choice.
                Serializable serializable = bundle.getSerializable("invoiceMode");
                if (null == serializable) {
                    return;
                }
                // 普通发票
                if (serializable instanceof InvoiceBean.RetDatas) {
                    invoice = (InvoiceBean.RetDatas) serializable;
                    // A blank title shows "无需发票", but the bean is still kept and sent with the
                    // order.
                    if (null != invoice && CommonUtils.isNotBlank(invoice.getTitle())) {
                        invoiceTopTv.setText(invoice.getTitle());
                        invoiceBottomTv.setVisibility(View.GONE);
                    } else {
                        invoiceTopTv.setText("无需发票");
                        invoiceBottomTv.setVisibility(View.GONE);
                    }
                    // Plain and value-added invoices exclude each other: choosing one clears the
                    // other, so addOrder receives at most one of them.
                    valueAddedInvoice = null;
                }// 增值税发票
                else if (serializable instanceof ValueAddedInvoiceBean.ValueAddedInvoice) {
                    valueAddedInvoice = (ValueAddedInvoiceBean.ValueAddedInvoice) serializable;
                    if (null != valueAddedInvoice && CommonUtils.isNotBlank(valueAddedInvoice.getTitle())) {
                        invoiceTopTv.setText(valueAddedInvoice.getTitle());
                        // A value-added invoice also shows the taxpayer number on the second line.
                        invoiceBottomTv.setVisibility(View.VISIBLE);
                        invoiceBottomTv.setText(getString(R.string.value_added_tax_invoice) + "：" + valueAddedInvoice.getTaxpayerNo());
                    } else {
                        invoiceTopTv.setText("无需发票");
                        invoiceBottomTv.setVisibility(View.GONE);
                    }
                    invoice = null;
                }
                break;
            default:
                break;
        }
    }

}
