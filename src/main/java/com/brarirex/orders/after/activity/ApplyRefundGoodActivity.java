/*
 * Lets a buyer apply for a goods return, or edit an existing return, for one order item, and sends
 * the request to the order service. The data source is chosen from the launching intent: order
 * details start a new application, and a return detail fills the form for editing. Changes to the
 * quantity ask the server for the refundable freight. The reason picker uses a cached list or
 * fetches one. On commit, the form is checked against the item and amount limits, any local
 * voucher pictures are uploaded on a background thread, and the return is then saved or updated.
 * Photos come from the camera or an album picker and are gathered in voucherList, which the
 * picture grid shows.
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
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.SelectPictureActivity;
import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.bean.ReasonBean;
import com.brarirex.bean.ReturnGoodsBean;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.util.AppUtils;
import com.brarirex.util.ByteLengthFilter;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退货页面
 */
public class ApplyRefundGoodActivity extends BaseActivity implements View.OnClickListener {

	public static final int IMAGE_REQUEST_CODE = 1;
	// 原因
	List<ReasonBean.Reason> reasons;

	/**
	 * Created in initMenuDrawer as a bottom overlay drawer, and its content view holds the whole
	 * return form, so every findViewById in initData depends on it.
	 */
	MenuDrawer menuDrawer;
	/** 可退货的最大数量 */
	int maxReturnNum;
	/** 商品单价 */
	private double unitAmount;
	/** 最大退款金额 */
	double maxRefundAmount = 0.0;

	private MyOrderDetailsBean.MyOrderDetails orderDetails;

	private MyOrderDetailsBean.MyOrderDetailsRetDatas orderRetDatas;
	/**
	 * Index into the order's item list that picks the picture and name; it falls back to -1 when
	 * the intent lacks "position".
	 */
	private int position;
	/** 订单ID */
	private String orderId;
	/** 商品ID */
	private String itemId;
	/** 编辑已有退货单时传入的退货详情 */
	private ReturnGoodsBean.ReturnGoodsDetailBean returnGoodsDetail;
	/** 上传退货凭证过程中 已添加的icon */
	List<SearchResourceUpload> uploadedIcons = new ArrayList<SearchResourceUpload>();

	/** 待上传的本地凭证图片 */
	private List<String> pendingUploads = new ArrayList<String>();

	/**
	 * Image loader singleton used with imageOptions to show the goods picture.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	// 图片下载option
	private static DisplayImageOptions imageOptions;

	private TextView priceView;
	private TextView reasonCancelView;
	private TextView reasonOkView;
	private EditText explainEdit;
	private EditText extraEdit;
	private RelativeLayout reasonLayout;
	private Button commitButton;
	private EditText numEdit;
	EditText moneyEdit;
	EditText freightEdit;
	private Button addButton;
	private Button minusButton;
	/** 标记用户是进行申请退款还是再次编辑退款 */
	boolean changeMode;

	private GridViewNoScroll gridView;
	// 最大上传凭证个数
	private static int maxPictureCount = 5;
	private ImageGridAdapter picAdapter;
	/**
	 * Holds both remote voucher URLs and local file paths; commit tells them apart by whether an
	 * entry contains "http". It is created in onCreate because initData clears and fills it and
	 * hands it to the grid adapter.
	 */
	List<String> voucherList;

	private String returnReasonCode;
	private String returnReason;
	private double refundAmount;
	private double goodsAmount = 0.0F;

	WaitProgressDialog progressDialog;

	/** 最大可退运费 */
	double maxFreight = 0.0F;
	/** 修改退货单时传此参数 */
	private boolean isModify;

