/*
 * Shows the logged-in user's enquiries as a paged, pull-to-refresh list, with an end-side overlay
 * drawer holding a status picker and two date fields. onCreate builds the drawer and its filter
 * views before anything else, and initViews, initData and initListeners then set up the title bar,
 * list and click handlers. Pull-to-refresh, load-more and the drawer's OK button each set
 * pageIndex and isRefresh and then call loadEnquiries. loadEnquiries sends one POST and hands the
 * reply to SearchPriceListListener. Taps on a date field record which field it was in dateType and
 * post a message to the handler.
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
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.AccountListAdapter;
import com.brarirex.bean.SearchPriceBeanList;
import com.brarirex.bussiness.adapter.SearchPriceAdapter;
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
 * 模板名称：询价管理
 */
public class SearchingPriceActivity extends BaseActivity implements XListView.XListViewListener {

	/** 右上角筛选按钮 */
	private ImageView menuIcon;
	private MenuDrawer menuDrawer;

	private TextView okButton;
	private TextView resetButton;
	String userId;
	/**
	 * Passed to setTouchMode when the drawer is set up.
	 */
	private static final int MODE_PRIMARY = 0;

	ImageButton popupButton;
	TextView stateContent, releaseTimeView, deadlineView;
	private RelativeLayout stateLayout;

	/** 用来记录日期的变量 */
	int year;
	int month;
	int day;
	private static final int DATE_DIALOG_ID = 1;
	/**
	 * 0 means the release-time field was tapped and 1 means the deadline field; set in onClick
	 * before the handler message is sent.
	 */
	int dateType = 0;

	int pageSize = 10;// 每页显示条数
	/**
	 * Page numbers start at 1. Refresh and OK reset it to 1, and onLoadMore sends it unchanged.
	 */
	int pageIndex = 1;
	/**
	 * Sent as-is as the status filter of every query; it starts empty.
	 */
	String status = "";
	/**
	 * Labels for the status popup, in the order they are listed.
	 */
	String[] statusNames = new String[] { "全部", "待审核", "报价中", "已截止",
			"已撤销", "审核未通过", "已下单" };
	WaitProgressDialog progressDialog;

	XListView listView;
	SearchPriceAdapter adapter;
	/**
	 * True for a first-page load and false for load-more.
	 */
	boolean isRefresh;
	/**
	 * While true, loadEnquiries returns at once, so a second request can't start on top of one in
	 * flight.
	 */
	boolean isLoading;

