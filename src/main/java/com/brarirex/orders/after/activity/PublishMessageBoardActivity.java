/*
 * Posts a message-board entry, made of text plus optional pictures, for the after-sales case given
 * by the "requestId" extra. The "ISSEll" extra chooses which of two service hosts receives it, and
 * "TYPE" chooses between the return and refund message actions. The title bar's right text is the
 * trigger: with pictures attached it starts MessageImageUploadThread, otherwise it calls
 * submitMessage directly. submitMessage joins the icon ids held in uploads into "msgPic". The
 * photo grid, camera/picker handling and keyboard hiding work the same way as on the
 * offline-refund screen.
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
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.SelectPictureActivity;
import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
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

public class PublishMessageBoardActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText contentEdit;

	private Button commitButton;

	private GridViewNoScroll pictureGrid;
	private ImageGridAdapter pictureAdapter;
	/**
	 * Local image paths shown in the grid. A non-empty list sends submission through the upload
	 * thread instead of straight to submitMessage.
	 */
	List<String> picturePaths;
	private static int maxPicCount = 5;
	WaitProgressDialog waitDialog;
	MenuDrawer menuDrawer;

	/**
	 * Fixed in initView from the seller flag and used by submitMessage.
	 */
	private String requestUrl;

	/**
	 * Either deliverReturnMsg or deliverRefundMsg, sent as "AR-S-M".
	 */
	private String actionName;

	private String imagePath2;

	private TextView rightText;

	private boolean isSeller;

	private boolean isReturn;

	private String requestId;

	@Override
	public void initView() {
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);
		// Both flags default to false when absent, which selects the non-seller host and the
		// refund action.
		isSeller = getIntent().getBooleanExtra("ISSEll", false);
		isReturn = getIntent().getBooleanExtra("TYPE", false);
		requestId = getIntent().getStringExtra("requestId");
		if (isSeller) {
			requestUrl = "http://mas2.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
		} else {
			requestUrl = "http://mas.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
		}
		if (isReturn) {
			actionName = "deliverReturnMsg";

		} else {
			actionName = "deliverRefundMsg";
		}
		contentEdit = (EditText) findViewById(R.id.et_explain);

		commitButton = (Button) findViewById(R.id.bt_commit);

		pictureGrid = (GridViewNoScroll) findViewById(R.id.sp_grid);

		// Shares picturePaths, which onCreate creates before the base onCreate, so the list is
		// never null here.
		pictureAdapter = new ImageGridAdapter(this, picturePaths, 5, true);
		pictureGrid.setAdapter(pictureAdapter);
		pictureGrid
				.setOnItemClickListener(new PublishMessageBoardPhotoItemClickListener(
						this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set up before super.onCreate, so the list and the drawer's content view exist for the
		// base class's setup.
		picturePaths = new LinkedList<String>();
		initMenuDrawer();
		super.onCreate(savedInstanceState);

	}

	private void initMenuDrawer() {
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY,
				Position.BOTTOM);
		menuDrawer.setContentView(R.layout.activity_publish_messageboard);

	}

	@Override
	public void initTitle() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showRightText();
		TitleBar.getInstance().setTitle("发表留言");
		TitleBar.getInstance().setRightText("提交");
		// Keeps the title bar's right-text view so initListener can attach the submit handler to
		// it.
		rightText = TitleBar.getInstance().getRightText();

	}

	@Override
	public void initListener() {

		commitButton.setOnClickListener(this);
		rightText.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_commit:
			break;
		// The title bar's right text carries the submit action, and the content must be non-blank.
		case R.id.tv_title_activity_right_text:
			if (TextUtils
					.isEmpty(contentEdit.getText().toString().trim())) {
				CommonUtils.showSingleToast(this, "留言内容不能为空");
				return;
			}
			waitDialog.show();
			// Pictures are uploaded first. Without pictures the message is posted immediately.
			if (picturePaths.size() > 0) {
				// 先上传图片
				uploadPictures("http://mas.service.example/file",
						picturePaths);

			} else {
				submitMessage();
			}
			break;
		}

	}

	final void submitMessage() {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", actionName);
			// The after-sales id comes from the "requestId" extra and the sender comes from the
			// logged-in user.
			json.put("aftersalesId", requestId);
			json.put("userId", getLoginUserId());
			json.put("userName", getLoginName());
			json.put("msgContext", contentEdit.getText()
					.toString().trim());
			// Joins the uploads' icon ids with commas. Two uploads x and y give "x,y", and no
			// uploads give an empty string.
			StringBuffer bf = new StringBuffer();
			if (uploads != null && uploads.size() > 0) {
				for (int i = 0; i < uploads.size(); i++) {
					if (i == uploads.size() - 1) {
						bf.append(uploads.get(i).getIconId());
					} else {
						bf.append(uploads.get(i).getIconId() + ",");
					}
				}
			}
			json.put("msgPic", bf.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, requestUrl, params,
				new PublishMessageBoardRequestListener(this));
	}

	/**
	 * Upload results, each contributing its icon id to "msgPic".
	 */
	List<SearchResourceUpload> uploads = new ArrayList<SearchResourceUpload>();

	public void uploadPictures(String url, List<String> localPathList) {
		// Each call starts a new MessageImageUploadThread.
		new MessageImageUploadThread(this, url, localPathList).start();
	}

	/**
	 * 初始化菜单
	 * 
	 */
	final void initPhotoDialog() {
		Button firstButton = (Button) findViewById(R.id.bt_edit_select_camera);
		Button secondButton = (Button) findViewById(R.id.bt_edit_select_photo_album);
		Button cancelButton = (Button) findViewById(R.id.bt_edit_cancel);
		firstButton.setOnClickListener(new PublishMenuFirstClickListener(this));
		secondButton
				.setOnClickListener(new PublishMenuSecondClickListener(this));
		cancelButton
				.setOnClickListener(new PublishMenuDismissListener(this));

	}

	@Override
	protected void takePhoto() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// Creates the empty target file and remembers its path for the 1010 result.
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
		// Asks the picker for the free slots only. With 4 pictures attached that is 1.
		intent.putExtra("intent_max_num", maxPicCount
				- picturePaths.size());
		startActivityForResult(intent, 1020);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-OK result leaves the picture list unchanged.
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

			this.picturePaths.addAll(getList);
			pictureAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	protected String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The name has one-second resolution, with IMG_ followed by the date and time and ending
		// in ".jpg".
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String filename = format.format(date);
		return filename + ".jpg";
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch-down outside the focused EditText hides the keyboard before the event is
		// dispatched.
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
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// Strict bounds: a touch exactly on the view's edge is treated as outside, so the
			// keyboard is hidden.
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
