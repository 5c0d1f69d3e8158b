/*
 * Seller-side refund detail screen. On every resume it posts queryRefundFormDetail for the stored
 * user and the intent's refundId. SellerRefundDetailListener handles the reply, and
 * showRefundDetail fills the fields and chooses the layout for the refund status. The two bottom
 * buttons lead through their own click listeners toward agreeRefund and refuseRefund, and both
 * post to the same endpoint while showing the wait dialog. findViews, called from initData,
 * creates the views and the wait dialog that initListeners, loadRefundDetail and showRefundDetail
 * rely on.
 */
package com.brarirex.orders.after.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.SellerRefundDetailBean;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.view.CustomDigitalClock;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.utils.MSharedPreferences;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc (卖家退款详情)
 */
public class SellerRefundDetailActivity extends BaseActivity implements ResultCallback{
	private TitleBar titleBar;
	private TextView serviceNoText;
	private TextView goodsPriceText;
	private TextView freightText;
	private TextView totalPriceText;
	private TextView reasonText;
	private TextView sellerNameText;
	private TextView orderNoText;
	private TextView pricePaidText;
	private TextView freightPaidText;
	private TextView tipText;
	private TextView rightButton;
	private TextView leftButton;
	private LinearLayout bottomLayout;
	private LinearLayout leaveWordLayout;
	private CustomDigitalClock countdownClock;
		
	ScrollView scrollView;
	/**
	 * onResult takes refundformId from this detail, so the detail must be set before a type-1
	 * success arrives.
	 */
	SellerRefundDetailBean refundDetail;
	WaitProgressDialog waitDialog;
	
