/*
 * Order-submitted screen for delivery orders, with a titled header and two buttons. initData only
 * looks up the views, and no order data is read from the intent here.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.AddOrderRetDatasBean;
import com.brarirex.cart.activity.adapter.CheckoutAdapter;
import com.brarirex.view.TitleBar;

// 订单提交成功--配送界面
public class CheckoutDeliveryActivity extends BaseActivity {

	private TitleBar titleBar;
	private Button checkoutButton;
	private Button showButton;
	private AddOrderRetDatasBean orderData;
	private CheckoutAdapter checkoutAdapter;
	private TextView docDetailsView;

	String highlightHtml = "<font color='yellow'>红色字</font>";

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("示例收银台");
	}

	@Override
	public void initData() {
		checkoutButton = (Button) findViewById(R.id.chackout_button);
		showButton = (Button) findViewById(R.id.show_button);
		docDetailsView = (TextView) findViewById(R.id.doc_details);

	}

	@Override
	public void initListeners() {

		showButton.setOnClickListener(new CheckoutDeliveryHomeClickListener(this));
		// Note the pairing: show_button is given the home listener and chackout_button the orders
		// listener.
		checkoutButton.setOnClickListener(new CheckoutDeliveryOrdersClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_checkout_delivery);
		super.onCreate(savedInstanceState);
	}

}
