/*
 * Shows the order-level rating screen: three rating bars (description, service attitude, delivery
 * speed) and a measured list of per-item entries backed by CommentListAdapter. The order number
 * and user id arrive in the intent. The order evaluation is queried again in every onResume, and
 * the commit button posts the three scores with no other checks. CommentListListener and
 * CommentSubmitListener receive the responses.
 */
package com.brarirex.orders.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CommentListBean;
import com.brarirex.orders.adapter.CommentListAdapter;
import com.brarirex.view.ListViewMesure;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends Activity implements View.OnClickListener {

	private TitleBar titleBar;
	RatingBar goodDescriptionBar;
	RatingBar serviceAttitudeBar;
	RatingBar deliverySpeedBar;

	private ListViewMesure listView;
	TextView commitText;

	WaitProgressDialog waitDialog;

	CommentListAdapter adapter;
	private String orderNo;
	private String userId;

	ScrollView contentScroll;

	/**
	 * The same list instance is handed to the adapter in initData, so changes to it appear in the
	 * list once the adapter is notified.
	 */
	List<CommentListBean.commentBean> comments = new ArrayList<CommentListBean.commentBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		initTitleBar();
		initViews();
		initData();
		setListeners();
	}

	public void initTitleBar() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("评价晒单");
	}

	public void initViews() {
		goodDescriptionBar = (RatingBar) findViewById(R.id.good_description);
		serviceAttitudeBar = (RatingBar) findViewById(R.id.service_attitude);
		deliverySpeedBar = (RatingBar) findViewById(R.id.delivery_speed);
		listView = (ListViewMesure) findViewById(R.id.list);
		commitText = (TextView) findViewById(R.id.commit);
		waitDialog = new WaitProgressDialog(CommentActivity.this,
				R.string.wait_string);
		contentScroll = (ScrollView) findViewById(R.id.sl_content);
	}

	public void initData() {
		// Unlike the item screens, this one takes userId from the intent, not from preferences.
		orderNo = getIntent().getStringExtra("orderNo");
		userId = getIntent().getStringExtra("userId");
		// The adapter also receives the order number and user id, along with the shared list.
		adapter = new CommentListAdapter(CommentActivity.this, comments,
				orderNo, userId);
		listView.setAdapter(adapter);
	}

	public void setListeners() {
		commitText.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return to this screen, so the evaluation data is
		// reloaded each time; each run shows the wait dialog.
		loadOrderEval();
	}

	public void loadOrderEval() {
		waitDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "queryOrderEval");
			// orderNo is sent under the orderId key.
			json.put("orderId", orderNo);
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(CommentActivity.this,
				"http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new CommentListListener(CommentActivity.this));
	}

	/**
	 * Ratings are sent as given, with no check for zero, so a bar left empty sends 0.0. The
	 * description score goes out as packScore.
	 */
	public void submitEval(float descriptionScore, float speedScore,
			float serviceAttitudeScore) {
		waitDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "evalOrder");
			json.put("userId", userId);
			json.put("orderId", orderNo);
			json.put("packScore", descriptionScore);
			json.put("speedScore", speedScore);
			json.put("serviceScore", serviceAttitudeScore);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());

		YYRequest.post(CommentActivity.this,
				"http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new CommentSubmitListener(CommentActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			// Arguments follow submitEval's parameter order (description, delivery speed, service
			// attitude), not the order the bars are declared in.
			submitEval(goodDescriptionBar.getRating(),
					deliverySpeedBar.getRating(), serviceAttitudeBar.getRating());
			break;
		}
	}

}
