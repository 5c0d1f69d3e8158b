/*
 * Shows a title bar with a back arrow over one list; the list's rows and their buttons come
 * entirely from EvaluateOrderAdapter, and the Activity keeps no data of its own.
 */
package com.brarirex.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brarirex.R;
import com.brarirex.adapter.EvaluateOrderAdapter;
import com.brarirex.view.TitleBar;

/**
 * 评价订单: the list of order rows, each with a button opening the evaluation screen.
 */
public class EvaluateOrderActivity extends BaseActivity {

	ListView orderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_evaluate_order);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("评价订单");
		orderList = (ListView) findViewById(R.id.lv_evaluate_order);
		// The adapter gets only this Activity, so it must supply its own data.
		orderList.setAdapter(new EvaluateOrderAdapter(this));
	}
}
