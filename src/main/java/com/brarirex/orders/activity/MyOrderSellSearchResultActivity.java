/*
 * Lists a seller's orders that match a search keyword, limited by an order state chosen from the
 * tab index the caller passes. initData reads the "key" and "currentItem" extras and maps the
 * index to a state code. It then puts the keyword into the search box, attaches
 * SellOrderGroupAdapter over the orders list and requests page 1. Every load goes through
 * loadOrders, which posts one queryOrderList request, with the response handled by
 * OrderListLoadListener. Pull-to-refresh and onResume, when the shared ApplicationEx.enabled flag
 * is set, both reset to page 1 before loading.
 */
package com.brarirex.orders.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.MyOrderListAdapter;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.view.TitleBar;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述:卖家搜索结果Activity
 */
public class MyOrderSellSearchResultActivity extends BaseActivity
	implements XListView.XListViewListener {
	XListView listView;
	com.brarirex.orders.adapter.SellOrderGroupAdapter orderAdapter;
	TextView emptyView;
	WaitProgressDialog progressDialog;
	boolean refreshing;// true刷新 false加载更多
	int pageIndex = 1;
	private MyOrderListAdapter resultAdapter;// 结果展见适配器
	private int pageSize = 10;
	String keyword;// 关键字
	/**
	 * Every case from 0 to 5 in initData overwrites this, so "5" is kept only when currentItem
	 * falls outside that range.
	 */
	String stateFilter = "5";// 订单状态过滤
	/**
	 * The adapter gets this same list instance. The activity keeps the reference and does not
	 * replace it.
	 */
	List<OrderStatusGroupBean.FOrderList> orders = new ArrayList<>();
	EditText searchEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_order);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
		title.setVisibility(View.VISIBLE);
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("搜索结果");

	}

	@Override
	public void initData() {
		keyword = getIntent().getStringExtra("key");
		int t = getIntent().getIntExtra("currentItem", 0);

		// Tab index to state code, for example 2 becomes "2" and 5 becomes "-1". Index 0 sends an
		// empty state, which stands for all orders.
		switch (t) {
			case 0:
				stateFilter = "";// 全部
				break;
			case 1:
				stateFilter = "0";// 待付款
				break;
			case 2:
				stateFilter = "2";// 待发货
				break;
			case 3:
				stateFilter = "3";
				break;
			case 4:
				stateFilter = "4";
				break;
			case 5:
				stateFilter = "-1";
				break;

		}

		LinearLayout searchLayout = (LinearLayout) findViewById(R.id.ll_search);
		searchEdit = (EditText) findViewById(R.id.titleBar_search);
		searchEdit.setText("" + keyword);
		searchLayout.setVisibility(View.VISIBLE);

		progressDialog = new WaitProgressDialog(this, R.string.wait_string);
		listView = (XListView) findViewById(R.id.lv_all_order);
		// Both pull directions are enabled, and they call onRefresh and onLoadMore on this
		// activity.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		refreshing = true;// 预加载
		emptyView = (TextView) findViewById(R.id.tv_search_null);// 显示结果为空的视图

		pageIndex = 1;
		orderAdapter = new com.brarirex.orders.adapter.SellOrderGroupAdapter(this, orders,
			"http://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction");
		listView.setAdapter(orderAdapter);

		loadOrders(keyword);// 加载订单列表

	}

	@Override
	public void initListeners() {
		searchEdit.setOnEditorActionListener(new SearchResultSubmitListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// ApplicationEx.enabled is a static flag shared across the app. Clearing it after the
		// reload means one setting causes only one reload.
		if (ApplicationEx.enabled) {
			refreshing = true;// 预加载
			pageIndex = 1;
			loadOrders(keyword);
			ApplicationEx.enabled = false;
		}
	}

	/**
	 * 加载订单数据
	 */
	final void loadOrders(String key) {

		// The dialog is shown before the request is posted.
		progressDialog.show();
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-OMS-Order");
			object.put("AR-S-M", "queryOrderList");
			object.put("userId", getLoginUserId());
			object.put("shopId", getShopId());
			object.put("orderState", stateFilter);
			// pageIndex and perPage are sent as strings, for example page 1 with 10 rows per page.
			object.put("pageIndex", pageIndex + "");
			object.put("key", key);
			object.put("perPage", pageSize + "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole JSON request is sent as one form field, "AR-WI".
		params.put("AR-WI", object.toString());
		YYRequest.post(this,
			"http://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
			params, new OrderListLoadListener(this));
	}

	@Override
	public void onRefresh() {
		// The pull indicators are stopped right away, before the new request completes.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		refreshing = true;// 预加载
		pageIndex = 1;
		loadOrders(keyword);
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// false marks this request as a load-more rather than a refresh.
		refreshing = false;
		loadOrders(keyword);
	}

}
