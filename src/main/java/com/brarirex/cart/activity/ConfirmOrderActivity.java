/*
 * Drives the order-confirmation screen. On creation it requests the user's shipping addresses and
 * the checked cart list. It then lets the user pick a receiving address, payment mode, delivery
 * mode and invoice in separate activities, whose results come back through onActivityResult and
 * are kept in fields. Every server call builds a JSON object whose "AR-S" and "AR-S-M" entries
 * name the service and method, sends it as the "AR-WI" parameter to one endpoint, and hands the
 * reply to a listener object built with this activity. Ordering takes two steps: the order button
 * validates the choices and asks UserAuthRequester for the "buy" permission, and only a successful
 * onResult callback runs submitOrder.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.AddOrderRootBean;
import com.brarirex.bean.DeliveryModeBean;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.bean.PayModeBean;
import com.brarirex.bean.PayModeRootBean;
import com.brarirex.bean.PickUpTime;
import com.brarirex.bean.PurchaseRequesRootBean;
import com.brarirex.bean.PurchaseShopBean;
import com.brarirex.bean.RecieverAddressBean;
import com.brarirex.bean.SendOrderGoodsAndSKUBean;
import com.brarirex.bean.SkuMV;
import com.brarirex.bean.TimeAndFreightBean;
import com.brarirex.bean.ValueAddedInvoiceBean;
import com.brarirex.cart.activity.adapter.ShopListAdapter;
import com.brarirex.member.address.activity.RecieverAddressActivity;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.NoScrollListview;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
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
 * 确认订单Activity
 */
