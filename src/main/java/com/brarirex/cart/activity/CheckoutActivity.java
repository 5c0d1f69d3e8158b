/*
 * General order-submitted screen that can also pay from an account balance. onCreate reads the
 * submitted order, a goods flag defaulting to false, an order type and a pay-mode string from the
 * "confirm" bundle. initData builds the CheckoutAdapter from them and, for order type 3 only,
 * shows the payment section with the first shipment's available balance. The pay button's listener
 * leads to payByAccount, whose reply goes to CheckoutPayListener; onResult opens
 * SettingPayPwdActivity on success or shows the error as a long toast. The pay-password label is
 * recomputed from hasPayPwd when views are bound and on every resume.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.AddOrderRetDatasBean;
import com.brarirex.bean.AddOrderShippingListBean;
import com.brarirex.cart.activity.adapter.CheckoutAdapter;
import com.brarirex.orders.activity.SettingPayPwdActivity;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.view.NoScrollListview;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 订单提交成功--普通界面
public class CheckoutActivity extends BaseActivity implements ResultCallback {

	private TitleBar titleBar;
	private NoScrollListview checkOutList;
	private Button checkoutButton;
	private Button lookButton;
	private Button payButton;
	private AddOrderRetDatasBean orderData;
	private CheckoutAdapter checkoutAdapter;
	private boolean goodsFlag;
	private int orderType;
	private LinearLayout paymentLayout;
	private TextView paymentView;
	private TextView canPayView;
	private TextView payPwdStateView;
	EditText passwordInput;
	WaitProgressDialog progressDialog;
	private String payMode;// 支付方式

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleOnly();
		titleBar.setTitle("订单提交成功");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_checkout);
		Bundle bundleget = getIntent().getBundleExtra("confirm");
		if (bundleget != null) {
			orderData = (AddOrderRetDatasBean) bundleget.getSerializable("chekOutData");
			goodsFlag = bundleget.getBoolean("goods", false);
			orderType = bundleget.getInt("TYPE");
			payMode = bundleget.getString("pay");
		}
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		paymentLayout = (LinearLayout) findViewById(R.id.ll_payment);
		paymentView = (TextView) findViewById(R.id.tv_payment);
		canPayView = (TextView) findViewById(R.id.tv_canpay);

		passwordInput = (EditText) findViewById(R.id.et_pwd);
		payButton = (Button) findViewById(R.id.bt_pay);
		payPwdStateView = (TextView) findViewById(R.id.tv_paypwd);
		if (hasPayPwd()) {
			payPwdStateView.setText("修改支付密码");
		} else {
			payPwdStateView.setText("设置支付密码");
		}

		checkoutButton = (Button) findViewById(R.id.chackout_button);

		lookButton = (Button) findViewById(R.id.look_button);
		checkOutList = (NoScrollListview) findViewById(R.id.checkOut_list);
		checkoutAdapter = new CheckoutAdapter(this, orderData, goodsFlag, orderType);
		checkOutList.setAdapter(checkoutAdapter);
		// Only order type 3 makes the payment section visible; for other types it keeps the
		// layout's own visibility and canPayView is left untouched.
		if (orderType == 3) {
			paymentLayout.setVisibility(View.VISIBLE);
			paymentView.setText(payMode);
			// A null or empty shipping list ends initData here, leaving the balance text unset;
			// since this is the last step, nothing else is skipped.
			if (orderData.getShippingList() == null || orderData.getShippingList().size() <= 0)
				return;
			// The balance comes from the first shipment only; an empty or null value shows as
			// "0.00" instead of being formatted.
			if (TextUtils.isEmpty(orderData.getShippingList().get(0).getAvailableBalance())) {
				canPayView.setText("0.00");
			} else {
				canPayView.setText(CommonUtils.formatTwoDecimals(orderData.getShippingList().get(0).getAvailableBalance()));
			}
		}

	}

	@Override
	protected void onResume() {
		if (hasPayPwd()) {
			payPwdStateView.setText("修改支付密码");
		} else {
			payPwdStateView.setText("设置支付密码");
		}
		super.onResume();
	}

	@Override
	public void initListeners() {

		checkoutButton.setOnClickListener(new CheckoutHomeClickListener(this));
		lookButton.setOnClickListener(new CheckoutOrdersClickListener(this));
		payButton.setOnClickListener(new CheckoutPasswordClickListener(this));
		payPwdStateView.setOnClickListener(new CheckoutSetPayPwdClickListener(this));

	}

	final void payByAccount() {
		// The wait dialog is shown here and this method does not hide it; a JSONException is
		// printed and the request is still posted.
		progressDialog.show();
		JSONObject job = new JSONObject();
		try {
			job.put("AR-S", "MAS-S-MS-User");
			job.put("AR-S-M", "accountPay");
			job.put("userId", getLoginUserId());
			// shopId is taken from the first shipment only, while every shipment goes into the
			// shippingList array below.
			job.put("shopId", orderData.getShippingList().get(0).getShopId());
			job.put("payPwd", passwordInput.getText().toString().trim());
			JSONArray shippingLists = new JSONArray();
			// Each shipment becomes one entry with its total as payAmount: two shipments S1 with
			// total 10 and S2 with total 5 give [{payAmount:10, shippingId:S1}, {payAmount:5,
			// shippingId:S2}].
			for (AddOrderShippingListBean shipping : orderData.getShippingList()) {
				JSONObject shippingData = new JSONObject();
				shippingData.put("payAmount", shipping.getTotalAmount());
				shippingData.put("shippingId", shipping.getShippingId());
				shippingLists.put(shippingData);
			}
			// putOpt adds the key only for a non-null value; the array is never null here, so
			// shippingList is sent whenever no earlier put threw.
			job.putOpt("shippingList", shippingLists);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", job.toString());
		YYRequest.post(this, "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CheckoutPayListener(this));
	}

	@Override
	public void onResult(boolean isSuccess, String des, int orderType) {

		if (isSuccess) {
			startActivity(new Intent(CheckoutActivity.this, SettingPayPwdActivity.class));
		} else {
			ToastUtil.showLong(this, des);
		}
	}
}
