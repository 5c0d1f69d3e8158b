/*
 * Shows the paged messages of one category, which arrives in the launching Intent under
 * "MessageTypeBean". loadMessages posts getInnerSMSListByCate with the user id, category code,
 * pageIndex and perPage. MessageListCallback writes the result back into messages, messageBean,
 * pageIndex and the adapter. Pull-to-refresh sets isRefresh and page 1 so the list is replaced;
 * load-more leaves isRefresh false so the next page is appended. A long press starts a delete
 * through MessageLongClickListener.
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
import com.brarirex.bean.MessageBean;
import com.brarirex.bean.MessageBean.MessageItemBean;
import com.brarirex.bean.MessageTypeRetBean.MessageTypeBean;
import com.brarirex.message.adapter.MessageItemAdapter;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InfromationActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	XListView listView;
	private ImageView backButton;
	/**
	 * One-based page asked for next. MessageListCallback advances it after appending a page, and
	 * refresh or a successful delete resets it to 1.
	 */
	int pageIndex = 1;
	private int perPage = 10;
	/**
	 * While isLoading is true, loadMessages returns without sending; the callbacks clear it.
	 * isRefresh tells the callback to clear messages before adding the reply.
	 */
	boolean isLoading, isRefresh;
	/**
	 * Shared with the adapter and with DeleteMessageClickListener, which indexes it by list
	 * position minus one.
	 */
	List<MessageItemBean> messages = new ArrayList<MessageItemBean>();
	MessageItemAdapter adapter;
	private MSharedPreferences prefs;
	String userId;
	WaitProgressDialog waitDialog;
	private MessageTypeBean messageType;
	MessageBean messageBean;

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
		TextView title = (TextView) findViewById(R.id.tv_title);
		messageType = (MessageTypeBean) getIntent().getSerializableExtra(
				"MessageTypeBean");
		// Requires the MessageTypeBean extra, which TypeItemClickListener puts in.
		title.setText(messageType.getMtcName());
		listView = (XListView) findViewById(R.id.list);
		backButton = (ImageView) findViewById(R.id.btn_back);
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);
	}

	@Override
	public void initData() {
		adapter = new MessageItemAdapter(this, messages, messageType);
		prefs = new MSharedPreferences(InfromationActivity.this, "userInit",
				Activity.MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		// Without a stored user id the method returns before attaching the adapter or the pull
		// listener, so no request is sent and the list stays empty.
		if (userId == null || userId.length() == 0) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
		// The first load counts as a refresh, so it starts from an emptied list.
		isRefresh = true;
		listView.setXListViewListener(this);
		loadMessages(userId);
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		listView.setOnItemLongClickListener(new MessageLongClickListener(this));
	}

	/**
	 * pageIndex is only read here; the success callback advances it, so a failed request asks for
	 * the same page on the next load-more.
	 */
	public void loadMessages(String userId) {
		if (isLoading) {
			return;
		}
		waitDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-MS-User");
			json.put("AR-S-M", "getInnerSMSListByCate");
			json.put("userId", userId);
			json.put("mtcCode", messageType.getMtcCode());
			json.put("readStatus", "");
			json.put("pageIndex", pageIndex);
			json.put("perPage", perPage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this,
				"http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new MessageListCallback(this));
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
		// The list's pull indicators stop at once; the wait dialog shown by loadMessages signals
		// progress instead.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		isRefresh = true;
		pageIndex = 1;
		loadMessages(userId);
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// pageIndex keeps the value the callback left. After page 1 it is 2, so the next page is
		// fetched and appended.
		isRefresh = false;
		loadMessages(userId);
	}
}
