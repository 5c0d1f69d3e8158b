/*
 * Shows the result of a card payment, split into succeeded, failed and in-progress shipments.
 * onCreate takes an order id and an optional shipping id from the intent. initData binds three
 * lists to adapters built on the successOrders, failOrders and processOrders fields, then calls
 * loadPayResult at once, which posts a shipping-list query and hands the reply to
 * CardPayResultListener. Most view, adapter, list and timer fields are package-private, and every
 * listener class here is given the activity itself.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.ShopOrderListbean;
import com.brarirex.cart.activity.adapter.FailedOrderAdapter;
import com.brarirex.cart.activity.adapter.ShopOrderAdapter;
import com.brarirex.view.ListViewMesure;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

// 订单提交成功--支付结果
public class CardPayResultActivity extends BaseActivity {

	private TitleBar titleBar;
	private ListViewMesure successList;
	ListViewMesure failList;
	ListViewMesure processList;
	private Button checkoutButton;
	private Button lookButton;

	ShopOrderAdapter successAdapter;
	ShopOrderAdapter processAdapter;
	TextView payResultView;
	TextView processTextView;
	TextView failTextView;
	TextView retryView;
	WaitProgressDialog progressDialog;

	FailedOrderAdapter failAdapter;

	private String orderId;
	private String shippingId;

	ScrollView contentScroll;
	LinearLayout bottomLayout;

	LinearLayout loadingLayout;
	RelativeLayout processLayout;
	Button refreshButton;
	Timer retryTimer = new Timer();
	TimerTask retryTask;

	List<ShopOrderListbean> successOrders = new ArrayList<>();
	List<ShopOrderListbean> failOrders = new ArrayList<>();
	List<ShopOrderListbean> processOrders = new ArrayList<>();

	int retryCount = 10;
	boolean retrying = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_card_payresult);
		orderId = getIntent().getStringExtra("orderId");
		shippingId = getIntent().getStringExtra("shippingId");
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleOnly();
		titleBar.setTitle("支付结果");

	}

	@Override
	public void initData() {
		payResultView = (TextView) findViewById(R.id.tv_payresult);
		checkoutButton = (Button) findViewById(R.id.chackout_button);

		lookButton = (Button) findViewById(R.id.look_button);
		failTextView = (TextView) findViewById(R.id.tv_fail);
		processTextView = (TextView) findViewById(R.id.tv_pro);
		contentScroll = (ScrollView) findViewById(R.id.sl_content);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

		successList = (ListViewMesure) findViewById(R.id.shoppingList);
		successAdapter = new ShopOrderAdapter(this, successOrders);
		successList.setAdapter(successAdapter);

		failList = (ListViewMesure) findViewById(R.id.shoppingListfail);
		failAdapter = new FailedOrderAdapter(this, failOrders);
		failList.setAdapter(failAdapter);

		processList = (ListViewMesure) findViewById(R.id.shoppingListprocess);
		processAdapter = new ShopOrderAdapter(this, processOrders);
		processList.setAdapter(processAdapter);

		processLayout = (RelativeLayout) findViewById(R.id.rl_pro);
		refreshButton = (Button) findViewById(R.id.bt_ref);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
		retryView = (TextView) findViewById(R.id.tv_retry);

		// The query starts as soon as the views are bound, so the result loads without any user
		// action.
		loadPayResult();
	}

	@Override
	protected void onResume() {

		// Resume does nothing beyond the superclass; the result is not re-fetched here.
		super.onResume();
	}

	final void loadPayResult() {
		// The wait dialog is shown here and this method does not hide it.
		progressDialog.show();
		JSONObject job = new JSONObject();
		try {
			job.put("AR-S", "MAS-S-OMS-Order");
			job.put("AR-S-M", "queryShippingListByOrderId");
			job.put("userId", getLoginUserId());
			// TextUtils.isEmpty treats null and the empty string alike, so exactly one id is sent:
			// shippingId when it has text, otherwise orderId. With shippingId null and orderId
			// "A1", the request carries orderId "A1" only.
			if (TextUtils.isEmpty(shippingId)) {
				job.put("orderId", orderId);
			} else {
				job.put("shippingId", shippingId);
			}

		} catch (JSONException e) {
			// A JSONException is only printed, and the request is posted with whatever fields were
			// set.
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", job.toString());
		YYRequest.post(this, "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new CardPayResultListener(CardPayResultActivity.this));

	}

	@Override
	public void initListeners() {

		checkoutButton.setOnClickListener(new CardPayResultHomeClickListener(CardPayResultActivity.this));
		lookButton.setOnClickListener(new CardPayResultOrdersClickListener(CardPayResultActivity.this));
		refreshButton.setOnClickListener(new CardPayResultRetryClickListener(CardPayResultActivity.this));

	}

}