	/**
	 * Shared with the adapter, which shows this same list; initData clears it before building the
	 * adapter.
	 */
	List<SearchPriceBeanList.SearchPrice> items = new ArrayList<SearchPriceBeanList.SearchPrice>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The drawer is attached and given the content layout before super.onCreate, because
		// initFilterViews looks up views such as bt_popup by id straight away, and those lookups
		// need activity_searching_source already in place.
		initMenuDrawer();
		super.onCreate(savedInstanceState);
	}

	private void initMenuDrawer() {
		int screenWidth = ScreenUtil.getScreenWidth(getApplicationContext());
		// The drawer takes 82.5% of the screen width, e.g. 1080 px gives (int) 891.0 = 891 px.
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
		initFilterViews();
	}

	private void initFilterViews() {
		popupButton = (ImageButton) this.findViewById(R.id.bt_popup);
		stateContent = (TextView) this.findViewById(R.id.tv_state_content);
		stateLayout = (RelativeLayout) this.findViewById(R.id.rl_searching_state);
		releaseTimeView = (TextView) this.findViewById(R.id.tv_release_time);
		deadlineView = (TextView) this.findViewById(R.id.tv_deadline);

		popupButton.setOnClickListener(this);
		releaseTimeView.setOnClickListener(this);
		deadlineView.setOnClickListener(this);

		// Both fields start at today. setToday also overwrites the shared year, month and day.
		setToday(releaseTimeView);
		setToday(deadlineView);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);

		TitleBar.getInstance().showLeftRightTitle();
		TitleBar.getInstance().setTitle("询价管理");
		TitleBar.getInstance().setRightBackground(
				R.drawable.selector_choose_state);
		menuIcon = TitleBar.getInstance().getRightImage();
	}

	@Override
	public void initData() {
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);
		// Defaults to an empty string, which loadEnquiries treats as not logged in.
		userId = prefs.getString("userId", "");
		listView = (XListView) findViewById(R.id.lv_searching_source);
		pageIndex = 1;
		isRefresh = true;
		items.clear();
		adapter = new SearchPriceAdapter(this, items, userId);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// Requests the first page straight away.
		loadEnquiries();
	}

	public void loadEnquiries() {
		if (isLoading) {
			return;
		}
		isLoading = true;
		// Without a user id no request is sent; a toast asks the user to log in instead.
		if (userId == null || userId.length() == 0) {
			Toast.makeText(this, "获取数据失败，请先登录！", Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OPS-PicSource");
			json.put("AR-S-M", "queryEnquiryAll");
			json.put("userId", userId);
			// Page size and index go out as strings, e.g. "10" and "1".
			json.put("perPage", "" + pageSize);
			json.put("pageIndex", "" + pageIndex);
			json.put("status", status);
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole query travels as one JSON string in the AR-WI form field.
		params.put("AR-WI", json.toString());
		YYRequest.post(this,
				"http://service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				SearchPriceBeanList.class, params, new SearchPriceListListener(
						this));
	}

	@Override
	public void initListeners() {
		menuIcon.setOnClickListener(this);
		okButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// The title-bar icon is matched by reference because its id comes from TitleBar rather
		// than this layout.
		if (arg0.equals(menuIcon)) {
			menuDrawer.openMenu();
		}

		switch (arg0.getId()) {
		case R.id.bt_business_ok:
			menuDrawer.closeMenu();
			// Applying the filter always starts again from page one.
			isRefresh = true;
			pageIndex = 1;
			loadEnquiries();
			break;

		case R.id.bt_business_reset:
			// Reset restores the placeholder text and puts both dates back to today.
			stateContent.setText("请选择");
			setToday(releaseTimeView);
			setToday(deadlineView);
			break;

		case R.id.bt_popup:
			showStatusPopup();
			break;
		case R.id.tv_release_time:
			dateType = 0;
			// The date dialog is opened through the handler with what = 0, and dateType tells it
			// which field was tapped.
			Message message = Message.obtain();
			message.what = 0;
			handler.sendMessage(message);

			break;

		case R.id.tv_deadline:
			dateType = 1;
			Message message1 = Message.obtain();
			message1.what = 0;
			handler.sendMessage(message1);
			break;

		}

	}

	private void showStatusPopup() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_login, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_login);
		AccountListAdapter adapter = new AccountListAdapter(this, statusNames);
		listView.setAdapter(adapter);
		// The popup is as wide as the status row and drops down beneath it. The final true makes
		// it focusable.
		final PopupWindow window = new PopupWindow(view, stateLayout.getWidth(),
				LayoutParams.WRAP_CONTENT, true);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.showAsDropDown(stateLayout);
		// The arrow shows as selected while the popup is open; the dismiss listener receives this
		// activity.
		popupButton.setSelected(true);
		window.setOnDismissListener(new PriceFilterDismissListener(
				SearchingPriceActivity.this));
		listView.setOnItemClickListener(new PriceOptionClickListener(
				SearchingPriceActivity.this, window));
	}

	private Handler handler = new PriceDialogHandler(this);

	/** 设置为今日 */
	private void setToday(TextView view) {
		// Reading Calendar.getInstance() gives the current local date, and month is 0-based here.
		Calendar mycalendar = Calendar.getInstance();
		year = mycalendar.get(Calendar.YEAR);
		month = mycalendar.get(Calendar.MONTH);
		day = mycalendar.get(Calendar.DAY_OF_MONTH);
		displayDate(view);
	}

	/** 显示所选日期 */
	void displayDate(TextView view) {
		// Adds 1 to the 0-based month and zero-pads month and day, e.g. month 2 and day 5 give
		// "…-03-05".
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
			// The dialog starts at whatever year, month and day were last set; any other id gives
			// no dialog.
			return new DatePickerDialog(this, dateSetListener, year, month, day);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new PriceDateSetListener(
			this);

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Managed dialogs are reused, so each time it is shown the picker is moved to the current
		// year, month and day.
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The list's header and footer indicators stop at once rather than waiting for the reply.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		isRefresh = true;
		pageIndex = 1;
		loadEnquiries();
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// Load-more keeps pageIndex as it is and only marks the load as not a refresh.
		isRefresh = false;
		loadEnquiries();

	}
}
