/*
 * Shows a pull-to-refresh list of sourcing requests that await a response, fetched page by page
 * from a server, with a right-side drawer for filtering by bill status. onCreate builds the drawer
 * and its views through initMenu. onResume, the drawer's OK button and a pull-down each set
 * pageIndex to 1 and call requestSourceList, which posts a JSON body built from userId, shopId,
 * pageIndex, pageSize and billStatus. The isRequesting flag blocks a second post while it is set.
 * Bill status is chosen from a popup list; the type and distance dropdowns are shown only when
 * filterMode is 0.
 */
package com.brarirex.bussiness.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.adapter.AccountListAdapter;
import com.brarirex.bean.UnRespondSourceBean;
import com.brarirex.bussiness.adapter.UnRespondSourceAdapter;
import com.brarirex.util.ScreenUtil;
import com.brarirex.util.TitleBarManager;
import com.brarirex.view.XListView;
import com.brarirex.view.XListView.XListViewListener;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代表我的寻源
 * 
 */
public class SeekSourceListActivity extends Activity implements
		OnClickListener, XListViewListener {
	private MSharedPreferences preferences;
	/**
	 * Read from the "userInit" preferences in initListView. An empty userId makes onResume show a
	 * login toast instead of sending a request.
	 */
	private String userId;
	private String shopId;
	private MenuDrawer menuDrawer;
	/* 筛选的值,类型和距离的值 */
	private List<String> typeNames = new ArrayList<String>();
	/**
	 * Parallel to typeNames index for index: entry i says whether name i shows the check icon. It
	 * is filled only when filterMode is 0.
	 */
	private List<Boolean> typeChecked = new ArrayList<Boolean>();
	private List<String> distanceNames = new ArrayList<String>();
	private List<Boolean> distanceChecked = new ArrayList<Boolean>();
	/**
	 * With the default of 1, initListView hides the container, and the four name and check lists
	 * stay empty.
	 */
	private int filterMode = 1;// 0显示，1不显示
	/* 控件 */
	private TextView resetButton;
	private TextView okButton;
	private ImageView rightButton;
	/* 状态 view的值 */
	ImageButton popupButton;
	TextView stateText;
	private RelativeLayout stateLayout;// 显示的layout,也是popupwindow的参考view

	private LinearLayout productTypeLayout;
	private LinearLayout distanceLayout;
	private LinearLayout containerLayout;
	TextView typeText;
	TextView distanceText;
	ImageView typeArrow;
	ImageView distanceArrow;

	XListView listView;
	UnRespondSourceAdapter sourceAdapter;

	/**
	 * Set true by onResume and onRefresh, which request page 1, and false by onLoadMore.
	 */
	boolean isRefresh;// 是否为刷新数据
	/**
	 * Only requestSourceList sets this flag. While it is true, requestSourceList sends nothing and
	 * onRefresh returns early.
	 */
	boolean isRequesting;

	/**
	 * A new popup is built on every showDropdown call; CategoryAdapter's row click dismisses
	 * whichever popup is stored here last.
	 */
	PopupWindow dropdownPopup;// 类型和距离的下拉菜单

	/* 数据 */
	List<UnRespondSourceBean> sources = new ArrayList<UnRespondSourceBean>();
	/**
	 * Sent as "pageIndex"; onResume and onRefresh put it back to 1.
	 */
	int pageIndex = 1;
	int unusedState; // shopStatus of the last list response
	private int pageSize = 10;
	 private View rootView;

	 /**
	  * The order must match the switch in showStatePopup, which maps positions 0 to 4 to
	  * billStatus codes "-1" to "3".
	  */
	 String[] billStatusNames = { "全部", "待报价", "未下单", "已撤销", "已下单" };
	 /**
	  * "-1" is the code the state popup assigns to entry 0 ("全部"), and the reset button restores
	  * it.
	  */
	 String billStatus = "-1";
	 int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMenu();
	}

	private void initMenu() {
		// The drawer takes 82.5% of the screen width; on a 720 px wide screen that is 594 px.
		int menuSize = (int) (ScreenUtil.getScreenWidth(getApplicationContext()) * 0.825);
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.END);
		// The layout goes into the drawer's content area, so this must come before the
		// findViewById calls in bindViews and bindStateViews.
		menuDrawer.setContentView(R.layout.activity_seek_source_list);

		View menuView = View.inflate(this, R.layout.menu_searching_source, null);
		resetButton = (Button) menuView.findViewById(R.id.bt_business_reset);
		okButton = (Button) menuView.findViewById(R.id.bt_business_ok);

		menuDrawer.setMenuView(menuView);
		menuDrawer.setDropShadowEnabled(false);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
		menuDrawer.setMenuSize(menuSize);

		// Order matters: the views must exist before initListView uses containerLayout and
		// listView, and bindClickListeners needs rightButton from initTitleBar and both drawer
		// buttons.
		initTitleBar();
		bindViews();
		bindStateViews();
		initListView();
		bindClickListeners();
	}

	/* 与状态相关的值 */
	private void bindStateViews() {
		popupButton = (ImageButton) findViewById(R.id.bt_popup);
		stateText = (TextView) findViewById(R.id.tv_state_content);
		stateLayout = (RelativeLayout) findViewById(R.id.rl_searching_state);
		// Only the popup button gets its listener here; the other clickable views are wired in
		// bindClickListeners.
		popupButton.setOnClickListener(this);
	}

	public void initTitleBar() {
		TitleBarManager manager = TitleBarManager.getInstance();
		manager.init(this);
		manager.showBackTitleAndRightImage();
		manager.setRightImage(R.drawable.filter_more);
		manager.setTitle("待响应寻源");

		// Kept so that bindClickListeners can route its clicks to onClick, where they open the
		// drawer.
		rightButton = manager.getRightButton();
	}

	public void bindViews() {
		containerLayout = (LinearLayout) findViewById(R.id.container);
		listView = (XListView) findViewById(R.id.lv_find_price_content);
		productTypeLayout = (LinearLayout) findViewById(R.id.ll_product_type);
		distanceLayout = (LinearLayout) findViewById(R.id.ll_distance);
		typeText = (TextView) findViewById(R.id.tv_type);
		typeArrow = (ImageView) findViewById(R.id.iv_type);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		distanceArrow = (ImageView) findViewById(R.id.iv_distance);
	}

	public void initListView() {
		// Fills five placeholder names per list, with only index 0 checked, so a fresh dropdown
		// starts with its first entry marked.
		if (filterMode == 0) {
			containerLayout.setVisibility(View.VISIBLE);

			for (int i = 0; i < 5; i++) {
				if (i == 0) {
					typeChecked.add(true);
					distanceChecked.add(true);
				} else {
					typeChecked.add(false);
					distanceChecked.add(false);
				}
				typeNames.add("类型" + i);
				distanceNames.add("距离" + i);
			}
		}else{
			containerLayout.setVisibility(View.GONE);
		}

		sourceAdapter = new UnRespondSourceAdapter(this,sources);
		listView.setAdapter(sourceAdapter);

		// With both pull directions on, the list calls back into onRefresh and onLoadMore through
		// the listener set below.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		/* 获取数据 */
		preferences = new MSharedPreferences(this, "userInit",
				Context.MODE_PRIVATE);
		// Both default to "" when the key is absent, which onResume treats as not logged in.
		userId = preferences.getString("userId", "");
		shopId = preferences.getString("shopId", "");
	}

	public void bindClickListeners() {
		rightButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		productTypeLayout.setOnClickListener(this);
		distanceLayout.setOnClickListener(this);
	}

	/*
	 * 在onResume里请求网络
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every return to the screen, so the list is reloaded from page 1 each time and
		// not only on first start.
		if (userId!=null && userId.length() > 0) {
			isRefresh = true;
			pageIndex = 1;
			requestSourceList(userId, shopId);
		} else {
			Toast.makeText(this, "获取数据失败，请先登录", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/* 右侧筛选栏 */
		case R.id.bt_business_ok:
			// Closes the drawer and reloads page 1 with whatever billStatus the popup last set.
			menuDrawer.closeMenu();
			onRefresh();
			break;
		case R.id.bt_business_reset:
			// Only resets the label and code; no request is sent until OK is pressed or the screen
			// resumes.
			stateText.setText("请选择");
			billStatus = "-1";
			break;

		/* 状态弹出框 */
		case R.id.bt_popup:
			showStatePopup();
			break;
		case R.id.iv_right_button:
			menuDrawer.openMenu();
			break;
		case R.id.ll_distance:
			showDropdown(1, distanceNames);
			break;
		case R.id.ll_product_type:
			showDropdown(0, typeNames);
			break;
		}
	}

	/**
	 * Builds a full-screen popup listing one filter's names, where type 0 is product type and type
	 * 1 is distance, anchors it below the matching header, and flips that header's arrow up while
	 * it is open.
	 */
	public void showDropdown(int type, List<String> list) {
		View contentView = View.inflate(this, R.layout.pw_content_view, null);
		ListView menuList = (ListView) contentView.findViewById(R.id.list);

		if (type == 0) {
			menuList.setAdapter(new CategoryAdapter(0, typeNames, typeChecked));
		} else if (type == 1) {
			menuList.setAdapter(new CategoryAdapter(1, distanceNames,
					distanceChecked));
		}

		// PopupWindow params
		dropdownPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		// A background drawable is set so that outside touches, together with setOutsideTouchable,
		// can dismiss the popup.
		dropdownPopup.setBackgroundDrawable(new BitmapDrawable());
		dropdownPopup.setOutsideTouchable(true);
		dropdownPopup.setFocusable(true);

		// The popup was created just above, so the first branch is skipped here; the arrow turns
		// up and the popup is shown.
		if (type == 0) {// 类型弹出框和向下的箭头
			if (dropdownPopup.isShowing()) {
				typeArrow.setBackground(getResources().getDrawable(
						R.drawable.common_arrow_down));
			} else {
				typeArrow.setBackground(getResources().getDrawable(
						R.drawable.cm_arrow_top));
				dropdownPopup.showAsDropDown(productTypeLayout);
			}
		} else if (type == 1) {// 距离弹出框和向下的箭头
			if (dropdownPopup.isShowing()) {
				distanceArrow.setBackground(getResources().getDrawable(
						R.drawable.common_arrow_down));
			} else {
				distanceArrow.setBackground(getResources().getDrawable(
						R.drawable.cm_arrow_top));
				dropdownPopup.showAsDropDown(distanceLayout);
			}
		}

		// Each way of closing the popup, whether by a row click or an outside touch, turns the
		// arrow back down through this listener.
		dropdownPopup.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (type == 0) {
					typeArrow.setBackground(getResources().getDrawable(
							R.drawable.common_arrow_down));
				} else if (type == 1) {
					distanceArrow.setBackground(getResources().getDrawable(
							R.drawable.common_arrow_down));
				}

			}
		});

	}

	/*
	 * 请求寻源列表
	 * 
	 * @param userId
	 * 
	 * @param shopId
	 */
	public void requestSourceList(String userId, String shopId) {

		if (!isRequesting) {
			isRequesting = true;

			// The AR-S and AR-S-M keys name the server service and method; the remaining keys
			// carry the query and paging values.
			JSONObject reqObject = new JSONObject();
			try {
				reqObject.put("AR-S", "MAS-S-OPS-SearchSrc");
				reqObject.put("AR-S-M", "querySourceList");
				reqObject.put("userId", userId);
				reqObject.put("shopId", shopId);
				reqObject.put("pageIndex", pageIndex);
				reqObject.put("perPage", pageSize);
				reqObject.put("billStatus", billStatus);
			} catch (JSONException e) {
				// A JSON failure is only printed, and the request is still sent with whatever
				// fields were added before it.
				e.printStackTrace();
			}

			RequestParams params = new RequestParams();
			// The whole JSON body travels as the single form field "AR-WI".
			params.put("AR-WI", reqObject.toString());
			YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
					new SeekSourceListRequestListener(this));
		}

	}

	@Override
	public void onRefresh() {
		// The pull animation is stopped at once instead of waiting for the response, even when the
		// early return below skips the request.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		if (isRequesting) {
			return;
		}
		isRefresh = true;
		pageIndex = 1;
		requestSourceList(userId, shopId);
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// pageIndex is left as it is, so the request asks for the page number held at that moment.
		isRefresh = false;
		requestSourceList(userId, shopId);
	}

	/**
	 * Adapter for the dropdown rows. It reads and changes the activity's own name and check lists,
	 * and a row click writes the chosen name into the type header when mode is 0 or into the
	 * distance header otherwise.
	 */
	class CategoryAdapter extends BaseAdapter {
		final SeekSourceListActivity activity = SeekSourceListActivity.this;
		List<String> names;
		List<Boolean> checked;
		int mode;

		public CategoryAdapter(int mode, List<String> names,
				List<Boolean> checked) {
			this.names = names;
			this.checked = checked;
			this.mode = mode;

		}

		@Override
		public int getCount() {
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are looked up by position in names and checked, so the item and id methods
			// return fixed values.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Recycled rows are reused, so every visual property is set again below for the
			// current position.
			if (convertView == null) {
				convertView = LayoutInflater.from(SeekSourceListActivity.this)
						.inflate(R.layout.item_category_type, null);
			}
			final ImageView newIv = (ImageView) convertView
					.findViewById(R.id.iv);
			final TextView newTv = (TextView) convertView
					.findViewById(R.id.tv_content);
			newTv.setText(names.get(position));
			// A checked entry shows the icon and blue text, and an unchecked one hides the icon
			// and uses grey text.
			if (checked.get(position)) {
				newIv.setVisibility(View.VISIBLE);
				newTv.setTextColor(getResources()
						.getColor(R.color.cm_text_blue));
			} else {
				newIv.setVisibility(View.INVISIBLE);
				newTv.setTextColor(getResources()
						.getColor(R.color.cm_text_grey));
			}
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checked.get(position)) {
						newIv.setVisibility(View.INVISIBLE);
						newTv.setTextColor(getResources().getColor(
								R.color.cm_text_grey));
						checked.add(position, false);
					} else {
						newIv.setVisibility(View.VISIBLE);
						newTv.setTextColor(getResources().getColor(
								R.color.cm_text_blue));
						checked.add(position, true);
					}
					if (mode == 0) {
						typeText.setText(names.get(position));
					} else {
						distanceText.setText(names.get(position));
					}
					dropdownPopup.dismiss();
				}
			});
			return convertView;
		}

	}

	/**
	 * 获取单据状态
	 */
	public String getBillStatus() {
		return billStatus;
	}

	/** 设置单据状态 */
	public void setBillStatus(String stockStatus) {
		this.billStatus = stockStatus;
	}

	/**
	 * Shows the bill-status choices in a popup as wide as stateLayout, placed directly below it.
	 * Picking a row sets the label and billStatus, and any close clears the button's selected
	 * look.
	 */
	private void showStatePopup() {
		// 用布局文件，生成一个View
		LayoutInflater inflater = LayoutInflater.from(this);
		View mView = inflater.inflate(R.layout.popupwindow_login, null);
		// 找到该View中的ListView
		ListView mlv = (ListView) mView.findViewById(R.id.lv_login);
		// 设置Adapter
		AccountListAdapter mAdapter = new AccountListAdapter(this,
				billStatusNames);
		mlv.setAdapter(mAdapter);
		// 构造出一个弹出框
		PopupWindow pw = new PopupWindow(mView, stateLayout.getWidth(), LayoutParams.WRAP_CONTENT, true);
		// 设置点击弹出框之外部分，弹出框可消失
		pw.setOutsideTouchable(true);
		// 设置弹出框的背景
		pw.setBackgroundDrawable(new ColorDrawable(0));
		// 设置弹出框的出现位置
		pw.showAsDropDown(stateLayout);
		// The button stays selected while the popup is open, and the dismiss listener below clears
		// it.
		popupButton.setSelected(true);
		// Popup消失后，将Popup“关闭”按钮抬起
		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				popupButton.setSelected(false);
			}
		});
		// 设置每个item被点击以后，该Popup消失
		mlv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: tapping row 1 ("待报价") shows that text and sets billStatus to "0", which
				// the next requestSourceList sends.
				switch (position) {
				case 0:
					stateText.setText(billStatusNames[0]);
					billStatus = "-1";
					break;
				case 1:
					stateText.setText(billStatusNames[1]);
					billStatus = "0";
					break;
				case 2:
					stateText.setText(billStatusNames[2]);
					billStatus = "1";
					break;
				case 3:
					stateText.setText(billStatusNames[3]);
					billStatus = "2";
					break;
				case 4:
					stateText.setText(billStatusNames[4]);
					billStatus = "3";
					break;
				}
				pw.dismiss();
			}
		});
	}
}
