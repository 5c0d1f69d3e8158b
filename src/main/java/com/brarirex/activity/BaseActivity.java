package com.brarirex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.adapter.CityWheelAdapter;
import com.brarirex.adapter.DistrictWheelAdapter;
import com.brarirex.address.CopPropertyDao;
import com.brarirex.address.PersonNumDao;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.CityBean;
import com.brarirex.bean.DistrictBean;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.yy.andui.kankan.wheel.widget.adapters.NumericWheelAdapter;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the business screens. onCreate runs initViews, initData and initListeners, so a
 * subclass sets its content view before calling super.onCreate. It also keeps the logged-in
 * user's preferences and the shared address and date wheels.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
		OnWheelChangedListener {

	/**
	 * Resolved once when the class loads; takePhoto creates the folder if it is missing.
	 */
	public static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	static final String AJAX_URL = "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
	static final int REQUEST_CAMERA = 1010;

	public ApplicationEx app;
	public boolean isPhoneLayout;
	/** The "userInit" preferences the login writes. */
	public MSharedPreferences prefs;
	public MSharedPreferences userPreferences;
	PersonNumDao addressHelper;
	CopPropertyDao dataLoader;

	public String imagePath;
	public String iconUrl;

	public List<ProvinceBean> provinceList;
	public WheelView provinceView, cityView, districtView;
	public WheelView yearView, monthView, dayView;
	public int currentYear;
	/** Province, city and district names of the current address wheel selection. */
	public String memberTypeCache, tempKey, tempValue, districtName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (ApplicationEx) getApplication();
		isPhoneLayout = app.getReady();
		prefs = new MSharedPreferences(this, "userInit", MODE_PRIVATE);
		// The same object as prefs, under a second name.
		userPreferences = prefs;
		addressHelper = new PersonNumDao(this);
		dataLoader = new CopPropertyDao(this);
		// Preferences and stores are set up before the init hooks below, so a subclass's
		// initViews, initData and initListeners may use them.
		loadCompanyTypes();
		initViews();
		initData();
		initListeners();
	}

	public void initViews() {
		initTitle();
		initView();
	}

	public void initData() {
	}

	public void initListeners() {
		initListener();
	}

	public void initTitle() {
	}

	public void initView() {
	}

	public void initListener() {
	}

	/** Hooks a subclass may call once its own views are looked up. */
	protected void onViewsInitialized() {
	}

	protected void afterInitViews() {
	}

	protected void afterViewsInit() {
	}

	protected void initBaseViews() {
	}

	/** Hook for a subclass to finish its address wheels after they are bound. */
	protected void onAfterInit() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Province and city changes cascade downward. Each needs provinceList loaded and the
		// wheels bound.
		if (wheel == provinceView) {
			updateCities();
		} else if (wheel == cityView) {
			updateAreas();
		} else if (wheel == districtView) {
			// newValue indexes the districts of the current province and city.
			districtName = currentDistricts().get(newValue).getDistrictName();
			tempValue = districtName;
		}
	}

	public String getLoginUserId() {
		return prefs.getString("userId", "");
	}

	public String getShopId() {
		return prefs.getString("shopId", "");
	}

	public String getMobileNo() {
		return prefs.getString("mobileNO", "");
	}

	public String getLoginName() {
		return prefs.getString("loginName", "");
	}

	public String getMemberType() {
		return prefs.getString("memberType", "");
	}

	public String getCorpId() {
		return prefs.getString("corpId", "");
	}

	public boolean hasPayPwd() {
		return prefs.getBoolean("hasPayPwd", false);
	}

	public void savePref(String key, String value) {
		prefs.put(key, value);
	}

	/** Empties what the login stored, so the app reads as logged out. */
	public void clearUserInfo() {
		// These keys are set to empty rather than removed. The getters above default to empty as
		// well.
		String[] keys = { "pwd", "account", "userId", "memberType", "userRole", "BOrSSwitch",
				"BOrSSwitchMsg", "applyStatus", "mobileNO", "loginName", "iconUrl", "token", "imId",
				"imToken", "imExpiration", "email", "receiveinfoId", "recName", "recAdds", "mobile",
				"telphone", "provinceId", "cityId", "districtId", "shopId", "contact", "corpId",
				"corpName", "department", "userFuncodes", "corpNumCode", "corpPropertyCode" };
		for (String key : keys) {
			prefs.put(key, "");
		}
		// The boolean flags are reset separately, to false.
		prefs.put("hasPayPwd", false);
		prefs.put("sub", false);
	}

	public String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public boolean isAlphaNum(String s) {
		// Accepts ASCII letters and digits only; null or empty gives false.
		return s != null && s.matches("[A-Za-z0-9]+");
	}

	/** A fixed-line number with area code and an optional extension, such as 010-12345678 or 0571-1234567-801. */
	public boolean isPhoneNumber(String s) {
		// matches requires the whole string to fit the pattern.
		return s != null && s.matches("0\\d{2,3}-\\d{7,8}(-\\d{1,6})?");
	}

	public void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void openActivityFrom(Context context, Class<?> cls) {
		startActivity(new Intent(context, cls));
	}

	public void openActivityWithExtra(Class<?> cls, String key, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		// The bundle travels as one extra under key; read it back with getBundleExtra.
		intent.putExtra(key, bundle);
		startActivity(intent);
	}

	/** Violet title bar for the phone layout. */
	public void applyTitleBarStyle() {
		// Applies only to the phone layout, and only when the screen has this title bar.
		if (isPhoneLayout) {
			View titleBar = findViewById(R.id.titlebar_backgrande);
			if (titleBar != null) {
				titleBar.setBackgroundColor(getResources().getColor(R.color.cm_bg_violet));
			}
		}
	}

	/** True when the touch falls outside the given input field, so the keyboard can be hidden. */
	public boolean isTouchOutside(View v, MotionEvent event) {
		if (v instanceof EditText) {
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			// Bounds come from the view's place in the window. A touch exactly on an edge counts
			// as outside, because the comparisons are strict.
			int left = location[0], top = location[1];
			return !(event.getX() > left && event.getX() < left + v.getWidth()
					&& event.getY() > top && event.getY() < top + v.getHeight());
		}
		return false;
	}

	/** Shoots into a new file under PHOTO_DIR; the result comes back as request 1010. */
	protected void takePhoto() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Creates the folder the shot is written into if it is missing.
			PHOTO_DIR.mkdirs();
			File file = new File(PHOTO_DIR, CommonUtils.createImageFileName());
			// Both fields hold the path before the camera starts, so the result handler can find
			// the file.
			imagePath = file.getAbsolutePath();
			iconUrl = imagePath;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			Toast.makeText(getApplicationContext(), "没有SD卡!", Toast.LENGTH_LONG).show();
		}
	}

	protected void pickImageFromGallery() {
		selectPictures();
	}

	/** Opens the screen's own picture chooser; screens with one override it. */
	protected void selectPictures() {
	}

	protected void bindAddrViews() {
		provinceView = (WheelView) findViewById(R.id.id_province);
		cityView = (WheelView) findViewById(R.id.id_city);
		districtView = (WheelView) findViewById(R.id.id_district);
	}

	protected void bindAddrListeners() {
		provinceView.addChangingListener(this);
		cityView.addChangingListener(this);
		districtView.addChangingListener(this);
	}

	protected void bindPickerViews() {
		yearView = (WheelView) findViewById(R.id.id_year);
		monthView = (WheelView) findViewById(R.id.id_month);
		dayView = (WheelView) findViewById(R.id.id_day);
	}

	protected void bindPickerListeners() {
		// The day wheel gets no listener, since only year and month change how many days there
		// are.
		OnWheelChangedListener listener = new WheelChangeListener(this);
		yearView.addChangingListener(listener);
		monthView.addChangingListener(listener);
	}

	/** Year wheel from this year to 50 years on, months 1..12, days of the chosen month; today selected. */
	protected void initDateWheels() {
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// Item 0 is the current year, so the year wheel's index is an offset from it.
		yearView.setViewAdapter(new NumberWheelAdapter(this, currentYear, currentYear + 50, 0));
		yearView.setCurrentItem(0);
		int month = calendar.get(Calendar.MONTH);
		String[] months = { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月" };
		// Month index 0..11 matches Calendar.MONTH.
		monthView.setViewAdapter(new StringWheelAdapter(this, months, month));
		monthView.setCurrentItem(month);
		initDayWheel(yearView, monthView, dayView);
		// The day index is the day of month minus 1.
		dayView.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
	}

	/** Rebuilds the day wheel for the chosen year and month, keeping the day where it still exists. */
	void initDayWheel(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		// Set day 1 first, so moving from the 31st to a shorter month cannot roll over into the
		// month after.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The year wheel starts at this year, so its index is added as an offset.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Keeps the chosen day if the month has it, otherwise takes the last day. Day item 30 (the
		// 31st) in a 28-day February gives min(28, 31) - 1 = 27, the 28th.
		int current = Math.min(maxDays, day.getCurrentItem() + 1) - 1;
		day.setViewAdapter(new NumberWheelAdapter(this, 1, maxDays, current));
		day.setCurrentItem(current);
	}

	/** Loads provinces with their cities and districts into the address wheels. */
	public void requestAreaList() {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "queryAreaList");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, AJAX_URL, params, new CityListRequestListener(this));
	}

	/** Fills the company size and property stores once, from person.txt's source request. */
	void loadCompanyTypes() {
		// The request is sent only when person.txt is missing or empty.
		String cached = AppUtils.readFile(this, "person.txt");
		if (cached == null || cached.length() <= 0) {
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-COM-Common");
				json.put("AR-S-M", "queryCorpPorpNum");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			YYRequest.post(this, AJAX_URL, params, new CompanyTypeRequestListener(this));
		}
	}

	/** Shows the cities of the selected province and then its districts. */
	void updateCities() {
		// Needs provinceList loaded. The city resets to the first one, then the districts follow.
		ProvinceBean province = provinceList.get(provinceView.getCurrentItem());
		memberTypeCache = province.getProvinceName();
		cityView.setViewAdapter(new CityWheelAdapter(this, province.getCityList()));
		cityView.setCurrentItem(0);
		updateAreas();
	}

	/** Shows the districts of the selected city. */
	void updateAreas() {
		CityBean city = provinceList.get(provinceView.getCurrentItem()).getCityList()
				.get(cityView.getCurrentItem());
		tempKey = city.getCityName();
		List<DistrictBean> districts = city.getDistrictList();
		districtView.setViewAdapter(new DistrictWheelAdapter(this, districts));
		districtView.setCurrentItem(0);
		// A city without districts leaves districtName empty rather than failing on get(0).
		districtName = districts.isEmpty() ? "" : districts.get(0).getDistrictName();
		tempValue = districtName;
	}

	private List<DistrictBean> currentDistricts() {
		return provinceList.get(provinceView.getCurrentItem()).getCityList()
				.get(cityView.getCurrentItem()).getDistrictList();
	}

	/** Number wheel that shows its selected item in bold. */
	protected static class NumberWheelAdapter extends NumericWheelAdapter {
		int currentIndex, selectedIndex;

		public NumberWheelAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
			super(context, minValue, maxValue);
			// selectedIndex is fixed at construction, so the bold item stays where the wheel
			// started, not where it is scrolled.
			this.selectedIndex = selectedIndex;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF, currentIndex == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Set before super.getItem so configureTextView styles the item being drawn.
			currentIndex = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/** Text wheel that shows its selected item in bold. */
	protected static class StringWheelAdapter extends ArrayWheelAdapter<String> {
		int currentIndex, selectedIndex;

		public StringWheelAdapter(Context context, String[] items, int selectedIndex) {
			super(context, items);
			this.selectedIndex = selectedIndex;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF, currentIndex == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentIndex = index;
			return super.getItem(index, cachedView, parent);
		}
	}
}
