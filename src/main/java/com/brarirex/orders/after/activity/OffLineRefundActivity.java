/*
 * Lets the user apply for an offline refund on the after-sales return whose id arrives as the
 * "returnId" intent extra. The layout lives inside a bottom overlay MenuDrawer. Tapping the reason
 * row posts a reason-list query, and the OK view of a wheel in a bottom drawer stores the chosen
 * reason's code and description. Commit checks the reason and explanation, shows the wait dialog
 * and posts a single JSON payload under "AR-WI", with OffLineRefundSubmitListener handling the
 * reply. Camera shots (request 1010) and picker results (request 1020) are added to picturePaths,
 * which the grid shows.
 */
package com.brarirex.orders.after.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.brarirex.bean.ReasonBean;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.menu.menudrawer.MenuDrawer;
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

public class OffLineRefundActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout reasonLayout;
	private TextView reasonText;
	private EditText explainEdit;
	private EditText feeEdit;
	private TextView amountText;
	private Button commitButton;

	private TextView reasonCancelView;
	private TextView reasonOkView;
	private String reasonDesc;

	/**
	 * Reason picker parts. When the OK view is tapped, reasons is indexed by the wheel's current
	 * item, so its order must match the wheel's items.
	 */
	BottomDrawerLinearLayout bottomDrawer;
	WheelView reasonWheel;
	ImageView overlayBg;
	List<ReasonBean.Reason> reasons;

	/** 退款原因 */
	private String reasonCode;

	private GridViewNoScroll pictureGrid;
	private ImageGridAdapter pictureAdapter;
	/**
	 * Local image paths shown in the photo grid. Each add in onActivityResult is followed by
	 * notifyDataSetChanged so the grid redraws.
	 */
	List<String> picturePaths;
	/**
	 * Cap on attached pictures. selectPictures asks the picker for only the slots still free, and
	 * the adapter is also given a limit of 5.
	 */
	private static int maxPicCount = 5;
	WaitProgressDialog waitDialog;
	private String returnId;
	MenuDrawer menuDrawer;

	@Override
	public void initView() {
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);
		// May be null if the extra is absent. The value is sent unchanged as "returnId" in
		// submitRefund.
		returnId =  getIntent().getStringExtra("returnId");
		reasonLayout = (RelativeLayout) findViewById(R.id.rl_reason);
		reasonText = (TextView) findViewById(R.id.tv_reason_content);
		explainEdit = (EditText) findViewById(R.id.et_explain);
		amountText = (TextView) findViewById(R.id.et_money);
		feeEdit = (EditText) findViewById(R.id.et_fee);
		
		commitButton = (Button) findViewById(R.id.bt_commit);
		
		reasonCancelView = (TextView) findViewById(R.id.tv_reason_cancel);
		reasonOkView = (TextView) findViewById(R.id.tv_reason_ok);
		reasonWheel = (WheelView) findViewById(R.id.wv_reason);
		overlayBg = (ImageView) findViewById(R.id.half_transparent_bg);
		bottomDrawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
		pictureGrid = (GridViewNoScroll) findViewById(R.id.sp_grid);

		// Built on picturePaths, which onCreate creates before anything else, so the adapter never
		// receives a null list.
		pictureAdapter = new ImageGridAdapter(this, picturePaths, 5, true);
		pictureGrid.setAdapter(pictureAdapter);
		pictureGrid
				.setOnItemClickListener(new OffLineRefundPhotoItemClickListener(
						this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created ahead of super.onCreate so the list exists before the base class's setup runs.
		picturePaths = new LinkedList<String>();
		// Attaches the drawer and gives it the screen layout before the base onCreate, so the
		// layout's views exist by the time they are looked up.
		initMenuDrawer();
		super.onCreate(savedInstanceState);

	}

	private void initMenuDrawer() {
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY,
				Position.BOTTOM);
		menuDrawer.setContentView(R.layout.activity_offline_refund);

	}

	@Override
	public void initTitle() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("线下退款");

	}

	@Override
	public void initListener() {
		reasonLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		reasonCancelView.setOnClickListener(this);
		reasonOkView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_reason:
			// Reasons are fetched again on every tap, and OffLineRefundReasonListener handles the
			// response.
			loadReasons();
			break;
		case R.id.bt_commit:
			// An empty reason label means no reason has been confirmed through the wheel's OK view
			// yet.
			if(TextUtils.isEmpty(reasonText.getText().toString().trim())){
				CommonUtils.showSingleToast(this, "请选择退款方式");
				return;
			}
			if(TextUtils.isEmpty(explainEdit.getText().toString().trim())){
				CommonUtils.showSingleToast(this, "请填写退款说明");
				return;
			}
			// The dialog is shown before the request is posted. Closing it is left to the
			// request's listener.
			waitDialog.show();
			submitRefund();
			
			break;
		case R.id.tv_reason_ok:
			// Copies the code and description of the wheel's selected entry. submitRefund later
			// sends both as refundReasonCode and refundReason.
			int index = reasonWheel.getCurrentItem();
			reasonCode = reasons.get(index).getReasonCode();
			reasonDesc = reasons.get(index).getReasonDesc();
			reasonText.setText(reasonDesc);
			// Closes the bottom drawer and hides the half-transparent background in the same step,
			// as the cancel branch also does.
			bottomDrawer.toggleDrawer();
			overlayBg.setVisibility(View.GONE);
			break;

		case R.id.tv_reason_cancel:
			overlayBg.setVisibility(View.GONE);
			bottomDrawer.toggleDrawer();
			break;
		}

	}

	final void submitRefund() {
		// //////////////////////////////////////// 提交退款
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "applyRefund");
			json.put("returnId", returnId);
			json.put("refundDesc", explainEdit.getText().toString().trim());
			json.put("refundReasonCode", reasonCode);
			json.put("refundReason", reasonDesc);
			json.put("gsAmount", amountText.getText().toString().trim());
			// If no fee was typed, the field's hint text is sent as the fee instead of an empty
			// string.
			if(TextUtils.isEmpty(feeEdit.getText().toString().trim())){
				json.put("refundfee", feeEdit.getHint().toString().trim());
			}else{
				json.put("refundfee", feeEdit.getText().toString().trim());
			}
			// Joins the uploads' file URLs with commas and no trailing comma. Three uploads a, b
			// and c give "a,b,c".
			StringBuffer bf = new StringBuffer();
			if (uploads != null && uploads.size() > 0) {
				for (int i = 0; i < uploads.size(); i++) {
					if (i == uploads.size() - 1) {
						bf.append(uploads.get(i).getFileUrl());
					} else {
						bf.append(uploads.get(i).getFileUrl() + ",");
					}
				}
			}
			// With no uploads the key is still sent, with an empty string.
			json.put("iconId", bf.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole JSON object travels as one string in the "AR-WI" parameter.
		params.put("AR-WI", json.toString());
		YYRequest.post(this, "http://mas2.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new OffLineRefundSubmitListener(this));
	}

	private void loadReasons() {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "queryReasonList");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, "http://mas.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new OffLineRefundReasonListener(this));
	}

	/**
	 * Upload results read by submitRefund for their file URLs.
	 */
	List<SearchResourceUpload> uploads = new ArrayList<SearchResourceUpload>();

	public void uploadPictures(String url, List<String> localPathList) {
		// Each call starts a new ResourceUploadTask thread for the given local paths.
		new ResourceUploadTask(this, url, localPathList).start();
	}

	/**
	 * 初始化菜单
	 * 
	 */
	final void initPhotoDialog() {
		Button firstButton = (Button) findViewById(R.id.bt_edit_select_camera);
		Button secondButton = (Button) findViewById(R.id.bt_edit_select_photo_album);
		Button cancelButton = (Button) findViewById(R.id.bt_edit_cancel);
		firstButton.setOnClickListener(new OffLineRefundFirstMenuClickListener(
				this));
		secondButton
				.setOnClickListener(new OffLineRefundSecondMenuClickListener(
						this));
		cancelButton.setOnClickListener(new OffLineRefundCancelMenuClickListener(
				this));

	}

	@Override
	protected void takePhoto() {
		// The camera is launched only when external storage is mounted. Otherwise a toast is shown
		// and nothing is added.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// Creates an empty target file and records its path in imagePath. onActivityResult
			// adds that path to the grid when request 1010 returns OK.
			File fs = new File(PHOTO_DIR, createImageFileName());
			imagePath = fs.getAbsolutePath();
			try {
				fs.createNewFile();

			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fs));
			startActivityForResult(i, 1010);
		} else {
			Toast.makeText(getApplicationContext(), "没有SD卡!", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void selectPictures() {
		Intent intent = new Intent(this, SelectPictureActivity.class);
		// Requests only the remaining slots. With 2 pictures already attached the picker gets 5 -
		// 2 = 3.
		intent.putExtra("intent_max_num", maxPicCount
				- picturePaths.size());
		startActivityForResult(intent, 1020);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera or picker adds nothing, and for 1010 the empty file created in
		// takePhoto is left in place.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1010:
			picturePaths.add(imagePath);
			pictureAdapter.notifyDataSetChanged();
			break;

		case 1020:
			// 获取传递过来的图片路径
			ArrayList<String> getList = (ArrayList<String>) data
					.getSerializableExtra("intent_selected_picture");

			// Appends the picker's paths in the order it returned them.
			this.picturePaths.addAll(getList);
			pictureAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	protected String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		// Produces IMG_ followed by the date, an underscore and the time to the second. Two
		// captures in the same second therefore get the same name.
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String filename = format.format(date);
		return filename + ".jpg";
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a touch-down outside the focused EditText, the soft keyboard is hidden before normal
		// dispatch continues.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutside(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	@Override
	public boolean isTouchOutside(View v, MotionEvent event) {
		if (v != null && v instanceof EditText) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			// A view at left 10, top 100, 200 wide and 50 high gives right 210 and bottom 150. A
			// touch at (50, 120) is inside, so this returns false, and one at (50, 200) returns
			// true.
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The comparisons are strict, so a touch exactly on an edge counts as outside.
			boolean isInView = (event.getX() > left) && (event.getX() < right)
					&& (event.getY() > top) && (event.getY() < bottom);
			if (isInView) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

}
