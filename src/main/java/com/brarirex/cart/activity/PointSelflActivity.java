/*
 * Lets the user choose a pickup area, a self-pickup point in that area and a pickup date, with
 * save and back handled by separate listener objects on the title bar. The area and date pickers
 * share one bottom MenuDrawer whose menu view is swapped on each click. Each click therefore sets
 * the layout, binds the newly inflated wheels, and only then fills and opens them. The chosen
 * province, city and district ids feed requestPickupPoints, whose points appear in a separate
 * bottom drawer over a half-transparent background. Confirming an area in a different province
 * clears the chosen point.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.CityWheelAdapter;
import com.brarirex.adapter.DistrictWheelAdapter;
import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.address.CityDao;
import com.brarirex.address.ProvinceDao;
import com.brarirex.bean.SelfPickupBeanRetDatas;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上门自提：选择区域、自提点和提货时间
 */
public class PointSelflActivity extends BaseActivity implements View.OnClickListener,
		OnWheelChangedListener {

	/**
	 * The year is stored as an offset from the current year, and the month and day as zero-based
	 * wheel indexes; tv_menu_ok writes them and initDateWheels reads them back.
	 */
	private int selectedYear = 0;
	private int selectedMonth = 0;
	private int selectedDay = 0;

	/**
	 * 选中的月的选项
	 */
	private int selectedMonthIndex;

	/**
	 * 选中的天的选项
	 */
	private int selectedDayIndex;

	/**
	 * 选中的年月日
	 */
	private String selectedDate;
	private TextView addrCancelView;
	private TextView addrOkView;
	private TextView menuOkView;
	private TextView menuCancelView;
	private ProvinceDao cityPickerHelper;
	private CityDao dateHelper;
	private boolean isMunicipality;
	private int selectedProvinceIndex = 0;
	private int selectedCityIndex = 0;
	TextView pointView;
	TextView timeView;
	private TextView rightTextView;
	private ImageView leftIcon;
	private TextView areaTextView;
	private String shopIds;
	SelfPickupBeanRetDatas.SelfPickupBean selectedPickup;
	private RelativeLayout pointLayout;
	private RelativeLayout timeLayout;
	private RelativeLayout areaLayout;
	/**
	 * 选中的省份Id
	 */
	private String provinceId;
	private String cityId;
	private String districtId;
	private WaitProgressDialog progressDialog;
	List<SelfPickupBeanRetDatas.SelfPickupBean> pickupPoints;
	ListView pointList;
	OnWheelChangedListener monthChangeListener = new PointSelfWheelListener(this);
	private MenuDrawer menuDrawer;
	private TextView reasonCancelView;
	private TextView reasonOkView;
	/**
	 * -1 means no point has been confirmed; tv_reason_ok sets it from the list and an area in
	 * another province resets it.
	 */
	int selectedPickupIndex = -1;
	BottomDrawerLinearLayout bottomDrawer;
	ImageView halfTransparentBg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The drawer is attached and given the content view before the base onCreate, so every
		// later findViewById searches a layout that sits inside the drawer.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
		menuDrawer.setContentView(R.layout.activity_point_self);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showRightText();
		TitleBar.getInstance().setTitle("上门自提");
		TitleBar.getInstance().setRightText("保存");
		rightTextView = TitleBar.getInstance().getRightText();
		leftIcon = TitleBar.getInstance().getLeftImage();
	}

	@Override
	public void initData() {
		cityPickerHelper = new ProvinceDao(this);
		dateHelper = new CityDao(this);
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);
		bottomDrawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
		reasonCancelView = (TextView) findViewById(R.id.tv_reason_cancel);
		reasonOkView = (TextView) findViewById(R.id.tv_reason_ok);
		pointList = (ListView) findViewById(R.id.lv_point);
		halfTransparentBg = (ImageView) findViewById(R.id.half_transparent_bg);
		pointView = (TextView) findViewById(R.id.tv_point);
		timeView = (TextView) findViewById(R.id.tv_time);
		pointLayout = (RelativeLayout) findViewById(R.id.rl_point);
		timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
		areaLayout = (RelativeLayout) findViewById(R.id.rl_area);
		areaTextView = (TextView) findViewById(R.id.tv_area);
		shopIds = getIntent().getStringExtra("shopIds");
		selectedPickup = (SelfPickupBeanRetDatas.SelfPickupBean) getIntent().getSerializableExtra(
				"SelfPickupBean");
		String time = getIntent().getStringExtra("time");
		// A pickup passed in by the caller restores the earlier point, time and area.
		if (selectedPickup != null) {
			pointView.setText(selectedPickup.getPickupName());
			timeView.setText(time);
			provinceId = selectedPickup.getProvinceId();
			// Matching province and city ids mark a municipality, whose second area column lists
			// districts, so the district id is kept in cityId instead.
			if (provinceId.equals(selectedPickup.getCityId())) {
				cityId = selectedPickup.getDistrictId();
			} else {
				cityId = selectedPickup.getCityId();
			}
			// Province and district names may be null and become empty strings; the city name is
			// appended as it is.
			areaTextView.setText(CommonUtils.nullToEmpty(selectedPickup
					.getProvinceName()) + selectedPickup.getCityName()
					+ CommonUtils.nullToEmpty(selectedPickup.getDistrictName()));
		}
	}

	@Override
	public void initListeners() {
		reasonCancelView.setOnClickListener(this);
		reasonOkView.setOnClickListener(this);
		pointLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		rightTextView.setOnClickListener(new PointSelfConfirmListener(this));
		leftIcon.setOnClickListener(new PointSelfBackListener(this));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_reason_cancel:
			halfTransparentBg.setVisibility(View.GONE);
			bottomDrawer.toggleDrawer();
			break;
		case R.id.tv_reason_ok:
			// The first entry marked as selected is taken; with no points loaded the click does
			// nothing and the drawer stays open.
			if (pickupPoints != null && pickupPoints.size() != 0) {
				for (int i = 0; i < pickupPoints.size(); i++) {
					if (pickupPoints.get(i).isSelect()) {
						selectedPickupIndex = i;
						break;
					}
				}
				if (selectedPickupIndex == -1) {
					return;
				}
				selectedPickup = pickupPoints.get(selectedPickupIndex);
				bottomDrawer.toggleDrawer();
				halfTransparentBg.setVisibility(View.GONE);
			}else {
				return;
			}
			pointView.setText(selectedPickup.getPickupName());
			break;
		case R.id.rl_point:
			// Tapping the row again while the list is showing closes the list instead of reloading
			// it.
			if (halfTransparentBg.isShown()) {
				halfTransparentBg.setVisibility(View.GONE);
				bottomDrawer.toggleDrawer();
				return;
			}
			// Points are fetched per area, so an area must be chosen first.
			if (TextUtils.isEmpty(areaTextView.getText().toString().trim())) {
				CommonUtils.showSingleToast(PointSelflActivity.this, "请先选择区域");
				return;
			}
			requestPickupPoints();
			break;
		case R.id.rl_time:
			if (halfTransparentBg.isShown()) {
				halfTransparentBg.setVisibility(View.GONE);
				bottomDrawer.toggleDrawer();
			}
			// 200 dp converted to pixels for the screen density sets the drawer height; the area
			// menu uses the same size.
			int pxl = DensityUtils2.dpToPx(getApplicationContext(), 200.0F);
			// The menu layout is replaced before binding because bindPickerViews looks up the
			// wheels of that layout; the order is bind, fill, open.
			menuDrawer.setMenuView(R.layout.common_timer_layout);
			menuDrawer.setDropShadowEnabled(false);
			menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
			menuDrawer.setMenuSize(pxl);
			bindPickerViews();
			bindPickerListeners();
			initDateWheels();
			menuDrawer.openMenu();
			break;
		case R.id.rl_area:
			int px = DensityUtils2.dpToPx(getApplicationContext(), 200.0F);
			menuDrawer.setMenuView(R.layout.menu_business);
			menuDrawer.setDropShadowEnabled(false);
			menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
			menuDrawer.setMenuSize(px);
			bindAddrViews();
			showAddressMenu();
			break;
		case R.id.tv_menu_addr_cancel:
			menuDrawer.closeMenu();
			break;
		case R.id.tv_menu_cancel:
			menuDrawer.closeMenu();
			break;
		case R.id.tv_menu_addr_ok:
			// Only the province id is compared: another city in the same province keeps the chosen
			// point, while a different province clears the point and its index.
			memberTypeCache = provinceList.get(provinceView.getCurrentItem())
					.getProvinceName();
			if (!TextUtils.isEmpty(provinceId)
					&& provinceId.equals(provinceList.get(
							provinceView.getCurrentItem()).getProvinceId())) {
				if (selectedPickup != null) {
					pointView.setText(selectedPickup.getPickupName());
				}
			} else {
				selectedPickup = null;
				selectedPickupIndex = -1;
				pointView.setText("");
			}
			provinceId = provinceList.get(provinceView.getCurrentItem())
					.getProvinceId();
			// For a municipality, the id of its single city is stored and the second wheel chose a
			// district. Otherwise the second wheel chose a city and districtId is emptied. The
			// area text is the province name, a space, and that city or district name.
			if (isMunicipality) {
				cityId = provinceList.get(provinceView.getCurrentItem())
						.getCityList().get(0).getCityId();
				districtId = provinceList.get(provinceView.getCurrentItem())
						.getCityList().get(0)
						.getDistrictList().get(cityView.getCurrentItem())
						.getDistrictId();
				tempKey = provinceList.get(provinceView.getCurrentItem())
						.getCityList().get(0)
						.getDistrictList().get(cityView.getCurrentItem())
						.getDistrictName();
			} else {
				cityId = provinceList.get(provinceView.getCurrentItem())
						.getCityList().get(cityView.getCurrentItem()).getCityId();
				tempKey = provinceList.get(provinceView.getCurrentItem())
						.getCityList().get(cityView.getCurrentItem()).getCityName();
				districtId = "";
			}
			// The saved indexes let the next opening of the area menu restore both wheels.
			selectedProvinceIndex = provinceView.getCurrentItem();
			selectedCityIndex = cityView.getCurrentItem();
			String quyu = memberTypeCache + " " + tempKey;
			areaTextView.setText(quyu);
			menuDrawer.closeMenu();
			break;
		case R.id.tv_menu_ok:
			selectedYear = yearView.getCurrentItem();
			selectedMonth = monthView.getCurrentItem();
			selectedDay = dayView.getCurrentItem();
			// The year index is an offset from the current year, and the month and day indexes are
			// zero-based; for example, indexes 1, 2 and 4 give next year followed by "-03-05".
			selectedDate = String.format("%d-%02d-%02d",
					selectedYear + Calendar.getInstance().get(Calendar.YEAR),
					selectedMonth + 1, selectedDay + 1);
			timeView.setText(selectedDate);
			menuDrawer.closeMenu();
			break;
		}
	}

	/**
	 * 选择区域
	 */
	private void showAddressMenu() {
		// The province list is read from a local file and parsed with Gson; if the file is missing
		// or empty, requestAreaList runs instead and the menu is not opened here.
		String address = AppUtils.readFile(this, "city.txt");
		if (address != null && address.length() > 0) {
			provinceList = (List) new com.google.gson.Gson().fromJson(address,
					new ProvinceListTypeToken(this).getType());
			provinceView.setVisibility(View.VISIBLE);
			cityView.setVisibility(View.VISIBLE);
			provinceView.setViewAdapter(new ProvinceWheelAdapter(this, provinceList));
			provinceView.setCurrentItem(selectedProvinceIndex);
			provinceView.setVisibleItems(10);
			cityView.setVisibleItems(10);
			refreshCityWheel();
			menuDrawer.openMenu();
		} else {
			requestAreaList();
		}

	}

	private void refreshCityWheel() {
		int index = provinceView.getCurrentItem();
		memberTypeCache = provinceList.get(index).getProvinceName();
		// A province counts as a municipality when its code equals the code of its first city; the
		// second wheel then shows that city's districts instead of a list of cities.
		if (provinceList.get(index).getProvinceCode()
				.equals(provinceList.get(index).getCityList().get(0).getCityCode())) {
			isMunicipality = true;
			cityView.setViewAdapter(new DistrictWheelAdapter(this, provinceList
					.get(index).getCityList().get(0).getDistrictList()));
		} else {
			isMunicipality = false;
			cityView.setViewAdapter(new CityWheelAdapter(this, provinceList
					.get(index).getCityList()));
		}
		// The saved city index is restored only for the saved province; any other province starts
		// at its first entry.
		if (index == selectedProvinceIndex) {
			cityView.setCurrentItem(selectedCityIndex);
		} else {
			cityView.setCurrentItem(0);
		}
	}

	@Override
	protected void bindAddrViews() {
		provinceView = (WheelView) findViewById(R.id.id_province);
		cityView = (WheelView) findViewById(R.id.id_city);
		addrOkView = (TextView) findViewById(R.id.tv_menu_addr_ok);
		addrCancelView = (TextView) findViewById(R.id.tv_menu_addr_cancel);
		provinceView.addChangingListener(this);
		cityView.addChangingListener(this);
		addrOkView.setOnClickListener(this);
		addrCancelView.setOnClickListener(this);
	}

	/**
	 * 请求上门自提点
	 */
	private void requestPickupPoints() {
		// The request JSON holds the service and method names, the shop ids from the intent and
		// the current area ids. A JSONException is only printed, and the request is still sent.
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-COM-Common");
			object.put("AR-S-M", "selfPickUp");
			object.put("shopId", shopIds);
			object.put("provinceId", provinceId);
			object.put("cityId", cityId);
			object.put("districtId", districtId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole JSON travels as one form parameter, and PointSelfLoadListener receives the
		// response.
		params.put("AR-WI", object.toString());
		YYRequest.post(this,
				"http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new PointSelfLoadListener(this));

	}

	/**
	 * 初始化 各个wheel
	 */
	@Override
	protected void initDateWheels() {
		// An existing date text is split on "-" to give the month and day indexes; the year is not
		// parsed and keeps its last confirmed offset.
		String str = timeView.getText().toString().trim();
		if (str.contains("-")) {
			String[] time = str.split("-");
			selectedMonth = Integer.parseInt(time[1]) - 1;
			selectedDay = Integer.parseInt(time[2]) - 1;
		}
		Calendar instance = Calendar.getInstance();
		// A zero month index is read as no choice and falls back to the current calendar month.
		if (selectedMonth == 0) {
			selectedMonthIndex = instance.get(Calendar.MONTH);
		} else {
			selectedMonthIndex = selectedMonth;
		}
		String[] strArray = { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月",
				"10月", "11月", "12月" };
		monthView.setViewAdapter(new StringWheelAdapter(this, strArray,
				selectedMonthIndex));
		monthView.setCurrentItem(selectedMonthIndex);
		// The month wheel gets this dedicated listener and also this activity in
		// bindPickerListeners; onChanged acts only on the province wheel.
		monthView.addChangingListener(monthChangeListener);

		if (selectedYear == 0) {
			currentYear = instance.get(Calendar.YEAR);
		} else {
			currentYear = selectedYear + instance.get(Calendar.YEAR);
		}
		// The year wheel spans the current year to 50 years on, so its index equals the offset
		// stored in selectedYear.
		yearView.setViewAdapter(new NumberWheelAdapter(this, instance
				.get(Calendar.YEAR), instance.get(Calendar.YEAR) + 50,
				selectedYear));
		yearView.setCurrentItem(selectedYear);
		// The day wheel is sized for the chosen year and month before its index is restored.
		initDayWheel(yearView, monthView, dayView);
		// As with the month, a zero day index falls back to the value of Calendar.DAY_OF_MONTH.
		if (selectedDay == 0) {
			selectedDayIndex = instance.get(Calendar.DAY_OF_MONTH);
		} else {
			selectedDayIndex = selectedDay;
		}
		dayView.setCurrentItem(selectedDayIndex);
	}

	@Override
	protected void bindPickerViews() {
		menuOkView = (TextView) findViewById(R.id.tv_menu_ok);
		menuCancelView = (TextView) findViewById(R.id.tv_menu_cancel);
		yearView = (WheelView) findViewById(R.id.id_year);
		monthView = (WheelView) findViewById(R.id.id_month);
		dayView = (WheelView) findViewById(R.id.id_day);

	}

	@Override
	protected void bindPickerListeners() {
		menuOkView.setOnClickListener(this);
		menuCancelView.setOnClickListener(this);
		yearView.addChangingListener(this);
		monthView.addChangingListener(this);
		dayView.addChangingListener(this);
	}

	/**
	 * Sizes the day wheel to the length of the month on the wheels, reading the year as an offset
	 * from now and the month as zero-based, then clamps the current day into range. For example,
	 * day index 30 (the 31st) in a 28-day month gives min(28, 31) - 1 = 27, the 28th.
	 */
	void initDayWheel(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)
				+ yearWheel.getCurrentItem());
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
		int maxDay = calendar.getActualMaximum(Calendar.DATE);
		dayWheel.setViewAdapter(new NumberWheelAdapter(this, 1, maxDay, calendar
				.get(Calendar.DAY_OF_MONTH) - 1));

		int dayIndex = Math.min(maxDay, dayWheel.getCurrentItem() + 1) - 1;
		dayWheel.setCurrentItem(dayIndex, true);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only province changes need work here, since they rebuild the second column; the city and
		// date wheels are read when OK is clicked.
		if (wheel == provinceView) {
			refreshCityWheel();
		}
	}
}
