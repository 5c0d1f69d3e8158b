/*
 * Shows an action-bar screen whose title asks the user to pick the goods to refund, with a right
 * image visible and a list view taken from the order-status layout. Tapping the left title image
 * finishes the screen.
 */
package com.brarirex.orders.after.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brarirex.R;
import com.brarirex.activity.BaseActionBarActivity;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.orders.adapter.SellOrderGroupAdapter;

import java.util.ArrayList;

public class SelectRefundActivity extends BaseActionBarActivity {
	private ListView listView;
	private SellOrderGroupAdapter adapter;
	private ArrayList<OrderStatusGroupBean> orderStatusGroups = null;

	@Override
	public void initData() {
		setCentreText("请选择退款货品");
		setRightImageVisible(true);
	}
	
	
	private void setupActionBar(){
		// The list view is looked up here, so the layout must already be set when initViews runs.
		listView = (ListView) findViewById(R.id.os_listView);
		listView.setAdapter(adapter);
	}

	@Override
	public void initViews() {
		// The group list starts out empty each time the views are initialised.
		orderStatusGroups = new ArrayList<OrderStatusGroupBean>();
		setupActionBar();
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unlike the other activities here, super.onCreate runs before setContentView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_order_status);
	}
	
	@Override
	public void onClick(View v) {
		// The base class sees every click first; after that, the left title image closes this
		// screen.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_title_activity_left_image:
			finish();
			break;
		default:
			break;
		}
	}
}