	@Override
	public void initData() {
		// The rounded displayer is given radius 0, and the same default image is used for loading,
		// empty URIs and failures; the options are stored in a static field and rebuilt each time
		// initData runs.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true);
		imageOptions = builder.displayer(new RoundedBitmapDisplayer(0)).build();

		progressDialog = new WaitProgressDialog(this, R.string.wait_string);

		// Only one of the two serializable extras is expected to be present: order details mean a
		// new application, and a return detail means an edit. If both are present, the edit block
		// runs second and overwrites the shared fields.
		orderDetails = (MyOrderDetailsBean.MyOrderDetails) getIntent().getSerializableExtra("MyOrderDetails");
		orderRetDatas = (MyOrderDetailsBean.MyOrderDetailsRetDatas) getIntent().getSerializableExtra("MyOrderDetailsRetDatas");
		position = getIntent().getIntExtra("position", -1);
		orderId = getIntent().getStringExtra("orderId");
		changeMode = getIntent().getBooleanExtra("change", false);
		returnGoodsDetail = (ReturnGoodsBean.ReturnGoodsDetailBean) getIntent().getSerializableExtra("ReturnGoodsDetailBean");
		TextView orderNumView = (TextView) findViewById(R.id.tv_order_num);
		ImageView retImg = (ImageView) findViewById(R.id.iv_msg_img);
		priceView = (TextView) findViewById(R.id.tv_price_value);
		TextView numView = (TextView) findViewById(R.id.tv_num_value);
		TextView msgView = (TextView) findViewById(R.id.tv_msg_title);
		TextView compView = (TextView) findViewById(R.id.tv_comp);
		reasonLayout = (RelativeLayout) findViewById(R.id.rl_reason);
		reasonContent = (TextView) findViewById(R.id.tv_reason_content);
		explainEdit = (EditText) findViewById(R.id.et_explain);
		//限制输入字符
		ByteLengthFilter.applyLengthFilter(this, explainEdit, 100, "");
		numEdit = (EditText) findViewById(R.id.et_enternum);
		numEdit.setFocusable(true);
		numEdit.setFocusableInTouchMode(true);
		numEdit.requestFocus();
		moneyEdit = (EditText)findViewById(R.id.tv_money);
		freightEdit = (EditText)findViewById(R.id.et_yunfei);
		commitButton = (Button) findViewById(R.id.bt_commit);
		minusButton = (Button) findViewById(R.id.btn_minus);
		minusButton.setOnClickListener(this);
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		
		// Unit price is the item's total divided by its count, and the prefilled amount is that
		// price times the returnable count; e.g. a total of 100 for "4" pieces gives 25, and with
		// 3 returnable the amount field shows 75 to two decimals. This branch also indexes
		// bOrderList with position, so it needs a valid index.
		if (orderRetDatas != null) {
			isModify = false;
			itemId = orderDetails.getSubItemId();
			unitAmount = CommonUtils.divide2(orderDetails.getSubAmountAr(),
					Double.parseDouble(orderDetails.getNumber()));
			imageLoader.displayImage(orderRetDatas.getbOrderList().get(position).getGsPic(), retImg, imageOptions);
			msgView.setText(orderRetDatas.getbOrderList().get(position).getGsName());
			moneyEdit.setText(CommonUtils.formatTwoDecimals(""+(unitAmount * orderDetails.getCanReturnNum())));
			orderNumView.setText(orderRetDatas.getOrderNo());
			maxReturnNum = orderDetails.getCanReturnNum();
			numEdit.setText(""+maxReturnNum);
			numView.setText(orderDetails.getCanReturnNum() +"个");
			if(!TextUtils.isEmpty(String.valueOf(orderDetails.getSkuPrice()))){
				priceView.setText("¥:"+orderDetails.getSkuPrice());
			}
			msgView.setText(orderDetails.getGsName());
			compView.setText(orderRetDatas.getShopName());
			freightEdit.setText("0.0");
			// Asks the server for the refundable freight at the prefilled quantity; freight stays
			// at "0.0" until a reply arrives.
			requestCanReturnFreight();
		}
		// Edit mode takes the unit price from the existing return as (refund − freight) /
		// quantity; e.g. refund "80", freight "10", quantity "2" gives 35, and the goods amount
		// field shows 70. The previous quantity becomes the maximum, so an edit can lower the
		// count but not raise it.
		if (returnGoodsDetail != null) {
			isModify = true;
			itemId = returnGoodsDetail.getItemId();
			unitAmount = CommonUtils.divide2(Double.parseDouble(returnGoodsDetail.getRefundAmount())
					- Double.parseDouble(returnGoodsDetail.getFreight()),
					Double.parseDouble(returnGoodsDetail.getReturnQuantity()));
			imageLoader.displayImage(returnGoodsDetail.getGoodsPic(), retImg,
					imageOptions);
			msgView.setText(returnGoodsDetail.getGoodsName());
			double param = CommonUtils.subtract2(Double.parseDouble(returnGoodsDetail.getRefundAmount()),
					Double.parseDouble(returnGoodsDetail.getFreight()));
			moneyEdit.setText(CommonUtils.formatTwoDecimals(""+param));
			orderNumView.setText(returnGoodsDetail.getShippingNo());
			maxReturnNum = Integer.parseInt(returnGoodsDetail.getReturnQuantity());
			numEdit.setText(""+maxReturnNum);
			numView.setText(returnGoodsDetail.getReturnQuantity()+"个");
			priceView.setText("¥:"+returnGoodsDetail.getGoodsPrice());
			msgView.setText(returnGoodsDetail.getGoodsName());
			compView.setText(returnGoodsDetail.getShopsName());
			freightEdit.setText(returnGoodsDetail.getFreight()+"");
			returnReasonCode = returnGoodsDetail.getReturnReasonCode();
			returnReason = returnGoodsDetail.getReturnReason();
			reasonContent.setText(returnGoodsDetail.getReturnReason());
			String[] urlS = returnGoodsDetail.getReturnVoucher();
			// Existing voucher URLs replace whatever the list held, so the grid starts with the
			// return's saved pictures.
			if(urlS != null && urlS.length > 0){
				voucherList.clear();
				for(String str : urlS){
					voucherList.add(str);
				}
			}
			explainEdit.setText(returnGoodsDetail.getReturnDesc() == null?"":returnGoodsDetail.getReturnDesc());
			//请求可以返回的运费
			refreshCanReturnFreight();
		}

		bottomDrawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
		reasonCancelView = (TextView) findViewById(R.id.tv_reason_cancel);
		reasonOkView = (TextView) findViewById(R.id.tv_reason_ok);
		reasonWheel = (WheelView) findViewById(R.id.wv_reason);
		halfTransparentBg = (ImageView) findViewById(R.id.half_transparent_bg);

		gridView = (GridViewNoScroll)findViewById(R.id.sp_grid);
		// The adapter receives voucherList itself, so later changes to that list appear after
		// notifyDataSetChanged.
		picAdapter = new ImageGridAdapter(this, voucherList, maxPictureCount, true);
		gridView.setAdapter(picAdapter);
		gridView.setOnItemClickListener(new ApplyRefundGoodPhotoItemClickListener(this));
		
		TextView tvWarn = (TextView)findViewById(R.id.tv_warn);
		CommonUtils.setRefundNoticeText(getMemberType(), tvWarn);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// voucherList and the drawer layout are set up before the base onCreate, since initData
		// reads the list and looks up views in that layout.
		voucherList = new LinkedList<String>();
		initMenuDrawer();
		super.onCreate(savedInstanceState);
	}

