/*
 * Lists the current user's message categories. The list is loaded in onResume rather than
 * initData, so page 1 is reloaded each time the screen comes back, such as on return from a
 * category's messages. MessageTypeCallback fills types, sorts each reply by last date and switches
 * between the list and emptyView. A tap opens InfromationActivity for that category, and a long
 * press offers deleting it through TypeLongClickListener.
 */
package com.brarirex.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.MessageTypeRetBean;
import com.brarirex.bean.MessageTypeRetBean.MessageTypeBean;
import com.brarirex.message.adapter.MessageTypeAdapter;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InfromationTypeActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	XListView listView;
	private ImageView backButton;
	int pageIndex = 1;
	private int perPage = 10;
	/**
	 * loadMessageTypes skips sending while isLoading is true, and the callbacks clear it.
	 * isRefresh makes the callback clear types before adding the reply.
	 */
	boolean isLoading, isRefresh;
	/**
	 * Shared with the adapter and with the click listeners, which index it by list position minus
	 * one.
	 */
	List<MessageTypeBean> types = new ArrayList<MessageTypeBean>();
	MessageTypeAdapter adapter;
	private MSharedPreferences prefs;
	String userId;
	WaitProgressDialog waitDialog;
	MessageTypeRetBean typeBean;
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_fragment_information);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		findViews();
	}

	public void findViews() {
		// Shown by MessageTypeCallback only when a reply is empty and no categories are held.
		emptyView = (TextView) findViewById(R.id.tv_messagenull);
		listView = (XListView) findViewById(R.id.list);
		backButton = (ImageView) findViewById(R.id.btn_back);
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);
	}

	@Override
	public void initData() {
		adapter = new MessageTypeAdapter(this, types);
		prefs = new MSharedPreferences(InfromationTypeActivity.this, "userInit",
				Activity.MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		// With no stored user id the adapter and pull listener are not attached.
		if (userId == null || userId.length() == 0) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
	}

	@Override
	protected void onResume() {
		// Each resume resets to page 1 with isRefresh, so the list is replaced rather than
		// appended to.
		pageIndex = 1;
		isRefresh = true;
		// The request is sent only when checkNetworkState returns true; otherwise the current
		// contents stay on screen.
		if (NetUtils.checkNetworkState(this)) {
			loadMessageTypes(userId);
		}
		super.onResume();
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new TypeItemClickListener(this));
		listView.setOnItemLongClickListener(new TypeLongClickListener(this));
	}

	/**
	 * Neither pageIndex nor perPage is sent, so load-more repeats this same request.
	 * MessageTypeCallback then compares totalCount with the held count to decide whether to
	 * append.
	 */
	public void loadMessageTypes(String userId) {
		if (isLoading) {
			return;
		}
		waitDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-MS-User");
			json.put("AR-S-M", "getInnerSMSCategories");
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new MessageTypeCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		isRefresh = true;
		pageIndex = 1;
		loadMessageTypes(userId);
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// pageIndex is kept as the callback left it.
		isRefresh = false;
		loadMessageTypes(userId);
	}
}
