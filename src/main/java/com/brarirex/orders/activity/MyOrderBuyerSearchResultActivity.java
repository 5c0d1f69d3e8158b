/*
 * Shows a buyer's order search results and lets the buyer act on each order. initData reads the
 * keyword and tab index from the launching intent, turns the tab into an order-state filter, and
 * posts a paged queryOrderList request. Pull-to-refresh resets pageIndex to 1 and sets isRefresh.
 * Load-more leaves pageIndex as it is and clears isRefresh; these fields and the shared orders
 * list are the state the request builder and its response listener work from. The inner
 * OrderListAdapter draws each order and chooses the status text and the labels of three reusable
 * buttons from the order state and the payment name. Every action (query, cancel, delay receipt,
 * remind shipping, delete, confirm receipt, reason list) wraps a JSON object under the AR-WI form
 * field and posts it to the same endpoint, passing a listener object for the response.
 */
package com.brarirex.orders.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.bean.ReasonBean;
import com.brarirex.orders.adapter.OrderItemAdapter;
import com.brarirex.orders.after.activity.ApplyRefundActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ResultCallback;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.NoScrollListview;
import com.brarirex.view.TitleBar;
import com.brarirex.view.XListView;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 买家搜索结果
public class MyOrderBuyerSearchResultActivity extends BaseActivity
		implements ResultCallback, XListView.XListViewListener {

	/**
	 * Cancellation reasons parsed from the cached reason.txt in showCancelReasons and handed to
	 * the reason wheel adapter.
	 */
	List<ReasonBean.Reason> reasons;
	/**
	 * Order id that cancelOrder sends; it must hold the target order before cancelOrder runs.
	 */
	String orderId;
	/**
	 * State filter sent with every list query. getView also reads it: when it is "4", the refund
	 * status text is blanked.
	 */
	String orderState;
	XListView listView;
	OrderListAdapter adapter;
	/**
	 * True for the first load and for pull-to-refresh, false for load-more, so code handling the
	 * response can tell a new first page from a page to append.
	 */
	boolean isRefresh;
	/**
	 * Order passed to PaymentActivity when onResult reports success.
	 */
	OrderStatusGroupBean.FOrderList selectedOrder;

	/**
	 * The reason drawer and the mask behind it are shown together in showCancelReasons.
	 */
	BottomDrawerLinearLayout reasonDrawer;
	ImageView maskView;
	private TextView titleText, reasonCancelView, reasonOkView;
	private Button searchButton;
	WheelView reasonWheel;
	WaitProgressDialog progressDialog;
	RelativeLayout emptyView;
	EditText searchEditText;

	/**
	 * Sent unchanged as transactionType in the cancelOrder request.
	 */
	int transactionType;
	String lastKeyword;

	/**
	 * Index into orders that the adapter's onResult reads; it must still be a valid index when
	 * that callback fires.
	 */
	int selectedPosition, pendingCount;
	String keyword;
	/**
	 * One-based page number sent as a string. onRefresh and initData reset it to 1; onLoadMore
	 * does not change it itself.
	 */
	int pageIndex = 1;
	private int pageSize = 10;

	/**
	 * The same list instance is handed to the adapter, so changes to it show up in the list view
	 * after notifyDataSetChanged.
	 */
	List<OrderStatusGroupBean.FOrderList> orders = new ArrayList<OrderStatusGroupBean.FOrderList>();

	@Override
	public void onCreate(Bundle saInstanceState) {
		// The layout is inflated before super.onCreate, so the overridden init methods can find
		// their views by id.
		setContentView(R.layout.activity_buyorder_result);
		super.onCreate(saInstanceState);
	}

	@Override
	public void initViews() {
		// Makes the title layout visible, then initialises the TitleBar singleton with this
		// activity before its title setters are called.
		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.title);
		rLayout.setVisibility(View.VISIBLE);
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("搜索结果");
	}

	@Override
	public void initData() {

		keyword = getIntent().getStringExtra("key");

		// Maps the tab index to the state filter: 0 gives "" (no filter), 1 gives "0", 2 gives
		// "2", 3 gives "3" and 4 gives "4". Any other index falls back to "", as 0 does. For
		// example, currentItem 3 queries state "3", which getView labels as awaiting receipt.
		switch (getIntent().getIntExtra("currentItem", 0)) {
		case 0:
			orderState = "";
			break;

		case 1:
			orderState = "0";
			break;

		case 2:
			orderState = "2";
			break;

		case 3:
			orderState = "3";
			break;

		case 4:
			orderState = "4";
			break;
		default:
			orderState = "";
			break;
		}

		LinearLayout ll_search = (LinearLayout) findViewById(R.id.ll_search);
		searchEditText = (EditText) findViewById(R.id.titleBar_search);
		searchEditText.setText(keyword + "");
		ll_search.setVisibility(View.VISIBLE);

		progressDialog = new WaitProgressDialog(this, R.string.wait_string);
		listView = (XListView) findViewById(R.id.os_listView);
		searchButton = (Button) findViewById(R.id.bt_go);
		emptyView = (RelativeLayout) findViewById(R.id.rl_no);

		// The go button and the editor action listener both receive this activity, so a new search
		// can be started from either one.
		searchButton.setOnClickListener(new HomeClickListener(this));
		reasonDrawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
		reasonCancelView = (TextView) findViewById(R.id.tv_reason_cancel);
		reasonOkView = (TextView) findViewById(R.id.tv_reason_ok);
		reasonWheel = (WheelView) findViewById(R.id.wv_reason);
		maskView = (ImageView) findViewById(R.id.half_transparent_bg);

		// Both pull directions are enabled and routed to onRefresh and onLoadMore on this
		// activity.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		// The first load is treated as a refresh of page 1, just like a pull-to-refresh.
		isRefresh = true;
		pageIndex = 1;
		adapter = new OrderListAdapter(this, orders);

		listView.setAdapter(adapter);
		// Starts the first query only after the adapter is attached, so the listener has a bound
		// list to update.
		queryOrders(orderState, keyword);

	}

	@Override
	public void initListeners() {
		// The cancel and OK views of the reason drawer close the panel or confirm the reason
		// picked on the wheel.
		reasonCancelView.setOnClickListener(new ClosePanelClickListener(this));
		reasonOkView.setOnClickListener(new ReasonConfirmClickListener(this));

		searchEditText
				.setOnEditorActionListener(new BuyerSearchEditorActionListener(
						this));
	}

	/**
	 * 查询订单列表
	 * 
	 * @param orderState
	 */
	final void queryOrders(String orderState, String keyString) {
		// Shows the progress dialog before posting. It is not dismissed in this method.
		progressDialog.show();
		JSONObject jsObj = new JSONObject();

		try {
			// AR-S names the service and AR-S-M the method. The rest are call parameters, with
			// paging sent as strings, for example "1" and "10". If a put throws, the trace is
			// printed and the request is still posted with the keys added so far.
			jsObj.put("AR-S", "MAS-S-OMS-Order");
			jsObj.put("AR-S-M", "queryOrderList");
			jsObj.put("userId", getLoginUserId());
			jsObj.put("orderState", orderState);
			jsObj.put("key", keyString);
			jsObj.put("pageIndex", pageIndex + "");
			jsObj.put("pageSize", pageSize + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		// The whole JSON object is serialised into the single AR-WI form parameter.
		params.put("AR-WI", jsObj.toString());

		YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new OrderListRequestListener(this));

	}

	@Override
	public void onRefresh() {

		// Stops both pull indicators at once, before the new request completes, and sets the
		// refresh label to "just now".
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// Resets paging so the query asks for page 1 again.
		isRefresh = true;
		pageIndex = 1;
		queryOrders(orderState, keyword);
	}

	@Override
	public void onLoadMore() {

		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// Marks the query as an append. pageIndex is sent as it stands, so any page advance has to
		// happen elsewhere before this call.
		isRefresh = false;
		queryOrders(orderState, keyword);
	}

	/**
	 * 显示取消原因选择，无缓存时请求原因列表
	 */
	final void showCancelReasons() {
		// Uses the cached reason list when the file has content; otherwise it requests the list
		// from the server.
		String string = AppUtils.readFile(this, "reason.txt");
		if (string != null && string.length() > 0) {
			// Gson parses the cached JSON with the element type supplied by the type token.
			reasons = new Gson().fromJson(string,
					new ReasonListTypeToken(this).getType());
			maskView.setVisibility(View.VISIBLE);
			reasonDrawer.setVisibility(View.VISIBLE);
			// Gives the drawer a fixed height of 200dp, converted to pixels, and pins it to the
			// bottom of the parent RelativeLayout.
			int height = DensityUtils2.dpToPx(this, 200.0F);
			android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, height);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			reasonDrawer.setLayoutParams(lp);
			// Binds the parsed reasons to the wheel and shows eight rows at a time.
			reasonWheel
					.setViewAdapter(new ReasonWheelAdapter(this, reasons, 1));
			reasonWheel.setVisibleItems(8);
			// Toggles the drawer, so it opens only if it was closed before this call.
			reasonDrawer.toggleDrawer();
		} else {
			// Without a cache, only the queryReasonList request is posted and the drawer stays
			// hidden in this call.
			JSONObject jsObj = new JSONObject();

			try {
				jsObj.put("AR-S", "MAS-S-COM-Common");
				jsObj.put("AR-S-M", "queryReasonList");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			RequestParams params = new RequestParams();
			params.put("AR-WI", jsObj.toString());

			YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new ReasonRequestListener(this));
		}
	}

	/**
	 * 延期收货
	 * 
	 * @param orderId
	 * @param delayDateStr
	 */
	final void delayReceiving(String orderId, String delayDateStr) {
		// Sends the order id, user id and delay date string to delayReceiving exactly as given.
		// The progress dialog is shown first.
		progressDialog.show();
		JSONObject jsObj = new JSONObject();

		try {
			jsObj.put("AR-S", "MAS-S-OMS-Order");
			jsObj.put("AR-S-M", "delayReceiving");
			jsObj.put("orderId", orderId);
			jsObj.put("userId", getLoginUserId());
			jsObj.put("delayDateStr", delayDateStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsObj.toString());

		YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new DelayReceiptRequestListener(this));
	}

	/**
	 * 取消订单
	 * 
	 * @param reason
	 */
	void cancelOrder(ReasonBean.Reason reason) {
		// Unlike the other requests, this one shows no progress dialog. It reads orderId and
		// transactionType from the activity fields and the id, code and description from the
		// chosen reason.
		JSONObject jsObj = new JSONObject();

		try {
			jsObj.put("AR-S", "MAS-S-OMS-Order");
			jsObj.put("AR-S-M", "cancelOrder");
			jsObj.put("orderId", orderId);
			jsObj.put("userId", getLoginUserId());
			jsObj.put("canReasonId", reason.getReasonId());
			jsObj.put("canReasonCode", reason.getReasonCode());
			jsObj.put("canReason", reason.getReasonDesc());
			jsObj.put("transactionType", transactionType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsObj.toString());

		YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new CancelOrderRequestListener(this));
	}

	/**
	 * 提醒发货
	 * 
	 * @param shopId
	 * @param shippingId
	 * @param shippingNo
	 */
	void remindSendGoods(String shopId, String shippingId,
			String shippingNo) {
		// Shows the progress dialog, then posts remindSendGoods with the shop and shipping details
		// for the current user.
		progressDialog.show();
		JSONObject jsObj = new JSONObject();

		try {
			jsObj.put("AR-S", "MAS-S-OMS-Order");
			jsObj.put("AR-S-M", "remindSendGoods");
			jsObj.put("userId", getLoginUserId());
			jsObj.put("shopId", shopId);
			jsObj.put("shippingId", shippingId);
			jsObj.put("shippingNo", shippingNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsObj.toString());

		YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new RemindShipRequestListener(this));
	}

	/**
	 * On success, opens PaymentActivity with selectedOrder as the FOrderList extra. On failure,
	 * shows the message in a long toast. The type argument is not used.
	 */
	@Override
	public void onResult(boolean isSuccess, String message, int type) {
		if (isSuccess) {
			Intent intent = new Intent(this, PaymentActivity.class);
			intent.putExtra("FOrderList", selectedOrder);
			startActivity(intent);
		} else {
			ToastUtil.showLong(MyOrderBuyerSearchResultActivity.this, message);
		}

	}

	/**
	 * Adapter for the order list. Each row shows one order, and its action buttons are relabelled
	 * per state. It also receives results through its own onResult.
	 */
	public class OrderListAdapter extends BaseAdapter implements ResultCallback {
		/**
		 * Explicit reference to the enclosing activity, kept for listeners built with this
		 * adapter.
		 */
		final MyOrderBuyerSearchResultActivity activity = MyOrderBuyerSearchResultActivity.this;
		private LayoutInflater inflater;
		List<OrderStatusGroupBean.FOrderList> orders;
		@SuppressWarnings("unused")
		private int position;
		/**
		 * Holder of the row most recently bound. It is shared across getView calls, not kept per
		 * row.
		 */
		private ViewHolder holder = null;

		/**
		 * Child adapter created by the latest getView; it is set back to null when an order has no
		 * child list.
		 */
		private OrderItemAdapter orderAdapter = null;

		Dialog dialog;
		Activity context;
		/**
		 * When not blank, getView shows the order number in place of the status text. The
		 * two-argument constructor sets it to "". The one-argument constructor leaves both filter
		 * and orders null, so getCount returns 0.
		 */
		private String filter;

		public OrderListAdapter(Activity context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		public OrderListAdapter(Activity context,
				List<OrderStatusGroupBean.FOrderList> orders) {
			super();
			this.context = context;
			this.orders = orders;
			this.filter = "";
			inflater = LayoutInflater.from(context);
		}

		public OrderListAdapter(Activity context,
				List<OrderStatusGroupBean.FOrderList> orders, String filter) {
			super();
			this.context = context;
			this.orders = orders;
			this.filter = filter;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Returns 0 when no list has been supplied.
			return orders != null ? orders.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row id is just the position.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			this.position = position;
			// Inflates and caches the child views only for a new row. Recycled rows reuse the
			// holder stored in the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_order_status_group,
						null);
				holder.statusText = (TextView) convertView
						.findViewById(R.id.os_group_Status);
				holder.shopNameText = (TextView) convertView
						.findViewById(R.id.os_group_provider_Name);
				holder.carriageText = (TextView) convertView
						.findViewById(R.id.os_group_all_Carriage);
				holder.refundStatusText = (TextView) convertView
						.findViewById(R.id.tv_refund_status);
				holder.moneyText = (TextView) convertView
						.findViewById(R.id.os_group_all_Money);
				holder.childListView = (NoScrollListview) convertView
						.findViewById(R.id.os_child_listView);
				holder.numberDivider = (View) convertView
						.findViewById(R.id.os_group_provider_view_Number);
				holder.numberLayout = (LinearLayout) convertView
						.findViewById(R.id.os_group_provider_Number);
				holder.actionLayout = (LinearLayout) convertView
						.findViewById(R.id.os_group_LL);
				holder.numberText = (TextView) convertView
						.findViewById(R.id.os_group_provider_Textview_Number);
				holder.deleteButton = (Button) convertView
						.findViewById(R.id.os_group_delete);
				holder.evaluateButton = (Button) convertView
						.findViewById(R.id.os_group_evaluate);
				holder.purchaseButton = (Button) convertView
						.findViewById(R.id.os_group_purchase);
				holder.divider = (View) convertView.findViewById(R.id.os_view);
				holder.childContainer = (LinearLayout) convertView
						.findViewById(R.id.ll_lv);
				// Tags numberLayout with the child list view, so code given only numberLayout can
				// reach the list it controls.
				holder.numberLayout.setTag(holder.childListView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A null shop name is shown as empty text.
			holder.shopNameText.setText(orders.get(position).getShopName() == null ? ""
					: orders.get(position).getShopName());

			// Only for afterSaleType 0, the refund status sets the label: -1 blank, 0 waiting for
			// seller, 1 platform processing for staged payment or refunding otherwise, 2 refund
			// complete, -2 refund failed. Any other status leaves the text from a recycled row.
			if (0 == orders.get(position).getAfterSaleType()) {
				switch (orders.get(position).getRefundStatus()) {
				case -1:// 默认状态
					holder.refundStatusText.setText("");
					break;
				case 0:// 退款待审核
					if ("分阶段付款".equals(orders.get(position).getPayName())) {
						holder.refundStatusText.setText("等待卖家处理");
					} else {
						holder.refundStatusText.setText("等待卖家处理");
					}
					break;
				case 1:// 退款申请成功
					if ("分阶段付款".equals(orders.get(position).getPayName())) {
						holder.refundStatusText.setText("平台处理中");
					} else {
						holder.refundStatusText.setText("退款中");
					}
					break;
				case 2:// 退款完成
					if ("分阶段付款".equals(orders.get(position).getPayName())) {
						holder.refundStatusText.setText("退款完成");
					} else {
						holder.refundStatusText.setText("退款完成");
					}
					break;
				case -2:// 退款拒绝
					holder.refundStatusText.setText("退款失败");
					break;
				}
				if ("4".equals(orderState)) {// 全部 已完成 状态不显示
					holder.refundStatusText.setText("");
				}
			} else if (1 == orders.get(position).getAfterSaleType()) {// 单品售后
				holder.refundStatusText.setText("");
			} else if (-1 == orders.get(position).getAfterSaleType()) {
				holder.refundStatusText.setText("");// 没有申请售后
			}

			// The amount is turned into a string before formatting; for example, 12.5 is passed as
			// "12.5" and shown after the paid-amount label.
			holder.moneyText.setText("实付款：¥ "
					+ CommonUtils.formatTwoDecimals(""
							+ orders.get(position).getAmountArTotal()));

			// The top row hides its divider, and every other row shows it.
			if (position == 0) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			// When filter is not blank, the status and shop name both show the order number and
			// the state switch is skipped. Button visibility then stays as the recycled row left
			// it.
			if (!CommonUtils.isNotBlank("" + orders.get(position).getOrderState())
					|| CommonUtils.isNotBlank(filter)) {
				holder.statusText.setText(orders.get(position).getOrderNo());
				holder.shopNameText.setText(orders.get(position).getOrderNo());
			} else {

				// Each state sets actionLayout and the three buttons. A state not listed here
				// leaves all of them as they were on the recycled row.
				switch (orders.get(position).getOrderState()) {
				case 0:
					holder.statusText.setText("待付款");
					holder.deleteButton.setVisibility(View.INVISIBLE);
					holder.evaluateButton.setVisibility(View.INVISIBLE);
					holder.purchaseButton.setVisibility(View.INVISIBLE);
					// Pending payment: online, account-period or any name containing "365" gets
					// cancel and pay, with account-period relabelled as paying by credit. Staged
					// payment gets cancel and pay-first-installment. Any other payment keeps all
					// three buttons invisible.
					if ("在线支付".equals(orders.get(position).getPayName())
							|| "账期支付".equals(orders.get(position).getPayName())
							|| orders.get(position).getPayName()
									.contains("365")) {
						holder.actionLayout.setVisibility(View.VISIBLE);
						holder.evaluateButton.setVisibility(View.VISIBLE);
						holder.purchaseButton.setVisibility(View.VISIBLE);
						holder.evaluateButton.setText("取消订单");
						holder.purchaseButton.setText("付款");
						if ("账期支付".equals(orders.get(position).getPayName())) {
							holder.purchaseButton.setText("付额度");
						}
					} else if ("分阶段付款".equals(orders.get(position).getPayName())) {
						holder.actionLayout.setVisibility(View.VISIBLE);
						holder.evaluateButton.setVisibility(View.VISIBLE);
						holder.purchaseButton.setVisibility(View.VISIBLE);
						holder.evaluateButton.setText("取消订单");
						holder.purchaseButton.setText("付首款");
					}
					break;
				case 1:
					holder.statusText.setText("订单处理中");
					holder.actionLayout.setVisibility(View.GONE);
					break;
				// Awaiting shipment: the purchase button always becomes remind-shipping.
				case 2:
					holder.actionLayout.setVisibility(View.VISIBLE);
					holder.statusText.setText("待发货");
					holder.deleteButton.setVisibility(View.INVISIBLE);
					holder.evaluateButton.setVisibility(View.INVISIBLE);
					holder.purchaseButton.setVisibility(View.VISIBLE);
					if ("在线支付".equals(orders.get(position).getPayName())
							|| "分阶段付款"
									.equals(orders.get(position).getPayName())
							|| "账期支付".equals(orders.get(position).getPayName())
							|| orders.get(position).getPayName()
									.contains("365")) {
						// Among the listed payments, the refund button shows for afterSaleType 0
						// only while refundStatus is -1, and always for other types. Other
						// payments get cancel order instead.
						if (orders.get(position).getAfterSaleType() == 0) {
							// 未申请退款时才显示 '申请退款'
							if (orders.get(position).getRefundStatus() == -1) {
								holder.evaluateButton.setVisibility(View.VISIBLE);
								holder.evaluateButton.setText("申请退款");
							}
						} else {
							holder.evaluateButton.setVisibility(View.VISIBLE);
							holder.evaluateButton.setText("申请退款");
						}
					} else {
						holder.evaluateButton.setVisibility(View.VISIBLE);
						holder.evaluateButton.setText("取消订单");
					}

					holder.purchaseButton.setText("提醒发货");
					break;
				// Awaiting receipt: the delete button is reused to view logistics.
				case 3:
					holder.actionLayout.setVisibility(View.VISIBLE);
					holder.statusText.setText("待收货");
					holder.deleteButton.setVisibility(View.INVISIBLE);
					holder.evaluateButton.setVisibility(View.INVISIBLE);
					holder.purchaseButton.setVisibility(View.VISIBLE);

					if (orders.get(position).getPayName().equals("在线支付")
							|| orders.get(position).getPayName().equals("分阶段付款")
							|| orders.get(position).getPayName().equals("账期支付")
							|| orders.get(position).getPayName()
									.contains("365")) {
						holder.deleteButton.setVisibility(View.VISIBLE);
						holder.deleteButton.setText("查看物流");
						holder.evaluateButton.setVisibility(View.VISIBLE);
						holder.evaluateButton.setText("延期收货");
						holder.purchaseButton.setText("确认收货");

						// The delay button is hidden once delayTimes is non-zero, so receipt can
						// be delayed only once.
						if (orders.get(position).getDelayTimes() != 0) { // 已延期过则隐藏延期收货
							holder.evaluateButton.setVisibility(View.GONE);
						} else {
							holder.evaluateButton.setVisibility(View.VISIBLE);
						}

					} else if ("货到付款".equals(orders.get(position).getPayName())) {
						holder.evaluateButton.setVisibility(View.INVISIBLE);
						holder.evaluateButton.setText("取消订单");
						holder.purchaseButton.setText("查看物流");
					}
					break;
				// Completed: review state "2" shows append review, "3" hides the button, and any
				// other value shows review. The purchase button offers buy again.
				case 4:
					holder.actionLayout.setVisibility(View.VISIBLE);
					holder.statusText.setText("交易完成");
					holder.deleteButton.setVisibility(View.VISIBLE);
					holder.evaluateButton.setVisibility(View.VISIBLE);
					holder.purchaseButton.setVisibility(View.VISIBLE);

					holder.deleteButton.setText("查看物流");
					if ("2".equals(orders.get(position).getGoodsReviewsState())) {
						holder.evaluateButton.setText("追加评价");
					} else if ("3".equals(orders.get(position)
							.getGoodsReviewsState())) {
						holder.evaluateButton.setText("查看评价");
						holder.evaluateButton.setVisibility(View.GONE);
					} else {
						holder.evaluateButton.setText("评价");
					}

					holder.purchaseButton.setText("再次购买");
					break;
				// States -1 and -99 both show trade closed with every action hidden. -99 also
				// relabels the hidden purchase button.
				case -1:
					holder.actionLayout.setVisibility(View.GONE);
					holder.statusText.setText("交易关闭");
					holder.deleteButton.setVisibility(View.INVISIBLE);
					holder.evaluateButton.setVisibility(View.INVISIBLE);
					holder.purchaseButton.setVisibility(View.INVISIBLE);
					break;
				case -99:
					holder.actionLayout.setVisibility(View.GONE);
					holder.statusText.setText("交易关闭");
					holder.deleteButton.setVisibility(View.INVISIBLE);
					holder.evaluateButton.setVisibility(View.INVISIBLE);
					holder.purchaseButton.setVisibility(View.INVISIBLE);
					holder.purchaseButton.setText("删除订单");
					break;
				case 5:
					holder.actionLayout.setVisibility(View.GONE);
					holder.statusText.setText("取消中");
					holder.deleteButton.setVisibility(View.INVISIBLE);
					holder.evaluateButton.setVisibility(View.INVISIBLE);
					holder.purchaseButton.setVisibility(View.INVISIBLE);
					break;
				// Awaiting stock preparation: the cancel action is shown only for staged payment,
				// but the label is set either way.
				case 11:
					holder.statusText.setText("待备货备料");
					holder.deleteButton.setVisibility(View.INVISIBLE);
					holder.evaluateButton.setVisibility(View.INVISIBLE);
					holder.purchaseButton.setVisibility(View.INVISIBLE);
					if ("分阶段付款".equals(orders.get(position).getPayName())) {
						holder.purchaseButton.setVisibility(View.VISIBLE);
						holder.actionLayout.setVisibility(View.VISIBLE);
					}
					holder.purchaseButton.setText("取消订单");
					break;
				// Awaiting balance payment: only staged payment shows actions, using the same
				// refund-button rule as the awaiting-shipment state.
				case 12:
					holder.statusText.setText("待付尾款");
					holder.deleteButton.setVisibility(View.INVISIBLE);
					holder.evaluateButton.setVisibility(View.INVISIBLE);
					holder.purchaseButton.setVisibility(View.INVISIBLE);
					if ("分阶段付款".equals(orders.get(position).getPayName())) {
						holder.actionLayout.setVisibility(View.VISIBLE);

						if (orders.get(position).getAfterSaleType() == 0) {
							// 未申请退款时才显示 '申请退款'
							if (orders.get(position).getRefundStatus() == -1) {
								holder.evaluateButton.setVisibility(View.VISIBLE);
								holder.evaluateButton.setText("申请退款");
							}
						} else {
							holder.evaluateButton.setVisibility(View.VISIBLE);
							holder.evaluateButton.setText("申请退款");
						}
						holder.purchaseButton.setVisibility(View.VISIBLE);
					}
					holder.purchaseButton.setText("付尾款");
					break;
				}
			}

			// 隐藏订单运费
			holder.carriageText.setVisibility(View.GONE);
			// 子订单列表，超过3件时只显示前3件
			if (orders.get(position).getBOrderList() != null) {
				if (orders.get(position).getBOrderList().size() <= 3) {

					holder.numberLayout.setVisibility(View.GONE);
					orderAdapter = new OrderItemAdapter(context,
							orders.get(position).getBOrderList(), "",
							orders.get(position));
					holder.childListView.setAdapter(orderAdapter);
				} else {
					holder.numberLayout.setVisibility(View.VISIBLE);
					holder.numberText.setText("显示其余"
							+ (orders.get(position).getBOrderList().size() - 3)
							+ "件");
					orderAdapter = new OrderItemAdapter(context,
							orders.get(position).getBOrderList()
									.subList(0, 3), "", orders.get(position));
					holder.childListView.setAdapter(orderAdapter);
				}
			} else {
				holder.numberLayout.setVisibility(View.GONE);
				holder.childListView.setAdapter(null);
				orderAdapter = null;
			}
			if (orderAdapter != null) {
				orderAdapter.notifyDataSetChanged();
			}
			// Final copies so the listeners built below capture this row's layout and position.
			final LinearLayout numberLayout = holder.numberLayout;
			final int pos = position;

			// 显示更多
			holder.numberLayout
					.setOnClickListener(new ExpandItemClickListener(this,
							numberLayout, pos));

			// 点击店铺名称进入店铺详情
			holder.shopNameText
					.setOnClickListener(new ShopDetailsClickListener(this, pos));

			// 点击某个订单进入详情
			holder.childContainer
					.setOnClickListener(new OrderDetailsClickListener(
							this, pos));

			// 查看物流
			holder.deleteButton
					.setOnClickListener(new OrderDeliveryClickListener(
							this, pos));

			// 评价 取消订单 申请退款 延期收货
			holder.evaluateButton
					.setOnClickListener(new OrderActionClickListener(this,
							pos));

			// 确认收货 提醒发货
			holder.purchaseButton
					.setOnClickListener(new OrderButtonClickListener(this,
							pos));

			return convertView;
		}

		/**
		 * Removes from the adapter's list, which is the activity's orders unless setOrders
		 * replaced it. An invalid index throws IndexOutOfBoundsException.
		 */
		private void removeItem(int index) {
			orders.remove(index);
			Toast.makeText(context, "删除一条订单.", Toast.LENGTH_LONG).show();
			notifyDataSetChanged();
		}

		/**
		 * Replaces the list reference. After this call the adapter's list and the activity's
		 * orders field may be different objects.
		 */
		public void setOrders(List<OrderStatusGroupBean.FOrderList> orders) {
			this.orders = orders;
			notifyDataSetChanged();
		}

		/**
		 * Shows a one-button notice asking the user to complete the guaranteed payment on a
		 * computer. The dialog is kept in a field.
		 */
		public void showPaymentDialog() {
			dialog = DialogFactory
					.showOneButtonDialog(
							MyOrderBuyerSearchResultActivity.this,
							"为了您的担保支付安全，请使用电脑登陆www.shop.example,完成支付。",
							"", new DismissDialogListener(this));
		}

		/**
		 * 删除订单
		 * 
		 * @param orderNo
		 */
		void deleteOrder(String orderNo) {
			// Deletes by order number only; unlike the activity's requests, no user id is sent.
			JSONObject jsObj = new JSONObject();

			try {
				jsObj.put("AR-S", "MAS-S-OMS-Order");
				jsObj.put("AR-S-M", "deleteOrder");
				jsObj.put("orderNo", orderNo);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			RequestParams params = new RequestParams();
			params.put("AR-WI", jsObj.toString());

			YYRequest.post(context, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new DeleteOrderResponseListener(this));
		}

		/**
		 * 取消订单
		 * 
		 * @param orderNo
		 */
		private void cancelOrderByNo(String orderNo) {
			// Uses the same cancelOrder method as the activity but sends only the order number,
			// with no reason or user fields.
			JSONObject jsObj = new JSONObject();

			try {
				jsObj.put("AR-S", "MAS-S-OMS-Order");
				jsObj.put("AR-S-M", "cancelOrder");
				jsObj.put("orderNo", orderNo);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			RequestParams params = new RequestParams();
			params.put("AR-WI", jsObj.toString());

			YYRequest.post(context, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new CancelOrderResponseListener(this));
		}

		/**
		 * 确认收货
		 * 
		 * @param orderId
		 */
		final void confirmReceiving(String orderId) {
			// Posts confirmReceiving with the current user id and the given order id.
			JSONObject jsObj = new JSONObject();

			try {
				jsObj.put("AR-S", "MAS-S-OMS-Order");
				jsObj.put("AR-S-M", "confirmReceiving");
				jsObj.put("userId", getLoginUserId());
				jsObj.put("orderId", orderId);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			RequestParams params = new RequestParams();
			params.put("AR-WI", jsObj.toString());

			YYRequest.post(context, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new ConfirmReceiptRequestListener(this));
		}

		/**
		 * On success, codeType 2 opens ApplyRefundActivity and codeType 1 opens CommentActivity,
		 * both for the order at the activity's selectedPosition. Other codes do nothing. A failure
		 * shows the message in a long toast.
		 */
		@Override
		public void onResult(boolean isSuccess, String message, int codeType) {
			if (isSuccess) {
				Intent intent;
				switch (codeType) {
				case 2:
					intent = new Intent(context, ApplyRefundActivity.class);
					intent.putExtra("orderID", orders.get(selectedPosition)
							.getOrderId());
					intent.putExtra("FOrderList",
							orders.get(selectedPosition));
					startActivity(intent);
					break;

				case 1:
					// The orderNo extra is filled from getOrderId, not from the order number.
					intent = new Intent(context, CommentActivity.class);
					intent.putExtra("orderNo", orders.get(selectedPosition)
							.getOrderId());
					intent.putExtra("userId", getLoginUserId());
					context.startActivity(intent);
					break;

				default:
					break;
				}
			} else {
				ToastUtil.showLong(context, message);
			}

		}

		/**
		 * Caches the child views of one row so recycled rows skip repeated findViewById lookups.
		 */
		class ViewHolder {
			private TextView statusText;
			private TextView shopNameText;
			private TextView carriageText;
			private TextView refundStatusText;
			private TextView moneyText;
			private TextView numberText;
			private Button deleteButton;
			private Button evaluateButton;
			private Button purchaseButton;
			private LinearLayout childContainer;
			private NoScrollListview childListView;
			private LinearLayout numberLayout;
			private View numberDivider;
			private View divider;
			private LinearLayout actionLayout;

			private LinearLayout bottomLayout;
		}

	}
}