public class ConfirmOrderActivity extends BaseActivity
        implements ResultCallback {
    /**
     * Goods lines of the order, which submitOrder serializes with Gson; nothing in this class adds
     * entries to it.
     */
    List<SendOrderGoodsAndSKUBean> goodsList = new ArrayList<>();
    /**支付params */
    public static final int PAY_REQUEST_CODE = 801;
    /**收货地址params */
    public static final int ADDRESS_REQUEST_CODE = 804;
    /**配送方式params */
    public static final int SHIPPING_REQUEST_CODE = 802;
    /**发票params */
    public static final int INVOICE_REQUEST_CODE = 803;

    /**页面滚动视图 */
    ScrollView scrollView;

    NoScrollListview goodsListView;

    ShopListAdapter adapter;
    List<SkuMV> skuList;

    //地址
    private LinearLayout receiverAddressLayout;
    //发票
    private RelativeLayout invoiceLayout;
    //支付
    private RelativeLayout payLayout;
    //配送
    private RelativeLayout shippingMethodLayout;
    //下单
    Button clearingButton;


    //收货人
    TextView consigneeText;
    //地址
    TextView addressText;
    /**发票 */
    private InvoiceBean.RetDatas invoice;
    /**
     * Value-added invoice choice; onActivityResult keeps it and the general invoice mutually
     * exclusive, so at most one of the two is non-null at a time.
     */
    private ValueAddedInvoiceBean.ValueAddedInvoice valueAddedInvoice;
    //付款方式
    TextView payModeText;
    //配送方式
    TextView shippingText;
    private TextView placeholderText;
    //运费
    TextView freightText;
    private TextView invoiceText;

    TextView orderMoneyText;

    TextView purchaseMoneyText;

    //采购商品列表
    ArrayList<PurchaseShopBean.ShopListBean> shopList;
    PurchaseShopBean purchaseShop;
    //付款方式
    PayModeBean payMode;
    //配送方式
    DeliveryModeBean deliveryMode;
    int selectedIndex;
    /**
     * Currently chosen receiving address, assigned in this class only when ADDRESS_REQUEST_CODE
     * returns. While it is null, the payment, delivery and order actions stop with a toast, and
     * loadCheckedList and loadPayment send empty region ids instead.
     */
    RecieverAddressBean receiverAddress;
    //dialog
    WaitProgressDialog progressDialog;
    //preferences
    private MSharedPreferences preferences;
    /**
     * 分阶段付款
     */
    private LinearLayout installmentLayout;
    /**
     * 首款
     */
    TextView paidText;
    /**
     * 尾款
     */
    TextView unpaidText;
    /**
     * 首款内容
     */
    TextView paidContentText;
    /**
     * 尾款内容
     */
    TextView unpaidContentText;
    /**报价单id */
    String quotationBillId;
    /**期望日期是否选择 */
    public static boolean hasExpectDate;
    /**底部 */
    RelativeLayout bottomLayout;
    /**前一个省份id */
    private String prevProvinceId;
    /**前一个市id */
    private String prevCityId;

    /**前一个区id */
    private String prevDistrictId;

    /**上门自提提示 */
    private TextView selfPickupHintText;
    /**
     * Sent as "shopIds" by loadPayment and loadDeliveryWays; org.json writes a buffer like this as
     * its toString text, and a null value drops the key from the object instead of sending it.
     */
    StringBuffer shopIds;
    /**
     * Self-pickup time slots that onClick turns into a text block when the delivery screen opens;
     * an empty list leaves just the heading string.
     */
    ArrayList<PickUpTime> pickUpTimes = new ArrayList<PickUpTime>();

    /**
     * Reads the optional quotation bill id from the "clearing" bundle; when the bundle is absent
     * it stays null, which loadPayment replaces with an empty string. It then binds views,
     * requests the addresses and makes the first checked-list request, the only one here that
     * passes isUserAuth true; later reloads pass false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_order);
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getBundleExtra("clearing");
        if (bundle != null) {
            quotationBillId = bundle.getString("quotationBillId", "");
        }
        // bindViews has to run before the preference check below, because it is what creates the
        // preferences object; reading "sub" earlier would hit a null field.
        bindViews();

        if (preferences.getBoolean("sub", false)){
            loadShippingAddresses();
        }
        else {
            loadShippingAddresses();
        }

        loadCheckedList(true);
    }

    /**
     * 加载收获地址
     */
    private void loadShippingAddresses() {
        // Asks the user service's queryShippingAddrAll method for every address of the logged-in
        // user. Unlike the other requests, it sends without a network check and without a response
        // bean class.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-MS-User");
            jsonObject.put("AR-S-M", "queryShippingAddrAll");
            jsonObject.put("userId", getLoginUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", jsonObject.toString());
        YYRequest.post(this, "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new AddressRequestListener(this));
    }

    /**
     * 绑定UI组件
     */
    private void bindViews() {
        //dialog
        progressDialog = new WaitProgressDialog(this, R.string.wait_string);
        // Private "userInit" preferences, the source of the "sub" flag and of the "userId" passed
        // to the permission check.
        preferences = new MSharedPreferences(this, "userInit", MODE_PRIVATE);
        //采购单列表
        goodsListView = (NoScrollListview) findViewById(R.id.co_lv_content);
        scrollView = (ScrollView) findViewById(R.id.co_sll_position);

        //底部布局
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bootom);
        //地址布局
        receiverAddressLayout = (LinearLayout) findViewById(R.id.receiver_address);
        //收货人
        consigneeText = (TextView) findViewById(R.id.confirm_consignee);
        //地址
        addressText = (TextView) findViewById(R.id.confirm_address);
        //发票
        invoiceText = (TextView) findViewById(R.id.confirm_invoice);
        // 订单合计  采购合计
        orderMoneyText = (TextView) findViewById(R.id.order_money);
        purchaseMoneyText = (TextView) findViewById(R.id.purchase_money);
        //付款方式
        payLayout = (RelativeLayout) findViewById(R.id.pay);
        payModeText = (TextView) findViewById(R.id.confirm_pay);
        //配送方式
        shippingText = (TextView) findViewById(R.id.confinrm_shipping);
        //运费
        freightText = (TextView) findViewById(R.id.confirm_freight);
        /**分阶段付款 */
        installmentLayout = (LinearLayout)findViewById(R.id.ll_fenjieduan);
        paidText = (TextView)findViewById(R.id.tv_shoukuan);
        unpaidText = (TextView)findViewById(R.id.tv_weikuan);
        paidContentText = (TextView)findViewById(R.id.tv_shoukuan_content);
        unpaidContentText = (TextView)findViewById(R.id.tv_weikuan_content);
        //配送方式布局
        shippingMethodLayout = (RelativeLayout) findViewById(R.id.shipping_method_RelativeLayout);
        //下单
        clearingButton = (Button) findViewById(R.id.purchase_clearing);
        //发票
        invoiceLayout = (RelativeLayout) findViewById(R.id.invoice);
        /**上门自提提示 */
        selfPickupHintText = (TextView)findViewById(R.id.self_reference_text);
        //添加监听器
        invoiceLayout.setOnClickListener(this);
        // Each clickable area reports to onClick below, which dispatches on the view id.
        payLayout.setOnClickListener(this);
        clearingButton.setOnClickListener(this);
        receiverAddressLayout.setOnClickListener(this);
        shippingMethodLayout.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The base class sees the click first; the title bar's left image finishes the screen, and the
     * other ids open pickers or place the order.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_activity_left_image:
                finish();
                break;
            case R.id.invoice:
                // Only the general invoice is handed to the invoice screen, under "invoiceBean";
                // the result returns under INVOICE_REQUEST_CODE.
                Intent invoiceIntent = new Intent(this, NewInvoiceActivity.class);
                Bundle invoiceBundle = new Bundle();
                invoiceBundle.putSerializable("invoiceBean", invoice);
                invoiceIntent.putExtra("invoiceBundle", invoiceBundle);
                startActivityForResult(invoiceIntent, INVOICE_REQUEST_CODE);

                break;
            case R.id.pay:
                // The payment screen receives the address, so it stays closed until an address
                // exists.
                if (receiverAddress == null) {
                    CommonUtils.showSingleToast(this, "请设置收货地址");
                    return;
                }
                Intent payIntent = new Intent(this, PayModeActivity.class);
                Bundle payBundle = new Bundle();
                payBundle.putSerializable("addressBean", receiverAddress);
                // The shop list travels under the key "payMode", while the current payment choice
                // goes under "payBean".
                payBundle.putSerializable("payMode", shopList);
                payBundle.putSerializable("payBean", payMode);
                payBundle.putSerializable("quotationBillId", quotationBillId);

                payIntent.putExtra("pay", payBundle);
                startActivityForResult(payIntent, PAY_REQUEST_CODE);
                break;
            case R.id.purchase_clearing:
                //点下单焦点
                clearingButton.setFocusable(true);
                // The button is made focusable and takes focus before any check, so focus leaves
                // whatever view held it even when validation then stops.
                clearingButton.setFocusableInTouchMode(true);
                clearingButton.requestFocus();
                clearingButton.requestFocusFromTouch();
                if (receiverAddress == null) {
                    CommonUtils.showSingleToast(this, "请选择收货地址");
                    return;
                }
                // Payment and delivery are checked through their displayed texts, not the payMode
                // and deliveryMode fields. Because onActivityResult blanks shippingText when the
                // address moves to another region, the user must then choose a delivery mode again
                // before ordering.
                if (TextUtils.isEmpty(payModeText.getText() + "")) {
                    CommonUtils.showSingleToast(this, "请选择支付方式");
                    return;
                }
                if (TextUtils.isEmpty(shippingText.getText() + "")) {
                    CommonUtils.showSingleToast(this, "请选择配送方式");
                    return;
                }
                // When hasExpectDate is true, the permission check runs and reports to onResult
                // with request code 0; that callback, not this click, sends the order.
                if (hasExpectDate) {
                    UserAuthRequester.checkUserAuth(this, preferences.getString("userId", ""), "buy", "MAS-S-CART-ShoppingCart", "addOrder", (ResultCallback) this, 0);
                } else {
                    CommonUtils.showSingleToast(this, "请设置期望送达日期且日期应该大于当前日期");
                }
                break;
            case R.id.receiver_address:
                if (preferences.getBoolean("sub", false)){
                    // The address list opens in selection mode with "addressMode" true and the
                    // current address, and returns under ADDRESS_REQUEST_CODE.
                    Intent addressIntent = new Intent(this, RecieverAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("addressMode", true);
                    bundle.putSerializable("addressBean", receiverAddress);
                    addressIntent.putExtra("addressIntent", bundle);
                    startActivityForResult(addressIntent, ADDRESS_REQUEST_CODE);
                }
                else {
                    Intent addressIntent = new Intent(this, RecieverAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("addressMode", true);
                    bundle.putSerializable("addressBean", receiverAddress);
                    addressIntent.putExtra("addressIntent", bundle);
                    startActivityForResult(addressIntent, ADDRESS_REQUEST_CODE);
                }
                break;
            case R.id.shipping_method_RelativeLayout:
                // The delivery screen receives the address too, so an address is required before
                // it can open.
                if (receiverAddress == null) {
                    CommonUtils.showSingleToast(this, "请选择收货地址");
                    return;
                }
                Intent shippingIntent = new Intent(this, ShippingMethodActivity.class);
                Bundle shippingBundle = new Bundle();
                shippingBundle.putSerializable("shippingMode", shopList);
                shippingBundle.putSerializable("shippingBean", deliveryMode);
                shippingBundle.putSerializable("addressBean", receiverAddress);

                shippingIntent.putExtra("shipping", shippingBundle);
                /** 添加上门自提时间段 */
                StringBuffer pickUpBuf = new StringBuffer(getString(R.string.tv_point_self));
                // Builds the self-pickup text from the heading string plus one entry per slot,
                // each written as type, colon, start, dash, end and a trailing space.
                if (!pickUpTimes.isEmpty()){
                    for (Object obj : pickUpTimes){
                        // The instanceof test also skips null elements, since null is never an
                        // instance of PickUpTime.
                        if (!(obj instanceof PickUpTime)){
                            continue;
                        }
                        PickUpTime pickUpTime = (PickUpTime)obj;
                        // Every slot starts a new line except weekend ("双休日") slots, which
                        // continue the previous line. For 工作日 08:00-17:00 followed by 双休日
                        // 09:00-12:00, the text becomes the heading, a newline, then
                        // "工作日:08:00-17:00 双休日:09:00-12:00 ".
                        if (!"双休日".equals(pickUpTime.getTypeDesc())){
                            pickUpBuf.append('\n');
                        }
                        pickUpBuf.append(pickUpTime.getTypeDesc()+":"+pickUpTime.getStartTime()+"-"+pickUpTime.getEndTime()+" ");
                    }
                }
                shippingBundle.putString("pickUpTimeList", pickUpBuf.toString());
                startActivityForResult(shippingIntent, SHIPPING_REQUEST_CODE);
                break;
            default:
                break;
        }

    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Without a network connection, nothing is sent and no message appears. It dereferences
        // receiverAddress, deliveryMode, payMode and shopList directly, so each must already be
        // set when onResult calls it.
        if (NetUtils.checkNetworkState(this)) {
            JSONObject jsonObject = new JSONObject();
            com.google.gson.Gson gson = new com.google.gson.Gson();
            progressDialog.show();
            try {
                //收货地址
                JSONObject addressObject = new JSONObject();
                addressObject.put("cityId", receiverAddress.getCityId());
                addressObject.put("receiveAdress", receiverAddress.getRecAdds());
                addressObject.put("receiveName", receiverAddress.getRecName());
                addressObject.put("provinceId", receiverAddress.getProvinceId());
                addressObject.put("mobile", receiverAddress.getMobile());
                addressObject.put("telephone", receiverAddress.getTelPhone());
                addressObject.put("districtId", receiverAddress.getDistrictId());
                addressObject.put("receiveAdressId", receiverAddress.getReceiveinfoId());
                //配送方式
                JSONObject deliveryWayObject = new JSONObject();
                // Logistics entries come from the chosen mode's sub-beans: the integration bean
                // fills the three range/corp entries and the self-pickup bean fills the three
                // pickup entries. A bean that is null yields empty strings for its entries.
                deliveryWayObject.put("igtsevrangeId", deliveryMode.getIntegrationBean() == null ? "" : deliveryMode.getIntegrationBean().getBeanSecond().getIgtsevrangeId());
                deliveryWayObject.put("corpbasName", deliveryMode.getIntegrationBean() == null ? "" : deliveryMode.getIntegrationBean().getIgtctmCorpName());
                deliveryWayObject.put("igtsevrangeAddress", deliveryMode.getIntegrationBean() == null ? "" : deliveryMode.getIntegrationBean().getBeanSecond().getIgtctmAddress());
                deliveryWayObject.put("pickupId", deliveryMode.getSelfPickupBean() == null ? "" : deliveryMode.getSelfPickupBean().getPickupId());
                deliveryWayObject.put("pickupName", deliveryMode.getSelfPickupBean() == null ? "" : deliveryMode.getSelfPickupBean().getPickupName());
                deliveryWayObject.put("pickupAddress", deliveryMode.getSelfPickupBean() == null ? "" : deliveryMode.getSelfPickupBean().getPickupAddress());
                /** 发票 */
                JSONObject invoiceObject = new JSONObject();
                // Picks the invoice that is set: a value-added invoice is sent with type 2 and its
                // own title and id, and a general invoice sends its own type. When neither is set,
                // all three fields go as empty strings, e.g. an order placed without visiting the
                // invoice screen.
                if (invoice == null && valueAddedInvoice != null) {
                    invoiceObject.put("title", valueAddedInvoice.getTitle());
                    invoiceObject.put("type", 2);
                    invoiceObject.put("invoiceId", valueAddedInvoice.getId());
                } else if (valueAddedInvoice == null && invoice != null) {
                    invoiceObject.put("title", invoice.getTitle());
                    invoiceObject.put("type", invoice.getType());
                    invoiceObject.put("invoiceId", invoice.getId());
                } else {
                    invoiceObject.put("title", "");
                    invoiceObject.put("type", "");
                    invoiceObject.put("invoiceId", "");
                }
                jsonObject.put("invoiceVO", invoiceObject);
                JSONArray array = new JSONArray(gson.toJson(goodsList));

                jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
                jsonObject.put("AR-S-M", "addOrder");
                jsonObject.put("userId", getLoginUserId());
                jsonObject.put("receiveAdressVO", addressObject);
                // Payment and delivery are sent as their way ids, while address, logistics and
                // invoice go as nested JSON objects rather than strings.
                jsonObject.put("payWayId", payMode.getPayWayId());
                jsonObject.put("deliveryWayId", deliveryMode.getDeliveryWayId());
                jsonObject.put("logisticsVO", deliveryWayObject);
                jsonObject.put("quotationBillId", quotationBillId);
                // memoList holds each shop's message in shopList order; for example, two shops
                // give a two-element array whose indexes match the shops'.
                JSONArray msgArray = new JSONArray();
                for (int i = 0; i < shopList.size(); i++) {
                    msgArray.put(i, shopList.get(i).getMessage());
                }
                jsonObject.put("memoList", msgArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.err.println("2222222222222222222222222222222222222222222222222222222222222");
            RequestParams params = new RequestParams();
            params.put("AR-WI", jsonObject.toString());
            // The reply is parsed into AddOrderRootBean and passed to AddOrderRequestListener.
            YYRequest.post(this, "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", AddOrderRootBean.class, params, new AddOrderRequestListener(this));
        }
    }


    /**
     * 绑定Titlebar
     */
    public void initTitleBar() {
        // The TitleBar singleton has to be bound to this activity with init before its layout and
        // title are set.
        TitleBar.getInstance().init(this);
        TitleBar.getInstance().showTitleWithLeft();
        TitleBar.getInstance().setTitleRes(R.string.confirm_order);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return carries no data, so every current choice stays unchanged.
        if (data == null) {
            return;
        }
        Bundle dataBundle = data.getExtras();
        if (dataBundle != null) {
            // The request code tells which picker returned, and each case reads its own extra key.
            switch (requestCode) {
                case PAY_REQUEST_CODE:
                    payMode = (PayModeBean) dataBundle.getSerializable("payMode");
                    // payMode is replaced by the returned value even when it is null or nameless;
                    // the displayed text changes only for a non-blank name.
                    if (payMode != null && CommonUtils.isNotBlank(payMode.getName())) {
                        payModeText.setText(payMode.getName());
                        /**如果选择的是分阶段付款则显示分阶段付款布局 */
                        if ("分阶段付款".equals(payMode.getName())) {
                            // Only the staged-payment mode ("分阶段付款") makes the installment section
                            // visible.
                            installmentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case SHIPPING_REQUEST_CODE:
                    // The pickup hint is hidden first and shown again only for a self-pickup
                    // choice, so switching to another mode removes it.
                    selfPickupHintText.setVisibility(View.GONE);
                    deliveryMode = (DeliveryModeBean) dataBundle.getSerializable("shippingMode");
                    if (deliveryMode != null && CommonUtils.isNotBlank(deliveryMode.getName())) {
                        // The label joins the mode name with its sub-bean's name: self-pickup
                        // ("上门自提") appends the pickup point, e.g. "上门自提 " plus its name, and
                        // integrator delivery ("集成商配送") appends the corp name.
                        if ("上门自提".equals(deliveryMode.getName())) {
                            shippingText.setText(deliveryMode.getName() + " " + deliveryMode.getSelfPickupBean().getPickupName());
                            selfPickupHintText.setVisibility(View.VISIBLE);
                        } else if ("集成商配送".equals(deliveryMode.getName())) {
                            shippingText.setText(deliveryMode.getName() + " " + deliveryMode.getIntegrationBean().getIgtctmCorpName());
                        } else {
                            shippingText.setText(deliveryMode.getName());
                        }
                    }
                    // The checked list is reloaded with the new deliveryWayId and the current
                    // region ids.
                    loadCheckedList(false);
                    break;

                case INVOICE_REQUEST_CODE:
                    Serializable serializable = dataBundle.getSerializable("invoiceMode");
                    // The returned object's class decides the invoice kind, and setting one clears
                    // the other, which is what submitOrder's branches rely on. A returned value of
                    // any other type leaves both unchanged.
                    if (serializable instanceof InvoiceBean.RetDatas) {
                        invoice = (InvoiceBean.RetDatas) serializable;
                        if (invoice != null && CommonUtils.isNotBlank(invoice.getTitle())) {
                            invoiceText.setText(invoice.getTitle());
                        } else {
                            invoiceText.setText(null);
                        }
                        valueAddedInvoice = null;
                    } else if (serializable instanceof ValueAddedInvoiceBean.ValueAddedInvoice) {
                        //增值税发票
                        valueAddedInvoice = (ValueAddedInvoiceBean.ValueAddedInvoice) serializable;
                        if (valueAddedInvoice != null && CommonUtils.isNotBlank(valueAddedInvoice.getTitle())) {
                            invoiceText.setText(valueAddedInvoice.getTitle());
                        } else {
                            invoiceText.setText(null);
                        }
                        invoice = null;
                    }

                    break;
                case ADDRESS_REQUEST_CODE:
                    // The old address's region ids are saved before it is replaced, so the check
                    // below can tell whether the region changed.
                    if (receiverAddress != null) {
                        prevProvinceId = receiverAddress.getProvinceId();
                        prevCityId = receiverAddress.getCityId();
                        prevDistrictId = receiverAddress.getDistrictId();

                    }
                    receiverAddress = (RecieverAddressBean) dataBundle.getSerializable("recieverAddressBean");
                    // Consignee and address texts change only for a non-null address with a
                    // non-blank street part; the address text joins province, city, district and
                    // street with no separators.
                    if (receiverAddress != null && CommonUtils.isNotBlank(receiverAddress.getRecAdds())) {
                        consigneeText.setText(receiverAddress.getRecName() + "   " + receiverAddress.getMobile());
                        addressText.setText(receiverAddress.getProvinceName() + receiverAddress.getCityName() + receiverAddress.getDistrictName() + receiverAddress.getRecAdds());
                    }
                    //地址区域变化时清空配送方式
                    if (receiverAddress == null || !(receiverAddress.getProvinceId().equals(prevProvinceId) & receiverAddress.getCityId().equals(prevCityId) & receiverAddress.getDistrictId().equals(prevDistrictId))) {
                        // Delivery text is cleared when the new address is null or differs in
                        // province, city or district. On a first selection the saved ids are still
                        // null, so the comparison fails and the text is cleared as well.
                        shippingText.setText("");
                    }

                    // The checked list is reloaded with the new address's region ids.
                    loadCheckedList(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 查询期望送达日期
     */
    private void queryExpectDate() {
        // Requests expected delivery dates with empty goods fields and a receiveAdressId of 1; the
        // reply is parsed into TimeAndFreightBean for FreightCheckListener.
        if (NetUtils.checkNetworkState(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
                jsonObject.put("AR-S-M", "queryExpectdate");
                jsonObject.put("userId", getLoginUserId());
                jsonObject.put("shopId", "");
                jsonObject.put("goodsId", "");
                jsonObject.put("num", "");
                jsonObject.put("skuId", "");
                jsonObject.put("unitPrice", "");
                //要接收的地址id
                jsonObject.put("receiveAdressId", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestParams params = new RequestParams();
            params.put("AR-WI", jsonObject.toString());
            YYRequest.post(this, "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", TimeAndFreightBean.class, params, new FreightCheckListener(this));
        }

    }

    /**
     * 查询运费
     */
    private void queryPostage() {
        // Requests postage with the same payload shape as queryExpectDate; the reply goes, as
        // TimeAndFreightBean, to PostageRequestListener.
        if (NetUtils.checkNetworkState(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
                jsonObject.put("AR-S-M", "queryPostage");
                jsonObject.put("userId", getLoginUserId());
                jsonObject.put("shopId", "");
                jsonObject.put("goodsId", "");
                jsonObject.put("num", "");
                jsonObject.put("skuId", "");
                jsonObject.put("unitPrice", "");
                //要接收的地址id
                jsonObject.put("receiveAdressId", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestParams params = new RequestParams();
            params.put("AR-WI", jsonObject.toString());
            System.out.println(jsonObject.toString());
            YYRequest.post(this, "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", TimeAndFreightBean.class, params, new PostageRequestListener(ConfirmOrderActivity.this));
        }
    }

    /**
     * 加载已选购物单
     */
    void loadCheckedList(boolean isUserAuth) {
        // Sends the quotation bill id with the current region and delivery way ids; until an
        // address or mode is chosen, those ids go as empty strings. isUserAuth is only forwarded
        // to PurchaseRequestListener.
        if (NetUtils.checkNetworkState(this)) {
            // The dialog is created in bindViews, so the check only matters for a call made before
            // that.
            if (progressDialog != null) {
                progressDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
                jsonObject.put("AR-S-M", "queryCheckedList");
                jsonObject.put("userId", getLoginUserId());
                jsonObject.put("quotationBillId", quotationBillId);
                // 收货地址 配送方式
                jsonObject.put("provinceId", receiverAddress == null ? "" : receiverAddress.getProvinceId());
                jsonObject.put("cityId", receiverAddress == null ? "" : receiverAddress.getCityId());
                jsonObject.put("districtId", receiverAddress == null ? "" : receiverAddress.getDistrictId());
                jsonObject.put("deliveryWayId", deliveryMode == null ? "" : deliveryMode.getDeliveryWayId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestParams params = new RequestParams();
            params.put("AR-WI", jsonObject.toString());
            YYRequest.post(ConfirmOrderActivity.this, "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", PurchaseRequesRootBean.class, params,
                    new PurchaseRequestListener(this, isUserAuth));
        }
    }

    /**
     * 加载支付方式
     */
    final void loadPayment() {
        // Payment options are requested for the shops in shopIds and the receipt region; without
        // an address, all three region ids go as empty strings.
        if (NetUtils.checkNetworkState(this)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
                jsonObject.put("AR-S-M", "queryPayment");
                jsonObject.put("userId", getLoginUserId());
                jsonObject.put("shopIds",shopIds);
                jsonObject.put("quotationBillId",quotationBillId == null ? "" : quotationBillId);
                if (receiverAddress != null) {
                    jsonObject.put("receiptProvinceId", receiverAddress.getProvinceId());
                    jsonObject.put("receiptCityId", receiverAddress.getCityId());
                    jsonObject.put("receiptDistrictId", receiverAddress.getDistrictId());
                }else{
                    jsonObject.put("receiptProvinceId","");
                    jsonObject.put("receiptCityId","");
                    jsonObject.put("receiptDistrictId", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", jsonObject.toString());
            YYRequest.post(this, "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", PayModeRootBean.class, params, new PayModeRequestListener(this));
        }
    }

    /**
     * 获取配送方式
     */
    final void loadDeliveryWays() {
        // Delivery ways are requested with the shop ids, the corp id and the mobile number from
        // the base class, and the reply goes to DeliveryModeRequestListener without a response
        // bean class.
        if (NetUtils.checkNetworkState(this)) {
            JSONObject json = new JSONObject();
            try {
                json.put("AR-S", "MAS-S-CART-ShoppingCart");
                json.put("AR-S-M", "queryDeliveryWay");
                json.put("userId", getLoginUserId());
                json.put("shopIds", shopIds);
                json.put("corpId", getCorpId());
                json.put("phoneNum", getMobileNo());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", json.toString());
            YYRequest.post(this, "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new DeliveryModeRequestListener(this));
        }
    }

    /**
     * Callback for the permission check started by the order button; requestCode is not read.
     * Success places the order, and failure shows the returned text as a long toast.
     */
    @Override
    public void onResult(boolean isSuccessful, String licenseTo, int requestCode) {
        if (isSuccessful) {
            //下单
            submitOrder();
        } else {
            ToastUtil.showLong(this, licenseTo);
        }
    }

    /**
     * Left empty here; views are bound by bindViews from onCreate instead.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

}
