/*
 * Shows a seller one order with its delivery details and sends the shipment update to the server.
 * initView reads the order id from the intent, binds the views and starts the order detail query.
 * initListener wires the clicks and the toggle. Delivery ways and logistics companies are both
 * picked in one bottom drawer holding a wheel, and pickType decides which fields a confirmed row
 * fills. The ensure button checks the waybill fields for third-party logistics and then posts
 * deliveryModeCode, the chosen company and the waybill number, while a scan result fills the
 * waybill field through onActivityResult.
 */
package com.brarirex.orders.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.bean.ReasonBean;
import com.brarirex.shop.activity.ProviderDetailsActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.NoScrollListview;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发货界面(订单详情，包括物流配送信息)
 */
public class SellSendDetailActivity extends BaseActivity implements View.OnClickListener {
	
	WaitProgressDialog progressDialog;
	
	RelativeLayout contentLayout;
	private ToggleButton itemToggle;
	LinearLayout toggleLayout;
	NoScrollListview logisticsList;
	
	private TextView titleView;
	private TextView reasonCancelView;
	private TextView reasonOkView;
	WheelView reasonWheel;
	/**
	 * Rows shown in the wheel, shared by the delivery-way and logistics-company pickers; the ok
	 * handler indexes it by the wheel position, so it must be the same list the adapter was built
	 * with.
	 */
	List<ReasonBean.Reason> reasonList;
	
	TextView numView;  /** 商品数量*/
	TextView postageView;  /** 邮费*/
	TextView totalView;  /** 总计*/
	TextView amountView;  /** 拍卖金额*/
	TextView discountView;  /** 相差折扣*/
	TextView addressView;  /** 收货人/联系电话/收货地址*/
	
	RelativeLayout sendComLayout;
	RelativeLayout orderLayout;
	RelativeLayout buttonLayout;
	
	TextView sendContentView;
	TextView sendComContentView;
	TextView remarkView;
	TextView invoiceView;
	TextView invoiceTypeView;
	TextView deliveryTypeView;
	
	/** 物流公司*/
	TextView sendComView;
	TextView expDateView;	
	private EditText orderNoEdit;
	
	ImageView rightArrow;
	
	private Button ensureButton;
	
	private ImageButton scanButton;
	
	BottomDrawerLinearLayout drawerLayout;
	ImageView halfTransparentBg;
	String corpId;
	String shopId;
	private String orderId;
	MyOrderDetailsBean.MyOrderDetailsRetDatas orderDetail;
	
	
	/**
	 * Slot 0 is empty, so the three invoice labels sit at indexes 1 to 3.
	 */
	String[] invoiceTypes={"", "普通发票","增值税发票：","无需发票"};		
	/**
	 * Selects what the ok button writes: 2 fills deliveryModeCode and the delivery text, 3 fills
	 * the logistics company id and name, and the value is also handed to ReasonWheelAdapter; with
	 * 0 the ok button only closes the drawer.
	 */
	int pickType = 0;
	
