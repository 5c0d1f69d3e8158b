/*
 * Lists the user's sourcing records a page at a time with pull-to-refresh, behind an end-side
 * overlay drawer for status and two date fields. onCreate builds the drawer first. initData only
 * wires the list and adapter, and onResume resets to page one and calls loadSources each time the
 * screen is shown. loadSources posts the query with the status field, guarded by isLoading, and
 * hands the reply to SearchSourceListListener. stopLoading clears that guard and ends the list's
 * refresh and load-more indicators. The status popup and the date fields work through dateType,
 * the handler and the date dialog in the same way as on the enquiry screen.
 */
package com.brarirex.bussiness.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.AccountListAdapter;
import com.brarirex.bean.SearchSourceBeanList;
import com.brarirex.bussiness.adapter.SourceListAdapter;
import com.brarirex.util.ScreenUtil;
import com.brarirex.view.TitleBar;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板名称：寻源管理
 */
public class SearchingSourceActivity extends BaseActivity implements
		XListView.XListViewListener {

	private static final String TAG = "SearchingSourceActivity";

	/**
	 * Passed to setTouchMode when the drawer is set up.
	 */
	private static final int MODE_PRIMARY = 0;

	/** 右上角筛选按钮 */
	private ImageView menuIcon;
	private MenuDrawer menuDrawer;

	private XListView listView;
	private Button okButton;
	private Button resetButton;

	/** 状态选择控件 */
	ImageButton popupButton;
	TextView stateContent, releaseTimeView, deadlineView;
	private RelativeLayout stateLayout;

	/** 菊花加载框控件 */
	WaitProgressDialog progressDialog;

	SourceListAdapter adapter;
	String userId;
	boolean isRefresh;
	/**
	 * While true, loadSources and loadSourcesWithParams return without sending anything;
	 * stopLoading sets it back to false.
	 */
	private boolean isLoading;
	String[] statusNames = new String[] { "全部", "待审核", "报价中", "已截止",
			"已撤销", "审核未通过", "已失效", "已冻结" };

	/** 用来记录日期的变量 */
	int year;
	int month;
	int day;
	/**
	 * 0 marks the release-time field and 1 the deadline field, set just before the handler message
	 * is sent.
	 */
	int dateType = 0;

	private int pageSize = 10;// 每页显示条数
	/**
	 * One-based page number; refresh, OK and onResume reset it to 1, and onLoadMore leaves it
	 * unchanged.
	 */
	int pageIndex = 1;
	/**
	 * Status filter sent with each query; "0" is both the starting value and what the reset button
	 * restores.
	 */
	String status = "0";
	/**
	 * Shared with the adapter; initData and the OK button clear it.
	 */
	List<SearchSourceBeanList.SearchSource> items = new ArrayList<SearchSourceBeanList.SearchSource>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The drawer and its content layout are set up before super.onCreate, because
		// initFilterViews looks up views by id right away and needs activity_searching_source to be
		// in place.
		initMenuDrawer();
		super.onCreate(savedInstanceState);
	}

	private void initMenuDrawer() {
		int screenWidth = ScreenUtil.getScreenWidth(getApplicationContext());
		// The drawer takes 82.5% of the screen width, e.g. 720 px gives 594 px.
		int menuWidth = (int) (screenWidth * 0.825);
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY,
				Position.END);
		menuDrawer.setContentView(R.layout.activity_searching_source);
		View rootView = View.inflate(this, R.layout.menu_searching_source, null);
		resetButton = (Button) rootView.findViewById(R.id.bt_business_reset);
		okButton = (Button) rootView.findViewById(R.id.bt_business_ok);
		menuDrawer.setMenuView(rootView);
		menuDrawer.setDropShadowEnabled(false);
		menuDrawer.setTouchMode(MODE_PRIMARY);
		menuDrawer.setMenuSize(menuWidth);
		// Must come after setContentView above, because the filter views are found by id in that
		// layout.
		initFilterViews();
	}

	private void initFilterViews() {
		popupButton = (ImageButton) this.findViewById(R.id.bt_popup);
		stateContent = (TextView) this.findViewById(R.id.tv_state_content);
		stateLayout = (RelativeLayout) this
				.findViewById(R.id.rl_searching_state);
		releaseTimeView = (TextView) this.findViewById(R.id.tv_release_time);
		deadlineView = (TextView) this.findViewById(R.id.tv_deadline);

		// The whole status row and its arrow button both open the status popup.
		stateLayout.setOnClickListener(this);
		popupButton.setOnClickListener(this);
		releaseTimeView.setOnClickListener(this);
		deadlineView.setOnClickListener(this);

		setToday(releaseTimeView);
		// Both date fields start at today; setToday also leaves year, month and day at today.
		setToday(deadlineView);
	}

	private void showStatusPopup() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_login, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_login);
		AccountListAdapter adapter = new AccountListAdapter(this, statusNames);
		listView.setAdapter(adapter);
		// Matches the status row's width and opens directly below it; true makes the popup
		// focusable.
		final PopupWindow window = new PopupWindow(view, stateLayout.getWidth(),
				LayoutParams.WRAP_CONTENT, true);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.showAsDropDown(stateLayout);
		popupButton.setSelected(true);
		window.setOnDismissListener(new SourceFilterDismissListener(
				SearchingSourceActivity.this));

		listView.setOnItemClickListener(new SourceOptionClickListener(
				SearchingSourceActivity.this, window));
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showLeftRightTitle();
		TitleBar.getInstance().setTitle("寻源管理");
		TitleBar.getInstance().setRightBackground(R.drawable.icon_more_dot);
		menuIcon = TitleBar.getInstance().getRightImage();
	}

	@Override
	public void initData() {
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);
		// Falls back to an empty string when no user id is stored.
		userId = prefs.getString("userId", "");
		listView = (XListView) findViewById(R.id.lv_searching_source);
		pageIndex = 1;
		isRefresh = true;
		items.clear();
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// The adapter receives status as it is at this moment; a later assignment to the field
		// gives it no new value.
		adapter = new SourceListAdapter(this, items, userId, status);
		listView.setXListViewListener(this);
		// No load starts here; onResume sends the first request.
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and on every return to this screen, so the list reloads from page one
		// each time.
		isRefresh = true;
		pageIndex = 1;
		loadSources(status);
	}

	public void loadSources(String statusCode) {
		if (!isLoading) {
			isLoading = true;
			// The progress dialog is shown only when a request actually goes out.
			progressDialog.show();
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-OPS-PicSource");
				json.put("AR-S-M", "queryPicSourceAll");
				json.put("userId", userId);
				// Page size and index are sent as strings, e.g. "10" and "1".
				json.put("perPage", pageSize + "");
				json.put("pageIndex", pageIndex + "");
				json.put("status", statusCode);
			} catch (JSONException exception) {
				exception.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			// The reply is requested as a SearchSourceBeanList and handed to
			// SearchSourceListListener, which holds this activity.
			YYRequest.post(this,
					"http://service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					SearchSourceBeanList.class, params,
					new SearchSourceListListener(this));
		}

	}

	/**
	 * Clears the in-flight flag so the next load can run, and closes the list's pull indicators.
	 */
	final void stopLoading() {
		isLoading = false;
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	/**
	 * Like loadSources, but it takes the status as status2, gets the user id from getLoginUserId,
	 * shows no progress dialog and hands the reply to SearchingSourceResultListener.
	 */
	private void loadSourcesWithParams(String referenceType, String startDate,
			String endDate, String status2) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OPS-PicSource");
			json.put("AR-S-M", "queryPicSourceAll");
			json.put("userId", getLoginUserId());
			json.put("perPage", pageSize + "");
			json.put("pageIndex", pageIndex + "");
			json.put("status", status2);
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this,
				"http://service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				SearchSourceBeanList.class, params,
				new SearchingSourceResultListener(this));
	}

	@Override
	public void initListeners() {
		menuIcon.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The title-bar icon is recognised by its id here, not by reference.
		case R.id.iv_title_activity_right_image:
			menuDrawer.openMenu();
			break;
		case R.id.bt_business_ok:
			menuDrawer.closeMenu();
			pageIndex = 1;
			isRefresh = true;
			// The list is emptied before page one is requested again.
			items.clear();
			loadSources(status);
			break;
		case R.id.rl_searching_state:
			// 状态选择
			showStatusPopup();
			break;

		case R.id.bt_business_reset:
			// 重置所有条件
			status = "0";
			stateContent.setText("请选择");
			setToday(releaseTimeView);
			setToday(deadlineView);
			break;
		case R.id.bt_popup:
			// 状态选择
			showStatusPopup();
			break;
		case R.id.tv_release_time:
			// 选择日期
			dateType = 0;
			// Opens the date dialog through the handler with what = 0; dateType says which field
			// it is for.
			Message message = Message.obtain();
			message.what = 0;
			handler.sendMessage(message);
			break;
		case R.id.tv_deadline:
			// 选择日期
			dateType = 1;
			Message message1 = Message.obtain();
			message1.what = 0;
			handler.sendMessage(message1);
			break;
		}

	}

	private Handler handler = new SourceDialogHandler(this);

	/** 设置为今日 */
	private void setToday(TextView view) {
		Calendar mycalendar = Calendar.getInstance();
		year = mycalendar.get(Calendar.YEAR);
		month = mycalendar.get(Calendar.MONTH);
		day = mycalendar.get(Calendar.DAY_OF_MONTH);
		displayDate(view);
	}

	/** 显示所选日期 */
	void displayDate(TextView view) {
		// Adds 1 to the 0-based month and zero-pads, e.g. month 10 and day 7 give "…-11-07".
		view.setText(new StringBuilder()
				// 为了和日历表上的日期保持一致，给month加1
				.append(year)
				.append("-")
				.append(((month + 1) < 10) ? "0" + (month + 1) : (month + 1))
				.append("-").append(((day < 10) ? "0" + day : day)));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			// The picker starts at the year, month and day fields; any other id gives no dialog.
			return new DatePickerDialog(this, dateSetListener, year, month, day);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new SearchingSourceDateSetListener(
			this);

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Managed dialogs are reused, so the picker is moved back to the current fields each time
		// it is shown.
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		}
	}

	/**
	 * Matched in both onCreateDialog and onPrepareDialog.
	 */
	private static final int DATE_DIALOG_ID = 1;

	private void placeholder() {

	}

	@Override
	public void onRefresh() {
		// The pull indicators stop immediately and the timestamp reads "刚刚" before the request is
		// sent.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		isRefresh = true;
		pageIndex = 1;
		loadSources(status);
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// Load-more keeps pageIndex and only clears isRefresh before loading.
		isRefresh = false;
		loadSources(status);
	}

}
