/*
 * Collects a first review of one ordered item: a star score, text, optional photos and label tags,
 * then posts an evalGoods request. Photos come from the camera or a picture picker, launched from
 * the bottom drawer's buttons. Their local paths collect in picPaths, which UploadPicAdapter shows
 * in the grid. On commit the score and text are checked; if there are photos an ImageUploadThread
 * starts, otherwise submitEval runs at once with picBeans. Labels are requested on start, and at
 * submit time submitEval reads each Tag's selection flag.
 */
package com.brarirex.orders.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.SelectPictureActivity;
import com.brarirex.adapter.UploadPicAdapter;
import com.brarirex.bean.PicBean;
import com.brarirex.bean.Tag;
import com.brarirex.util.AppUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ImageUtils;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TagCloudLinkView;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.utils.MSharedPreferences;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentGoodActivity extends Activity implements View.OnClickListener {

	/**
	 * Photo cap used to work out how many more pictures the picker may return; the adapter
	 * receives the same 8 as a literal.
	 */
	private static int MAX_PIC_NUM = 8;
	private TitleBar titleBar;
	RatingBar scoreBar;
	EditText contentEdit;
	private ImageView headImage;
	private TextView titleText;

	private MSharedPreferences prefs;

	String userId;
	String goodsId;
	private String itemId;
	private String goodsName;
	private String goodsPic;
	private String orderId;
	private String goodsToEvalId;

	private DisplayImageOptions imageOptions;
	WaitProgressDialog waitDialog;

	private TextView commitText;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	TagCloudLinkView tagCloudView;

	private GridViewNoScroll picGrid;
	/**
	 * Local file paths of the chosen photos, shared with picAdapter; the grid shows changes only
	 * after notifyDataSetChanged.
	 */
	List<String> picPaths = new ArrayList<String>();
	/**
	 * Starts empty; submitEval sends one picId entry for each element.
	 */
	List<PicBean> picBeans = new ArrayList<PicBean>();
	private UploadPicAdapter picAdapter;

	private static final int REQUEST_CAMERA = 1010;
	private static final int REQUEST_ALBUM = 1020;

	/**
	 * Resolved once, when the class loads, as the external storage root plus DCIM/Camera.
	 */
	private static final File CAMERA_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");

	/**
	 * Path of the file prepared for the current camera shot, kept so onActivityResult can use it
	 * when the camera returns no data.
	 */
	private String picPath;

	MenuDrawer menuDrawer;
	private String shopId;

	/**
	 * Labels for this item; each Tag's isSelect flag is what submitEval reads.
	 */
	List<Tag> tags = new ArrayList<Tag>();
	private List<Tag> selectedTags = new ArrayList<Tag>();

	LinearLayout tagLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
		menuDrawer.setContentView(R.layout.activity_comment_good);
		menuDrawer.setMenuView(R.layout.menu_photo_camera);
		menuDrawer.setDropShadowEnabled(false);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
		int menuSize = DensityUtils2.dpToPx(getApplicationContext(), 170.0F);
		menuDrawer.setMenuSize(menuSize);
		// Runs after the drawer's content and menu layouts are set, because findViewById can only
		// find the buttons once those layouts are in place.
		initCameraButtons();
		initTitleBar();
		initViews();
		initData();
		setListeners();
	}

	public void initTitleBar() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("评价晒单");
	}

	public void initViews() {
		picGrid = (GridViewNoScroll) findViewById(R.id.pics);
		commitText = (TextView) findViewById(R.id.commit);
		scoreBar = (RatingBar) findViewById(R.id.score);
		contentEdit = (EditText) findViewById(R.id.content);
		headImage = (ImageView) findViewById(R.id.head);
		titleText = (TextView) findViewById(R.id.title);
		tagCloudView = (TagCloudLinkView) findViewById(R.id.tag_view);
		tagLayout = (LinearLayout) findViewById(R.id.ll_tag);
	}

	public void initData() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_image_default)
				.showImageOnFail(R.drawable.no_image_default).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		prefs = new MSharedPreferences(getApplicationContext(), "userInit",
				Activity.MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		shopId = prefs.getString("shopId", "");

		goodsId = getIntent().getStringExtra("goodsId");
		goodsName = getIntent().getStringExtra("gsName");
		goodsPic = getIntent().getStringExtra("gsPic");
		orderId = getIntent().getStringExtra("orderId");
		itemId = getIntent().getStringExtra("itemId");
		goodsToEvalId = getIntent().getStringExtra("goodsToEvalId");

		titleText.setText(goodsName);
		imageLoader.displayImage(goodsPic, headImage, imageOptions);
		// The adapter and the activity share picPaths; 8 is the cap passed to the adapter.
		picAdapter = new UploadPicAdapter(CommentGoodActivity.this, picPaths,
				8);

		picGrid.setAdapter(picAdapter);
		// Created here rather than in initViews. Nothing in initData shows it; uploadPics and
		// submitEval show it later.
		waitDialog = new WaitProgressDialog(CommentGoodActivity.this,
				R.string.wait_string);
		loadLabels();
	}

	/**
	 * Posts queryEvallabel for this user and goodsId without showing the wait dialog;
	 * LabelListCallback receives the result.
	 */
	private void loadLabels() {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "queryEvallabel");
			json.put("userId", userId);
			json.put("goodsId", goodsId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());

		YYRequest.post(CommentGoodActivity.this,
				"http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new LabelListCallback(CommentGoodActivity.this));
	}

	public void setListeners() {
		commitText.setOnClickListener(this);
		picGrid.setOnItemClickListener(new MenuItemClickListener(this));
		tagCloudView.setOnTagSelectListener(new TagSelectListener(this));
	}

	private void initCameraButtons() {
		Button btnCamera = (Button) findViewById(R.id.bt_edit_select_camera);
		Button btnPhotoAlbum = (Button) findViewById(R.id.bt_edit_select_photo_album);
		Button btnCancel = (Button) findViewById(R.id.bt_edit_cancel);

		// Each drawer button gets its own listener object, which holds a reference to this
		// activity.
		btnCamera.setOnClickListener(new ConfirmMenuClickListener(this));
		btnPhotoAlbum.setOnClickListener(new MenuActionClickListener(this));
		btnCancel.setOnClickListener(new CloseMenuClickListener(this));
	}

	/**
	 * Works only when external storage is mounted. It creates a timestamped file in CAMERA_DIR,
	 * stores the path in picPath before launching, and asks the camera to write the full image
	 * there through EXTRA_OUTPUT. If createNewFile throws, the trace is printed and the camera
	 * still starts.
	 */
	protected void openCamera() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File _file = new File(CAMERA_DIR, createImageName());
			picPath = _file.getAbsolutePath();
			try {
				_file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(_file));
			startActivityForResult(intent_camera, REQUEST_CAMERA);
		} else {
			Toast.makeText(getApplicationContext(), "没有SD卡!",
					Toast.LENGTH_LONG).show();
		}
	}

	protected void openAlbum() {
		Intent intent_picture = new Intent(CommentGoodActivity.this,
				SelectPictureActivity.class);
		// Passes the number of free slots so the picker can limit the selection: with 3 photos
		// already chosen it allows 8 - 3 = 5.
		intent_picture.putExtra("intent_max_num",
				MAX_PIC_NUM - picPaths.size());
		startActivityForResult(intent_picture, REQUEST_ALBUM);
	}

	protected String createImageName() {
		Date _date = new Date(System.currentTimeMillis());
		// The quotes keep IMG literal, so names are IMG, an underscore, date digits, an
		// underscore, time digits, then .jpg, using the default locale and time zone.
		SimpleDateFormat _format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return _format.format(_date) + ".jpg";
	}

	/**
	 * Cancelled or failed results are ignored, so picPaths stays unchanged. The unchecked warning
	 * comes from casting the serializable extra to ArrayList<String>.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				// the camera may return no intent when EXTRA_OUTPUT was given; keep the prepared file path then
				if (data != null && data.getData() != null) {
					picPath = ImageUtils.getRealPathFromUri(
							CommentGoodActivity.this, data.getData());
				}
				picPaths.add(picPath);
				picAdapter.notifyDataSetChanged();
				break;
			case REQUEST_ALBUM:
				// The picker returns the selected paths as a serializable ArrayList under
				// intent_selected_picture; they are appended after any existing photos.
				ArrayList<String> pathList = (ArrayList<String>) data
						.getSerializableExtra("intent_selected_picture");
				picPaths.addAll(pathList);
				picAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Shows the wait dialog and starts a background ImageUploadThread with the URL and the list of
	 * paths.
	 */
	public void uploadPics(String urlString, List<String> files) {
		waitDialog.show();
		ImageUploadThread thread = new ImageUploadThread(
				CommentGoodActivity.this, urlString, files);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			// Checks run in order and stop at the first failure: a zero score, then empty text,
			// then a getByteLength result outside 5 to 500.
			if (scoreBar.getRating() == 0) {
				Toast.makeText(CommentGoodActivity.this, "请给此货品评分",
						Toast.LENGTH_SHORT).show();
			} else if (contentEdit.getText().toString() != null
					&& contentEdit.getText().toString().length() == 0) {
				Toast.makeText(CommentGoodActivity.this, "评价内容不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (AppUtils.getByteLength(contentEdit.getText().toString()) < 5
					|| AppUtils.getByteLength(contentEdit.getText().toString()) > 500) {
				Toast.makeText(CommentGoodActivity.this, "评价内容长度在10-500字之间",
						Toast.LENGTH_SHORT).show();
			} else {
				// With photos, this branch starts the upload thread instead of calling submitEval;
				// without photos, submitEval sends the current picBeans.
				if (picPaths.size() > 0) {
					uploadPics("http://api.shop.example/file", picPaths);
				} else {
					submitEval(goodsId, userId, scoreBar.getRating(),
							contentEdit.getText().toString(), picBeans);
				}
			}
			break;
		}
	}

	/**
	 * The goodsId and userId parameters shadow the fields of the same names, while orderId and
	 * goodsToEvalId come from the fields set in initData.
	 */
	public void submitEval(String goodsId, String userId, float score,
			String content, List<PicBean> upPicBeans) {
		// Rebuilt from scratch on every call, so tags deselected since an earlier submit are not
		// carried over.
		selectedTags.clear();
		for (int i = 0; i < tags.size(); i++) {
			if (tags.get(i).isSelect()) {
				selectedTags.add(tags.get(i));
			}
		}

		// Joins the selected tag ids with commas and no trailing comma: ids 3, 7 and 9 give
		// "3,7,9", one id gives "3", and none gives an empty string.
		StringBuffer tagId = new StringBuffer();
		if (selectedTags.size() > 0) {
			for (int i = 0; i < selectedTags.size(); i++) {
				if (i == selectedTags.size() - 1) {
					tagId.append(selectedTags.get(i).getId());
				} else {
					tagId.append(selectedTags.get(i).getId() + ",");
				}
			}
		} else {
			tagId.append("");
		}

		// Each picture record becomes {"picId": iconId}; an empty list sends an empty array.
		JSONArray params = new JSONArray();
		for (int i = 0; i < upPicBeans.size(); i++) {
			JSONObject param = new JSONObject();
			try {
				param.put("picId", upPicBeans.get(i).getIconId());
				params.put(param);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "evalGoods");
			json.put("orderId", orderId);
			json.put("goodsId", goodsId);
			json.put("userId", userId);
			// The float rating, for example 4.0, is sent as a JSON number.
			json.put("evaScore", score);
			json.put("evaContent", content);
			json.put("picParams", params);
			json.put("evalLabelIds", tagId.toString());
			json.put("goodsToEvalId", goodsToEvalId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams param = new RequestParams();
		param.put("AR-WI", json.toString());

		YYRequest.post(CommentGoodActivity.this,
				"http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", param,
				new CommentSubmitCallback(CommentGoodActivity.this));
	}

	/**
	 * 点击输入框以外的区域隐藏软键盘
	 **/
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the down event checks focus and hides the keyboard; that event then goes through
		// normal dispatch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				InputMethodManager mInput = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (mInput != null) {
					mInput.hideSoftInputFromWindow(v.getWindowToken(), 0);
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

	/**
	 * Strict bounds mean a touch on the EditText's border counts as outside. A null or
	 * non-EditText view returns false, so the keyboard is left alone.
	 */
	public boolean isOutsideEditText(View v, MotionEvent ev) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom) {
				return false;
			}
			return true;
		}
		return false;
	}

}
