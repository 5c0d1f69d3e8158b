/*
 * Lists a user's after-sales records (refunds and goods returns) page by page and opens the
 * matching detail screen when a row is tapped. The intent extra "isBuy" picks buyer or seller
 * mode, which changes the endpoint, the request fields, the status wording and whether the per-row
 * action button shows. requestRefunds posts the query and hands the response to
 * RefundListRequestListener together with this activity. Pull-to-refresh resets pageIndex to 1
 * with isRefresh true, while load-more sends isRefresh false. Row taps and the message icon lead
 * back through onResult, where the request type chooses which screen to open.
 */
package com.brarirex.orders.after.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.PushReFreshBean;
import com.brarirex.bean.RefundBeanList;
import com.brarirex.message.activity.InfromationTypeActivity;
import com.brarirex.receiver.PushInformationListener;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.XListView;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后管理
 * 
 */
public class RefundActivity extends BaseActivity implements ResultCallback, PushInformationListener, XListView.XListViewListener {
	private TextView titleCentreText, messageBubble;
	private ImageView leftImage, rightImage;
	private int backButtonId;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built once in initData and shared by every row: a default picture shows while loading and on
	 * failure, bitmaps are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel
	 * instead of the 4 of ARGB_8888.
	 */
	private DisplayImageOptions imageOptions;
	/**
	 * The same list instance is handed to the adapter in initData and indexed by onResult through
	 * selectedPosition.
	 */
	List<RefundBeanList.RefundBean> refunds = new ArrayList<RefundBeanList.RefundBean>();
	XListView listView;
	RefundListAdapter adapter;
	boolean isRefresh;
	WaitProgressDialog progressDialog;
	int pageIndex = 1;
	private int pageSize = 10;
	boolean isBuy;
	private String requestUrl;
	MSharedPreferences userInitPrefs;
	/**
	 * Return status texts indexed by the numeric returnStatus, so returnStatus 3 shows "卖家确认收货";
	 * index 12 is also reused for status -1.
	 */
	String[] statusTexts = new String[] {
			"等待卖家处理退货申请",
			"卖家同意退货",
			"等待卖家确认收货",
			"卖家确认收货",
			"卖家拒绝收货",
			"平台介入退货接收",
			"确认收货，拒绝退款",
			"平台介入退款",
			"确认收货，确认退款",
			"退货退款完成",
			"卖家拒绝退货",
			"平台介入退货申请",
			"退货关闭"
	};
	/**
	 * onResult reads refunds at this index for request types 1 to 4, so it must already point at
	 * the tapped row when that callback arrives.
	 */
	int selectedPosition;
	private List<RefundBeanList.RefundBean> pendingRefunds;
	private RefundBeanList.RefundBean selectedRefund;

