/*
 * Screen for adding or editing a shipping address. When editing, the fields are prefilled from the
 * intent's RecieverAddressBean. The region is picked on three linked wheels (province, city,
 * district) in a bottom drawer, and the form is validated before being posted as JSON under
 * "AR-WI" to a single endpoint. Region data comes from the cached "city.txt" when it has content,
 * or otherwise from AppUtils.loadCityData with this activity as the ProvinceListener. The region
 * ids sent on save change only when Finish is tapped in the picker. isModify chooses between the
 * changeShippingAddr and addShippingAddr payloads.
 */
package com.brarirex.member.address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.CityWheelAdapter;
import com.brarirex.adapter.DistrictWheelAdapter;
import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.bean.RecieverAddressBean;
import com.brarirex.callback2.ProvinceListener;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改地址页面
 */
public class AddNewAddressActivity extends BaseActivity implements
		ProvinceListener, OnWheelChangedListener {

	/**
	 * These codes tie a startInputActivity launch to its branch in onActivityResult, so each must
	 * stay distinct from the others.
	 */
	private final static int REQUEST_NAME = 100;// 设置收货人请求结果码
	private final static int REQUEST_TELEPHONE = 105; // 设置固定电话请求结果码
	private final static int REQUEST_MOBILE = 110;// 手机号码请求结果码
	private final static int REQUEST_DETAIL = 115;// 设置收货人详细住址请求结果码
	/**
	 * Shown just before a save request is posted.
	 */
	WaitProgressDialog waitDialog;
	private TextView saveButton;
	private RelativeLayout deliveryLocationLayout;
	private EditText nameEdit, telephoneEdit, telephoneAreaEdit, mobileEdit,
			detailAddressEdit, telephoneExtensionEdit;
	private TextView locationText; // 所在区域
	private ImageView nameArrow, locationArrow, detailArrow, telephoneArrow;
	/**
	 * Holds the address form as its content view; the region picker menu is only inflated when the
	 * location row is tapped.
	 */
	MenuDrawer menuDrawer;
	ProgressBar progressBar;
	WheelView provinceWheel, cityWheel;
	private WheelView districtWheel;
	private TextView finishText;
	/**
	 * Region names shown in the picker; in edit mode initData fills them with the bean's ids
	 * instead.
	 */
	private String provinceName, cityName, districtName;
	ToggleButton defaultToggle;
	/**
	 * True when editing an existing address, which selects the changeShippingAddr request over
	 * addShippingAddr.
	 */
	private boolean isModify;
	/**
	 * When set, the toggle is forced on and a new address is always sent with isDefault "Y".
	 */
	boolean isDefaultFromIntent;

	private RecieverAddressBean receiverAddress;
	/**
	 * Region ids sent on save; in edit mode they start as the bean's ids and are replaced only on
	 * Finish.
	 */
	private String userId, oldReceiveinfoId, provinceId, cityId, districtId;
	/**
	 * Raw "Y"/"N" flag from the bean; any other value leaves the toggle as the layout sets it.
	 */
	String isDefault;

	protected Map<String, String> pendingValues = new HashMap<String, String>();
	protected Map<String, String[]> cityDataMap = new HashMap<String, String[]>();
	protected Map<String, String[]> districtDataMap = new HashMap<String, String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The user id comes from the "userInit" preferences, with an empty string when absent, and
		// is sent with every save request.
		MSharedPreferences userInit = new MSharedPreferences(this,
				"userInit", 0);
		userId = userInit.getString("userId", "");
		// The findViewById calls in initData look up views in the layout this sets as the drawer's
		// content.
		initMenuDrawer();
		super.onCreate(savedInstanceState);
	}

	private void initMenuDrawer() {
		DensityUtils2.dip2px(getApplicationContext(), 200f);

		// The drawer overlays the content and slides in from the bottom; it has no menu view until
		// the location row is tapped.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
		menuDrawer.setContentView(R.layout.activity_add_new_address);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showRightText();
		TitleBar.getInstance().setTitle("新增地址");
		TitleBar.getInstance().setRightText("保存");
		// onClick matches this view by its id, tv_title_activity_right_text, to trigger the save.
		saveButton = TitleBar.getInstance().getRightText();
	}

	@Override
	public void initData() {
		((LinearLayout) findViewById(R.id.ll_delete)).setVisibility(View.GONE);
		waitDialog = new WaitProgressDialog(AddNewAddressActivity.this,
				R.string.wait_string);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		deliveryLocationLayout = (RelativeLayout) findViewById(R.id.rl_edit_delivery_info_location);
		nameEdit = (EditText) findViewById(R.id.tv_buyer_info_text);
		telephoneEdit = (EditText) findViewById(R.id.tv_edit_deliver_info_telephone);
		telephoneAreaEdit = (EditText) findViewById(R.id.tv_edit_deliver_info_telephone_other);
		mobileEdit = (EditText) findViewById(R.id.tv_edit_deliver_info_telephone_detail);
		locationText = (TextView) findViewById(R.id.tv_edit_delivery_info_location);
		detailAddressEdit = (EditText) findViewById(R.id.tv_buyer_info_detail_address);
		nameArrow = (ImageView) findViewById(R.id.iv_common_arrow_right_grey);
		locationArrow = (ImageView) findViewById(R.id.iv_edit_user_info_company_addr_arrow);
		detailArrow = (ImageView) findViewById(R.id.iv_edit_user_info_company_addr_detail_arrow);
		telephoneArrow = (ImageView) findViewById(R.id.iv_edit_user_info_company_number_arrow);

		telephoneExtensionEdit = (EditText) findViewById(R.id.tv_edit_deliver_info_telephone_extension);
		Intent intent = this.getIntent();

		// These extra keys, including the spelling "isDefalt", must match what the calling screen
		// puts.
		isModify = intent.getBooleanExtra("isModifyMethodReq", false);
		isDefaultFromIntent = intent.getBooleanExtra("isDefalt", false);
		oldReceiveinfoId = intent.getStringExtra("oldReceiveinfoId");
		defaultToggle = (ToggleButton) findViewById(R.id.tb_item);

		// 如果是编辑收货人信息，则取出intent传过来的值，并设置 标题等
		if (isModify) {
			TitleBar.getInstance().setTitle("编辑地址");
			receiverAddress = (RecieverAddressBean) intent
					.getSerializableExtra("recieverAddressBean");
			this.nameEdit.setText(receiverAddress.getRecName());
			// A stored "-" means no landline; the add path produces exactly "-" when both the area
			// and number fields are empty.
			if ("-".equals(receiverAddress.getTelPhone())) {
				this.telephoneEdit.setText("");
			} else {
				// "010-12345678" splits into area "010" and number "12345678"; a value giving any
				// other piece count, such as "010-1234-5", leaves both fields untouched.
				String[] str = receiverAddress.getTelPhone().split("-");
				if (str.length == 2) {
					this.telephoneAreaEdit.setText(str[0]);
					this.telephoneEdit.setText(str[1]);
				}
			}
			this.mobileEdit.setText(receiverAddress.getMobile());

			// The name fields get ids here, so the check below compares the city id with the
			// province id; when they match, only the city and district names are shown.
			provinceName = receiverAddress.getProvinceId();
			cityName = receiverAddress.getCityId();
			districtName = receiverAddress.getDistrictId();
			if (cityName.equals(provinceName)) {
				locationText.setText(receiverAddress.getCityName()
						+ receiverAddress.getDistrictName());
			} else {
				// nullToEmpty keeps a missing province or city name from printing as "null"; note
				// that this display joins the names without spaces, unlike the picker's Finish.
				locationText.setText(nullToEmpty(receiverAddress
						.getProvinceName())
						+ nullToEmpty(receiverAddress.getCityName())
						+ receiverAddress.getDistrictName());
			}

			this.detailAddressEdit.setText(receiverAddress.getRecAdds());
			this.isDefault = receiverAddress.getIsDefault();
			// Keeping the bean's ids lets an edit be saved without reopening the picker while
			// still sending the original region.
			provinceId = receiverAddress.getProvinceId();
			cityId = receiverAddress.getCityId();
			districtId = receiverAddress.getDistrictId();
			if ("Y".equals(isDefault)) {
				defaultToggle.setChecked(true);
			} else if ("N".equals(isDefault)) {
				defaultToggle.setChecked(false);
			}
			TitleBar.getInstance().setTitle("修改地址");
		}
		// defaultChecked is read from the toggle before the isDefaultFromIntent override below, so
		// that override changes only the toggle; the add path checks isDefaultFromIntent
		// separately.
		if (defaultToggle.isChecked()) {
			defaultChecked = true;
		} else {
			defaultChecked = false;
		}
		if (isDefaultFromIntent) {
			defaultToggle.setChecked(true);
		}
	}

	// 绑定事件
	@Override
	public void initListeners() {
		// Each field is paired with one arrow image that acts as its clear button;
		// ClearIconWatcher gets both the image and the field.
		bindClearButton(nameEdit, nameArrow);
		bindClearButton(telephoneEdit, locationArrow);
		bindClearButton(mobileEdit, detailArrow);
		bindClearButton(detailAddressEdit, telephoneArrow);
		deliveryLocationLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		defaultToggle.setOnCheckedChangeListener(new DefaultCheckedListener(
				this));
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.rl_edit_delivery_info_location: // 设置所在区域
			// 200dp converted to pixels becomes the size of the bottom menu.
			int screenWidth = DensityUtils2.dip2px(getApplicationContext(),
					200f);
			// The menu layout is set again on every tap, so bindAddrViews must run after it to
			// find the new wheels and the Finish text.
			menuDrawer.setMenuView(R.layout.menu_addr);
			menuDrawer.setDropShadowEnabled(false);
			menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
			menuDrawer.setMenuSize(screenWidth);

			bindAddrViews();
			bindAddrListeners();

			loadCityData();
			menuDrawer.openMenu();
			break;
		case R.id.tv_menu_addr_finish: // 点击完成，保存省，市，县数据 并填写到明细中
			// Until loadCityData has filled provinceList, Finish does nothing and the drawer stays
			// open.
			if (provinceList == null) {
				break;
			}
			// Each wheel's current index reads into the nested lists; the city and district
			// indexes stay in range because onProvinceSelected and onCitySelected rebuild those
			// adapters and reset them to 0.
			provinceName = provinceList.get(
					provinceWheel.getCurrentItem()).getProvinceName();
			provinceId = provinceList.get(
					provinceWheel.getCurrentItem()).getProvinceId();
			cityName = provinceList.get(provinceWheel.getCurrentItem())
					.getCityList().get(cityWheel.getCurrentItem())
					.getCityName();
			cityId = provinceList.get(provinceWheel.getCurrentItem())
					.getCityList().get(cityWheel.getCurrentItem()).getCityId();
			districtName = provinceList.get(provinceWheel.getCurrentItem())
					.getCityList().get(cityWheel.getCurrentItem())
					.getDistrictList().get(districtWheel.getCurrentItem())
					.getDistrictName();
			districtId = provinceList.get(provinceWheel.getCurrentItem())
					.getCityList().get(cityWheel.getCurrentItem())
					.getDistrictList().get(districtWheel.getCurrentItem())
					.getDistrictId();
			// When the province and city share a name it is shown once: province "A", city "A",
			// district "B" gives "A B", while distinct names give "P C D".
			if (provinceName.equals(cityName)) {
				String location = cityName + " " + districtName;
				locationText.setText(location);
			} else {
				String location = provinceName + " " + cityName + " "
						+ districtName;
				locationText.setText(location);
			}
			menuDrawer.closeMenu();
			break;
		case R.id.tv_title_activity_right_text:// 保存数据
			// 1.收货人不能为空,2-40字符之间
			submitAddress();
			break;
		default:
			break;
		}
	}

	private void submitAddress() {
		// Checks run in order, and the first failure shows a toast and returns without sending
		// anything.
		if (TextUtils.isEmpty(nameEdit.getText().toString())) {
			CommonUtils.showSingleToast(AddNewAddressActivity.this, "请填写收货人");
			return;
		}
		// Length is measured with AppUtils.getByteLength, not the character count, and both bounds
		// (2 and 40) are inclusive.
		if (AppUtils.getByteLength(this.nameEdit.getText().toString()) < 2
				|| AppUtils.getByteLength(this.nameEdit.getText().toString()) > 40) {
			CommonUtils.showSingleToast(AddNewAddressActivity.this,
					"姓名长度应在2~40字符之间");
			return;
		}
		// 2.手机号码和电话号码不能同时为空
		if (TextUtils.isEmpty(mobileEdit.getText().toString())
				&& (TextUtils.isEmpty(telephoneEdit.getText().toString())
				&& TextUtils.isEmpty(telephoneAreaEdit.getText()
				.toString()))) {
			CommonUtils.showSingleToast(AddNewAddressActivity.this,
					"请填写手机号码或固定电话");
			return;
		}
		// 3.如果手机号码不为空，验证手机号码格式是否正确
		if (!TextUtils.isEmpty(mobileEdit.getText().toString())
				&& !CommonUtils.isPhone(mobileEdit.getText().toString())) {
			CommonUtils.showSingleToast(AddNewAddressActivity.this,
					"手机号码格式不正确");
			return;
		}

		// 4.如果电话号码验证电话号码格式是否正确
		if (!isPhoneNumber(telephoneAreaEdit.getText().toString().trim()
				+ "-" + telephoneEdit.getText().toString())
				&& (!TextUtils.isEmpty(telephoneEdit.getText().toString()) || !TextUtils
				.isEmpty(telephoneAreaEdit.getText().toString()))) {

			CommonUtils.showSingleToast(AddNewAddressActivity.this,
					"请输入区号，例:（010-12345678）");
			return;
		}

		// 5.所在地区不能为空；
		if (TextUtils.isEmpty(locationText.getText().toString())) {
			CommonUtils.showSingleToast(AddNewAddressActivity.this, "请选择所在地区");
			return;
		}

		// 6.详细地址不能为空
		if (TextUtils.isEmpty(detailAddressEdit.getText().toString())) {
			CommonUtils.showSingleToast(AddNewAddressActivity.this, "请填写详细地址");
			return;
		}

		// 7.详细地址4-150字符之间
		if (AppUtils.getByteLength(this.detailAddressEdit.getText().toString()) < 4
				|| AppUtils.getByteLength(this.detailAddressEdit.getText()
				.toString()) > 150) {
			CommonUtils.showSingleToast(AddNewAddressActivity.this,
					"详细地址长度应在4-150字符之间。");
			return;
		}

		waitDialog.show();
		if (isModify) {
			// The edit payload builds the landline with buildTelephone, so it includes the
			// extension, and takes isDefault from defaultChecked alone.
			JSONObject map = new JSONObject();
			try {
				// "AR-S" and "AR-S-M" name the service and method that the shared submit endpoint
				// dispatches on.
				map.put("AR-S", "MAS-S-MS-User");
				map.put("AR-S-M", "changeShippingAddr");
				map.put("userId", userId);
				map.put("oldReceiveinfoId", oldReceiveinfoId);
				map.put("receiveinfoId", receiverAddress.getReceiveinfoId());
				map.put("recName", nameEdit.getText().toString());
				map.put("telPhone", buildTelephone());
				map.put("mobile", mobileEdit.getText().toString());
				map.put("provinceId", provinceId);
				map.put("cityId", cityId);
				map.put("districtId", districtId);
				map.put("recAdds", detailAddressEdit.getText().toString());
				if (defaultChecked) {
					map.put("isDefault", "Y");
				} else {
					map.put("isDefault", "N");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", map.toString());
			YYRequest.post(AddNewAddressActivity.this,
					"https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new SubmitAddressListener(AddNewAddressActivity.this));
		} else if (!isModify) {
			JSONObject map = new JSONObject();
			try {
				map.put("AR-S", "MAS-S-MS-User");
				map.put("AR-S-M", "addShippingAddr");
				map.put("userId", userId);
				map.put("oldReceiveinfoId", oldReceiveinfoId);
				map.put("recName", nameEdit.getText().toString());
				map.put("telPhone", telephoneAreaEdit.getText().toString()
						.trim()
						+ "-" + telephoneEdit.getText().toString());

				map.put("mobile", mobileEdit.getText().toString());
				map.put("provinceId", provinceId);
				map.put("cityId", cityId);
				map.put("districtId", districtId);
				map.put("recAdds", detailAddressEdit.getText().toString());

				// The intent flag takes priority over the toggle state, so a screen opened with
				// "isDefalt" true always saves as the default.
				if (isDefaultFromIntent) {
					map.put("isDefault", "Y");
				} else if (defaultChecked) {
					map.put("isDefault", "Y");
				} else {
					map.put("isDefault", "N");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", map.toString());
			YYRequest.post(AddNewAddressActivity.this,
					"https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new SubmitAddressRetryListener(
							AddNewAddressActivity.this));
		}
	}

	// 输入详细信息
	private void startInputActivity(Class className, int requestCode,
	                                String titleName, String hintText, boolean isNum, String inputText,
	                                int count) {
		// EditItemActivity reads these same keys; "requestCode" and "isNull" are not put, so that
		// screen falls back to 0 and to rejecting empty input.
		Intent intent = new Intent(getApplicationContext(), className);
		intent.putExtra("inputContent", inputText);
		intent.putExtra("titleName", titleName);
		intent.putExtra("hintText", hintText);
		intent.putExtra("isNum", isNum);
		intent.putExtra("count", count);
		this.startActivityForResult(intent, requestCode);
	}

	// 收到返回结果后显示
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result leaves the field unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_NAME:// 收货人
					fillFieldFromResult(data, this.nameEdit);
					break;
				case REQUEST_TELEPHONE:// 固定电话
					fillFieldFromResult(data, this.telephoneEdit);
					break;
				case REQUEST_MOBILE:// 移动电话
					fillFieldFromResult(data, this.mobileEdit);
					break;
				case REQUEST_DETAIL: // 明细地址
					fillFieldFromResult(data, this.detailAddressEdit);
					break;

				default:
					break;
			}
		}
	}

	private void fillFieldFromResult(Intent data, TextView textView) {
		// "editTextString" is the key that EditItemActivity.returnResult writes.
		textView.setText(data.getStringExtra("editTextString"));
	}

	@Override
	protected void bindAddrViews() {
		// These views exist only after setMenuView(R.layout.menu_addr) in onClick.
		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		districtWheel = (WheelView) findViewById(R.id.id_district);

		finishText = (TextView) findViewById(R.id.tv_menu_addr_finish);
	}

	@Override
	protected void bindAddrListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);

		finishText.setOnClickListener(this);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change cascades to the city and district wheels, while a district change only
		// updates districtName; the ids stay unchanged until Finish.
		if (wheel == provinceWheel) {
			onProvinceSelected();
		} else if (wheel == cityWheel) {
			onCitySelected();
		} else if (wheel == districtWheel) {
			// newValue is the district wheel's new index inside the current city's district list.
			districtName = provinceList.get(provinceWheel.getCurrentItem())
					.getCityList().get(cityWheel.getCurrentItem())
					.getDistrictList().get(newValue).getDistrictName();
		}
	}

	// 优先使用本地缓存的城市数据，没有时从网络加载
	private void loadCityData() {
		progressBar.setVisibility(View.VISIBLE);
		// A cached "city.txt" with content is parsed by Gson into provinceList, using the type
		// from ProvinceListTypeToken, with no network call.
		String cachedData = AppUtils.readFile(AddNewAddressActivity.this,
				"city.txt");
		if (cachedData != null && cachedData.length() > 0) {
			Gson gs = new Gson();
			provinceList = gs
					.fromJson(
							cachedData,
							new ProvinceListTypeToken(
									AddNewAddressActivity.this).getType());
			provinceWheel.setVisibility(View.VISIBLE);
			cityWheel.setVisibility(View.VISIBLE);

			provinceWheel
					.setViewAdapter(new ProvinceWheelAdapter(
							this, provinceList));
			provinceWheel.setVisibleItems(10);
			cityWheel.setVisibleItems(10);
			// Only the cache branch sets the district wheel's visible item count;
			// onProvincesLoaded leaves it as is.
			districtWheel.setVisibleItems(10);

			// onProvinceSelected already ends by calling onCitySelected, so the district adapter
			// for city 0 is built twice.
			onProvinceSelected();
			onCitySelected();

			menuDrawer.openMenu();
			progressBar.setVisibility(View.GONE);
		} else {
			// This activity is passed as the ProvinceListener, whose onProvincesLoaded repeats the
			// cache branch's wheel setup.
			AppUtils.loadCityData(this, this);
		}
	}

	@Override
	public void requestAreaList() {
		// Posts a queryAreaList request to the common service; CityLoadListener receives the
		// response.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-COM-Common");
			jsonObject.put("AR-S-M", "queryAreaList");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(AddNewAddressActivity.this,
				"https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new CityLoadListener(AddNewAddressActivity.this));
	}

	/**
	 * Requires a non-null provinceList with a valid province index; resetting the city wheel to 0
	 * avoids a stale index, for example index 5, after a switch to a province with only 2 cities.
	 */
	final void onProvinceSelected() {
		int currentItem = provinceWheel.getCurrentItem();
		provinceName = provinceList.get(currentItem).getProvinceName();
		// The ids are taken only when Finish is tapped, so closing the picker keeps the region shown.
		cityWheel
				.setViewAdapter(new CityWheelAdapter(this,
						provinceList.get(currentItem).getCityList()));
		cityWheel.setCurrentItem(0);
		onCitySelected();
	}

	/**
	 * The district wheel is reset to 0 for the same reason, because the new city may have fewer
	 * districts than the old index.
	 */
	final void onCitySelected() {
		int currentItem = cityWheel.getCurrentItem();
		cityName = provinceList.get(provinceWheel.getCurrentItem())
				.getCityList().get(currentItem).getCityName();
		districtWheel.setViewAdapter(new DistrictWheelAdapter(
				this,
				provinceList.get(provinceWheel.getCurrentItem()).getCityList()
						.get(currentItem).getDistrictList()));
		districtWheel.setCurrentItem(0);
	}

	/**
	 * 绑定清除图标
	 *
	 * @param textView  输入框
	 * @param imageView 清除按钮
	 */
	private void bindClearButton(EditText textView, ImageView imageView) {
		textView.addTextChangedListener(new ClearIconWatcher(
				AddNewAddressActivity.this, imageView, textView));

		// 监听清除按钮
		imageView.setOnClickListener(new ClearTextClickListener(this, textView));
	}

	/**
	 * Starts true but initData overwrites it from the toggle, and DefaultCheckedListener updates
	 * it afterwards; only the edit payload and the add fallback read it.
	 */
	boolean defaultChecked = true;

	@Override
	public void onProvincesLoaded(List<ProvinceBean> data) {
		// Replaces any earlier list, so later Finish taps index into this data.
		provinceList = data;
		provinceWheel.setVisibility(View.VISIBLE);
		cityWheel.setVisibility(View.VISIBLE);

		provinceWheel
				.setViewAdapter(new ProvinceWheelAdapter(
						this, provinceList));
		provinceWheel.setVisibleItems(10);
		cityWheel.setVisibleItems(10);

		onProvinceSelected();
		onCitySelected();

		menuDrawer.openMenu();
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Area "010", number "12345678" and extension "12" give "010-1234567812", and area plus number
	 * alone give "010-12345678". Any other combination, such as a number without an area, gives an
	 * empty string.
	 */
	private String buildTelephone() {
		StringBuilder sb = new StringBuilder();
		if (TextUtils.isEmpty(telephoneAreaEdit.getText().toString().trim())
				|| TextUtils.isEmpty(telephoneEdit.getText().toString())
				|| TextUtils.isEmpty(telephoneExtensionEdit.getText()
				.toString())) {
			if (!TextUtils.isEmpty(telephoneAreaEdit.getText().toString()
					.trim())
					&& !TextUtils.isEmpty(telephoneEdit.getText().toString())) {
				sb.append(telephoneAreaEdit.getText().toString().trim() + "-"
						+ telephoneEdit.getText().toString());

			} else if (TextUtils.isEmpty((telephoneEdit.getText().toString())))
				sb.append(telephoneEdit.getText().toString());
		} else {
			sb.append(telephoneAreaEdit.getText().toString().trim()
					+ "-"
					+ telephoneEdit.getText().toString()
					+ telephoneExtensionEdit
					.getText()
					.toString());
		}

		return sb.toString();
	}
}
