/*
 * Shows the paged messages for one after-sales return or refund form. It reloads them on
 * pull-to-refresh, on pull-to-load-more, or after a screen it started returns an OK result.
 * initView reads intent flags to pick the endpoint, the form id and the query action, binds the
 * adapter to the shared messages list, and starts the first load. Every load goes through
 * loadMessages, which posts the page request and hands the response to MessageBoardLoadListener.
 */
package com.brarirex.orders.after.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.MessageBoardRetBean;
import com.brarirex.orders.after.adapter.MessageBoardAdapter;
import com.brarirex.view.TitleBar;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBoardActivity extends BaseActivity implements XListView.XListViewListener {

	XListView listView;

	private TitleBar titleBar;

	/**
	 * Sent as a string in each request; reset to 1 by onRefresh and by an OK activity result, and
	 * left as is by onLoadMore.
	 */
	int pageIndex = 1;
	@SuppressWarnings("unused")
	private int pageSize = 10;

	private Button sendButton;

	MessageBoardAdapter adapter;

	private Dialog messageDialog;

	private String requestUrl;

	private String actionName;

	String formId;

	boolean isSeller;
	boolean isReturn;
	WaitProgressDialog waitDialog;

	/**
	 * The same list instance is given to the adapter in initView, so the adapter shows whatever is
	 * placed in this list.
	 */
	List<MessageBoardRetBean.MessageBoardBean> messages = new ArrayList<MessageBoardRetBean.MessageBoardBean>();
	boolean isRefreshing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_message_board);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initTitle() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showRightText();
		titleBar.setTitle("留言板");
		titleBar.getRightText().setVisibility(View.GONE);

	}

	@Override
	public void initView() {
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);

		// isSeller chooses between the two server endpoints, and isReturn chooses which intent
		// extra holds the form id and which query action is sent.
		isSeller = getIntent().getBooleanExtra("ISSEll", false);
		isReturn = getIntent().getBooleanExtra("TYPE", false);
		
		if (isSeller) {
			requestUrl = "http://mas2.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
		} else {
			requestUrl = "http://mas.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
		}
		if (isReturn) {
			formId = getIntent().getStringExtra("returnFormId");
			actionName = "queryReturnMsg";
		} else {
			formId = getIntent().getStringExtra("refundformId");
			actionName = "queryRefundMsg";
		}
		sendButton=(Button) findViewById(R.id.bt_send);
		
		listView = (XListView) findViewById(R.id.lv_content);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		adapter = new MessageBoardAdapter(this, messages);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// The first load is flagged as a refresh.
		isRefreshing = true;
		loadMessages();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadMessages() {
		waitDialog.show();
		// The body holds the service and method names plus the form id and page number, and it is
		// sent as one string under the AR-WI parameter. A JSONException is only printed, so the
		// request still goes out with whatever keys were already set.
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", actionName);
			json.put("aftersalesId", formId);
			json.put("pageIndex", pageIndex + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, requestUrl, params, new MessageBoardLoadListener(this));
	}

	@Override
	public void initListener() {
		sendButton.setOnClickListener(new MessageBoardPublishClickListener(this));
		
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code leaves the list untouched; an OK result does the same page-1 reset
		// as onRefresh.
		if(resultCode == RESULT_OK){
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime("刚刚");
			isRefreshing = true;
			pageIndex = 1;
			loadMessages();
		}
	}

	@Override
	public void onRefresh() {
		// The pull indicators are stopped before the request is sent, so they do not wait for the
		// response.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		isRefreshing = true;
		pageIndex = 1;
		loadMessages();
		
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// Setting isRefreshing to false marks this load as a further page.
		isRefreshing = false;
		loadMessages();
		
	}

}