	private void initMenuDrawer() {
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
		menuDrawer.setContentView(R.layout.activity_apply_refundgoods);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("申请退货");
	}

	@Override
	public void initListeners() {
		reasonLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		reasonCancelView.setOnClickListener(this);
		reasonOkView.setOnClickListener(this);
		numEdit.setOnFocusChangeListener(new ApplyRefundFocusListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reason_cancel:
			halfTransparentBg.setVisibility(View.GONE);
			bottomDrawer.toggleDrawer();
			break;
		case R.id.tv_reason_ok:
			// The wheel index is used directly on reasons, the list that showReasonPicker loaded
			// for the wheel's adapter, so both stay in the same order.
			int slectPosition = reasonWheel.getCurrentItem();
			returnReasonCode = reasons.get(slectPosition).getReasonCode();
			returnReason = reasons.get(slectPosition).getReasonDesc();
			reasonContent.setText(returnReason);
			bottomDrawer.toggleDrawer();
			halfTransparentBg.setVisibility(View.GONE);
			break;
		case R.id.bt_commit:
			// Moving focus onto the button first takes focus off the quantity field, so the
			// field's focus listener runs before the checks.
			commitButton.setFocusable(true);
			commitButton.setFocusableInTouchMode(true);
			commitButton.requestFocus();
			//验证	
			if(TextUtils.isEmpty(reasonContent.getText().toString().trim())){
				CommonUtils.showSingleToast(this, "请填写退货原因");
				return;
			}else if(TextUtils.isEmpty(numEdit.getText().toString().trim())){
				CommonUtils.showSingleToast(this, "退货数量不能为空");
				return;
			}else if("0".equals(numEdit.getText().toString().trim())){
				CommonUtils.showSingleToast(this, "退货数量不能为0");
				return;
			}else if(Integer.parseInt(numEdit.getText().toString().trim()) > maxReturnNum){
				CommonUtils.showSingleToast(this, "退货数量不能大于" + maxReturnNum);
				return;
			}else if(TextUtils.isEmpty(freightEdit.getText().toString().trim())){
				CommonUtils.showSingleToast(this, "需退运费不能为空");
				return;
			}else if(TextUtils.isEmpty(moneyEdit.getText().toString().trim())){
				CommonUtils.showSingleToast(this, "需退货品金额不能为空");
				return;
			}else if(Double.parseDouble(moneyEdit.getText().toString().trim()) > maxRefundAmount){
				CommonUtils.showSingleToast(this, "需退货品金额超过限制");
				return;
			}else{
				// In either mode the freight may not exceed maxFreight; e.g. with a limit of 8.0,
				// an entry of 10 shows the toast and stops the commit.
				if(orderRetDatas != null){
					if(Double.parseDouble(freightEdit.getText().toString().trim()) > maxFreight){
						CommonUtils.showSingleToast(this, "需退运费不能多于" + maxFreight +"元");
						return;
					}
				}else{
					if(Double.parseDouble(freightEdit.getText().toString().trim()) > maxFreight){
						CommonUtils.showSingleToast(this, "需退运费不能多于" + maxFreight +"元");
						return;
					}
				}
			}
			// The dialog is shown before the request or upload starts; hiding it is left to the
			// listeners or the upload thread.
			progressDialog.show();
			
			if(TextUtils.isEmpty(moneyEdit.getText().toString().trim())){
				goodsAmount = Double.parseDouble(moneyEdit.getHint().toString().trim());
				// Refund total is goods amount plus freight through add2; e.g. 70 and 10 give 80.
				refundAmount = CommonUtils.add2(Double.parseDouble(moneyEdit.getHint().toString().trim()),
						Double.parseDouble(freightEdit.getText().toString().trim()));
			}else {
				goodsAmount = Double.parseDouble(moneyEdit.getText().toString().trim());
				refundAmount = CommonUtils.add2(Double.parseDouble(moneyEdit.getText().toString().trim()),
						Double.parseDouble(freightEdit.getText().toString().trim()));
			}
			
			// 收集尚未上传的本地凭证图片
			pendingUploads = new ArrayList<String>();
			// Any icon ids from an earlier attempt are dropped, so a retry starts empty.
			uploadedIcons.clear();
			for (int i = 0; i < voucherList.size(); i++) {
				if (!voucherList.get(i).contains("http")) {
					pendingUploads.add(voucherList.get(i));
				}
			}

			// When every voucher is already a remote URL, nothing is uploaded and the save or
			// update request goes out at once with uploadedIcons still empty.
			if (pendingUploads.size() > 0) {
				uploadImages("http://api.shop.example/file", pendingUploads);
			} else {
				if(changeMode){
					updateReturn();
				} else {
					submitReturn();
				}
				
			}
			break;
		case R.id.btn_minus:
			int minusNum = Integer.parseInt(numEdit.getText().toString().trim());
			// Lower bound of 1; e.g. 2 becomes 1, and at 1 the press does nothing and no freight
			// query is sent.
			if(minusNum - 1 < 1){
				return;
			}
			numEdit.setText(""+(minusNum -1));
			// Each quantity change queries the refundable freight again for the new count.
			requestCanReturnFreight();
			break;
		case R.id.btn_add:
			int addNum = Integer.parseInt(numEdit.getText().toString().trim());
			// Upper bound is maxReturnNum; e.g. with a maximum of 3, pressing at 3 does nothing.
			if(addNum + 1 > maxReturnNum){
				return;
			}
			numEdit.setText(""+(addNum + 1));
			requestCanReturnFreight();
			break;
		case R.id.rl_reason:
			showReasonPicker();
			break;
		}

	}

