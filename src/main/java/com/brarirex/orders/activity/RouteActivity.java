/*
 * Shows logistics tracking for either an order or a return. initData calls loadRoute, which reads
 * the user and shop ids from the "userInit" preferences and the order details from intent extras.
 * loadRoute then shows the order number and payment method name and attaches RouteListAdapter to
 * the logistics list. It then posts one request, returnTrackLogistics by returnNo when the
 * "Return" extra is true, or trackLogistics by orderId otherwise. Each request's response goes to
 * its own listener.
 */
package com.brarirex.orders.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.RouteListAdapter;
import com.brarirex.bean.LogisticsListResultBean;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单号详情
 */
public class RouteActivity extends BaseActivity {


	RouteListAdapter routeAdapter;
	/**
	 * Created empty and given to the adapter in loadRoute, so the list shows nothing until it is
	 * filled.
	 */
	List<LogisticsListResultBean.LogistBean> logistics = new ArrayList<>();
	ListView listView = null;
	String trackingNo = "";
	TextView sendModeView;
	TextView defaultView;
	TextView noContentView;
	LinearLayout defaultLayout;
	private String userId;
	private String shopId;
	private String orderNo;
	private String orderId;
	private String paymentwayName;
	private String returnNo;
	private boolean isReturn;

	@Override
	public void initViews() {

		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("物流信息");

	}

	@Override
	public void initData() {
		loadRoute();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_route_item);
		// The layout must be set before super.onCreate, because loadRoute looks up its views
		// during initData.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// Only the left title icon is handled. Any other id does nothing here beyond the base
			// onClick.
			case R.id.iv_title_activity_left_image:
				finish();
				break;
		}
	}

	/**
	 * 刷新信息
	 */
	private void loadRoute() {
		MSharedPreferences sp = new MSharedPreferences(this, "userInit",
			Context.MODE_PRIVATE);

		// 用户id
		userId = sp.getString("userId", "");
		shopId = sp.getString("shopId", "");

		// 取得Activity页面传入的参数
		orderNo = getIntent().getStringExtra("orderNo");
		orderId = getIntent().getStringExtra("orderID");
		returnNo = getIntent().getStringExtra("returnNo");
		paymentwayName = getIntent().getStringExtra("paymentwayName");
		// Defaults to false, so callers that leave out "Return" get order tracking by "orderID".
		isReturn = getIntent().getBooleanExtra("Return", false);
		TextView orderNumber = (TextView) findViewById(R.id.tv_order_num);
		sendModeView = (TextView) findViewById(R.id.tv_sendmode);
		TextView sendMode = (TextView) findViewById(R.id.paymode);
		orderNumber.setText(orderNo);
		// The "paymentwayName" extra is shown in the paymode view.
		sendMode.setText(paymentwayName);

		// 默认的提示
		defaultView = (TextView) findViewById(R.id.tv_default);
		defaultLayout = (LinearLayout) findViewById(R.id.ll_default);
		// 默认无内容空的提示
		noContentView = (TextView) findViewById(R.id.tv_no_content);

		listView = (ListView) findViewById(R.id.lv_route_list);
		routeAdapter = new RouteListAdapter(this, logistics);
		listView.setAdapter(routeAdapter);
		if (isReturn) {
			loadReturnTracking();
		} else {
			// 获取订单跟踪详情
			loadOrderTracking();
		}
	}

	/**
	 * 更新数据
	 */
	private void loadReturnTracking() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("AR-S", "MAS-S-OMS-Order");
			obj.put("AR-S-M", "returnTrackLogistics");
			// A return is looked up by its return number alone. No user, shop or order id is sent.
			obj.put("returnNo", returnNo);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", obj.toString());
		YYRequest.post(this,
			"http://mas.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
			new RouteLogisticsListener(this));

	}

	/**
	 * 获取订单跟踪详情
	 */
	private void loadOrderTracking() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("AR-S", "MAS-S-OMS-Order");
			obj.put("AR-S-M", "trackLogistics");
			// An order is looked up only by the "orderID" extra. If that extra is missing, orderId
			// is null.
			obj.put("orderId", orderId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// As with the other requests, the JSON is sent as the single "AR-WI" form field.
		params.put("AR-WI", obj.toString());
		YYRequest.post(this,
			"http://mas.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
			new RouteTrackingListener(this));
	}

	@Override
	public void initListeners() {
	}

}
