/*
 * Shows one sourcing request, identified by picId from the launch extras, and lets the user edit
 * or rescind it. onCreate sets the layout, reads userId and picId, and binds the views. initData
 * then posts queryPicSource, whose response goes to SourcingDetailRequestListener. The edit and
 * rescind buttons first ask UserAuthRequester, and its answer comes back through onResult as type
 * 1 (edit) or type 2 (rescind). applyStatus picks the visible rows and bottom actions from the
 * numeric status. The bottom buttons act only while their labels match the text that applyStatus
 * wrote.
 */
package com.brarirex.bussiness.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.PicSourceGridAdapter;
import com.brarirex.bean.DetailedSourceListBean;
import com.brarirex.bean.JsonResult;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SourcingSuppliersBean;
import com.brarirex.bussiness.adapter.SourcingSuppliersAdapter;
import com.brarirex.util.AppUtils;
import com.brarirex.util.IntParser;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.NoScrollListview;
import com.brarirex.view.TextviewTruncation;
import com.brarirex.view.dialog.AddedInstructionsDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SourcingDetailActivity extends BaseActivity implements
		ResultCallback {
	private LinearLayout bottomLayout;
	LinearLayout itemAboveLayout;

	ImageView quotePriceMoreImage, rangeMoreImage;
	private ImageView leftTitleImage;
	private RelativeLayout sourcingTitleLayout,
			rejectReasonLayout,
			purchaseBodyLayoutUnused_, supplementLayout, addressBodyLayoutUnused_,
			endDateBodyLayoutUnused_, publishBodyLayoutUnused_, stateLayout,
			orderBodyLayoutUnused_;
	RelativeLayout quotePriceLayout;
	private LinearLayout sourcingStateLayout, transactionStateLayout,
			addressAboveLayout, endDateAboveLayout, orderAboveLayout,
			publishAboveLayout, purchaseAboveLayout;
	LinearLayout rangeMoreAboveLayout;
	private View supplementAboveView;

	TextView quotePriceText, sourcingContentText,
			sourcingStateText, transactionStateText,
			stateTimeText, rejectReasonContentText,
			publishDateText, purchaseItemText, addressText, endDateText, orderNumText, rangeText;
	private TextView rejectReasonTitleText;
	TextviewTruncation supplementText;
	private MSharedPreferences preferences;
	private String userId;
	GridViewNoScroll picGrid;
	private NoScrollListview itemListView;
	private String picId;
	PicSourceGridAdapter picAdapter;
	SourcingSuppliersAdapter supplierAdapter;
	DetailedSourceListBean detailedSourceList;
	DetailedSourceListBean.DetailedSourceBean detailedSource;
	Dialog rescindDialog ;
	private TextView leftActionText, rightActionText;
	/**
	 * These match publishTypeNames: 1 is the all-site index and 2 is the specified-supplier index.
	 */
	private final int specifiedSupplierType = 2, allSiteType = 1;
	List<SourcingSuppliersBean> suppliers = new ArrayList<SourcingSuppliersBean>();
	Handler handler = new SourcingDetailHandler(SourcingDetailActivity.this);
	private boolean loaded = false;
	/**
	 * This list is handed to PicSourceGridAdapter in findViews, so the grid and this field start
	 * out with the same list object.
	 */
	List<SearchResourceUpload> uploadList = new ArrayList<SearchResourceUpload>();
	/**
	 * Indexed by publish type: 1 means published site-wide and 2 means sent to specified
	 * suppliers. Index 0 is an empty placeholder, so a type code can be used directly as the
	 * index.
	 */
	String[] publishTypeNames = new String[] { "", "全站发布", "指定供应商" };
	/**
	 * Indexed by status code, matching applyStatus: 1 awaiting review, 2 quoting, 3 closed, 4
	 * rescinded, 5 rejected, 7 expired, 8 frozen. Indexes 0 and 6 are empty strings.
	 */
	String[] statusNames = new String[] { "", "待审核", "报价中", "已截止", "已撤销",
			"未通过", "", "已失效", "已冻结" };

	/**
	 * Request code 1 tells onResult, once permission is confirmed, to open PublishSourcing for
	 * editing.
	 */
	private void changePicSource() {
		UserAuthRequester.checkUserAuth(SourcingDetailActivity.this, userId,
				"buy", "MAS-S-OPS-PicSource", "changePicSource",
				SourcingDetailActivity.this, 1);
	}

	/**
	 * Hides the transaction state and re-attaches the sourcing state at full width, centred
	 * vertically. removeView must come first, because addView throws if the view still has a
	 * parent.
	 */
	final void showSourcingState() {
		transactionStateLayout.setVisibility(View.GONE);
		stateLayout.removeView(sourcingStateLayout);
		RelativeLayout.LayoutParams newStateLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		newStateLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		stateLayout.addView(sourcingStateLayout, newStateLayoutParams);
	}

	/**
	 * Status 1 and status 2 with no offers show both rescind and edit. Statuses 4 and 5 hide
	 * rescind, leaving only edit. Status 5 also shows the reject reason. Status 8 reuses the
	 * reject-reason row with the frozen title. Statuses 3, 6, 7 and 8 hide the bottom bar. Any
	 * other code leaves the views as they are.
	 */
	void applyStatus(int status) {
		switch (status) {
		case 1:// 待审核
			showSourcingState();
			stateTimeText.setVisibility(View.GONE);
			quotePriceLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			rightActionText.setVisibility(View.VISIBLE);
			leftActionText.setVisibility(View.VISIBLE);
			// These label strings matter: onClick compares against "撤销" and "编辑" before it acts.
			leftActionText.setText("撤销");
			rightActionText.setText("编辑");

			break;

		case 4:// 已撤销
			stateTimeText.setVisibility(View.GONE);
			showSourcingState();
			quotePriceLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			leftActionText.setVisibility(View.GONE);
			rightActionText.setText("编辑");
			break;
		case 5:// 审核未通过
			stateTimeText.setVisibility(View.GONE);
			showSourcingState();
			rejectReasonLayout.setVisibility(View.VISIBLE);
			quotePriceLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			leftActionText.setVisibility(View.GONE);
			rightActionText.setText("编辑");
			break;
		case 8:// 已冻结
			showSourcingState();
			stateTimeText.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			rejectReasonLayout.setVisibility(View.VISIBLE);
			rejectReasonTitleText.setText(getResources().getString(
					R.string.frozen_title));
			break;
		case 7:// 已失效
			stateTimeText.setVisibility(View.GONE);
			showSourcingState();
			bottomLayout.setVisibility(View.GONE);
			break;
		case 3:// 已截止
			bottomLayout.setVisibility(View.GONE);
			break;
		case 6:
			bottomLayout.setVisibility(View.GONE);
			break;
		case 2:// 报价中
			// A null count fails the second test and lands in the else branch. So an offer count
			// of "3" hides the bottom bar, while "0" or null shows the rescind and edit actions.
			if (!"0".equals(detailedSource.getOfferNumber())
					&& detailedSource.getOfferNumber() != null) {

				bottomLayout.setVisibility(View.GONE);
			} else {
				bottomLayout.setVisibility(View.VISIBLE);
				leftActionText.setText("撤销");
				rightActionText.setText("编辑");
			}
			break;

		default:
			break;
		}
	}

	private void readArguments() {
		preferences = new MSharedPreferences(getApplicationContext(),
				"userInit", Context.MODE_PRIVATE);
		// userId falls back to an empty string when nothing is stored. picId stays null when the
		// intent has no extras.
		userId = preferences.getString("userId", "");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			picId = bundle.getString("picId");
		}
	}

	private void findViews() {
		leftTitleImage = (ImageView) findViewById(R.id.img_title_left);
		// 求购状态显示
		stateLayout = (RelativeLayout) findViewById(R.id.rel_body_state);
		sourcingStateLayout = (LinearLayout) findViewById(R.id.lin_state_sourcing);
		sourcingStateText = (TextView) findViewById(R.id.tv_state_sourcingtxt);
		transactionStateLayout = (LinearLayout) findViewById(R.id.lin_state_transaction);
		transactionStateText = (TextView) findViewById(R.id.tv_state_transaction);
		stateTimeText = (TextView) findViewById(R.id.tv_state_time);
		// 获取报价
		quotePriceLayout = (RelativeLayout) findViewById(R.id.rel_body_quoteprice);
		quotePriceText = (TextView) findViewById(R.id.tv_quoteprice_right);
		quotePriceMoreImage = (ImageView) findViewById(R.id.img_quoteprice_seemore);
		// 驳回原因
		rejectReasonLayout = (RelativeLayout) findViewById(R.id.rel_body_rejectreson);
		rejectReasonTitleText = (TextView) findViewById(R.id.tv_rejectreson_title);
		rejectReasonContentText = (TextView) findViewById(R.id.tv_rejectreson_content);
		// 求购图片
		picGrid = (GridViewNoScroll) findViewById(R.id.grid_pic_show);
		// Both adapters are attached here, before any data has arrived, so the lists start out
		// empty.
		picAdapter = new PicSourceGridAdapter(this, uploadList);
		picGrid.setAdapter(picAdapter);
		// 求购标题
		sourcingTitleLayout = (RelativeLayout) findViewById(R.id.rel_sourcing_title);
		sourcingContentText = (TextView) findViewById(R.id.tv_sourcing_content);
		// 订单号
		orderAboveLayout = (LinearLayout) findViewById(R.id.vm_above_order);
		orderBodyLayoutUnused_ = (RelativeLayout) findViewById(R.id.rel_body_order);
		orderNumText = (TextView) findViewById(R.id.tv_order_num);
		// 发布时间
		publishAboveLayout = (LinearLayout) findViewById(R.id.vm_above_publish);
		publishBodyLayoutUnused_ = (RelativeLayout) findViewById(R.id.rel_body_publish);
		publishDateText = (TextView) findViewById(R.id.tv_publish_date);
		// 采购的产品
		purchaseAboveLayout = (LinearLayout) findViewById(R.id.vm_above_purchase);
		purchaseBodyLayoutUnused_ = (RelativeLayout) findViewById(R.id.rel_body_purchase);
		purchaseItemText = (TextView) findViewById(R.id.tv_purchase_item);
		// 追加自定
		supplementAboveView = findViewById(R.id.vm_above_supplement);
		supplementLayout = (RelativeLayout) findViewById(R.id.rel_body_supplement);
		supplementText = (TextviewTruncation) findViewById(R.id.tv_supplement_item);
		// 收货地址
		addressAboveLayout = (LinearLayout) findViewById(R.id.vm_above_address);
		addressBodyLayoutUnused_ = (RelativeLayout) findViewById(R.id.rel_body_address);
		addressText = (TextView) findViewById(R.id.tv_address_item);
		// 截止时间
		endDateAboveLayout = (LinearLayout) findViewById(R.id.vm_above_enddate);
		endDateBodyLayoutUnused_ = (RelativeLayout) findViewById(R.id.rel_body_enddate);
		endDateText = (TextView) findViewById(R.id.tv_enddate_item);
		itemAboveLayout = (LinearLayout) findViewById(R.id.vm_above_item);
		rangeText = (TextView) findViewById(R.id.tv_body_range);
		itemListView = (NoScrollListview) findViewById(R.id.noscrol_lv_items);
		supplierAdapter = new SourcingSuppliersAdapter(this);
		itemListView.setAdapter(supplierAdapter);
		rangeMoreAboveLayout = (LinearLayout) findViewById(R.id.vm_above_rangemore);
		rangeMoreImage = (ImageView) findViewById(R.id.tv_body_range_more);
		// 底部
		bottomLayout = (LinearLayout) findViewById(R.id.lin_sourcing_bottom);
		rightActionText = (TextView) findViewById(R.id.tv_sourcing_right);
		leftActionText = (TextView) findViewById(R.id.tv_sourcing_left);

	}

	/**
	 * Wraps the service name, the method, userId and picId in one JSON string under the AR-WI form
	 * field. If a put fails, the error is reported and the partial payload is still posted.
	 */
	private void queryPicSource() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-OPS-PicSource");
			jsonObject.put("AR-S-M", "queryPicSource");
			jsonObject.put("userId", userId);
			jsonObject.put("picId", picId);
		} catch (JSONException e) {
			AppUtils.handleError(this, e);
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new SourcingDetailRequestListener(this));

	}

	/**
	 * Called back by UserAuthRequester with the request code given earlier. Nothing happens when
	 * the check fails.
	 */
	@Override
	public void onResult(boolean resultSuccess, String msg, int type) {
		if (resultSuccess) {
			switch (type) {
			case 1:
				Intent intent = new Intent(SourcingDetailActivity.this,
						PublishSourcing.class);
				// Flag "0" and picId tell PublishSourcing which existing request to open.
				intent.putExtra("Flag", "0");
				intent.putExtra("picId", picId);
				startActivity(intent);
				break;
			case 2:// 撤销
				// The dialog is kept in a field so the anonymous listener can dismiss it before
				// the rescind request goes out.
				rescindDialog = DialogFactory.showMessageDialog(SourcingDetailActivity.this, "您确定撤销此条信息吗？", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						rescindDialog.dismiss();
						rescindPicSource();
					}
				});

				break;
			}
		}
	}
	@Override
	public void initViews() {

	}

	@Override
	public void initData() {
		queryPicSource();
	}

	/**
	 * The activity itself handles the view clicks and sends them to onClick by view id. Grid item
	 * taps go to SourcingDetailItemClickListener instead.
	 */
	@Override
	public void initListeners() {
		leftTitleImage.setOnClickListener(this);
		quotePriceLayout.setOnClickListener(this);
		// initListeners uses views bound in findViews, so it depends on findViews having run
		// first.
		picGrid.setOnItemClickListener(new SourcingDetailItemClickListener(SourcingDetailActivity.this));
		supplementText.setOnClickListener(this);
		rangeMoreImage.setOnClickListener(this);
		rightActionText.setOnClickListener(this);
		leftActionText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.img_title_left) {
			finish();
		} else if (id == R.id.rel_body_quoteprice) {
			// Ignores taps that arrive before the detail has loaded.
			if (detailedSource == null)
				return;
			Intent intent = new Intent(SourcingDetailActivity.this,
					ReceiverQuoteActivity.class);
			intent.putExtra(
					"status",
					IntParser.parseIntOrDefault(detailedSource.getStatus()));
			intent .putExtra("orderStatus", detailedSource.getTransactionStatus());
			intent.putExtra("size", detailedSource.getOfferNumber());
			intent.putExtra("picId", picId);
			startActivity(intent);
		} else if (id == R.id.tv_supplement_item) {
			// The full-text dialog opens only when there are added instructions and the on-screen
			// text is actually truncated.
			if (detailedSource == null
					|| TextUtils.isEmpty(detailedSource
							.getAddedInstructions()) || supplementText.getText()==null||!supplementText.isTruncated())
				return;
			new AddedInstructionsDialog(SourcingDetailActivity.this)
					.show(detailedSource
							.getAddedInstructions());
		} else if (id == R.id.tv_body_range_more) {
			// Hides the more button and gives the adapter the request's full supplier list.
			rangeMoreImage.setVisibility(View.GONE);
			supplierAdapter.setSuppliers(detailedSource.getSuppilers());
		} else if (id == R.id.tv_sourcing_left) {// 撤销
			// This check stops the button from acting when applyStatus has not set its label to
			// rescind. The request code 2 brings the user back through onResult to the
			// confirmation dialog.
			if ("撤销".equals(leftActionText.getText().toString()))
				UserAuthRequester.checkUserAuth(SourcingDetailActivity.this,
						userId, "buy", "MAS-S-OPS-PicSource",
						"rescindPicSource", SourcingDetailActivity.this, 2);
		} else if (id == R.id.tv_sourcing_right) {
			if ("编辑".equals(rightActionText.getText().toString()))
				changePicSource();
		}
	}

	/**
	 * The layout, arguments and views are set up before super.onCreate, so any base-class step
	 * that touches views or userId during creation finds them ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sourcing_detail);
		readArguments();
		findViews();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Uses the same request envelope as queryPicSource with the method rescindPicSource. The reply
	 * is parsed into JsonResult and passed to SourcingCancelResultListener.
	 */
	@SuppressWarnings("unchecked")
	protected void rescindPicSource() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-OPS-PicSource");
			jsonObject.put("AR-S-M", "rescindPicSource");
			jsonObject.put("userId", userId);
			jsonObject.put("picId", picId);
		} catch (JSONException e) {
			AppUtils.handleError(this, e);
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class, params,
				new SourcingCancelResultListener(this));
	}

	/**
	 * Uses the same envelope with the method delPicSource. The JsonResult reply goes to
	 * SourcingDeleteResultListener.
	 */
	@SuppressWarnings("unchecked")
	protected void deletePicSource() {
		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put("AR-S", "MAS-S-OPS-PicSource");
			jsonObject.put("AR-S-M", "delPicSource");
			jsonObject.put("userId", userId);
			jsonObject.put("picId", picId);
		} catch (JSONException e) {
			AppUtils.handleError(this, e);
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class, params,
				new SourcingDeleteResultListener(this));
	}

}