	final void submitReturn() {
		// The service and method names go inside the JSON, which is sent as the single form field
		// "AR-WI". A JSONException is only printed, and the request still goes out with whatever
		// fields were added before it.
		JSONObject param = new JSONObject();
		try {
			param.put("AR-S", "MAS-S-OMS-Order");
			param.put("AR-S-M", "saveReturnform");
			param.put("shippingId", orderId);
			param.put("shippingNo", orderRetDatas.getOrderNo());
			// Needs both orderDetails and orderRetDatas, so this method is only for the
			// new-application path.
			param.put("itemId", orderDetails.getSubItemId());
			param.put("shopsName", orderRetDatas.getShopName());
			param.put("shopsId", orderRetDatas.getShopId());
			param.put("buyerId", getLoginUserId());
			param.put("userId", getLoginUserId());
			param.put("buyerName", getLoginName());
			param.put("gsAmount", goodsAmount);
			param.put("returnQuantity", numEdit.getText().toString().trim());
			param.put("freight", freightEdit.getText().toString().trim());
			param.put("refundAmount", refundAmount);
			param.put("returnDesc", explainEdit.getText().toString().trim());
			param.put("returnReason", returnReason);
			param.put("returnReasonCode", returnReasonCode);

			// Joins icon ids with commas and no trailing comma; e.g. ids a, b and c give "a,b,c",
			// and an empty list gives "".
			StringBuffer iconSb = new StringBuffer();
			if(uploadedIcons != null && uploadedIcons.size() > 0){
				for(int i = 0; i < uploadedIcons.size(); i++) {
					if(i == uploadedIcons.size() - 1){
						iconSb.append(uploadedIcons.get(i).getIconId());
					} else {
						iconSb.append(uploadedIcons.get(i).getIconId()+ ",");
					}
				}
			}
			param.put("returnVoucher", iconSb.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", param.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ApplyRefundGoodDetailListener(this));
	}

	private void showReasonPicker() {

		// A cached reason file, when present and non-empty, is parsed with Gson and shown without
		// a network call.
		String content = AppUtils.readFile(this, "return_reason.txt");
		if (content != null && content.length() > 0) {
			reasons = new com.google.gson.Gson().fromJson(content, ReasonBean.class).getRetDatas();
			halfTransparentBg.setVisibility(View.VISIBLE);
			bottomDrawer.setVisibility(View.VISIBLE);
			// The drawer is pinned to the bottom of the parent at 200 dp high, with 8 wheel rows
			// visible.
			int height = DensityUtils2.dipToPx(this, 200.0F);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bottomDrawer.setLayoutParams(params);
			reasonWheel.setViewAdapter(new ReasonWheelAdapter(this, reasons, 1));
			reasonWheel.setVisibleItems(8);
			bottomDrawer.toggleDrawer();

		} else {
			// With no cached list, the reasons are requested from the common service, and
			// ReturnReasonLoadListener receives the reply.
			JSONObject param = new JSONObject();
			try {
				param.put("AR-S", "MAS-S-COM-Common");
				param.put("AR-S-M", "queryReturnReasonList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", param.toString());
			YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ReturnReasonLoadListener(this));
		}
	}

	/**
	 * Attaches the camera, album and cancel handlers to the buttons in the photo menu.
	 */
	final void showPhotoDialog() {
		Button bt_select_camera = (Button) findViewById(R.id.bt_edit_select_camera);
		Button bt_select_album = (Button) findViewById(R.id.bt_edit_select_photo_album);
		Button bt_select_cancel = (Button) findViewById(R.id.bt_edit_cancel);

		bt_select_camera.setOnClickListener(new GoodTakePhotoListener(this));
		bt_select_album.setOnClickListener(new GoodPickAlbumListener(this));
		bt_select_cancel.setOnClickListener(new GoodMenuCloseListener(this));

	}

	@Override
	protected void takePhoto() {
		// Works only with mounted external storage, and otherwise shows a toast.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			Intent pictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// 存放路径
			File file = new File(PHOTO_DIR, createImageFileName());
			// The path is kept in a field because the camera result does not carry it;
			// onActivityResult adds it for request 1010.
			imagePath = file.getAbsolutePath();
			try {
				// Creates the empty target file before the camera writes to it; a failure here is
				// only printed.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

			startActivityForResult(pictureIntent, 1010);
		} else {
			Toast.makeText(getApplicationContext(), "没有SD卡!", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void pickImageFromGallery() {
		Intent intent = new Intent(this, SelectPictureActivity.class);
		// Asks the picker for just the remaining slots; e.g. 5 allowed with 2 already held lets 3
		// more be chosen.
		intent.putExtra("intent_max_num", maxPictureCount - voucherList.size());
		startActivityForResult(intent, 1020);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled or failed results leave voucherList unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1010:
				voucherList.add(imagePath);
				picAdapter.notifyDataSetChanged();
				break;
				
			case 1020:
				// The picker returns its selection as a serializable ArrayList under
				// "intent_selected_picture", and the selection is added after the existing
				// entries.
				ArrayList<String> selectedPics = (ArrayList<String>) data
						.getSerializableExtra("intent_selected_picture");
				voucherList.addAll(selectedPics);
				picAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}

		}
	}

	protected String createImageFileName() {
		long dateTaken = System.currentTimeMillis();
		Date date = new Date(dateTaken);
		// Names have the form "IMG_" plus date digits, "_", time digits to the second, and ".jpg",
		// so two photos taken in the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}


	public void uploadImages(String url, List<String> imagePaths) {
		// The upload runs on its own thread, so this method returns before any picture has been
		// sent.
		new ApplyRefundGoodUploadThread(this, url, imagePaths).start();
	}

	/** 修改退货单 */
	final void updateReturn() {
		// Built like submitReturn, but the shop, order and item fields come from
		// returnGoodsDetail, and returnFormId names the return to change.
		// ApplyRefundGoodFinishListener receives the reply.
		JSONObject param = new JSONObject();
		try {
			param.put("AR-S", "MAS-S-OMS-Order");
			param.put("AR-S-M", "updateReturnform");
			param.put("returnFormId", returnGoodsDetail.getReturnFormId());
			param.put("shippingId", returnGoodsDetail.getShippingId());
			param.put("shippingNo", returnGoodsDetail.getShippingNo());
			param.put("itemId", returnGoodsDetail.getItemId());
			param.put("shopsName", returnGoodsDetail.getShopsName());
			param.put("shopsId", returnGoodsDetail.getShopsId());
			param.put("buyerId", getLoginUserId());
			param.put("userId", getLoginUserId());
			param.put("buyerName", getLoginName());
			param.put("gsAmount", goodsAmount);
			param.put("returnQuantity", numEdit.getText().toString().trim());
			param.put("freight", freightEdit.getText().toString().trim());
			param.put("refundAmount", refundAmount);
			param.put("returnDesc", explainEdit.getText().toString().trim());
			param.put("returnReason", returnReason);
			param.put("returnReasonCode", returnReasonCode);

			StringBuffer iconSb = new StringBuffer();
			if(uploadedIcons != null && uploadedIcons.size() > 0){
				for(int i = 0; i < uploadedIcons.size(); i++) {
					if(i == uploadedIcons.size() - 1){
						iconSb.append(uploadedIcons.get(i).getIconId());
					} else {
						iconSb.append(uploadedIcons.get(i).getIconId()+ ",");
					}
				}
			}
			param.put("returnVoucher", iconSb.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", param.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ApplyRefundGoodFinishListener(this));
	}

	private TextView reasonContent;

	BottomDrawerLinearLayout bottomDrawer;
	WheelView reasonWheel;
	ImageView halfTransparentBg;

	/** 请求可以退还的运费 */
	final void requestCanReturnFreight() {
		JSONObject param = new JSONObject();
		try {
			param.put("AR-S", "MAS-S-OMS-Order");
			param.put("AR-S-M", "queryCanReturnFreight");
			param.put("itemId", itemId);
			param.put("userId", getLoginUserId());
			param.put("returnNum", numEdit.getText().toString().trim());
			param.put("isModify", isModify);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", param.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CanReturnInfoUpdateListener(this));
	}

	/** 请求可以退还的运费 */
	private void refreshCanReturnFreight() {
		JSONObject param = new JSONObject();
		try {
			param.put("AR-S", "MAS-S-OMS-Order");
			param.put("AR-S-M", "queryCanReturnFreight");
			param.put("itemId", itemId);
			param.put("userId", getLoginUserId());
			param.put("returnNum", numEdit.getText().toString().trim());
			param.put("isModify", isModify);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", param.toString());
		YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CanReturnNumberLoadListener(this));
	}

}
