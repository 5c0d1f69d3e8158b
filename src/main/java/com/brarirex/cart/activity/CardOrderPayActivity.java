/*
 * Cashier screen that pays a single shipment by card. onCreate reads the id, order number and
 * amount from the intent, and initData shows the amount after a ¥ sign along with the order
 * number. payByCard posts the id with the trimmed password to the pCardPayByShippingId method and
 * leaves the reply to CardOrderPayListener. As on the other checkout screens, the pay-password
 * label is recomputed from hasPayPwd when views are bound and on every resume. onResult either
 * opens SettingPayPwdActivity or shows the error text as a long toast.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.orders.activity.SettingPayPwdActivity;
import com.brarirex.util.ResultCallback;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡号支付
 *
 */
public class CardOrderPayActivity extends BaseActivity implements ResultCallback {

	private TitleBar titleBar;
	private Button lookButton;
	private Button payButton;
	private TextView paymentView;
	private TextView orderNoView;
	private TextView payPwdStateView;
	private RelativeLayout contentLayout;
	EditText passwordInput;
	String orderId;
	private String payMoney;
	private String orderNo;
	WaitProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_card_pay);
		// The "orderId" extra is sent as shippingId in payByCard, so it must hold a shipping
		// id.
		orderId = getIntent().getStringExtra("orderId");
		// orderNo and payMoney are only displayed; neither is sent in the payment request.
		orderNo = getIntent().getStringExtra("orderNO");
		payMoney = getIntent().getStringExtra("payMoney");
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();

		titleBar.setTitle("收银台");

	}

	@Override
	public void initData() {
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		paymentView = (TextView) findViewById(R.id.tv_payment);
		orderNoView = (TextView) findViewById(R.id.tv_orderno);
		paymentView.setText("¥" + nullToEmpty(payMoney));
		orderNoView.setText(nullToEmpty(orderNo));
		passwordInput = (EditText) findViewById(R.id.et_pwd);
		payButton = (Button) findViewById(R.id.bt_pay);
		payPwdStateView = (TextView) findViewById(R.id.tv_paypwd);
		if (hasPayPwd()) {
			payPwdStateView.setText("修改支付密码");
		} else {
			payPwdStateView.setText("设置支付密码");
		}
		lookButton = (Button) findViewById(R.id.look_button);
	}

	@Override
	protected void onResume() {
		// Re-checked on each resume so the label reflects a pay password set on another screen in
		// the meantime.
		if (hasPayPwd()) {
			payPwdStateView.setText("修改支付密码");
		} else {
			payPwdStateView.setText("设置支付密码");
		}
		super.onResume();
	}

	@Override
	public void initListeners() {

		lookButton.setOnClickListener(new CardOrderPasswordClickListener(this));
		payButton.setOnClickListener(new CardOrderConfirmClickListener(this));
		payPwdStateView.setOnClickListener(new CardOrderSetPayPwdClickListener(this));
		// The content area itself is clickable through CardOrderDetailsClickListener, in addition
		// to the two buttons and the label.
		contentLayout.setOnClickListener(new CardOrderDetailsClickListener(this));

	}

	final void payByCard() {
		// The wait dialog is shown here and not hidden in this method; if a put throws, the trace
		// is printed and the request is still posted.
		progressDialog.show();
		JSONObject job = new JSONObject();
		try {
			job.put("AR-S", "MAS-S-MS-User");
			job.put("AR-S-M", "pCardPayByShippingId");
			job.put("userId", getLoginUserId());
			job.put("shippingId", orderId);
			job.put("password", passwordInput.getText().toString().trim());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", job.toString());
		YYRequest.post(this, "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CardOrderPayListener(this));
	}

	@Override
	public void onResult(boolean isSuccess, String des, int orderType) {

		// The orderType argument is not used; only isSuccess picks the branch.
		if (isSuccess) {
			startActivity(new Intent(CardOrderPayActivity.this, SettingPayPwdActivity.class));
		} else {
			ToastUtil.showLong(this, des);
		}
	}

}
