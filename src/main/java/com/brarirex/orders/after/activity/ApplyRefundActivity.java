/*
 * Collects a refund application for one order, or edits an existing one, and posts it to the order
 * service. The screen is filled from whichever of three intent extras is present, checked in
 * order: order details, an order list entry, or a refund record whose reason, explanation and
 * voucher pictures are prefilled. The user picks a reason from a wheel in a bottom drawer and
 * attaches pictures from the camera or album into voucherPaths. On commit, local pictures go to an
 * upload thread. When none are local, the request goes straight out, as a new application or, in
 * change mode, an update, carrying the icon ids held in uploadedPics.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.SelectPictureActivity;
import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.MyOrderDetailsBean.MyOrderDetailsRetDatas;
import com.brarirex.bean.OrderStatusGroupBean.FOrderList;
import com.brarirex.bean.ReasonBean;
import com.brarirex.bean.ReasonBean.Reason;
import com.brarirex.bean.RefundResultBean.RefundBean;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.MenuDrawer.Type;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyRefundActivity extends BaseActivity implements
		View.OnClickListener {
	private String orderId;

	private TextView moneyView;

	private TextView freightView;

	private EditText explainEdit;

	private Button commitButton;

	private MyOrderDetailsRetDatas orderDetails;

	private FOrderList orderList;
	private double freight = 0.0;
	MenuDrawer menuDrawer;
	BottomDrawerLinearLayout drawer;
	ImageView dimBackground;
	WheelView reasonWheel;
	List<Reason> reasons;
	private RelativeLayout reasonLayout;

	/**
	 * Upper bound on voucher pictures. The album picker is only told the slots still free.
	 */
	private static int maxPicCount = 5;
	/**
	 * True when the intent's change flag is set. Commit then calls updateRefund, which reads
	 * refundBean, instead of submitRefund.
	 */
	boolean changeMode;
	private TextView reasonContent;
	private TextView cancelButton;
	private TextView okButton;
	WaitProgressDialog progressDialog;
	/**
	 * Mixes local file paths and remote URLs, and on commit any path containing http counts as
	 * already uploaded. It is assigned only in onCreate and afterwards refilled in place, so it
	 * stays the object handed to picAdapter.
	 */
	List<String> voucherPaths;
	private TextView warnView;
	private RefundBean refundBean;

	@Override
	public void initViews() {

		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("申请退款");
	}

	/**
	 * The four views registered here are looked up in initData, so initData must have run first or
	 * these fields are still null.
	 */
	@Override
	public void initListeners() {

		reasonLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		progressDialog = new WaitProgressDialog(this,R.string.wait_string);
		orderDetails = (MyOrderDetailsRetDatas) getIntent()
				.getSerializableExtra("MyOrderDetailsRetDatas");
		orderList = (FOrderList) getIntent().getSerializableExtra("FOrderList");
		orderId = getIntent().getStringExtra("orderID");
		changeMode = getIntent().getBooleanExtra("change", false);
		refundBean = (RefundBean) getIntent().getSerializableExtra("RefundBean");
		TextView orderNumView = (TextView) findViewById(R.id.tv_order_num);
		TextView compView = (TextView) findViewById(R.id.tv_comp);
		reasonLayout = (RelativeLayout) findViewById(R.id.rl_reason);
		reasonContent = (TextView) findViewById(R.id.tv_reason_content);
		moneyView = (TextView) findViewById(R.id.tv_money);
		freightView = (TextView) findViewById(R.id.tv_yunfei_money);
		explainEdit = (EditText) findViewById(R.id.et_explain);
		commitButton = (Button) findViewById(R.id.bt_commit);
		cancelButton = (TextView) findViewById(R.id.tv_reason_cancel);
		okButton = (TextView) findViewById(R.id.tv_reason_ok);
		reasonWheel = (WheelView) findViewById(R.id.wv_reason);
		dimBackground = (ImageView) findViewById(R.id.half_transparent_bg);
		drawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
		warnView = (TextView) findViewById(R.id.tv_warn);
		CommonUtils.setRefundNoticeText(this.getMemberType(), warnView);
		picGrid = (GridViewNoScroll) findViewById(R.id.sp_grid);
		picAdapter = new ImageGridAdapter(this, voucherPaths,maxPicCount,true);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new ApplyRefundPhotoItemClickListener(this));
		if (orderDetails != null) {
			orderNumView.setText(orderDetails.getOrderNo());
			compView.setText(orderDetails.getShopName());

			double money = CommonUtils.subtract2(CommonUtils.subtract2(
					Double.parseDouble(orderDetails.getAmountArTotal()),
					orderDetails.getPostage()), orderDetails.getGsAmount());

			CommonUtils.subtract2(CommonUtils.subtract2(
					Double.parseDouble(orderDetails.getAmountArTotal()),
					orderDetails.getPostage()), money);
			double gsAmount = orderDetails.getGsAmount();
			double discount = orderDetails.getDiscount();
			// The refund amount shown is goods amount plus discount, with postage shown apart as
			// freight. For example, gsAmount 90 and discount 10 display 100.
			double refundAmount = CommonUtils.add2(gsAmount, discount);
			this.freight = orderDetails.getPostage();
			moneyView.setText(CommonUtils.formatTwoDecimals(refundAmount + ""));
			freightView.setText(CommonUtils.formatTwoDecimals(freight + ""));

		} else if (orderList != null) {
			orderNumView.setText(orderList.getOrderNo());
			compView.setText(orderList.getShopName());
			freight = orderList.getTotalFreight();
			// Goods money is total minus freight. For example, amountArTotal 120 with totalFreight
			// 15 shows 105.
			double money = CommonUtils.subtract2(orderList.getAmountArTotal(),
					orderList.getTotalFreight());

			moneyView.setText(CommonUtils.formatTwoDecimals(money + ""));
			freightView.setText(CommonUtils.formatTwoDecimals(orderList
					.getTotalFreight() + ""));

		}else if(refundBean != null){
			orderNumView.setText(refundBean.getOrderNo());
			compView.setText(refundBean.getShopName());
			// The same split is taken from the refund record. For example, payAmount 80 with
			// totalFreight 8 shows 72, and the freight field takes totalFreight.
			double money = CommonUtils.subtract2(refundBean.getPayAmount(),refundBean.getTotalFreight());
			freight = refundBean.getTotalFreight();
			moneyView.setText(CommonUtils.formatTwoDecimals(money + ""));
			freightView.setText(CommonUtils.formatTwoDecimals(refundBean
					.getFreight() + ""));
			// Prefilling the code and description lets an unchanged edit pass the reason check on
			// commit and resend the same code.
			reasonCode = refundBean.getRefundReasonCode();
			reasonDesc = refundBean.getRefundReason();
			reasonContent.setText(reasonDesc);
			explainEdit.setText(refundBean.getRefundDesc());
			List<String> images = refundBean.getReturnVoucher();
			if(images != null && images.size()>0){
				// The list is refilled in place rather than replaced, so voucherPaths stays the
				// object picAdapter holds. Remote URLs from the record are treated as already
				// uploaded on commit.
				voucherPaths.clear();
				voucherPaths.addAll(images);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The voucher list and the drawer exist before super.onCreate runs, so any setup it
		// triggers finds them.
		voucherPaths = new LinkedList<String>();
		initMenuDrawer();
		super.onCreate(savedInstanceState);

	}

	private void initMenuDrawer() {
		// The activity layout is installed as the content of a bottom overlay drawer rather than
		// with setContentView.
		menuDrawer = MenuDrawer.attach(this,// 拉菜单关联activity
				Type.OVERLAY, // Drawer存在的方式
				Position.BOTTOM);// 显示位置
		menuDrawer.setContentView(R.layout.activity_apply_refund);
	}
	/**
	 * Set from the wheel on OK or from refundBean, and sent as refundReasonCode and refundReason.
	 * It stays null until one of these happens.
	 */
	private String reasonCode;
	private String reasonDesc;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_reason:
			loadReasons();
			break;
		case R.id.bt_commit:
			// The check uses the shown reason text, so a reason prefilled from refundBean
			// satisfies it without opening the wheel.
			if(TextUtils.isEmpty(reasonContent.getText().toString().trim())){
				CommonUtils.showSingleToast(this, "请填写退款原因");
				return;
			}
			progressDialog.show();
			// Paths without "http" are local files still to upload; remote ones are already on the
			// server. Both lists are started afresh, so a second commit does not add its paths again.
			pendingUploads = new ArrayList<String>();
			uploadedPics.clear();
			for(int i=0;i<voucherPaths.size();i++){
				// Any occurrence of http in the path, not only a prefix, marks it as remote.
				if(!voucherPaths.get(i).contains("http")){
					pendingUploads.add(voucherPaths.get(i));
				}
			}
			// When something is local, only the upload starts here, and this branch posts no
			// refund request itself.
			if(pendingUploads.size()>0){
				uploadFiles("http://shop.example/file", pendingUploads);
			}else{
				if(changeMode){
					updateRefund();
				}else{
					submitRefund();
				}
			}
			break;
		case R.id.tv_reason_cancel:
			// Cancel closes the drawer and leaves any earlier reason choice unchanged.
			dimBackground.setVisibility(View.GONE);
			drawer.toggleDrawer();
			break;
		case R.id.tv_reason_ok:
			// The wheel index is applied to reasons, the same list loadReasons gave the wheel
			// adapter, so the code and description come from one entry.
			int current = reasonWheel.getCurrentItem();
			reasonCode = reasons.get(current).getReasonCode();
			reasonDesc = reasons.get(current).getReasonDesc();
			reasonContent.setText(reasonDesc);
			drawer.toggleDrawer();
			dimBackground.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Results of picture uploads, whose icon ids are joined into the iconId field. The list is
	 * cleared at the start of each commit.
	 */
	List<SearchResourceUpload> uploadedPics = new ArrayList<SearchResourceUpload>();
	// local pictures still waiting to be uploaded before submitting
	private List<String> pendingUploads = new ArrayList<String>();
	/**
	 * Posts a new application for orderId, with the reply handled by ApplyRefundRequestListener.
	 * Amounts are sent as the text of the two money views, so they carry whatever formatting
	 * initData applied.
	 */
	final void submitRefund(){
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "applyRefund");
			json.put("orderId", orderId);
			json.put("userId", getLoginUserId());
			json.put("refundDesc", explainEdit.getText().toString().trim());
			json.put("refundReasonCode", reasonCode);
			json.put("refundReason", reasonDesc);
			json.put("gsAmount", moneyView.getText().toString().trim());
			json.put("refundfee", freightView.getText().toString().trim());
			// Icon ids are comma-joined with no trailing comma, so ids a, b and c give a,b,c. An
			// empty list sends an empty string.
			StringBuffer iconBuffer = new StringBuffer();
			if(uploadedPics != null && uploadedPics.size()>0){
				for(int i=0;i<uploadedPics.size();i++){
					if(i == uploadedPics.size()-1){
						iconBuffer.append(uploadedPics.get(i).getIconId());
					}else{
						iconBuffer.append(uploadedPics.get(i).getIconId()+",");
					}

				}
			}
			json.put("iconId",iconBuffer.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ApplyRefundRequestListener(this));
	}
	
	/**
	 * Builds the same payload as submitRefund, but names the refund by refundBean's form id
	 * instead of the order and uses the updateRefund method. It is reached only in change mode and
	 * dereferences refundBean, so a change-mode launch must supply that extra.
	 */
	final void updateRefund(){
		JSONObject json = new JSONObject();
		try {
			json.put("userId", getLoginUserId());
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "updateRefund");
			json.put("refundId", refundBean.getRefundformId());
			json.put("refundDesc", explainEdit.getText().toString().trim());
			json.put("refundReasonCode", reasonCode);
			json.put("refundReason", reasonDesc);
			json.put("gsAmount", moneyView.getText().toString().trim());
			json.put("refundfee", freightView.getText().toString().trim());
			StringBuffer iconBuffer = new StringBuffer();
			if(uploadedPics != null && uploadedPics.size()>0){
				for(int i=0;i<uploadedPics.size();i++){
					if(i == uploadedPics.size()-1){
						iconBuffer.append(uploadedPics.get(i).getIconId());
					}else{
						iconBuffer.append(uploadedPics.get(i).getIconId()+",");
					}

				}
			}
			json.put("iconId",iconBuffer.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ApplyRefundListener(this));
	}
	
	/**
	 * Reasons come from the local file refund_reason.txt when the read returns content, and the
	 * wheel then opens at once. A null or empty read sends queryRefundReasonList to the server
	 * instead, and the drawer does not open here.
	 */
	private void loadReasons() {
		String data = AppUtils.readFile(this, "refund_reason.txt");
		if (data != null && data.length() > 0) {
			// Gson maps the file text onto ReasonBean. Its retDatas list becomes reasons, which
			// the OK button later indexes.
			ReasonBean datas = new com.google.gson.Gson().fromJson(data, ReasonBean.class);
			reasons = datas.getRetDatas();
			dimBackground.setVisibility(View.VISIBLE);
			drawer.setVisibility(View.VISIBLE);
			// The drawer is full width, pinned to the bottom of its RelativeLayout parent, and as
			// tall as DensityUtils2.dipToPx gives for 200. The wheel shows 8 rows at a time.
			int height = DensityUtils2.dipToPx(this, 200.0F);
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT,height);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			drawer.setLayoutParams(params);
			reasonWheel.setViewAdapter(new ReasonWheelAdapter(this, reasons,1));
			reasonWheel.setVisibleItems(8);
			drawer.toggleDrawer();
		} else {
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-COM-Common");
				json.put("AR-S-M", "queryRefundReasonList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			YYRequest.post(this, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
					new ApplyRefundReasonListener(this));
		}
	}

	private GridViewNoScroll picGrid;

	private ImageGridAdapter picAdapter;

	/**
	 * Each call creates and starts a new ApplyRefundUploadThread holding this activity, the URL
	 * and the file list.
	 */
	public void uploadFiles(String requestURL, List<String> files) {
		new ApplyRefundUploadThread(this,requestURL, files).start();
	}
	/**
	 * Wires the camera, album and cancel buttons of the photo chooser, and each listener keeps a
	 * reference to this activity.
	 */
	final void bindPhotoDialog(){
		Button cameraButton = (Button) findViewById(R.id.bt_edit_select_camera);
		Button albumButton = (Button) findViewById(R.id.bt_edit_select_photo_album);
		Button cancelPhotoButton = (Button) findViewById(R.id.bt_edit_cancel);

		cameraButton.setOnClickListener(new ApplyRefundTakePhotoListener(this));
		albumButton.setOnClickListener(new ApplyRefundPickAlbumListener(this));
		cancelPhotoButton.setOnClickListener(new ApplyRefundMenuCloseListener(this));
	}
	@Override
	protected void takePhoto() {
		// Camera capture needs mounted external storage. Otherwise only a toast is shown.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {

			// An empty target file is created under PHOTO_DIR and its path kept in imagePath,
			// which result 1010 later appends to voucherPaths. A failed createNewFile is only
			// printed, and the camera still launches.
			File file = new File(PHOTO_DIR, createImageFileName());
			imagePath = file.getAbsolutePath();
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, 1010);
		} else {
			Toast.makeText(getApplicationContext(), "没有SD卡!", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void pickImageFromGallery() {
		Intent intent = new Intent(this, SelectPictureActivity.class);
		// The picker is asked for the remaining slots only. With 2 vouchers and a cap of 5 it
		// passes 3.
		intent.putExtra("intent_max_num", maxPicCount-voucherPaths.size());
		startActivityForResult(intent, 1020);

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result, such as a cancelled shot or pick, adds nothing.
		if (resultCode == RESULT_OK) {
			List<String> list;
			switch (requestCode) {

			case 1020:
				list = (ArrayList<String>) data
						.getSerializableExtra("intent_selected_picture");
				// The picker's selection is appended after the existing vouchers. The grid is
				// refreshed because the shared list changed in place.
				voucherPaths.addAll(list);
				picAdapter.notifyDataSetChanged();
				break;
			case 1010:
				voucherPaths.add(imagePath);
				picAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Names the shot IMG_ followed by the date and time to the second, plus .jpg, so two shots in
	 * the same second get the same name.
	 */
	protected String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
	private void loadServiceInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "queryServiceByOrderId");
			json.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
        YYRequest.post(this, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ApplyRefundDetailListener(this));
	}
}