	/**
	 * 配送方式
	 */
	String deliveryModeCode = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sell_send_details);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initTitle() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("发货");
	}

	@Override
	public void initView() {
		// When the extra is missing this is null, and loadOrderDetail then returns before any
		// request.
		orderId = getIntent().getStringExtra("orderId");
		progressDialog=new WaitProgressDialog(this, R.string.wait_string);
		contentLayout=(RelativeLayout) findViewById(R.id.rl_content);
		itemToggle=(ToggleButton) findViewById(R.id.tb_item);
		toggleLayout=(LinearLayout) findViewById(R.id.lltb_on);
		logisticsList=(NoScrollListview) findViewById(R.id.co_lv_content);
		/** 数量*/
		numView=(TextView) findViewById(R.id.my_order_details_num);
		/** 邮费*/
		postageView=(TextView) findViewById(R.id.my_order_details_postage);
		/** 拍卖金额*/
		amountView=(TextView) findViewById(R.id.my_order_details_gsAmount);
		/** 收获地址*/
		addressView=(TextView) findViewById(R.id.tv_receive_address_content);
		/** 配送方式*/
		deliveryTypeView=(TextView) findViewById(R.id.my_datails_delivery_type);
		
		orderNoEdit=(EditText) findViewById(R.id.et_orderno);
		sendComView=(TextView) findViewById(R.id.tv_sendcom);
		sendContentView=(TextView) findViewById(R.id.tv_send_content);
		orderLayout=(RelativeLayout) findViewById(R.id.rl_order);
		sendComContentView=(TextView) findViewById(R.id.tv_sendcom_content);
		sendComLayout=(RelativeLayout) findViewById(R.id.rl_sendncom);
		drawerLayout=(BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
		//标题
		titleView=(TextView) findViewById(R.id.tv_center_title);
		reasonCancelView=(TextView) findViewById(R.id.tv_reason_cancel);
		reasonOkView=(TextView) findViewById(R.id.tv_reason_ok);
		reasonWheel=(WheelView) findViewById(R.id.wv_reason);
		
		halfTransparentBg=(ImageView) findViewById(R.id.half_transparent_bg);
		ensureButton=(Button) findViewById(R.id.bt_ensure);
		
		rightArrow=(ImageView) findViewById(R.id.iv_right_arrow2);
		discountView=(TextView) findViewById(R.id.my_zhekou);
		totalView=(TextView) findViewById(R.id.tv_total);
		buttonLayout=(RelativeLayout) findViewById(R.id.rl_button);
		remarkView=(TextView) findViewById(R.id.tv_liuyan_content);
		invoiceView=(TextView) findViewById(R.id.my_datails_invoice);
		invoiceTypeView=(TextView) findViewById(R.id.my_datails_invoice_type);
		expDateView=(TextView) findViewById(R.id.tv_exp_date);
		
		scanButton = (ImageButton) findViewById(R.id.ib_scan);
		
		// "11" is non-blank, so loadOrderDetail takes the branch that also sends shopId and
		// userId.
		loadOrderDetail(orderId, "11");
	}

	@Override
	public void initListener() {
		reasonCancelView.setOnClickListener(this);
		reasonOkView.setOnClickListener(this);
		ensureButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		// The toggle's checked state is read again in bt_ensure and submitDelivery to decide
		// whether logistics company fields are checked and sent.
		itemToggle.setOnCheckedChangeListener(new SellSendCheckedListener(this));		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_title_activity_left_image:
				finish();
				break;
			/** 点击进入店铺 进入商家界面*/
			case R.id.my_datails_shop_name:
				Intent shopIntent=new Intent(this, ProviderDetailsActivity.class);
				shopIntent.putExtra("shopId", shopId);
				shopIntent.putExtra("corpId", corpId);
				startActivity(shopIntent);
				break;
			/** 物流公司*/
			case R.id.rl_sendncom:
				// pickType must be 3 before the picker opens, so that a later ok press stores the
				// company id and name rather than a delivery way.
				titleView.setText("选择物流公司");
				pickType = 3;
				showLogisticsPicker();
				break;
			/** 取消*/
			case R.id.tv_reason_cancel:
				// Cancel only hides the dim background and closes the drawer; earlier selections
				// stay as they were.
				halfTransparentBg.setVisibility(View.GONE);
				drawerLayout.toggleDrawer();
				break;
			/** 确认选择 */
			case R.id.tv_reason_ok:
				// The wheel's current index picks the row, which relies on reasonList still
				// holding the rows the adapter displays.
				int position = reasonWheel.getCurrentItem();
				ReasonBean.Reason reason = reasonList.get(position);			
				if(pickType==2){
					reason.getDeliveryWayId();
					deliveryModeCode = reason.getDlvrwayCode();
					reason.getDlvrwayName();
					sendContentView.setText(reason.getDlvrwayName());	
				} else if(pickType==3) {
					logisticsCompanyId = reason.getLogisticsCompanyId();
					logisticsCompanyName = reason.getLogisticsCompanyName();
					sendComContentView.setText(reason.getLogisticsCompanyName());	
				}
				/** 取消滑动选择物流或配送*/
				drawerLayout.toggleDrawer();
				halfTransparentBg.setVisibility(View.GONE);
				break;
			case R.id.bt_ensure:
				// Checks run only when the toggle is off and the delivery text reads "第三方物流"; in
				// every other case submission goes ahead with no waybill checks.
				if(itemToggle.isChecked()==false&&"第三方物流".equals(sendContentView.getText().toString().trim())){
					if(TextUtils.isEmpty(sendComContentView.getText().toString().trim())){
						CommonUtils.showSingleToast(SellSendDetailActivity.this, "请选择物流公司");
						return;
					}else if(TextUtils.isEmpty(orderNoEdit.getText().toString().trim())){
						CommonUtils.showSingleToast(SellSendDetailActivity.this, "请填写运单号");
						return;
					}else if(orderNoEdit.getText().toString().trim().length()<6||orderNoEdit.getText().toString().trim().length()>20||!isAlphaNum(orderNoEdit.getText().toString().trim())){
						CommonUtils.showSingleToast(SellSendDetailActivity.this, "运单号由6-20位字符或数字组成");
						return;
					}
				}
				submitDelivery();
				break;
			case R.id.ib_scan:
				Intent intent = new Intent();
				intent.setClass(this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 1 is the value onActivityResult checks to take the scanned text.
				startActivityForResult(intent, 1);
				break;
			default:
				break;
		}		
	}
	
	
	/**
	 * 查询配送方式
	 */
	final void queryDeliveryModes(){
		// The progress dialog is shown here and not cancelled in this method; the response goes to
		// DeliveryWayListener.
		progressDialog.show();
		JSONObject sort = new JSONObject();
		try {	
			sort.put("AR-S", "MAS-S-OMS-Order");
			sort.put("AR-S-M", "queryDeliveryModeList");
			sort.put("userId", getLoginUserId());
			sort.put("shopId", getShopId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", sort.toString());
		YYRequest.post(this, "https://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new DeliveryWayListener(this));
	}
	
	/**
	 * 选择物流公司：有本地缓存时直接显示，否则从服务器查询
	 */
	private void showLogisticsPicker() {
		// A non-empty cached file skips the network: it is parsed with Gson into reasonList using
		// the type from LogisticsListTypeToken, and the drawer opens at once.
		String logisticsJson = AppUtils.readFile(SellSendDetailActivity.this, "logistics.txt");
		if(!(logisticsJson == null || logisticsJson.length() <= 0)) {
			reasonList=(List) new com.google.gson.Gson().fromJson(logisticsJson, new LogisticsListTypeToken(SellSendDetailActivity.this).getType());
			halfTransparentBg.setVisibility(View.VISIBLE);
			drawerLayout.setVisibility(View.VISIBLE);	
			// The drawer is pinned to the bottom of its parent at 200 dp high every time it opens.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					DensityUtils2.dpToPx(SellSendDetailActivity.this, 200.0F));
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			drawerLayout.setLayoutParams(lp);
			reasonWheel.setViewAdapter(new ReasonWheelAdapter(SellSendDetailActivity.this, reasonList, pickType));
			reasonWheel.setVisibleItems(8);
			drawerLayout.toggleDrawer();
		} else {
			// With no cache or an empty one, the company list is requested instead,
			// LogisticsDataListener gets the reply, and this branch does not open the drawer
			// itself.
			JSONObject sort = new JSONObject();
			try {	
				sort.put("AR-S", "MAS-S-OMS-Order");
				sort.put("AR-S-M", "queryLogisticsCompanyList");
				sort.put("userId", getLoginUserId());
				sort.put("shopId", getShopId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", sort.toString());		
			
			YYRequest.post(this, "https://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new LogisticsDataListener(this));	
		}
	}	
	
	
	/**
	 * 选择物流
	 */
	private String logisticsCompanyId = "", logisticsCompanyName = "";
	
	/** 订单发货 */
	private void submitDelivery() {
		progressDialog.show();
		JSONObject sort = new JSONObject();
		try {	
			sort.put("AR-S", "MAS-S-OMS-Order");
			sort.put("AR-S-M", "updateOrderDeliver");
			sort.put("userId", getLoginUserId());
			sort.put("shopId", getShopId());
			// deliveryModeCode, the waybill number and the order id are sent in every case, while
			// the company fields depend on the toggle being off.
			sort.put("deliveryModeCode", deliveryModeCode);
			if(!itemToggle.isChecked()){
				sort.put("logisticsCompanyName", logisticsCompanyName);
				sort.put("logisticsCompanyId", logisticsCompanyId);					
			}
			sort.put("wayBillNo", orderNoEdit.getText().toString().trim());
			sort.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", sort.toString());	
		
		/** 订单发货*/
		YYRequest.post(this, "https://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ShipSuccessListener(this));
	}
	
	
	/**
	 * 查询订单详情
	 */
	private void loadOrderDetail(String orderId,String deleteFlat){
		// The dialog is shown first and cancelled on each early return: no network, or a blank
		// order id.
		progressDialog.show();
		if(!NetUtils.checkNetworkState(this)){
			progressDialog.cancel();
			return;
		}
		if(!CommonUtils.isNotBlank(orderId)){
			progressDialog.cancel();
			return ;
		}				
		String servlet;
		JSONObject obj = new JSONObject();
		// A non-blank flag uses the first endpoint and adds shopId and userId, while a blank flag
		// uses the other host and sends only the order id.
		if (CommonUtils.isNotBlank(deleteFlat)) {
			servlet = "https://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
			
			try {
				obj.put("AR-S", "MAS-S-OMS-Order");
				obj.put("AR-S-M", "queryOrderDetail");
				obj.put("orderId", orderId);
				obj.put("shopId", getShopId());
				obj.put("userId", getLoginUserId());
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			servlet = "https://mas.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
			
			try {
				obj.put("AR-S", "MAS-S-OMS-Order");
				obj.put("AR-S-M", "queryOrderDetail");
				obj.put("orderId", orderId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", obj.toString());
		System.out.println(obj.toString());
		// The listener also receives the order id and the flag along with the activity.
		YYRequest.post(this, servlet, params, new OrderDetailListener(this, orderId, deleteFlat));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理扫描结果（在界面上显示）
		if (requestCode == 1) {
			// Only a RESULT_OK reply to request code 1 writes the "result" extra into the waybill
			// field; any other outcome leaves the field unchanged.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				orderNoEdit.setText(bundle.getString("result"));
			}
		}	
	}	
	
}
