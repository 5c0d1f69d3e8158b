/*
 * Balance-payment cashier screen for an order. initData reads the "orderID" extra plus either a
 * FOrderList or a MyOrderDetailsRetDatas, and shows the order number, the amount rounded to two
 * decimals and the available balance. payByDetails and payByOrder post the same accountPay
 * request. They differ in where the shop id, amount and shipping id come from, and in which
 * listener handles the reply. The pay-password label reads "modify" or "set" depending on
 * hasPayPwd(), and onResume checks it again. onResult opens SettingPayPwdActivity when the result
 * succeeds and shows msg in a toast when it fails.
 */
package com.brarirex.orders.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity
    implements ResultCallback {
    private Button lookButton;
    private String shippingId;
    /**
     * Set only when the caller passes a "FOrderList" extra. payByOrder reads its shop id, amount
     * and order id.
     */
    OrderStatusGroupBean.FOrderList order;
    private TextView orderNoView;
    private TextView payView;
    private TextView creView;
    private com.brarirex.view.TitleBar titleBar;
    WaitProgressDialog progressDialog;
    EditText payPwdEdit;
    /**
     * Set only when the caller passes a "MyOrderDetailsRetDatas" extra. payByDetails depends on it
     * together with shippingId.
     */
    MyOrderDetailsBean.MyOrderDetailsRetDatas orderDetails;
    private TextView payPwdLabel;

    @Override
    public void initViews() {
        titleBar = com.brarirex.view.TitleBar.getInstance();
        titleBar.init(this);
        titleBar.showTitleWithLeft();
        titleBar.setTitle("小Me收银台");

    }

    @Override
    public void initData() {
        progressDialog = new WaitProgressDialog(this, R.string.wait_string);
        // Only payByDetails uses this as the shipping id. payByOrder takes order.getOrderId()
        // instead.
        shippingId = getIntent().getStringExtra("orderID");
        order = (OrderStatusGroupBean.FOrderList) getIntent().getSerializableExtra("FOrderList");
        orderDetails = (MyOrderDetailsBean.MyOrderDetailsRetDatas)getIntent().getSerializableExtra("MyOrderDetailsRetDatas");
        lookButton = (Button) findViewById(R.id.look_button);
        payPwdEdit=(EditText)findViewById(R.id.et_pwd);
        orderNoView = (TextView) findViewById(R.id.tv_orderno);
        payView = (TextView) findViewById(R.id.tv_pay);
        creView = (TextView) findViewById(R.id.tv_cre);
        payPwdLabel = (TextView) findViewById(R.id.tv_paypwd);

        if (hasPayPwd()) {
            payPwdLabel.setText("修改支付密码");

        } else {
            payPwdLabel.setText("设置支付密码");

        }

        // The details block runs first and the order block second, so when both extras are
        // present, the order's values are the ones shown.
        if (orderDetails!=null){
            orderNoView.setText(orderDetails.getOrderNo());
            payView.setText("" + "¥" + CommonUtils.formatTwoDecimals(orderDetails.getAmountArTotal()));
            // A null balance shows "可用额度：¥0.00". A balance of 12.5 is shown as given,
            // "可用额度：¥12.5", without formatting.
            creView.setText(orderDetails.getAvailableBalance() != null
                    ? "可用额度：¥" + orderDetails.getAvailableBalance()
                    : "可用额度：¥0.00");
        }
        if (order!=null) {
            orderNoView.setText(order.getOrderNo());
            // The amount is turned into a String before formatting, whereas the details path
            // passes its getter's value directly.
            payView.setText("" + "¥" + CommonUtils.formatTwoDecimals("" + order.getAmountArTotal()));
            creView.setText(order.getAvailableBalance() != null
                ? "可用额度：¥" + order.getAvailableBalance()
                : "可用额度：¥0.00");
        }


    }

    @Override
    public void initListeners() {
        lookButton.setOnClickListener(new PayPasswordClickListener(this));
        payPwdLabel.setOnClickListener(new SetPayPasswordClickListener(this));
    }

    @Override
    protected void onResume() {

        // Checked again on every resume so that a password just set on another screen switches the
        // label to "修改支付密码".
        if(hasPayPwd()){

            payPwdLabel.setText("修改支付密码");
        }else {

            payPwdLabel.setText("设置支付密码");
        }

        super.onResume();
    }

    /**
     * 使用余额支付
     */
    final void payByDetails() {
        progressDialog.show();
        JSONObject obj = new JSONObject();
        try {
            obj.put("AR-S", "MAS-S-MS-User");
            obj.put("AR-S-M", "accountPay");
            obj.put("userId", getLoginUserId());
            obj.put("shopId",orderDetails.getShopId());
            // The password is trimmed before it is sent, so spaces around it are ignored.
            obj.put("payPwd", payPwdEdit.getText().toString().trim());
            // shippingList holds a single entry that pairs the full order amount with the shipping
            // id from the "orderID" extra.
            JSONArray shipingList=new JSONArray();
            JSONObject extraorderJSONObject=new JSONObject();

            extraorderJSONObject.put("payAmount",orderDetails.getAmountArTotal());
            extraorderJSONObject.put("shippingId",shippingId);
            shipingList.put(extraorderJSONObject);

            obj.putOpt("shippingList", shipingList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", obj.toString());
        YYRequest.post(this,
            "https://mas.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new PaymentResultListener(this));

    }
    /**
     * 使用余额支付
     */
    final void payByOrder() {
        // Same request as payByDetails, but it reads the order extra and replies go to
        // PaymentResultAltListener.
        progressDialog.show();
        JSONObject obj = new JSONObject();
        try {
            obj.put("AR-S", "MAS-S-MS-User");
            obj.put("AR-S-M", "accountPay");
            obj.put("userId", getLoginUserId());
            obj.put("shopId",order.getShopId());
            obj.put("payPwd", payPwdEdit.getText().toString().trim());
            JSONArray shipingList=new JSONArray();
            JSONObject extraorderJSONObject=new JSONObject();

            extraorderJSONObject.put("payAmount",order.getAmountArTotal());
            extraorderJSONObject.put("shippingId",order.getOrderId());
            shipingList.put(extraorderJSONObject);

            obj.putOpt("shippingList", shipingList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", obj.toString());
        YYRequest.post(this,
            "https://mas.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new PaymentResultAltListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when initData looks
        // them up.
        setContentView(R.layout.activity_payment);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResult(boolean result, String msg, int what) {
        if (result){
            startActivity(new Intent(this, SettingPayPwdActivity.class));
        }else {
            // On failure, the message passed back in msg is shown as a long toast.
            ToastUtil.showLong(this,msg);
        }
    }

}
