package com.brarirex.orders.after.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.SellerReturnGoodDetailBean;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.CustomDigitalClock;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.utils.MSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerReturnGoodActivity extends BaseActivity implements ResultCallback {
	String returnId; // 申请单id
	private ImageView ivHead;
	private CustomDigitalClock countdownClock;
	private TextView tvServiceNo, tvGoodsPrice, tvFreight, tvTotalPrice, tvReason, tvSellerName, tvOrderNo, tvPricePaid,
			tvFreightPaid, tvHandle, tvDescription, tvUnit, tvCount, tvWarn;
	private TextView tvBuyCount;
	private static DisplayImageOptions displayOptions;
	private TextView tvTitle;
	private TitleBar titleBar;
	ScrollView scrollContent;
	TextView tvLeft, tvRight, tvThird;
	private LinearLayout bottomLayout, leaveWordLayout, warnLayout;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private MSharedPreferences userPrefs;
	String userId;
	WaitProgressDialog waitDialog;
	SellerReturnGoodDetailBean detailBean;
	private String shopId;

	private Dialog dialog;

	private TextView tvPlaceholder;


	private static final String labelAgreeSendAddress = "同意退货,发送退货地址";
	private static final String labelRefuseReturnApply = "拒绝退货申请";
	private static final String labelReceivedAgreeRefund = "已收到货,同意退款";
	private static final String labelAgreeReturnApply = "同意退货申请";
	private static final String labelRefuseReceiveReturn = "拒绝接收退货";
	private static final String labelNoReturnOfflineRefund = "无需退货,线下退款";
	private static final String labelReceiveOfflineRefund = "接收退货,线下退款";
	private static final String labelRechargeThenRefund = "我已充值,并退款";
	private static final String labelConfirmRefundDone = "确认完成退款";
	private static final String labelAgreeReceiveRefund = "同意接收退货,并退款";
	private static final String labelNoReturnDirectRefund = "无需退货,直接退款";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_seller_return_goods_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("退货详情");
	}

	/**
	 * 初始化控件
	 */
	@SuppressLint("CutPasteId")
	public void findViews() {
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
				.cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();
		tvHandle = (TextView) findViewById(R.id.handle);
		countdownClock = (CustomDigitalClock) findViewById(R.id.tv_time);
		tvDescription = (TextView) findViewById(R.id.tv1);
		tvServiceNo = (TextView) findViewById(R.id.tv_service_no_content);
		tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price_content);
		tvFreight = (TextView) findViewById(R.id.tv_freight_content);
		tvTotalPrice = (TextView) findViewById(R.id.tv_total_price_content);
		tvReason = (TextView) findViewById(R.id.tv_reason_content);
		tvSellerName = (TextView) findViewById(R.id.tv_sell_name_content);

		tvOrderNo = (TextView) findViewById(R.id.tv_order_no_content);
		tvPricePaid = (TextView) findViewById(R.id.tv_price_paid_content);
		tvFreightPaid = (TextView) findViewById(R.id.tv_feight_paid_content);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvRight = (TextView) findViewById(R.id.tv_right);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		tvUnit = (TextView) findViewById(R.id.tv_unit_content);
		tvCount = (TextView) findViewById(R.id.tv_count_content);
		tvThird = (TextView) findViewById(R.id.tv_no);
		ivHead = (ImageView) findViewById(R.id.head);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		scrollContent = (ScrollView) findViewById(R.id.sl_content);
		tvBuyCount = (TextView) findViewById(R.id.tv_buycount);

		initBaseViews();
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);

		leaveWordLayout = (LinearLayout) findViewById(R.id.ll_leave_word);
		warnLayout = (LinearLayout) findViewById(R.id.ll_warn);
		tvWarn = (TextView) findViewById(R.id.tv_warn);

		initBaseViews();
	}

	@Override
	public void initData() {
		findViews();
		userPrefs = new MSharedPreferences(getApplicationContext(), "userInit", MODE_PRIVATE);
		userId = userPrefs.getString("userId", "");
		shopId = userPrefs.getString("shopId", "");
		Intent intent = getIntent();
		returnId = intent.getStringExtra("returnId");
		if (userId == null || userId.length() == 0) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		queryReturnDetail(userId, returnId);
	}

	@Override
	public void initListeners() {
		// 同意退货 || 拒绝退货申请 || 已收到货, 同意退款 || 同意退货申请 || 拒绝接收退货
		// 接收退货，线下退款 || 同意接收退货, 并退款 || 我已充值, 并退款 || 无需退货, 线下退款|| 无需退货, 直接退款
		tvLeft.setOnClickListener(new SellerReturnGoodClickListener(this));

		tvRight.setOnClickListener(new ReturnGoodOptionClickListener(this));

		tvThird.setOnClickListener(new ReturnGoodSecondOptionClickListener(this));

		leaveWordLayout.setOnClickListener(new ReturnGoodMessageBoardClickListener(this));

		tvSellerName.setOnClickListener(new ReturnGoodContactBuyerClickListener(this));
	}

	/**
	 * 卖家处理退货
	 * 
	 * @param tv
	 */
	void handleButtonClick(TextView tv) {
		if (labelAgreeSendAddress.equals(tv.getText().toString().trim())) {
			// 同意退货处理
			Intent intent = new Intent(this, SendReceivingAddressActivity.class);
			intent.putExtra("returnId", returnId);
			startActivity(intent);
		} else if (labelRefuseReturnApply.equals(tv.getText().toString().trim())) {
			openRefuseReceive(1);
		} else if (labelReceivedAgreeRefund.equals(tv.getText().toString().trim())) {
			// 卖家处理
			requestAgreeReturnThenRefund();
		} else if (labelAgreeReturnApply.equals(tv.getText().toString().trim())) {
			// 卖家同意处理
			agreeReturnGoods(userId, detailBean.getReturnformId());

		} else if (labelRefuseReceiveReturn.equals(tv.getText().toString().trim())) {
			openRefuseReceive(2);

		} else if (labelNoReturnOfflineRefund.equals(tv.getText().toString().trim())) {
			// 无需退货，线下退款
			requestNoReturnLineRefund();
		} else if (labelReceiveOfflineRefund.equals(tv.getText().toString().trim())) {
			// 卖家同意处理
			requestAgreeReturnThenRefund();
		} else if (labelAgreeReceiveRefund.equals(tv.getText().toString().trim())) {
			// 卖家同意接收退货并退款前需先校验权限
			String sellerAgreeReturnThenRefundJpush = "agreeReturnThenRefund";
			UserAuthRequester.checkUserAuth(SellerReturnGoodActivity.this, userId, "sell",
					"MAS-S-OMS-Order", sellerAgreeReturnThenRefundJpush, this, 1);
		} else if (labelRechargeThenRefund.equals(tv.getText().toString().trim())) {
			// 卖家充值处理
			requestRechargeThenRefund();
		} else if (labelNoReturnDirectRefund.equals(tv.getText().toString().trim())) {
			// 无需退货, 直接退款
			requestNoReturnDirectRefund();
		}
	}

	/**
	 * 打开拒绝退货界面
	 * 
	 * @param type
	 */
	private void openRefuseReceive(int type) {
		// 拒绝接收退货
		Intent intent = new Intent(this, RefuseReceiveGoodsActivity.class);
		intent.putExtra("returnFormId", detailBean.getReturnformId());
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/**
	 * 无需退货，直接退款
	 */
	private void requestNoReturnDirectRefund() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-OMS-Order");
			jsonObject.put("AR-S-M", "noReturnDirectRefund");

			jsonObject.put("userId", getLoginUserId());
			jsonObject.put("returnFormId", detailBean.getReturnformId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new ReturnGoodRefuseListener(SellerReturnGoodActivity.this));
	}

	/**
	 * 卖家同意接收退货申请并退款
	 */
	private void requestAgreeReturnThenRefund() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-OMS-Order");
			jsonObject.put("AR-S-M", "agreeReturnThenRefund");

			jsonObject.put("userId", getLoginUserId());
			jsonObject.put("returnFormId", detailBean.getReturnformId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new ReturnGoodReceiptListener(SellerReturnGoodActivity.this));
	}

	/**
	 * 无需退货，线下退款
	 */
	private void requestNoReturnLineRefund() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-OMS-Order");
			jsonObject.put("AR-S-M", "noReturnLineRefund");

			jsonObject.put("userId", getLoginUserId());
			jsonObject.put("returnFormId", detailBean.getReturnformId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new ReturnGoodConfirmReceiptListener(SellerReturnGoodActivity.this));
	}

	/**
	 * 卖家拒绝接收退货
	 */
	private void requestRefuseReceiptReturn() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-OMS-Order");
			jsonObject.put("AR-S-M", "refuseReceiptReturn");

			jsonObject.put("userId", userId);
			jsonObject.put("returnFormId", detailBean.getReturnformId());
			jsonObject.put("refuseReceiveReason", "");
			jsonObject.put("refuseReceiveVoucherId", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new SellerReturnAcceptListener(SellerReturnGoodActivity.this));
	}

	/**
	 * 卖家充值
	 */
	private void requestRechargeThenRefund() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-OMS-Order");
			jsonObject.put("AR-S-M", "rechargeThenRefund");

			jsonObject.put("userId", userId);
			jsonObject.put("returnFormId", detailBean.getReturnformId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new ReturnGoodSendListener(SellerReturnGoodActivity.this));
	}

	// 卖家查看退货详情
	public void queryReturnDetail(String userId, String returnId) {
		waitDialog.show();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-OMS-Order");
			jsonObject.put("AR-S-M", "queryReturnFormDetail");
			jsonObject.put("userId", userId);
			jsonObject.put("returnId", returnId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new SellerReturnGoodDetailListener(SellerReturnGoodActivity.this));
	}

	// 卖家同意退货
	public void agreeReturnGoods(String userId, String returnformId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-OMS-Order");
			jsonObject.put("AR-S-M", "agreeReturnGoods");
			jsonObject.put("userId", userId);
			jsonObject.put("returnformId", returnformId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new ReturnGoodAgreeListener(SellerReturnGoodActivity.this));
	}

	// 卖家拒绝退货申请
	public void refuseReturnByRefundForm(String userId, String returnFormId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-OMS-Order");
			jsonObject.put("AR-S-M", "refuseeReturnByRefundForm");

			jsonObject.put("userId", userId);
			jsonObject.put("returnFormId", returnFormId);
			jsonObject.put("refuseReceiveReason", "");
			jsonObject.put("refuseReceiveVoucherId", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new ReturnGoodConfirmListener(SellerReturnGoodActivity.this, userId));
	}

	public void showReturnDetail(SellerReturnGoodDetailBean detailBean) {
		tvServiceNo.setText(detailBean.getReturnformNo()); // 服务单号
		tvCount.setText(detailBean.getReturnQuantity() + "");
		tvFreight.setText(CommonUtils.formatTwoDecimals(detailBean.getFreight() + ""));

		tvTotalPrice.setText(CommonUtils.formatTwoDecimals(detailBean.getReturnAmount() + ""));
		double goodsPrice = Double.parseDouble(detailBean.getReturnAmount()) - Double.parseDouble(detailBean.getFreight());
		tvGoodsPrice.setText(CommonUtils.formatTwoDecimals(goodsPrice+""));

		tvReason.setText(detailBean.getReturnReason());

		tvSellerName.setText(detailBean.getCorpName());
		tvOrderNo.setText(detailBean.getShippingNo());
		imageLoader.displayImage(detailBean.getGoodsPic(), ivHead, displayOptions);
		tvTitle.setText(detailBean.getGoodsName());
		tvUnit.setText(CommonUtils.formatTwoDecimals(detailBean.getGoodsPrice() + ""));
		tvBuyCount.setText("" + detailBean.getGsGuantity());
		tvPricePaid.setText(CommonUtils.formatTwoDecimals(detailBean.getPayAmount() + ""));
		tvFreightPaid.setText(CommonUtils.formatTwoDecimals(detailBean.getTotalFreight() + ""));
		String timeStr = detailBean.getSubmitTime();
		Date date;
		warnLayout.setVisibility(View.GONE);

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = simpleDateFormat.parse(timeStr);
			Long timestamp = date.getTime() + 1000 * 60 * 60 * 24 * 8;
			countdownClock.setEndTime(timestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(detailBean.getReturnStatus())) {
			return;
		}
		switch (Integer.parseInt(detailBean.getReturnStatus())) {
		case -1: {
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);
			tvHandle.setText("退货申请关闭");
			tvDescription.setText("因买家已取消退货申请，本次退货申请关闭");
			tvLeft.setVisibility(View.VISIBLE);
			tvRight.setVisibility(View.VISIBLE);
			tvThird.setVisibility(View.VISIBLE);
			tvLeft.setText("");
			tvRight.setText("");
			tvThird.setText("");
		}
			break;
		default:
			break;

		case 0: {
			bottomLayout.setVisibility(View.VISIBLE);
			countdownClock.setVisibility(View.VISIBLE);
			tvHandle.setText("请您处理退货申请");
			tvDescription
					.setText("• 如果同意申请，请发送正确退货地址给买家。\n• 如果拒绝申请，买家有权要求示例客服介入处理。\n• 如果您逾期未响应申请，视作同意买家申请，系统自动将您的默认退货地址发给买家。");

			tvLeft.setVisibility(View.VISIBLE);
			tvRight.setVisibility(View.VISIBLE);
			tvThird.setVisibility(View.VISIBLE);

			if ("1".equals(detailBean.getTransactionType())) {
				tvLeft.setText(labelNoReturnOfflineRefund);
				tvLeft.setVisibility(View.VISIBLE);

			} else if ("2".equals(detailBean.getTransactionType())) {
				if ("0".equals(detailBean.getWithdrawalsStatus()) || "1".equals(detailBean.getWithdrawalsStatus())) {
					tvLeft.setText(labelNoReturnOfflineRefund);

					tvLeft.setVisibility(View.VISIBLE);
				} else {
					tvLeft.setText(labelNoReturnDirectRefund);

					tvLeft.setVisibility(View.VISIBLE);
				}
			} else {
				if ("0".equals(detailBean.getWithdrawalsStatus()) || "1".equals(detailBean.getWithdrawalsStatus())) {
					tvLeft.setText(labelNoReturnOfflineRefund);

					tvLeft.setVisibility(View.VISIBLE);
				} else {
					tvLeft.setText(labelNoReturnDirectRefund);

					tvLeft.setVisibility(View.VISIBLE);
				}
			}

			tvRight.setText(labelAgreeSendAddress);
			tvThird.setText(labelRefuseReturnApply);

		}
			break;
		case 1: {
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.VISIBLE);
			tvHandle.setText("请等待买家退货");
			tvDescription.setText(".收到买家退货时，请及时验货。\n.如果买家在[168小时]内未退货，退货申请将自动关闭。");

			tvLeft.setVisibility(View.INVISIBLE);
			tvRight.setVisibility(View.INVISIBLE);
			tvThird.setVisibility(View.INVISIBLE);
		}
			break;
		case 2: {
			bottomLayout.setVisibility(View.VISIBLE);
			countdownClock.setVisibility(View.VISIBLE);
			tvHandle.setText("请收货并退款");
			tvDescription.setText("买家已退货，物流公司："

					+ detailBean.getLgtCorpName() + "，运单号：" + detailBean.getLgtCorpBillNo() + "， "
					+ "退货时间：" + detailBean.getReturnTime() + "。 \n·请及时签收货物并退款给买家。\n·如果拒绝退款，买家可以要求示例商城介入处理。"
					+ "\n·如果您在规定时间未处理，买家可以要求示例商城介入处理。");
			tvLeft.setVisibility(View.GONE);
			tvRight.setVisibility(View.VISIBLE);
			tvThird.setVisibility(View.VISIBLE);
			if ("1".equals(detailBean.getTransactionType())) {
				tvRight.setText(labelReceiveOfflineRefund);
			} else {
				if ("0".equals(detailBean.getWithdrawalsStatus()) || "1".equals(detailBean.getWithdrawalsStatus())) {
					tvRight.setText(labelReceiveOfflineRefund);
				} else {
					tvRight.setText(labelReceivedAgreeRefund);
				}
			}

			tvThird.setText(labelRefuseReceiveReturn);
		}
			break;
		case 3:
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);
			tvHandle.setText("卖家同意接收退货");

			if ("0".equals(detailBean.getWithdrawalsStatus()) || "1".equals(detailBean.getWithdrawalsStatus())) {
				tvHandle.setText("退货申请关闭");
				tvDescription.setText("由于您已经申请退款，请线下联系采购商完成退款。");
			} else {
				tvHandle.setText("卖家同意接收退货");
				tvDescription.setText("退款金额" + CommonUtils.formatTwoDecimals(detailBean.getReturnAmount() + "") + "元");
			}

			// 退款出错时提示充值后再退款
			if (!TextUtils.isEmpty(detailBean.getRefundErrCode())) {
				bottomLayout.setVisibility(View.VISIBLE);

				tvLeft.setVisibility(View.INVISIBLE);
				tvRight.setVisibility(View.VISIBLE);
				tvThird.setVisibility(View.GONE);
				tvRight.setText(labelRechargeThenRefund);

				warnLayout.setVisibility(View.VISIBLE);
				tvWarn.setText(R.string.refund_notice_notenough);
			}
			break;
		case 4: {
			bottomLayout.setVisibility(View.VISIBLE);
			tvLeft.setVisibility(View.INVISIBLE);
			tvThird.setVisibility(View.GONE);
			tvRight.setVisibility(View.VISIBLE);
			if ("0".equals(detailBean.getWithdrawalsStatus()) || "1".equals(detailBean.getWithdrawalsStatus())) {
				tvRight.setText(labelNoReturnOfflineRefund);
			} else {
				tvRight.setText(labelAgreeReceiveRefund);
			}
			countdownClock.setVisibility(View.GONE);
			tvHandle.setText("请等待买家和您交涉退货事宜");
			tvDescription.setText("提醒:买家有要求示例商城介入的权利。\n买家有采取法律手段的权利");
		}
			break;
		case 5: {
			bottomLayout.setVisibility(View.VISIBLE);
			countdownClock.setVisibility(View.GONE);
			tvHandle.setText("请等待平台介入退货接收");
			tvDescription.setText("买家已发起平台介入退货接收流程；\n.要求介入原因：货品符合三包退货流程。\n"
					+ ",若您已经和买家达成协议，请可以选择“确认收货并打款”，从而终止平台介入");

			tvLeft.setVisibility(View.INVISIBLE);
			tvRight.setVisibility(View.INVISIBLE);
			tvThird.setVisibility(View.VISIBLE);
			if ("0".equals(detailBean.getWithdrawalsStatus()) || "1".equals(detailBean.getWithdrawalsStatus())) {
				tvThird.setText(labelNoReturnOfflineRefund);
			} else {
				tvThird.setText(labelAgreeReceiveRefund);
			}
		}
			break;

		case 6: {
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);
			tvHandle.setText("");
			tvDescription.setText("");
		}
			break;
		case 7: {
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);
			tvHandle.setText("");
			tvDescription.setText("");
		}
			break;
		case 8: {
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);

			tvHandle.setText("退款申请已提交");
			tvDescription.setText("提醒：\n已提交退款申请，处理中");
		}
			break;
		case 9: {
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);
			tvHandle.setText("退款完成");
			if ("2".equals(detailBean.getTransactionType())) {
				tvDescription.setText("退货成功，额度已返还。");
			} else if ("1".equals(detailBean.getTransactionType())) {
				tvDescription.setText("退货成功，退款已完成");
			} else {
				tvDescription.setText("您需要等待采购商联系您，线下完成退款");
			}
		}
			break;

		case 10: {
			bottomLayout.setVisibility(View.VISIBLE);
			countdownClock.setVisibility(View.GONE);
			tvHandle.setText("请等待买家回应");

			tvDescription.setText(".买家限时内未处理，退货申请将自动关闭。");
			tvLeft.setVisibility(View.GONE);
			tvRight.setVisibility(View.INVISIBLE);
			tvThird.setVisibility(View.VISIBLE);
			tvThird.setText(labelAgreeSendAddress);
		}

			break;
		case 11: {
			bottomLayout.setVisibility(View.VISIBLE);
			countdownClock.setVisibility(View.GONE);
			tvHandle.setText("请等待平台介入退货申请");

			tvDescription.setText("买家已发起平台介入退货申请流程；\n" + "要求介入原因：货品符合三包退货流程。\n"
					+ "若您已经和买家达成协议，请可以选择“同意退货，发出退货地址”，从而终止平台介入");

			tvLeft.setVisibility(View.GONE);
			tvRight.setVisibility(View.INVISIBLE);
			tvThird.setVisibility(View.VISIBLE);
			tvThird.setText(labelAgreeSendAddress);
		}
			break;
		case 90: {
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);
			tvHandle.setText("线上退款完成");
			tvDescription.setText("退货已接收，由于您已申请提款，请线下联系采购商完成退款。");
		}
			break;
		}
	}

	@Override
	public void onResult(boolean apply, String params, int requestId) {
		if (apply) {
			if (requestId == 1) {
				requestAgreeReturnThenRefund();
			}
		}
	}

}
