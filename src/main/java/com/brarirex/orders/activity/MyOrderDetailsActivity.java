/*
 * Shows the details of one order and offers the actions that fit its state, such as paying,
 * cancelling, delaying receipt, confirming, refunding, reviewing or buying again. The order is
 * reloaded on every resume, and each action is posted as a JSON object in a single "AR-WI" form
 * field. A non-blank sellUrl switches many requests to the second endpoint and changes their
 * fields. The three bottom buttons are dispatched by their visible text. Permission-gated actions
 * go through UserAuthRequester and come back to onResult by action code. One bottom drawer with a
 * wheel is shared by the cancel-reason and delay-days pickers, and pendingAction records which one
 * is open.
 */
package com.brarirex.orders.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.bean.ReasonBean;
import com.brarirex.cart.activity.CardOrderPayActivity;
import com.brarirex.cart.activity.callback.PriceCallback;
import com.brarirex.cart.activity.helper.CartGoodsApi;
import com.brarirex.orders.adapter.OrderItemAdapter;
import com.brarirex.orders.after.activity.ApplyRefundActivity;
import com.brarirex.orders.after.activity.RefundMoneyDetailActivity;
import com.brarirex.orders.after.activity.SellerRefundDetailActivity;
import com.brarirex.shop.activity.ProviderDetailsActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.NoScrollListview;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is both the click handler for the drawer, refund row and shop name, and the callback for the
 * cart count (PriceCallback) and permission checks (ResultCallback).
 */
