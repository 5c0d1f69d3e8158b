/*
 * Lets the user add a follow-up review to an item that was already reviewed. The screen shows the
 * item name and picture passed in the intent, and on start queries the existing evaluation for
 * this user and item. On commit it checks the text length and posts the text with goodsEvalId.
 * onCreate wraps the layout in a bottom MenuDrawer, then runs initTitleBar, initViews, initData
 * and setListeners in that order; initData needs the views and the wait dialog that initViews
 * creates. Both requests put a JSON body into the AR-WI form field and pass the response to a
 * listener object, and a tap outside a focused EditText hides the soft keyboard.
 */
package com.brarirex.orders.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.utils.MSharedPreferences;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentGoodActivity extends Activity implements View.OnClickListener {

	private TitleBar titleBar;
	private EditText contentEdit;
	private ImageView headImage;
	private TextView titleText;
	TextView dateText;
	TextView contentText;

	private MSharedPreferences prefs;

	private String userId;
	private String goodsId;
	private String itemId;
	private String goodsName;
	private String goodsPic;
	private String orderId;
	/**
	 * Id of the existing evaluation that submitEval sends as goodsEvalId; it is package-private
	 * and this class never assigns it.
	 */
	String goodsEvalId;
	private DisplayImageOptions imageOptions;
	WaitProgressDialog waitDialog;

	private TextView commitButton;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	GridViewNoScroll picGrid;
	List<String> picPaths;

	private MenuDrawer menuDrawer;
	private String shopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is placed inside an overlay drawer that opens from the bottom.
		// TOUCH_MODE_NONE means swipes never open it; only calls to the drawer can. The 170 dp
		// menu height is converted to pixels for the current screen density.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
		menuDrawer.setContentView(R.layout.activity_add_comment_good);
		menuDrawer.setMenuView(R.layout.menu_photo_camera);
		menuDrawer.setDropShadowEnabled(false);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
		int menuSize = DensityUtils2.dpToPx(getApplicationContext(), 170.0F);
		menuDrawer.setMenuSize(menuSize);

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
		commitButton = (TextView) findViewById(R.id.commit);
		contentEdit = (EditText) findViewById(R.id.content);
		headImage = (ImageView) findViewById(R.id.head);
		titleText = (TextView) findViewById(R.id.title);
		dateText = (TextView) findViewById(R.id.tv_date);
		contentText = (TextView) findViewById(R.id.tv_content);
		// Created here, before initData, because initData calls loadEvalInfo, which shows this
		// dialog.
		waitDialog = new WaitProgressDialog(AddCommentGoodActivity.this,
				R.string.wait_string);
	}

	public void initData() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_image_default)
				.showImageOnFail(R.drawable.no_image_default).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// User and shop ids come from the private userInit preferences; a missing entry yields an
		// empty string, not null.
		prefs = new MSharedPreferences(getApplicationContext(), "userInit",
				Activity.MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		shopId = prefs.getString("shopId", "");

		// The caller must use these exact extra keys, including gsName and gsPic for the item name
		// and picture.
		goodsId = getIntent().getStringExtra("goodsId");
		goodsName = getIntent().getStringExtra("gsName");
		goodsPic = getIntent().getStringExtra("gsPic");
		orderId = getIntent().getStringExtra("orderId");
		itemId = getIntent().getStringExtra("itemId");

		titleText.setText(goodsName);
		imageLoader.displayImage(goodsPic, headImage, imageOptions);
		// Runs only after the views exist and itemId is read, because the request sends itemId.
		loadEvalInfo();
	}

	/**
	 * Shows the wait dialog and posts queryGoodEval for userId and itemId (sent as skuId);
	 * CommentRequestListener receives the response, and this class never dismisses the dialog.
	 */
	private void loadEvalInfo() {
		waitDialog.show();
		JSONObject json = new JSONObject();
		try {
			// AR-S names the service and AR-S-M its method; the whole object is sent as one string
			// in the AR-WI form field.
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "queryGoodEval");
			json.put("userId", userId);
			json.put("skuId", itemId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());

		YYRequest.post(AddCommentGoodActivity.this,
				"http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new CommentRequestListener(AddCommentGoodActivity.this));
	}

	public void setListeners() {
		commitButton.setOnClickListener(this);
		picGrid.setOnItemClickListener(new ShowImageClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			// Whitespace is not trimmed, and String.length counts UTF-16 units: 4 characters are
			// rejected, 5 through 300 pass, and 301 is rejected.
			if (contentEdit.getText().toString() != null
					&& contentEdit.getText().toString().length() == 0) {
				CommonUtils.showSingleToast(AddCommentGoodActivity.this,
						"评价内容不能为空");
			} else if (contentEdit.getText().toString().length() < 5
					|| contentEdit.getText().toString().length() > 300) {
				CommonUtils.showSingleToast(AddCommentGoodActivity.this,
						"评价内容长度在10-300字之间");
			} else {
				submitEval(goodsId, userId, contentEdit.getText().toString());
			}
			break;
		}
	}

	public void submitEval(String goodsId, String userId, String content) {
		// The dialog stays up while the request runs; AddCommentListener receives the result.
		waitDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OMS-Order");
			json.put("AR-S-M", "saveAdditionalEvalGoods");
			json.put("evaContent", content);
			// Sends whatever goodsEvalId holds when commit is pressed.
			json.put("goodsEvalId", goodsEvalId);
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());

		YYRequest.post(AddCommentGoodActivity.this,
				"http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new AddCommentListener(AddCommentGoodActivity.this));
	}

	/**
	 * 点击输入框以外的区域隐藏软键盘
	 **/
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the down event of a gesture is checked, so the keyboard is hidden at most once per
		// tap, and the event still goes through normal dispatch afterward.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// v is null when nothing has focus; isOutsideEditText then returns false, so
			// getWindowToken is never called on null.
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
		// For events other than down, the window's views get the event first, and onTouchEvent
		// runs only when no view consumed it.
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when v is an EditText and the touch falls outside its rectangle in window
	 * coordinates. The comparisons are strict, so a touch exactly on an edge counts as outside.
	 * Example: an EditText at (20,100) sized 300 by 80 has right 320 and bottom 180, so a touch at
	 * (50,150) returns false and one at (50,200) returns true. A null or non-EditText view returns
	 * false.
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
