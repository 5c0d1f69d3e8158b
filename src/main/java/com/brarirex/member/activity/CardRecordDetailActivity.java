/*
 * Shows the detail of one card withdrawal record passed in through the intent. onCreate stores the
 * DrawMoneyRecordBean extra and builds the wait dialog, and initViews sets the title bar. initData
 * binds RecordDetailAdapter over dataMap and posts a queryPcardwithdrawDetail request whose reply
 * goes to CardRecordDetailRequestListener.
 */
package com.brarirex.member.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.DrawMoneyRecordBean;
import com.brarirex.member.adapter.RecordDetailAdapter;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRecordDetailActivity extends BaseActivity {

	/**
	 * The result texts, adapter and dataMap are package-private, so same-package classes given
	 * this activity, such as the request listener, can reach them.
	 */
	TextView paymentResultText, failText;
	private DrawMoneyRecordBean recordBean;

	private ListView listView;
	RecordDetailAdapter adapter;
	private TitleBar titleBar;
	Map<Integer, Object> dataMap = new HashMap<Integer, Object>();

	WaitProgressDialog progressDialog;

	private String orderKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_card_recod_detail);
		// These are set before super.onCreate because requestRecordDetail, reached from initData,
		// reads both recordBean and progressDialog.
		recordBean = (DrawMoneyRecordBean) getIntent().getSerializableExtra(
				"DrawMoneyRecordBean");

		progressDialog = new WaitProgressDialog(CardRecordDetailActivity.this,
				R.string.wait_string);

		super.onCreate(savedInstanceState);

	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(CardRecordDetailActivity.this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("提款明细");

	}

	@Override
	public void initData() {
		paymentResultText = (TextView) findViewById(R.id.tv_payresult);
		failText = (TextView) findViewById(R.id.tv_record_fail);

		listView = (ListView) findViewById(R.id.shoppingList);

		adapter = new RecordDetailAdapter(CardRecordDetailActivity.this,dataMap);
		listView.setAdapter(adapter);

		requestRecordDetail();
	}

	/**
	 * The record is identified by the logged-in user id plus the record's pcardwithdrawId. A
	 * JSONException is only printed, and the post still happens.
	 */
	private void requestRecordDetail() {
		progressDialog.show();

		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "queryPcardwithdrawDetail");
			json.put("userId", getLoginUserId());
			json.put("pcardwithdrawId", recordBean.getPcardwithdrawId());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());

		YYRequest.post(CardRecordDetailActivity.this, "http://service2.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new CardRecordDetailRequestListener(CardRecordDetailActivity.this));

	}

	@Override
	public void initListeners() {

	}

}