	//用户id和商铺id，退款单id
	MSharedPreferences userInitPrefs;
	/**
	 * Read from the userInit preferences and empty when no user is stored; it is still sent as-is
	 * with every request.
	 */
	String userId;
	private String shopId;
	/**
	 * Taken from the refundId intent extra; it is null when the caller did not supply one.
	 */
	String refundId;
	private TextView handleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so findViewById works if the base class's
		// onCreate runs initData.
		setContentView(R.layout.activity_seller_refund_detail);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("退款详情");
	}

	@SuppressLint("CutPasteId") 
	public void findViews() {
		scrollView = (ScrollView) findViewById(R.id.sl_content);
		handleText = (TextView) findViewById(R.id.handle);
		//倒计时
		countdownClock = (CustomDigitalClock) findViewById(R.id.time);
		// The starting end time is now; only status 0 in showRefundDetail replaces it.
		countdownClock.setEndTime(System.currentTimeMillis());
		
		//提示内容显示
		tipText = (TextView) findViewById(R.id.tv1);
		
		//退款编号
		serviceNoText = (TextView) findViewById(R.id.tv_service_no_content);
		//商品总额
		goodsPriceText = (TextView) findViewById(R.id.tv_goods_price_content);
		//邮费
		freightText = (TextView) findViewById(R.id.tv_freight_content);
		//退款总额
		totalPriceText = (TextView)findViewById(R.id.tv_total_price_content);
		//退款原因
		reasonText = (TextView) findViewById(R.id.tv_reason_content);
		//卖家名称
		sellerNameText = (TextView) findViewById(R.id.tv_sell_name_content);
		//订单编号
		orderNoText = (TextView) findViewById(R.id.tv_order_no_content);
		//实付金额
		pricePaidText = (TextView) findViewById(R.id.tv_price_paid_content);
		//实付运费
		freightPaidText = (TextView) findViewById(R.id.tv_feight_paid_content);
		//操作按钮
		leftButton = (TextView) findViewById(R.id.tv_left);
		rightButton = (TextView) findViewById(R.id.tv_right);
		//操作按钮布局
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		
		leaveWordLayout = (LinearLayout) findViewById(R.id.ll_leave_word);
		// The dialog is created here, so loadRefundDetail in onResume needs findViews to have run
		// first.
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);
		
		onViewsInitialized();
	}

	@Override
	public void initData() {
		findViews();
		
		userInitPrefs = new MSharedPreferences(this.getApplicationContext(), "userInit", Context.MODE_PRIVATE);
		userId = userInitPrefs.getString("userId","");
		shopId = userInitPrefs.getString("shopId","");
		// This id is sent as refundId by loadRefundDetail on each resume.
		refundId = getIntent().getStringExtra("refundId");
	
		if(userId == null || userId.length() == 0){
			// The literal 0 is Toast.LENGTH_SHORT. This only warns the user; the detail request is
			// still made with the empty user id.
			Toast.makeText(this,"请先登录",0 ).show();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after super.onResume on every resume, so the detail and its status layout are
		// refreshed after returning from any screen launched from here.
		loadRefundDetail(userId,refundId);
	}
	
	@Override
	public void initListeners() {
		// In status 0 the left button reads agree refund and the right button reads refuse refund
		// and ship. Status 0 is the only case that shows the bottom layout.
		leftButton.setOnClickListener(new SellerRefundAgreeClickListener(this));
		rightButton.setOnClickListener(new RefundDialogClickListener(this));
		leaveWordLayout.setOnClickListener(new RefundMessageBoardClickListener(this));		
		sellerNameText.setOnClickListener(new RefundContactBuyerClickListener(this));
	}
	
	/**
	 *@desc (加载退款详情)  userId：用户ID，refundId:退款ID
	 */	
	public void loadRefundDetail(String userId, String refundId) {
		// The dialog is shown before the request body is built; the reply goes to
		// SellerRefundDetailListener.
		waitDialog.show();
		JSONObject wiObject = null;
		wiObject = new JSONObject();
		try {
			wiObject.put("AR-S", "MAS-S-OMS-Order");
			wiObject.put("AR-S-M", "queryRefundFormDetail");
			wiObject.put("userId", userId);
			wiObject.put("refundId", refundId);
		} catch (JSONException e) {
			// A failed put is only logged, and the request is still posted with the keys already
			// set.
			e.printStackTrace();
		}

		com.yy.http.core.RequestParams reqParams = new com.yy.http.core.RequestParams();
		reqParams.put("AR-WI", wiObject.toString());
		YYRequest.post(this, "http://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", reqParams,
				new SellerRefundDetailListener(this));
	}	
	
	/**
	 * @desc(同意退款) userId：用户ID，refundformId:退款单ID
	 */
	public void agreeRefund(String userId, String refundformId) {
		waitDialog.show();
		JSONObject wiObject = null;
		wiObject = new JSONObject();
		try {
			wiObject.put("AR-S", "MAS-S-OMS-Order");
			wiObject.put("AR-S-M", "agreeRefundByPkRefundForm");
			wiObject.put("userId", userId);
			// The form id is sent under refundformId. RefundAgreeListener also receives userId.
			wiObject.put("refundformId", refundformId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		com.yy.http.core.RequestParams reqParams = new com.yy.http.core.RequestParams();
		reqParams.put("AR-WI", wiObject.toString());
		YYRequest.post(this, "http://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", reqParams,
				new RefundAgreeListener(this,userId));
	}	
	
	/**
	 * @desc(拒绝退款) userId：用户ID，refundformNo:退款单ID
	 */
	public void refuseRefund(String userId, String refundformNo) {
		waitDialog.show();
		JSONObject wiObject = null;
		wiObject = new JSONObject();
		try {
			wiObject.put("AR-S", "MAS-S-OMS-Order");
			wiObject.put("AR-S-M", "refuseRefundByRefundForm");
			wiObject.put("userId", userId);
			// The refundformNo parameter is sent under the same refundformId key that agreeRefund
			// uses; the reply goes to RefundShippingListener.
			wiObject.put("refundformId", refundformNo);
		} catch (JSONException e) {
			e.printStackTrace(); 
		}

		com.yy.http.core.RequestParams reqParams = new com.yy.http.core.RequestParams();
		reqParams.put("AR-WI", wiObject.toString());
		YYRequest.post(this, "http://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", reqParams,
				new RefundShippingListener(this));
	}
	
	/**
	 * @desc (显示退款详情)  
	 */	
	public void showRefundDetail(SellerRefundDetailBean item){	
		serviceNoText.setText(item.getRefundformNo());//退款编号
		// Each amount is turned into a string by concatenation and then passed through
		// formatTwoDecimals before display.
		goodsPriceText.setText(CommonUtils.formatTwoDecimals(item.getGsAmount()+""));//商品总额
		freightText.setText(CommonUtils.formatTwoDecimals(item.getFreight()+""));//运费
		totalPriceText.setText(CommonUtils.formatTwoDecimals(item.getRefundAmount()+""));//退款总额
		reasonText.setText(item.getRefundReason());//退款原因
		sellerNameText.setText(item.getCorpName());//卖家名称
		orderNoText.setText(item.getShippingNo());//订单编号
		pricePaidText.setText(CommonUtils.formatTwoDecimals(item.getPayAmount() + ""));//实付金额
		freightPaidText.setText(CommonUtils.formatTwoDecimals(item.getTotalFreight()+""));//实付运费
		
		// Without a status, the fields above are filled but the buttons, clock, handle text and
		// tip keep their previous state.
		if(TextUtils.isEmpty(item.getRefundStatus()))
			return;
		
		// A status that is not numeric makes parseInt throw, and nothing here catches it.
		int refundStatus = Integer.parseInt(item.getRefundStatus());
		// Statuses other than -1, 0, 1, 2 and 90 match no case and leave visibility and texts
		// unchanged.
		switch(refundStatus){
		case -1://(-1退款关闭)
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);
			handleText.setText("退款关闭");	
			tipText.setText("您已发货，本次退款申请关闭");
			break;
		case 0://(0已申请)
			// Status 0 is the only case that shows the action buttons and the countdown clock.
			bottomLayout.setVisibility(View.VISIBLE);
			countdownClock.setVisibility(View.VISIBLE);
			String submitTime = item.getSubmitTime();
			// submitTime has to match this pattern exactly, and it is parsed in the device's
			// default time zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			long mss = 0;
			try {
				// The end time is the parsed submit time plus 691200000 ms, which is eight days.
				// If parsing fails, the error is logged, the clock keeps its previous end time,
				// and the texts below are still set.
				mss = format.parse(submitTime).getTime() + 691200000;
				countdownClock.setEndTime(mss);
			} catch (Exception e) {
				e.printStackTrace();
			}
			handleText.setText("请处理退款申请");
			tipText.setText(".如果未发货，请点击同意退款给买家。\n"+
						"如果实际已发货，请主动与买家联系\n"+
						"如果您逾期未响应，视作同意买家申请，系统将自动退款给买家");
			leftButton.setText("同意退款");
			rightButton.setText("拒绝退款并发货");
			break;
		case 1:
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);
			handleText.setText("退款申请已提交");				
			tipText.setText("提醒：\n" +
						"已提交退款申请，正在处理中");
			break;
		case 2:
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);
			handleText.setText("退款完成");			
			// The refund amount in the tip is formatted the same way as the total field above.
			tipText.setText("退款成功，退款金额"+CommonUtils.formatTwoDecimals(item.getRefundAmount()+"")+"元");
			break;
		case 90:
			bottomLayout.setVisibility(View.GONE);
			countdownClock.setVisibility(View.GONE);
			handleText.setText("线上退款完成");
			tipText.setText("退货已接收，由于您已申请提款，请线下联系采购商完成退款。"); 
			break;
		}
	}
	
	@Override
	public void onResult(boolean status, String msg,int type) {
		// Only a successful result of type 1 starts agreeRefund; other successful types do
		// nothing. Any failure shows msg as a long toast.
		if (status) {
			if(type == 1){
				agreeRefund(userId, refundDetail.getRefundformId());
			}			
		} else {
			ToastUtil.showLong(this, msg);
		}
	}
}
