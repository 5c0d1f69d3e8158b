/*
 * Withdrawal confirmation screen for one order passed in by intent. initData shows the order
 * fields, binds RateAdapter to rateList and posts a queryChargesList request. selectRate records
 * the chosen rate and updates the date and to-card amount, and submitWithdraw posts
 * addPcardwithdraw with that rate. Both requests show waitDialog and send their JSON as the single
 * AR-WI form parameter, with replies going to RateListRequestListener and WithdrawRequestListener.
 */
package com.brarirex.member.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.bean.RateListBean;
import com.brarirex.member.adapter.RateAdapter;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnsureDrawMoneyActivity extends BaseActivity {
    private TitleBar titleBar;
    private Button confirmButton;
    private TextView orderNoText;
	private TextView buyerText;
	private TextView moneyText;
	private TextView dateText;
	private TextView toCardMoneyText;
	/**
	 * Package-visible so WithdrawRequestListener can cancel it when a reply arrives.
	 */
	WaitProgressDialog waitDialog;
	private GridViewNoScroll rateGridView;
	RateAdapter rateAdapter;
	private OrderStatusGroupBean.FOrderList orderInfo;
	RateListBean.RateBean selectedRate;
	/**
	 * selectRate computes the to-card amount only once this holds a non-empty numeric string.
	 */
	String shippingAmount;
	/**
	 * This same list instance is handed to RateAdapter in initData.
	 */
	List<RateListBean.RateBean> rateList=new ArrayList<RateListBean.RateBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is installed before super.onCreate, so any view lookup that
		// BaseActivity.onCreate leads to already finds it.
		super.setContentView(R.layout.activity_ensure_drawmoney);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance(); 
		titleBar.init(this);
        titleBar.showRightText();
        titleBar.setTitle("提款确认");
        titleBar.getRightText().setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		// 接收上一页传入的数据
		orderInfo = (OrderStatusGroupBean.FOrderList) getIntent().getSerializableExtra("FOrderList");
		
		// orderInfo read from the extra above must be non-null, because it is dereferenced a few
		// lines below and again when each request is built.
		waitDialog=new WaitProgressDialog(this, R.string.wait_string);
		confirmButton = (Button) findViewById(R.id.bt_one);
		// 订单号
		orderNoText = (TextView) findViewById(R.id.tv_order);
		orderNoText.setText(orderInfo.getOrderNo());
		// 买家
		buyerText = (TextView) findViewById(R.id.tv_buyer);
		buyerText.setText(orderInfo.getCorpName());
		// 交易金额
		moneyText = (TextView) findViewById(R.id.tv_money);
		moneyText.setText("¥" + CommonUtils.formatTwoDecimals(orderInfo.getAmountArTotal()+""));
		// 入账账期
		dateText = (TextView) findViewById(R.id.tv_date);
		// 转到到卡
		toCardMoneyText = (TextView) findViewById(R.id.tv_tocard_money);
		//提现费率
		rateGridView=(GridViewNoScroll) findViewById(R.id.gv_text);
		rateAdapter=new RateAdapter(this,rateList);
		rateGridView.setAdapter(rateAdapter);
		// The rate request is posted only after the adapter is attached to the grid.
		requestRateList();
	}
	
	private void requestRateList() {
		
		waitDialog.show();
		// Service and method names plus the order's id, receipt date and total go into one JSON
		// object, which is sent as a string.
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "queryChargesList");
			json.put("userId", getLoginUserId());
			json.put("shippingId", orderInfo.getOrderId());
			json.put("receiptDate",orderInfo.getReceiptDate());
			json.put("amountArTotal",orderInfo.getAmountArTotal());
		} catch (JSONException e) {
			// A JSONException keeps the keys put so far, and the request is still posted.
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, "https://service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new RateListRequestListener(this));
	}

	/**
	 * Stores rb as the rate submitWithdraw will send. For example, shippingAmount "100" and a
	 * chargeAmount of 1.5 pass 100.0 and 1.5 to CommonUtils.subtract2, and the result is shown to
	 * two decimals after ¥. When shippingAmount is empty only the date changes, and a non-numeric
	 * value makes parseDouble throw NumberFormatException.
	 */
	public void selectRate(RateListBean.RateBean rb) {
		selectedRate=rb;
		dateText.setText(rb.getAccountDate());
		if(!TextUtils.isEmpty(shippingAmount))
		toCardMoneyText.setText("¥" + CommonUtils.formatTwoDecimals(CommonUtils.subtract2(Double.parseDouble(shippingAmount), Double.parseDouble(rb.getChargeAmount()+"")) + ""));

	}

	@Override
	public void initListeners() {
		confirmButton.setOnClickListener(new DrawMoneyClickListener(this));
	}
	
	
	/**
	 * selectRate must have run first, because a null selectedRate throws NullPointerException here
	 * and the catch below handles only JSONException.
	 */
	final void submitWithdraw() {

		waitDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "addPcardwithdraw");
			json.put("userId", getLoginUserId());
			json.put("withdrawrateId", selectedRate.getWithdrawrateId());
			json.put("shippingId", orderInfo.getOrderId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		// WithdrawRequestListener cancels waitDialog and closes this screen when execSuccess is
		// true.
		YYRequest.post(this, "https://service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new WithdrawRequestListener(this));
	}
	
    
}