	@Override
	public void initViews() {
		leftImage = (ImageView) findViewById(R.id.iv_title_left_image);
		rightImage = (ImageView) findViewById(R.id.iv_title_activity_right_image);
		titleCentreText = (TextView) findViewById(R.id.tv_title_activity_centre);
		titleCentreText.setText("售后管理");
		messageBubble = (TextView) findViewById(R.id.tv_message_bubble);
		// Registers this activity with the push singleton so an incoming push calls refresh() and
		// reveals the message bubble.
		PushReFreshBean.getInstance().setPushInformationTask(this);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_refund);
		super.onCreate(savedInstanceState);
		userInitPrefs = new MSharedPreferences(this, "userInit", Context.MODE_PRIVATE);
	}

	@Override
	public void initListeners() {
		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
	}

	@Override
	public void initData() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_image_default)
				.showImageOnFail(R.drawable.no_image_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// requestRefunds shows this dialog before every request, including refresh and load-more.
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);
		isBuy = getIntent().getBooleanExtra("isBuy", false);
		listView = ((XListView) findViewById(R.id.refund_LV));
		// Enabling both gestures routes pull-down to onRefresh and pull-up to onLoadMore through
		// the listener set on the next line.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		isRefresh = true;
		adapter = new RefundListAdapter(refunds);
		listView.setAdapter(adapter);
		requestRefunds();
	}

	@Override
	protected void onResume() {
		// ApplicationEx.enabled is a static flag; when set, the list reloads from page 1, and
		// clearing it afterwards makes that reload happen once per setting.
		if (ApplicationEx.enabled) {
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime("刚刚");
			isRefresh = true;
			pageIndex = 1;
			requestRefunds();
			ApplicationEx.enabled = false;
		}

		// The unread message count is fetched on every resume, whether or not the list reloads.
		CommonUtils.loadUnreadMessageCount(this,getLoginUserId(),messageBubble);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == backButtonId) {
			finish();
		} else {
			switch (v.getId()) {
				case R.id.iv_title_activity_right_image://私信
					// The auth check uses request type 5, so a successful result reaches case 5 of
					// onResult and opens the message category screen.
					UserAuthRequester.checkUserAuth(this,
							userInitPrefs.getString("userId", ""), "buy", "MAS-S-MS-User", "getInnerSMSCategories", this, 5);
					break;
				case R.id.iv_title_activity_right_iv:
					break;
				case R.id.iv_title_left_image:
					finish();
					break;
				case R.id.tv_title_activity_right_tv:
					openActivity(SelectRefundActivity.class);
					break;
			}
		}
	}

	@Override
	public void onRefresh() {
		// The header is stopped at once because the progress dialog shown by requestRefunds
		// indicates loading instead.
		listView.stopRefresh();
		isRefresh = true;
		pageIndex = 1;
		requestRefunds();
	}

	@Override
	public void onLoadMore() {
		// pageIndex is left unchanged here, so this request asks for whatever page pageIndex
		// currently holds.
		isRefresh = false;
		requestRefunds();
	}

	private void requestRefunds() {
		progressDialog.show();
		JSONObject obj = new JSONObject();
		try {
			obj.put("AR-S", "MAS-S-OMS-Order");
			obj.put("pageIndex", pageIndex + "");
			obj.put("userId", getLoginUserId());
			// Buyer mode sends the page size as "pageSize" with queryServiceList; seller mode
			// sends it as "perPage" with queryAftersalesList plus shopId, and posts to a different
			// host.
			if (isBuy) {
				obj.put("pageSize", pageSize + "");
				obj.put("AR-S-M", "queryServiceList");
				requestUrl = "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
			} else {
				obj.put("perPage",pageSize + "");
				obj.put("AR-S-M", "queryAftersalesList");
				obj.put("shopId",getShopId());
				requestUrl = "http://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params=new RequestParams();
		// The whole JSON object travels as one string in the "AR-WI" form field, not as separate
		// parameters.
		params.put("AR-WI", obj.toString());
		YYRequest.post(this, requestUrl, params, new RefundListRequestListener(this));
	}

	class RefundListAdapter extends BaseAdapter {
		final RefundActivity activity = RefundActivity.this;
		List<RefundBeanList.RefundBean> refunds;
		public RefundListAdapter(List<RefundBeanList.RefundBean> refunds) {
			this.refunds = refunds;
		}
		@Override
		public int getCount() {
			// A null list reports zero rows instead of throwing.
			return refunds == null ? 0 : refunds.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup group) {
			ViewHolder viewHolder = null;
			View view = null;
			// Rows are recycled: a new row is inflated and its views are cached in a ViewHolder
			// tag only when convertView is null, and otherwise the cached holder is reused.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(getApplication()).inflate(
						R.layout.item_refund, null);
				viewHolder.numberText = (TextView) view.findViewById(R.id.refund_number_TV);
				viewHolder.iconImage = (ImageView) view.findViewById(R.id.refund_icon_img);
				viewHolder.productNameText = (TextView) view.findViewById(R.id.refund_product_name);
				viewHolder.stateText = (TextView) view.findViewById(R.id.tv_refund_state);
				viewHolder.moneyText = (TextView) view.findViewById(R.id.refund_money_TV);
				viewHolder.contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
				viewHolder.actionButton = (TextView) view.findViewById(R.id.bt_req);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			imageLoader.displayImage(refunds.get(position).getGoodsPic(), viewHolder.iconImage, imageOptions);
			// The button shows only in buyer mode and only when refundErrCode is exactly "20009"
			// or "20010"; it is hidden in every other case because a recycled row may still have
			// it visible.
			if (isBuy && ("20009".equals(refunds.get(position).getRefundErrCode()) || "20010".equals(refunds.get(position).getRefundErrCode()))) {
				viewHolder.actionButton.setVisibility(View.VISIBLE);
			} else {
				viewHolder.actionButton.setVisibility(View.GONE);
			}
			// A listener is attached whether or not the button is visible, replacing any listener
			// left by a recycled row.
			viewHolder.actionButton.setOnClickListener(new RefundOneButtonDialogListener(this));
				// aftersalesType "0" fills the row as a money refund and "1" fills it as a goods
				// return; the two branches attach different click listeners to the content area.
				if ("0".equals(refunds.get(position).getAftersalesType())) {
					viewHolder.numberText.setText(refunds.get(position).getRefundNo());
					viewHolder.productNameText.setText(refunds.get(position).getGoodsName());
					viewHolder.moneyText.setText("退款：¥" + CommonUtils.formatTwoDecimals(refunds.get(position).getRefundAmount()));
					// refundStatus must be a numeric string, since Integer.parseInt throws
					// NumberFormatException otherwise; values other than 0, 1, 2, -1 and -2 leave
					// the state text as it was.
					int status = Integer.parseInt(refunds.get(position).getRefundStatus());
					// Buyer and seller wording differs only for statuses 0 and 1; 2, -1 and -2
					// read the same in both modes.
					if (isBuy) {
						switch (status) {
							case 0:
								viewHolder.stateText.setText("等待卖家处理");
								break;
							case 1:
								viewHolder.stateText.setText("处理中");
								break;
							case 2:
								viewHolder.stateText.setText("退款完成");
								break;
							case -1:
								viewHolder.stateText.setText("退款关闭");
								break;
							case -2:
								viewHolder.stateText.setText("退款失败");
								break;
						}
					} else {
						switch (status) {
							case 0:
								viewHolder.stateText.setText("请您处理退款申请");
								break;
							case 1:
								viewHolder.stateText.setText("退款申请已提交");
								break;
							case 2:
								viewHolder.stateText.setText("退款完成");
								break;
							case -1:
								viewHolder.stateText.setText("退款关闭");
								break;
							case -2:
								viewHolder.stateText.setText("退款失败");
								break;
						}
					}
					viewHolder.contentLayout
							.setOnClickListener(new RefundTypeQueryClickListener(this, position));
				} else if ("1".equals(refunds.get(position).getAftersalesType())) {
					viewHolder.numberText.setText(refunds.get(position).getReturnId() == null ? "" : refunds.get(position).getReturnNo());
					viewHolder.productNameText.setText(refunds.get(position).getGoodsName() == null ? "" : refunds.get(position).getGoodsName());
					// A null or empty returnStatus stays at 0 and therefore shows statusTexts[0].
					int state = 0;
					if (!TextUtils.isEmpty(refunds.get(position).getReturnStatus())) {
						state = Integer.parseInt(refunds.get(position).getReturnStatus());
					}
					// A negative returnStatus other than -1 fails this check and leaves the text
					// as it is; -1 is mapped to the last entry ("退货关闭"), and 90
					// gets its own text because it is past the end of the array.
					if (state >= -1 && state < statusTexts.length) {
						if (state == -1) {
							viewHolder.stateText.setText(statusTexts[12]);
						} else {
							viewHolder.stateText.setText(statusTexts[state]);
						}
					} else if(state == 90){
						viewHolder.stateText.setText("线上退款完成");
					}
					// A null refund amount shows a fixed zero amount instead of calling the
					// formatter.
					viewHolder.moneyText.setText(refunds.get(position).getRefundAmount() == null ? "退款：¥0.00"
							: "退款：¥"
							+ CommonUtils
							.formatTwoDecimals(refunds.get(position)
									.getRefundAmount()));
					viewHolder.contentLayout
							.setOnClickListener(new RefundReturnFormClickListener(
									this, position));
				}

			return view;
		}

		class ViewHolder {
			ImageView iconImage;
			TextView numberText, stateText, moneyText, productNameText, actionButton;
			RelativeLayout contentLayout;
		}

		/**
		 * Replaces the list reference the adapter reads from and redraws the visible rows; the
		 * activity's own refunds field is not changed.
		 */
		public void setRefunds(List<RefundBeanList.RefundBean> refunds) {
			this.refunds = refunds;
			notifyDataSetChanged();
		}
	}

	@Override
	public void onResult(boolean result, String message, int requestType) {
			// Types 1 and 2 pass the row's refundId, while types 3 and 4 pass its returnId, each
			// to a different detail screen; an unknown type does nothing.
			if (result) {
				switch (requestType) {
					case 1:
						Intent intent = new Intent(this, RefundMoneyDetailActivity.class);
						intent.putExtra("refundId", refunds.get(
								selectedPosition).getRefundId());
						startActivity(intent);
						break;
					case 2:
						Intent sellerRefundIntent = new Intent(this,
								SellerRefundDetailActivity.class);
						sellerRefundIntent.putExtra("refundId", refunds.get(
								selectedPosition).getRefundId());
						startActivity(sellerRefundIntent);
						break;
					case 3:
						Intent returnDetailIntent = new Intent(this,
								RefundGoodsDetailActivity.class);
						returnDetailIntent.putExtra("returnId", refunds.get(selectedPosition)
								.getReturnId());
						startActivity(returnDetailIntent);
						break;
					case 4:
						Intent sellerReturnIntent = new Intent(this,
								SellerReturnGoodActivity.class);
						sellerReturnIntent.putExtra("returnId", refunds.get(selectedPosition)
								.getReturnId());
						startActivity(sellerReturnIntent);
						break;
					case 5:
						startActivity(new Intent(this, InfromationTypeActivity.class));
						break;
				}

			} else {
				// On failure the message from the callback is shown as a long toast and no screen
				// opens.
				ToastUtil.showLong(this, message);
			}
	}

	/**
	 * 显示消息提示
	 */
	@Override
	public void refresh() {
		// The null check covers a push that arrives before initViews has bound the bubble.
		if (messageBubble != null) {
			messageBubble.setVisibility(View.VISIBLE);
		}
	}

	public void updateDistrict() {

	}
}