public class MyOrderDetailsActivity extends BaseActivity implements
		View.OnClickListener, PriceCallback, ResultCallback {
	private static final String PAYONLINE = "在线支付";// 在线支付
	private static final String PAYACCOUNT = "账期支付";// 账期支付
	/**
	 * Compared with orderDetails.getPayName() to block online refunds and refund-detail navigation
	 * for staged-payment orders.
	 */
	private static final String PAYSTAGES = "分阶段付款";// 分阶段付款
	private static final String PAYDELIVERY = "货到付款";// 货到付款
	// 修改价格
	private static final String MODIFYPRICE = "修改价格";
	// 取消订单
	private static final String ORDERCANCEL = "取消订单";
	// 付款
	private static final String OEDERPAY = "付款";
	// 付额度
	private static final String OEDERPAYQUOTA = "付额度";
	// 付首款
	private static final String OEDERPAYFIRST0 = "付首款";
	// 付尾款
	private static final String OEDERPAYSECOND0 = "付尾款";
	// 发货
	private static final String OEDERFH = "发货";
	// 申请退款
	private static final String OEDERREFUNDME = "申请退款";
	// 延期收货
	private static final String OEDERYQSH = "延期收货";
	// 确认收款
	private static final String OEDERSKR = "确认收款";
	// 确认收货
	private static final String OEDERSHR = "确认收货";
	// 查看物流
	private static final String SEEORDERLOGSTS = "查看物流";
	// 再次购买
	private static final String COPYORDER = "再次购买";
	// 提醒发货
	private static final String REMINDSHIP = "提醒发货";
	// 追加评价
	private static final String EVALORDER1 = "追加评价";
	// 评价
	private static final String EVALORDER0 = "评价";

	TextView orderNumView;
	TextView statusView;
	TextView consigneeView;
	TextView addressView;
	TextView payView;// 付款方式
	TextView deliveryView;// 配送方式
	TextView deliveryTypeView;
	TextView invoiceView;// 发票
	TextView shopNameView;
	TextView totalView;
	TextView remarkView;
	TextView postageView;
	TextView amountView;
	TextView discountView;// 折扣
	TextView pointTimeView;
	RelativeLayout contentLayout;
	Button firstButton;
	Button secondButton;
	Button thirdButton;
	TextView receivedLabelView;
	TextView unpaidLabelView;
	NoScrollListview goodsListView;
	List<MyOrderDetailsBean.MyOrderDetails> orderDetailList;
	OrderItemAdapter orderAdapter;
	LinearLayout orderGroupLayout;
	TextView unpaidView;
	TextView receivedView;
	int unusedCounter;
	// ----------------------------------------------------------
	// 底部View 抽屉
	BottomDrawerLinearLayout bottomDrawer;
	// 取消原因滚轮
	WheelView reasonWheel;
	// 取消原因 遮罩
	ImageView maskView;
	// 取消按钮
	private TextView reasonCancelView;
	// 确定按钮
	private TextView reasonOkView;
	// 滚轮项
	List<ReasonBean.Reason> reasons;

	Dialog messageDialog;
	String shopId;
	String orderDate;
	String corpId;
	String userId;
	String orderId;
	TextView invoiceTypeView;
	TextView expDateView;
	// 分阶段付款布局
	LinearLayout stagedLayout;
	String[] invoiceOptions = { "", "普通发票", "纳税人识别码：", "无需发票" };
	/**
	 * Request code for the modify-order screen; paymentRequest and applyRefundRequest are passed
	 * in the same way when the pay and refund screens are started.
	 */
	int modifyOrderRequest = 1;
	int paymentRequest = 2;
	int unusedRequestCode = 3;
	int applyRefundRequest = 4;
	/**
	 * True only when the orderState extra is "4"; worked out once in initData.
	 */
	boolean isPendingReceipt = false;
	String sellUrl;
	/**
	 * Shared by confirmReceiving, cancelOrder and delayReceiving, each of which overwrites it just
	 * before posting; loadOrderDetail declares its own local of the same name.
	 */
	String requestUrl = "";
	private String orderState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the findViewById calls in initData have the
		// views in place whenever they run.
		setContentView(R.layout.activity_my_order_details);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("订单详情");
	}

	WaitProgressDialog progressDialog;

	@Override
	public void initData() {
		// Created here and shown by each network action, so initData must run before any load or
		// button handler.
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);

		ImageView title = (ImageView) findViewById(R.id.iv_title);
		// Moving focus to the title image when the screen opens keeps other views from taking the
		// first focus.
		title.setFocusable(true);
		title.setFocusableInTouchMode(true);
		title.requestFocus();

		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		orderNumView = (TextView) findViewById(R.id.my_order_details_num);

		statusView = (TextView) findViewById(R.id.my_order_details_status);

		consigneeView = (TextView) findViewById(R.id.my_datails_consignee);
		addressView = (TextView) findViewById(R.id.my_datails_address);
		payView = (TextView) findViewById(R.id.my_datails_pay);

		deliveryView = (TextView) findViewById(R.id.my_datails_delivery);

		deliveryTypeView = (TextView) findViewById(R.id.my_datails_delivery_type);

		invoiceView = (TextView) findViewById(R.id.my_datails_invoice);

		shopNameView = (TextView) findViewById(R.id.my_datails_shop_name);

		totalView = (TextView) findViewById(R.id.tv_total);
		remarkView = (TextView) findViewById(R.id.tv_liuyan_content);
		postageView = (TextView) findViewById(R.id.my_order_details_postage);

		amountView = (TextView) findViewById(R.id.my_order_details_gsAmount);
		goodsListView = (NoScrollListview) findViewById(R.id.co_lv_content);

		discountView = (TextView) findViewById(R.id.my_zhekou);
		pointTimeView = (TextView) findViewById(R.id.tv_point_time);
		// 抽屉
		bottomDrawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
		reasonCancelView = (TextView) findViewById(R.id.tv_reason_cancel);
		reasonOkView = (TextView) findViewById(R.id.tv_reason_ok);
		reasonWheel = (WheelView) findViewById(R.id.wv_reason);
		maskView = (ImageView) findViewById(R.id.half_transparent_bg);
		orderGroupLayout = (LinearLayout) findViewById(R.id.os_group_LL);
		firstButton = (Button) findViewById(R.id.bt_one);
		secondButton = (Button) findViewById(R.id.bt_two);
		thirdButton = (Button) findViewById(R.id.bt_three);
		bottomTitleView = (TextView) findViewById(R.id.tv_b_title);
		// 分阶段付款
		stagedLayout = (LinearLayout) findViewById(R.id.ll_fenjieduan);
		receivedLabelView = (TextView) findViewById(R.id.tv_shoukuan);
		unpaidLabelView = (TextView) findViewById(R.id.tv_weikuan);
		receivedView = (TextView) findViewById(R.id.tv_shoukuan_content);
		unpaidView = (TextView) findViewById(R.id.tv_weikuan_content);
		// ================
		invoiceTypeView = (TextView) findViewById(R.id.my_datails_invoice_type);
		expDateView = (TextView) findViewById(R.id.tv_exp_date);

		refundStateLayout = (RelativeLayout) findViewById(R.id.rl_refund_state);
		refundContentView = (TextView) findViewById(R.id.tv_refund_content);
		// 联系卖家
		imView = (ImageView) findViewById(R.id.iv_im);
		// May be null when the extra is absent; updateRefundState and the refund-row click both
		// check for this.
		orderListItem = (OrderStatusGroupBean.FOrderList) getIntent().getSerializableExtra(
				"FOrderList");

		orderId = getIntent().getStringExtra("OrderId");
		sellUrl = getIntent().getStringExtra("sellURL");
		orderState = getIntent().getStringExtra("orderState");
		if ("4".equals(orderState))
			isPendingReceipt = true;
		else
			isPendingReceipt = false;
	}

	@Override
	protected void onResume() {
		// Reloading on every resume, not only in onCreate, means returning from the pay, modify or
		// refund screens shows the current server state.
		loadOrderDetail(orderId, sellUrl);
		super.onResume();
	}

	/**
	 * 加载订单详情
	 */
	final void loadOrderDetail(String orderId, String sellUrl) {
		// The dialog is shown first; if there is no network or the order id is blank, the else
		// branch cancels it at once and nothing is sent.
		progressDialog.show();
		MSharedPreferences msp = new MSharedPreferences(this, "userInit",
				Context.MODE_PRIVATE);
		// Re-read from the "userInit" preferences on each load and defaulted to an empty string
		// when missing; later requests use these fields.
		userId = msp.getString("userId", "");
		shopId = msp.getString("shopId", "");
		if (NetUtils.checkNetworkState(this)
				&& CommonUtils.isNotBlank(orderId)) {
			JSONObject object = new JSONObject();
			String requestUrl = "";
			// Seller-side requests add shopId and go to the second endpoint; buyer requests send
			// only orderId and userId.
			if (CommonUtils.isNotBlank(sellUrl)) {
				requestUrl = "http://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
				try {
					object.put("AR-S", "MAS-S-OMS-Order");
					object.put("AR-S-M", "queryOrderDetail");
					object.put("orderId", orderId);
					object.put("shopId", shopId);
					object.put("userId", userId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				requestUrl = "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
				try {
					object.put("AR-S", "MAS-S-OMS-Order");
					object.put("AR-S-M", "queryOrderDetail");
					object.put("orderId", orderId);
					object.put("userId", userId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			RequestParams params = new RequestParams();
			// The whole request travels as one JSON string in the "AR-WI" parameter, the same
			// pattern every request in this class follows.
			params.put("AR-WI", object.toString());
			System.out.println(object.toString());
			YYRequest.post(this, requestUrl, params,
					new OrderDetailsResponseListener(this, orderId, sellUrl));
		} else {
			progressDialog.cancel();
		}
	}

	OrderStatusGroupBean.FOrderList orderListItem;

	/**
	 * 显示退款 状态
	 * 
	 * @param toggleButton
	 */
	void updateRefundState(Button toggleButton) {
		if (orderListItem != null) {
			if (0 == orderListItem.getAfterSaleType()) {
				if (toggleButton != null)
					toggleButton.setVisibility(View.INVISIBLE);
				refundStateLayout.setVisibility(View.VISIBLE);
				switch (orderListItem.getRefundStatus()) {
				case -2:
					refundContentView.setText("退款失败");
					break;
				case -1:
					refundContentView.setText("退款关闭");
					refundStateLayout.setVisibility(View.GONE);
					if (toggleButton != null)
						toggleButton.setVisibility(View.VISIBLE);
					break;
				case 0:
					refundContentView.setText("等待卖家处理");
					break;
				case 1:
					// Example: refund status 1 on a staged-payment order reads "platform
					// processing"; the same status on any other payment method reads "refunding".
					if (PAYSTAGES.equals(orderDetails.getPayName())) {
						refundContentView.setText("平台处理中");
					} else {
						refundContentView.setText("退款中");
					}
					break;
				case 2:
					refundContentView.setText("退款完成");
					break;
				default:
					break;
				}
			} else {
				refundStateLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 加载退款单详情
	 */
	private void loadRefundDetail() {
		// Without sellUrl the refund is looked up by order id. With it, the current orderId is
		// sent under the key shippingId to the seller-side query.
		if (!CommonUtils.isNotBlank(sellUrl)) {
			loadServiceByOrder();
		} else {
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-OMS-Order");
				object.put("AR-S-M", "queryRefundFormDetailByShipping");
				object.put("userId", userId);
				object.put("shippingId", orderId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", object.toString());
			YYRequest.post(this, "http://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
					new OpenSellerRefundListener(this));
		}
	}

	/**
	 * Buyer-side refund lookup keyed only by orderId; the response goes to
	 * OpenRefundDetailListener.
	 */
	private void loadServiceByOrder() {
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-OMS-Order");
			object.put("AR-S-M", "queryServiceByOrderId");
			object.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new OpenRefundDetailListener(this));
	}

	// 退款布局
	private RelativeLayout refundStateLayout;
	private TextView refundContentView;
	// 联系卖家
	private ImageView imView;

	@Override
	public void initListeners() {
		// The three bottom buttons and the contact image each get their own listener object; the
		// drawer buttons, shop name and refund row share onClick.
		reasonCancelView.setOnClickListener(this);
		reasonOkView.setOnClickListener(this);
		shopNameView.setOnClickListener(this);
		refundStateLayout.setOnClickListener(this);
		firstButton.setOnClickListener(new ToggleFirstClickListener(this));
		secondButton.setOnClickListener(new ToggleSecondClickListener(this));
		thirdButton.setOnClickListener(new ToggleThirdClickListener(this));
		imView.setOnClickListener(new ContactSellerClickListener(this));

	}

	/**
	 * 点击底部栏的 按钮 --- 可能的文字具体见下方分支
	 * 
	 * @param view
	 */
	void handleButtonClick(Button view) {
		// 取消订单
		if (ORDERCANCEL.equals(view.getText().toString().trim())) {
			showCancelReasons();
			// 付款
		} else if (OEDERPAY.equals(view.getText().toString().trim())) {

			// 判断是否是365宝付款，如果是，则进入365宝交易的付款界面，如果不是，还是到网站支付.
			if (orderDetails.getPayName().contains("365")) {
				// A 365 payment with card status 0 only shows the in-process toast; any other
				// status opens the card pay screen with the order id, number and total formatted
				// to two decimals.
				if (orderDetails.getpCardPaymentStatus() == 0) {
					CommonUtils.showSingleToast(
							MyOrderDetailsActivity.this,
							getResources().getString(R.string.paymoney_process));
				} else {
					Intent intent = new Intent(MyOrderDetailsActivity.this,
							CardOrderPayActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("orderNO", orderDetails.getOrderNo());
					intent.putExtra("payMoney", CommonUtils
							.formatTwoDecimals(orderDetails.getAmountArTotal()
									+ ""));
					startActivity(intent);
				}

			} else {
				// Non-365 payments are not paid in the app; the user only sees the desktop-payment
				// notice.
				showSafePayTip();
			}

			// 付额度
		} else if (OEDERPAYQUOTA.equals(view.getText().toString().trim())) {
			// 权限控制-买家账期支付-MAS-S-MS-User-accountPay
			UserAuthRequester.checkUserAuth(this, getLoginUserId(), "buy",
					"MAS-S-MS-User", "accountPay", this, 5);
		} else if (OEDERPAYFIRST0.equals(view.getText().toString().trim())) {
			// First and final staged payments also end at the desktop-payment notice.
			showSafePayTip();
			// 付尾款
		} else if (OEDERPAYSECOND0.equals(view.getText().toString().trim())) {
			showSafePayTip();
			// 发货
		} else if (OEDERFH.equals(view.getText().toString().trim())) {
			// 权限控制-卖家发货-MAS-S-OMS-Order-updateOrderDeliver
			UserAuthRequester.checkUserAuth(this, getLoginUserId(), "sell",
					"MAS-S-OMS-Order", "updateOrderDeliver", this, 1);
			// 申请退款
		} else if (OEDERREFUNDME.equals(view.getText().toString().trim())) {
			// 权限控制-买家申请退款-MAS-S-OMS-Order-applyRefund
			if (PAYSTAGES.equals(orderDetails.getPayName())) {
				// Staged-payment orders stop here with a toast; every other payment method goes to
				// the permission check with code 6.
				CommonUtils
						.showSingleToast(
								MyOrderDetailsActivity.this,
								"分阶段付款订单，平台暂不支持线上退款退货服务，请咨询平台客服处理。");
			} else {
				UserAuthRequester.checkUserAuth(this, getLoginUserId(), "buy",
						"MAS-S-OMS-Order", "applyRefund", this, 6);
			}

		} else if (OEDERYQSH.equals(view.getText().toString().trim())) {
			// 延期收货
			if (CommonUtils.isNotBlank(sellUrl)) {
				// The seller side lets the user pick the number of days from the drawer; the buyer
				// side below always adds a fixed 3 days.
				showDelayReceivingPicker();
			} else {
				// The buyer may delay only while delayTimes is 0; any earlier delay gets a toast
				// and no request.
				if (orderDetails.getDelayTimes() == 0) {
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd");
					try {// 延期到3天以后
						// orderDate must be in yyyy-MM-dd form. If parsing fails, delayDate keeps
						// its previous value and delayReceiving below still runs with it.
						Date date = format.parse(orderDate);// 取时间
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
						// Calendar.add rolls past month ends, so day 30 of a 30-day month plus 3
						// gives day 3 of the next month.
						calendar.add(Calendar.DAY_OF_MONTH, 3);
						date = calendar.getTime();
						delayDate = format.format(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					delayReceiving(orderId);
				} else {
					Toast.makeText(MyOrderDetailsActivity.this, "您已提交过延期收货",
							Toast.LENGTH_SHORT).show();
				}
			}

			// 确认收款
		} else if (OEDERSKR.equals(view.getText().toString().trim())) {
			// 权限控制-卖家确认收款-MAS-S-OMS-Order-updateConfirmReceivables
			UserAuthRequester.checkUserAuth(this, getLoginUserId(), "sell",
					"MAS-S-OMS-Order", "updateConfirmReceivables", this, 7);
			// 确认收货
		} else if (OEDERSHR.equals(view.getText().toString().trim())) {
			// 权限控制-买家确认收货-MAS-S-OMS-Order-confirmReceiving
			UserAuthRequester.checkUserAuth(this, getLoginUserId(), "buy",
					"MAS-S-OMS-Order", "confirmReceiving", this, 8);
			// 查看物流
		} else if (SEEORDERLOGSTS.equals(view.getText().toString().trim())) {
			openLogistics();
			// 再次购买
		} else if (COPYORDER.equals(view.getText().toString().trim())) {
			// Asks for the current cart count with this activity as the PriceCallback; adding to
			// the cart then happens in onCheckedPriceChanged.
			CartGoodsApi.requestCartNum(this, this, userId);
		} else if ("删除订单".equals(view.getText().toString().trim())) {
			// Only opens a confirmation dialog; what confirming does is left to
			// ConfirmReceiveClickListener.
			messageDialog = DialogFactory.showMessageDialog(this, "确定删除订单？",
					new ConfirmReceiveClickListener(this));
		} else if (REMINDSHIP.equals(view.getText().toString().trim())) {
			// 提醒发货
			remindSendGoods();
		} else if ((EVALORDER0.equals(view.getText().toString().trim()))
				|| (EVALORDER1.equals(view.getText().toString().trim()))) {
			// 评价功能，
			// 权限控制-买家评价订单-MAS-S-OMS-Order-evalOrder
			UserAuthRequester.checkUserAuth(this, getLoginUserId(), "buy",
					"MAS-S-OMS-Order", "evalOrder", this, 2);
		} else if (MODIFYPRICE.equals(view.getText().toString().trim())) {
			// 修改价格
			if (orderDetails.getPayName().contains("365")
					&& orderDetails.getpCardPaymentStatus() == 0) {
				// Price changes are refused while a 365 payment is in process (status 0);
				// otherwise the modify screen opens.
				CommonUtils.showSingleToast(MyOrderDetailsActivity.this,
						getResources().getString(
								R.string.paymoney_process_modify));
			} else {
				openModifyOrder();
			}

		} else if ("备货备料".equals(view.getText().toString().trim())) {
			updatePrepareGoodsMaterial();
		} else if ("确认取消".equals(view.getText().toString().trim())) {
			confirmCancelOrder();
		}

	}

	/**
	 * 提示使用电脑完成支付
	 */
	public void showSafePayTip() {
		// One-button dialog whose listener dismisses it; the dialog is kept in messageDialog like
		// the other confirmation dialogs.
		messageDialog = DialogFactory
				.showOneButtonDialog(
						MyOrderDetailsActivity.this,
						"为了您的担保支付安全，请使用电脑登陆www.shop.example,完成支付。",
						"",
						new DismissDialogClickListener(this));
	}

	/**
	 * Sent to the second endpoint with only the order id, whatever sellUrl holds.
	 */
	private void confirmCancelOrder() {
		progressDialog.show();
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-OMS-Order");
			object.put("AR-S-M", "confirmCancelOrder");
			object.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, "http://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new CancelOrderConfirmListener(this));
	}

	/**
	 * Sends the current orderId as shippingId and the loaded order number as shippingNo. It uses
	 * getLoginUserId() rather than the userId read from preferences.
	 */
	private void remindSendGoods() {
		progressDialog.show();
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-OMS-Order");
			object.put("AR-S-M", "remindSendGoods");
			object.put("userId", getLoginUserId());
			object.put("shopId", shopId);
			object.put("shippingId", orderId);
			object.put("shippingNo", orderDetails.getOrderNo());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new RemindShipListener(this));
	}

	/**
	 * Stock-preparation update for the order, sent to the second endpoint with userId and orderId.
	 */
	private void updatePrepareGoodsMaterial() {
		progressDialog.show();
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-OMS-Order");
			object.put("AR-S-M", "updatePrepareGoodsMaterial");
			object.put("userId", userId);
			object.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, "http://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new StockPrepareListener(this));
	}

	/**
	 * 跳转至评价界面
	 */
	protected void openComment() {

		// The review screen receives the internal orderId under the key "orderNo", together with
		// the userId from preferences.
		Intent intent = new Intent(this, CommentActivity.class);
		intent.putExtra("orderNo", orderId);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}

	// 查看物流
	protected void openLogistics() {
		// Only logistics type 1 opens the route screen; any other type just shows a toast that no
		// delivery is needed.
		if (1 == orderDetails.getLogisticsType()) {
			Intent intent = new Intent(this, RouteActivity.class);
			intent.putExtra("orderNo", orderDetails.getOrderNo());
			intent.putExtra("paymentwayName", orderDetails.getPayName());
			intent.putExtra("orderID", orderId);
			startActivity(intent);
		} else {
			CommonUtils.showSingleToast(MyOrderDetailsActivity.this, "订单无需物流配送");
		}
	}

	// 抽屉标题
	TextView bottomTitleView;
	// 1 取消原因 4 延期收货
	int pendingAction = 0;

	/**
	 * 请求修改订单
	 */
	protected void openModifyOrder() {
		Intent intent = new Intent(this, ModifyOrderActivity.class);
		// The whole loaded order bean is passed as an extra, so the target screen gets the state
		// as it was at tap time.
		intent.putExtra("MyOrderDetailsRetDatas", orderDetails);
		startActivityForResult(intent, modifyOrderRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 添加购物车
	 */
	private void addCartGoods() {
		// Builds one cart item per order line from goodsCode, skuCode and number; an empty line
		// list sends an empty cartItemList.
		progressDialog.show();// 网络提交的转圈动画
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-CART-ShoppingCart");// AR-S
			object.put("AR-S-M", "addCartGoods");// AR-S-M
			object.put("userId", userId);// userId
			JSONArray array = new JSONArray();
			for (MyOrderDetailsBean.MyOrderDetails details : orderDetails.getbOrderList()) {
				JSONObject obj = new JSONObject();
				obj.put("goodsCode", details.getGoodsCode());
				obj.put("skuCode", details.getSkuCode());
				obj.put("num", details.getNumber());
				array.put(obj);
			}
			object.put("cartItemList", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());// AR-WI
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new AddToCartListener(this));
	}

	/**
	 * 删除订单
	 * 
	 * @param orderNo
	 */
	final void deleteOrder(String orderNo) {
		// Keyed by order number, not order id; the result goes to DeleteOrderListener.
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-OMS-Order");
			object.put("AR-S-M", "deleteOrder");
			object.put("orderNo", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new DeleteOrderListener(this));
	}

	/**
	 * Seller side posts updateConfirmReceivables and buyer side posts confirmReceiving; in both
	 * cases the orderNo argument is sent under the key orderId.
	 */
	final void confirmReceiving(String orderNo) {
		JSONObject object = new JSONObject();
		try {
			if (CommonUtils.isNotBlank(sellUrl)) {
				object.put("AR-S", "MAS-S-OMS-Order");
				object.put("AR-S-M", "updateConfirmReceivables");
				object.put("userId", userId);
				object.put("orderId", orderNo);
				requestUrl = "http://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
			} else {
				object.put("AR-S", "MAS-S-OMS-Order");
				object.put("AR-S-M", "confirmReceiving");
				object.put("userId", userId);
				object.put("orderId", orderNo);
				requestUrl = "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, requestUrl, params,
				new ConfirmReceiptListener(this));
	}

	/**
	 * 取消订单
	 * 
	 * @param reason
	 *            取消原因
	 */
	private void cancelOrder(ReasonBean.Reason reason) {

		// Seller requests add shopId and buyer requests add transactionType; the reason's id, code
		// and description are sent as the cancel reason.
		JSONObject object = new JSONObject();
		try {
			if (CommonUtils.isNotBlank(sellUrl)) {
				object.put("shopId", getShopId());
				requestUrl = "http://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
			} else {
				requestUrl = "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
				object.put("transactionType", orderDetails.getTransactionType());
			}
			object.put("AR-S", "MAS-S-OMS-Order");
			object.put("AR-S-M", "cancelOrder");
			object.put("orderId", orderId);
			object.put("userId", getLoginUserId());
			object.put("canReasonId", reason.getReasonId());
			object.put("canReasonCode", reason.getReasonCode());
			object.put("canReason", reason.getReasonDesc());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, requestUrl, params,
				new CancelOrderResultListener(this));
	}

	/**
	 * 显示取消原因列表
	 */
	private void showCancelReasons() {

		// 读取 reason.txt 中的原因列表
		String json = AppUtils.readFile(this, "reason.txt");
		if (json != null && json.length() > 0) {
			reasons = (List) new com.google.gson.Gson().fromJson(json,
					new ReasonListTypeToken2(this).getType());
			bottomTitleView.setText("交易关闭理由");
			maskView.setVisibility(View.VISIBLE);
			bottomDrawer.setVisibility(View.VISIBLE);
			// The drawer is fixed at 200dp, converted to pixels for the screen density and pinned
			// to the bottom of its parent.
			int pixel = DensityUtils2.dip2px(this, 200.0F);
			RelativeLayout.LayoutParams details = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, pixel);
			details.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bottomDrawer.setLayoutParams(details);

			// Set before the adapter is built, because the adapter receives it and the OK button
			// branches on it.
			pendingAction = 1;
			reasonWheel.setViewAdapter(new ReasonWheelAdapter(this, reasons,
					pendingAction));
			reasonWheel.setVisibleItems(8);
			bottomDrawer.toggleDrawer();
		} else { // 如果读取不到文件，则从后台取原因
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-COM-Common");
				object.put("AR-S-M", "queryReasonList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", object.toString());
			YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
					new CloseReasonListener(this));
		}
	}

	// 延期天数选项，格式为"XX天"
	private String[] delayDayOptions = { "3天", "5天", "7天", "10天" };

	/**
	 * 显示延期收货时间选择器
	 */
	private void showDelayReceivingPicker() {
		// Same drawer setup as the cancel-reason picker, with the wheel filled from
		// delayDayOptions in place of reasons.
		pendingAction = 4;
		bottomTitleView.setText("选择延期时间");
		maskView.setVisibility(View.VISIBLE);
		bottomDrawer.setVisibility(View.VISIBLE);
		int pixel = DensityUtils2.dip2px(this, 200.0F);
		RelativeLayout.LayoutParams details = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				pixel);
		details.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomDrawer.setLayoutParams(details);

		reasonWheel.setViewAdapter(new ReasonWheelAdapter(this, delayDayOptions,
				pendingAction, true));
		reasonWheel.setVisibleItems(8);
		bottomDrawer.toggleDrawer();
	}

	String refundId;
	private String delayDate;
	MyOrderDetailsBean.MyOrderDetailsRetDatas orderDetails;

	/**
	 * 延期收货
	 * 
	 * @param orderId
	 */
	private void delayReceiving(String orderId) {
		// delayDate must already hold the new date; both callers set it first from orderDate.
		progressDialog.show();
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-OMS-Order");
			object.put("AR-S-M", "delayReceiving");
			object.put("orderId", orderId);
			object.put("userId", userId);
			object.put("delayDateStr", delayDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		if (CommonUtils.isNotBlank(sellUrl)) {
			requestUrl = "http://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
		} else {
			requestUrl = "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
		}
		YYRequest.post(this, requestUrl, params,
				new DelayReceiptListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_title_activity_left_image:
			this.finish();
			break;
		case R.id.tv_reason_cancel:
			maskView.setVisibility(View.GONE);
			bottomDrawer.toggleDrawer();
			break;
		case R.id.tv_reason_ok:
			// reasons is filled only by the local-file branch of showCancelReasons; the wheel
			// position indexes it directly.
			if (pendingAction == 1) {
				int position = reasonWheel.getCurrentItem();
				cancelOrder(reasons.get(position));
				bottomDrawer.toggleDrawer();
				maskView.setVisibility(View.GONE);
			} else if (pendingAction == 4) {
				int position = reasonWheel.getCurrentItem();
				// Example: the fourth option "10天" splits to "10" and parses to 10 days added to
				// orderDate.
				String str = delayDayOptions[position];
				str = str.split("天")[0];
				int day = Integer.parseInt(str);
				bottomDrawer.toggleDrawer();
				maskView.setVisibility(View.GONE);

				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// Same yyyy-MM-dd rule as the buyer branch; on a parse failure the request
					// still goes out with the previous delayDate.
					Date date = format.parse(orderDate);// 取时间
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					calendar.add(Calendar.DAY_OF_MONTH, day);
					date = calendar.getTime();
					delayDate = format.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				delayReceiving(orderId);
			}
			break;
		case R.id.rl_refund_state:
			// 分阶段付款的订单退款处于平台处理中时不进入退款详情
			if (orderListItem != null
					&& orderListItem.getRefundStatus() == 1&&PAYSTAGES.equals(orderDetails.getPayName())) {
				return;
			}
			loadRefundDetail();
			// 到退款详情
			break;
		case R.id.my_datails_shop_name:
			// Passes the shopId from preferences and the corpId field to the shop screen.
			Intent shopIntent = new Intent(this, ProviderDetailsActivity.class);
			shopIntent.putExtra("shopId", shopId);
			shopIntent.putExtra("corpId", corpId);
			startActivity(shopIntent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onResult(boolean success, String msg, int action) {
		if (success) {
			switch (action) {
			case 1: { // 卖家发货
				Intent intent = new Intent(this, SellSendDetailActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
				finish();
				break;
			}
			case 2: { // 评价订单
				openComment();
				break;
			}
			case 3: {
				Intent intent = new Intent(this, RefundMoneyDetailActivity.class);
				intent.putExtra("refundId", refundId);
				startActivity(intent);
				finish();
				break;
			}
			case 4: {
				Intent intent = new Intent(this,
						SellerRefundDetailActivity.class);
				intent.putExtra("refundId", refundId);
				startActivity(intent);
				finish();
				break;
			}
			case 5: { // 去付款
				Intent intent = new Intent(this, PaymentActivity.class);
				// Code 5 passes the loaded order and its id to the payment screen under request
				// code paymentRequest.
				intent.putExtra("MyOrderDetailsRetDatas", orderDetails);
				intent.putExtra("orderID", orderId);
				startActivityForResult(intent, paymentRequest);
				break;
			}
			case 6: { // 发起退款申请
				Intent intent = new Intent(this, ApplyRefundActivity.class);
				intent.putExtra("orderID", orderId);
				intent.putExtra("MyOrderDetailsRetDatas", orderDetails);
				startActivityForResult(intent, applyRefundRequest);
				finish();
				break;
			}
			case 7: { // 确认收款
				messageDialog = DialogFactory.showMessageDialog(this,
						"请确认是否已收到款项？", new CancelOrderDialogListener(this));
				break;
			}
			case 8: { // 确认收货
				messageDialog = DialogFactory
						.showMessageDialog(this, "确认收货后将付款给卖家",
								new CancelOrderDialogAltListener(this));
				break;
			}
			default:
				break;
			}
		} else {
			ToastUtil.showLong(this, msg);
		}

	}

	@Override
	public void onCheckedPriceChanged(boolean detailsbol, int num, double total) {

		if (detailsbol && num == 0) {
			/**
			 * 判断如果商品得个数大于等于99,则让用户重新整理 进货单
			 */
			if ((int) total >= 99) {
				CommonUtils.showSingleToast(this, "进货单已满，请重新整理进货单货品");
			} else {
				addCartGoods();
			}
		}

	}

}
