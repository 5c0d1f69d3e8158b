/*
 * Shows the order-submitted screen for card payment. The submitted order arrives in the "confirm"
 * bundle, its shipping entries fill a list, and the payment mode, shipping name and pay way are
 * shown as text. The user types a password, and the pay button's listener leads to payByCard,
 * which posts the order id and password and leaves the reply to CardCheckoutPayListener. The label
 * for setting or changing the pay password is recomputed from hasPayPwd when views are bound and
 * on every resume. onResult opens SettingPayPwdActivity on success and otherwise shows the
 * returned message as a long toast.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.AddOrderRetDatasBean;
import com.brarirex.bean.AddOrderShippingListBean;
import com.brarirex.cart.activity.adapter.ShippingListAdapter;
import com.brarirex.orders.activity.SettingPayPwdActivity;
import com.brarirex.util.ResultCallback;
import com.brarirex.view.ListViewMesure;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 订单提交成功--卡支付
public class CardCheckoutActivity extends BaseActivity implements ResultCallback {

	private TitleBar titleBar;
	private ListViewMesure shoppingList;
	private Button checkoutButton;
	private Button lookButton;
	private Button payButton;
	AddOrderRetDatasBean orderData;
	private ShippingListAdapter shippingAdapter;
	private int orderType;
	private LinearLayout paymentLayout;
	private TextView paymentView;
	private TextView shippingNameView;
	private TextView payWayView;
	private TextView payPwdStateView;
	EditText passwordInput;

	WaitProgressDialog progressDialog;
	private String payMode;// 支付方式
	/**
	 * Starts empty and is replaced by the order's shipping list when the confirm bundle is
	 * present; the adapter is built on whichever list is held when initData runs.
	 */
	private List<AddOrderShippingListBean> shippingItems = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_card_checkout);
		Bundle bundleget = getIntent().getBundleExtra("confirm");
		if (bundleget != null) {
			// orderData and payMode are read here because initData shows their fields.
			orderData = (AddOrderRetDatasBean) bundleget.getSerializable("chekOutData");
			shippingItems = orderData.getShippingList();
			orderType = bundleget.getInt("TYPE");
			payMode = bundleget.getString("pay");
		}
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleOnly();

		titleBar.setTitle("订单提交成功");

	}

	@Override
	public void initData() {
		paymentLayout = (LinearLayout) findViewById(R.id.ll_payment);
		paymentView = (TextView) findViewById(R.id.tv_payment);
		shippingNameView = (TextView) findViewById(R.id.tv_paymode);
		payWayView = (TextView) findViewById(R.id.tv_del);

		paymentView.setText(payMode);
		shippingNameView.setText(orderData.getShippingName());
		payWayView.setText(orderData.getPayWayName());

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
		shoppingList = (ListViewMesure) findViewById(R.id.shoppingList);
		shippingAdapter = new ShippingListAdapter(this, shippingItems);

		shoppingList.setAdapter(shippingAdapter);
		RelativeLayout rl_main = (RelativeLayout) findViewById(R.id.title);
		rl_main.requestFocus();
		rl_main.setFocusable(true);
		rl_main.setFocusableInTouchMode(true);

	}

	@Override
	protected void onResume() {
		// Re-checked on each resume so the label follows a pay password set or changed on another
		// screen while this one was hidden.
		if (hasPayPwd()) {
			payPwdStateView.setText("修改支付密码");
		} else {
			payPwdStateView.setText("设置支付密码");
		}
		super.onResume();
	}

	@Override
	public void initListeners() {

		checkoutButton.setOnClickListener(new CardCheckoutHomeListener(this));
		lookButton.setOnClickListener(new CardCheckoutOrdersClickListener(this));
		payButton.setOnClickListener(new CardCheckoutPasswordClickListener(this));
		payPwdStateView.setOnClickListener(new CardCheckoutSetPayPwdClickListener(this));

	}

	final void payByCard() {
		// The wait dialog is shown here and this method never hides it.
		progressDialog.show();
		JSONObject job = new JSONObject();
		try {
			job.put("AR-S", "MAS-S-MS-User");
			job.put("AR-S-M", "pCardPayByOrderId");
			job.put("userId", getLoginUserId());
			job.put("orderId", orderData.getOrderId());
			// Leading and trailing spaces are trimmed from the password before it is sent.
			job.put("password", passwordInput.getText().toString().trim());

		} catch (JSONException e) {
			// On a JSONException the stack trace is printed and the request still goes out with
			// the fields put so far.
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", job.toString());
		YYRequest.post(this, "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CardCheckoutPayListener(this));
	}

	/**
	 * The orderType argument is not used; only isSuccess picks the branch.
	 */
	@Override
	public void onResult(boolean isSuccess, String des, int orderType) {

		if (isSuccess) {
			startActivity(new Intent(CardCheckoutActivity.this, SettingPayPwdActivity.class));
		} else {
			ToastUtil.showLong(this, des);
		}
	}

}
