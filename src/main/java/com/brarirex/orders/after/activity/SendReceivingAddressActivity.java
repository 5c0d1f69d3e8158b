/*
 * Lets the seller choose a return address and submit it for a return form. Tapping the address row
 * opens ReturnAddressActivity for a result and passes the current selection. The result stores the
 * chosen address and its phone numbers and shows the recipient and region. Submit requires a
 * selection, then posts agreeReturnGoods with the address, phones and trimmed note for the
 * intent's returnId, and SendReceivingAddressListener takes the reply. The right button just
 * finishes.
 */
package com.brarirex.orders.after.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ReturnAddressListBean;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.utils.MSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc (退货收货地址编辑)
 */
public class SendReceivingAddressActivity extends Activity implements View.OnClickListener{
	private TitleBar titleBar;
	private TextView rightButton;
	private TextView leftButton;
	private LinearLayout chooseAddressLayout;
	private TextView nameText;
	private TextView addressText;
	private MSharedPreferences prefs;
	private String userId;
	private String shopId;
	private String returnId;
	/**
	 * Stays null until a picker result arrives, and submit is refused while it is null.
	 */
	private ReturnAddressListBean.ReturnAddressBean selectedAddress;
	private String telPhone;
	private String mobile;
	private EditText descEdit;
	
	/**
	 * Ties the picker launch to its result. As a constant int, it can serve as a switch case label
	 * in onActivityResult.
	 */
	private final int requestCode = 1001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_address);
		// Views are found before initListeners attaches click handlers to them; initData only
		// reads preferences and the intent.
		initTitleBar();
		initViews();
		initData();
		initListeners();
	}
	
	public void initTitleBar(){
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("退货退款详情");
	}
	
	public void initViews(){
		chooseAddressLayout = (LinearLayout) findViewById(R.id.layout_choose_addr);
		nameText = (TextView) findViewById(R.id.tv_name);//收货人姓名
		addressText = (TextView) findViewById(R.id.tv_address);//收货人地址
		leftButton = (TextView) findViewById(R.id.tv_left);//提交
		rightButton = (TextView) findViewById(R.id.tv_right);//取消
		descEdit = (EditText) findViewById(R.id.et_returngoods);
	}
	
	public void initData(){
		prefs = new MSharedPreferences(this.getApplicationContext(), "userInit", Context.MODE_PRIVATE);
		userId = prefs.getString("userId","");
		shopId = prefs.getString("shopId","");
		
		// This id is later sent as returnformId.
		returnId = getIntent().getStringExtra("returnId");
	}
	
	public void initListeners(){
		chooseAddressLayout.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_choose_addr://地址
			Intent intent = new Intent(SendReceivingAddressActivity.this,ReturnAddressActivity.class);
			Bundle bd = new Bundle();
			// The current selection, which is null on the first pick, is wrapped in a Bundle under
			// addressIntent.
			bd.putSerializable("ReturnAddressBean", selectedAddress);
			intent.putExtra("addressIntent", bd);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.tv_left://提交
			//检查一下是否已经选的收货地址
			if(null == selectedAddress){
				CommonUtils.showSingleToast(this, "请选择收货地址"); 
			}
			else{
				// returnId is passed as refundFormId. The phone numbers are not parameters;
				// submitReturnGoods reads them from fields.
				submitReturnGoods(userId,returnId,
						selectedAddress.getReturnAddress(),selectedAddress.getProvinceId(),
						selectedAddress.getProvinceName(),selectedAddress.getCityId(),
						selectedAddress.getCityName(),selectedAddress.getDistrictId(),
						selectedAddress.getDistrictName(),selectedAddress.getReturnName());
			} 
			break;
		case R.id.tv_right:
			finish();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 1001 changes the selection; a cancelled pick keeps the
		// previous one.
		if(resultCode == Activity.RESULT_OK){
			switch(reqCode){
			case requestCode:
				// data must carry a ReturnAddressBean extra, because the following lines use the
				// selection without a null check.
				selectedAddress = (ReturnAddressListBean.ReturnAddressBean) data.getSerializableExtra("ReturnAddressBean");
				mobile = selectedAddress.getMobile();
				telPhone = selectedAddress.getTelPhone();
				
				// The mobile number is preferred. For example, an empty mobile and a set telephone
				// gives the recipient's name, two spaces, then the telephone.
				if(TextUtils.isEmpty(mobile)){
					nameText.setText(selectedAddress.getReturnName()+"  "+ telPhone);
				}
				else{
					nameText.setText(selectedAddress.getReturnName()+"  "+ mobile);
				}
				nameText.setTextColor(getResources().getColor(R.color.black));
				addressText.setVisibility(View.VISIBLE);
				// Only the province name goes through nullToEmpty; a null city or district name is
				// concatenated as the text null.
				addressText.setText(CommonUtils.nullToEmpty(selectedAddress.getProvinceName()) + selectedAddress.getCityName()+selectedAddress.getDistrictName());
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * @desc (同意退货并提交退货地址)
	 */
	public void submitReturnGoods(String userId,String refundFormId,String returnAddress,String provinceId,String provinceName,String cityId,String cityName,String areaId,
			String areaName,String recipientName) {
		JSONObject wiObject = null;
		wiObject = new JSONObject();
		try {
			wiObject.put("AR-S", "MAS-S-OMS-Order");
			wiObject.put("AR-S-M", "agreeReturnGoods");
			wiObject.put("userId", userId);//登录用户的ID
			wiObject.put("returnformId",refundFormId);
			wiObject.put("returnAddress",returnAddress);
			wiObject.put("provinceId", provinceId);//省编号
			// An empty province name is replaced by the city name. For example, an empty province
			// and city X sends provinceName X.
			if(TextUtils.isEmpty(provinceName)){
				wiObject.put("provinceName", cityName);
			}
			else{
				wiObject.put("provinceName", provinceName);
			}
			wiObject.put("cityId",cityId);//市编号
			wiObject.put("cityName",cityName);
			wiObject.put("districtId", areaId);//区编号
			wiObject.put("districtName", areaName);
			wiObject.put("recipientName", recipientName);
			// telPhone and mobile come from the fields set in onActivityResult.
			wiObject.put("telPhone", telPhone);
			wiObject.put("mobile", mobile);
			// The note is trimmed and may be empty.
			wiObject.put("returnDesc", descEdit.getText().toString().trim());//备注
		} catch (JSONException e) {
			e.printStackTrace();
		}
		com.yy.http.core.RequestParams reqParams = new com.yy.http.core.RequestParams();
		reqParams.put("AR-WI", wiObject.toString());
		// No wait dialog is shown for this request; SendReceivingAddressListener handles the
		// reply.
		YYRequest.post(this, "http://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", reqParams,
				new SendReceivingAddressListener(this));
	}
}
