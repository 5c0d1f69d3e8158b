/*
 * Collects a member's profile on one screen: user name, company name, avatar, region, detailed
 * address, headcount, company type, contact, department and landline. The screen serves both
 * first-time registration and later edits. A bottom MenuDrawer holds either a photo-source menu or
 * a province/city/district wheel picker. The other fields are filled by child activities, whose
 * results return through onActivityResult, routed by request code. Next validates the fields in a
 * fixed order and copies them into userEntity. It then either hands a cropped avatar to
 * uploadAvatar or posts a register or change-info request, depending on the "Reg" flag.
 */
package com.brarirex.member.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.EditItemCheckBoxActivity;
import com.brarirex.activity.PurchaseGoodsActivity;
import com.brarirex.adapter.CityWheelAdapter;
import com.brarirex.adapter.DistrictWheelAdapter;
import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.address.CityDao;
import com.brarirex.address.CopPropertyDao;
import com.brarirex.address.DistrictDao;
import com.brarirex.address.PersonNumDao;
import com.brarirex.address.ProvinceDao;
import com.brarirex.bean.CityBean;
import com.brarirex.bean.DistrictBean;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.bean.UserEntity;
import com.brarirex.callback2.ProvinceListener;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.member.address.activity.EditItemActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.CircleImageView;
import com.brarirex.view.TitleBar;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.utils.MSharedPreferences;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener, ProvinceListener,OnWheelChangedListener{

	/**
	 * Each code pairs one startActivityForResult call with its branch in onActivityResult, so the
	 * codes must stay distinct from each other and from REQUEST_CAMERA and REQUEST_ALBUM.
	 */
	public final static int REQUEST_CODE_100 = 100;
	public final static int REQUEST_CODE_102 = 102;
	public final static int REQUEST_CODE_104 = 104;
	public final static int REQUEST_EMPLOYEES_NUM = 105;
	public final static int REQUEST_ENTERPRISE_TYPE = 106;
	public final static int REQUEST_CONTACT_NAME = 107;
	public final static int REQUEST_DEPARTMENT = 108;
	public final static int REQUEST_FIXED_LINE = 109;
	public final static int REQUEST_CROP = 110;
	public final static int REQUEST_EDIT_NAME = 111;
	public final static int REQUEST_POI_SEARCH = 1001;

	MenuDrawer menuDrawer;
	private RelativeLayout nameLayout;
	private RelativeLayout companyNameLayout;
	private RelativeLayout headImageLayout;
	private RelativeLayout companyAddrLayout;
	private RelativeLayout companyNumberLayout;
	private RelativeLayout companyPropertyLayout;
	private RelativeLayout companyDepartmentLayout;
	private RelativeLayout companyAddrDetailLayout;
	private RelativeLayout contactNameLayout;
	private RelativeLayout fixedLineLayout;
	private EditText companyNameEdit;
	protected String provinceName;
	protected String cityName;
	private PoiInfo selectedPoi;
	
	ProgressBar progressBar;
	WheelView provinceWheel;
	WheelView cityWheel;
	private WheelView districtWheel;
	private Button nextButton;
	private EditText contactEdit;
	private EditText fixedLineEdit;
	private EditText fixedLineOtherEdit;
	private EditText areaCodeEdit;
	private DisplayImageOptions imageOptions;
	private CircleImageView headImage;
	private TextView nameText;
	private TextView finishText;
	TextView companyAddrText;
	private TextView companyAddrDetailText;
	TextView employeesNumText;
	TextView enterpriseTypeText;
	private TextView departmentText;
	/**
	 * Extra key under which the chosen city name is passed to the POI search screen.
	 */
	public static final String CITY_KEY = "city";
	private InputMethodManager inputMethodManager;
	/**
	 * Position last chosen in the department picker; -1 means nothing chosen yet. It is sent back
	 * to the picker so it can preselect.
	 */
	private int lastDepartmentIndex = -1;
	private ImageView nameArrow;
	WaitProgressDialog waitDialog;

	//请求打开系统相机
	private static final int REQUEST_CAMERA = 1010;
	//请求打开系统相册
	private static final int REQUEST_ALBUM = 1020;
	//裁剪后的头像图片
	private Bitmap avatarBitmap;
	//生成图片的新文件
	private File photoFile;
	/**
	 * Absolute path of the file the camera writes to. It is saved in onSaveInstanceState because
	 * the REQUEST_CAMERA result is read from this path, not from the returned Intent.
	 */
	private String picPath;

	//拍照图片存放的文件夹
	private static final File PHOTO_DIR2 = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");	

	protected String[] provinceNames;
	protected Map<String, String[]> provinceCityMap = new HashMap<String, String[]>();
	protected Map<String, String[]> cityDistrictMap = new HashMap<String, String[]>();
	protected Map<String, String> nameIdMap = new HashMap<String, String>();
	/**
	 * Updated by the district wheel and by Finish; stays empty until one of them runs.
	 */
	protected String districtName = "";
	protected String defaultText = "";

	/**
	 * Region ids sent by both submit paths. Outside registration they start with the stored
	 * values; otherwise they are set only when Finish is tapped in the address picker.
	 */
	String provinceId;
	String cityId;
	String districtId;


	/**
	 * Codes returned in the "code" extra by the headcount and company-type pickers, and sent to
	 * the server instead of the displayed text.
	 */
	String corpNumCode;
	String corpPropertyCode;
	String iconId;
	/**
	 * Read from the "sub" flag in the "userInit" preferences. It picks the layout and the title,
	 * and locks most rows.
	 */
	private boolean isEditMode;

	ProvinceDao userRequestHelper;
	CityDao nameChecker;
	DistrictDao cityLoader;
	PersonNumDao fieldHelper;
	CopPropertyDao dialogHelper;
	private MSharedPreferences userInfoPreferences;
	UserEntity userEntity;
	/**
	 * True only when the launching bundle says so. It decides whether the name can be set and
	 * whether Next registers or changes info.
	 */
	boolean isRegister = false;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	Handler handler = new EditUserInfoHandler(this);




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the drawer layout, isEditMode and the wait dialog already
		// exist when the base class starts.
		initMenuDrawer();
		super.onCreate(savedInstanceState);
		initImageOptions();

		// After recreation during a camera capture, the saved path is restored so the pending
		// REQUEST_CAMERA result can still locate the photo, and that file is shown as the avatar.
		if(savedInstanceState != null && savedInstanceState.getString("picPath") != null){
			picPath = savedInstanceState.getString("picPath");
			imageLoader.displayImage("file:/" + picPath, headImage, imageOptions);
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera app may push this activity out of memory, so the output path has to survive
		// recreation.
		outState.putString("picPath", picPath);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		// isEditMode is already set here because initMenuDrawer ran before super.onCreate.
		if(isEditMode){
			TitleBar.getInstance().setTitle("编辑资料");
		}else{
			TitleBar.getInstance().setTitle("填写资料");
		}
	}

	private void initMenuDrawer() {

		// Attaches a bottom overlay drawer and gives it the screen's content layout. The "sub"
		// preference chooses between the edit layout (activity_edit_user_info2) and the fill-in
		// layout.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
		MSharedPreferences preferences=new MSharedPreferences(getApplicationContext(),"userInit",Context.MODE_PRIVATE);
		isEditMode = preferences.getBoolean("sub",false);
		if(isEditMode){
			menuDrawer.setContentView(R.layout.activity_edit_user_info2);

		}else{
			menuDrawer.setContentView(R.layout.activity_edit_user_info);

		}

	}

	@Override
	public void initData() {


		// getExtras() must be non-null; the launching Intent has to carry extras. Without a
		// "userBundle" a blank UserEntity is used and isRegister stays false.
		Bundle bundle = getIntent().getExtras().getBundle("userBundle");
		if(bundle != null){
			userEntity = (UserEntity)bundle.getSerializable("User");
			isRegister = bundle.getBoolean("Reg");

		}else{
			userEntity = new UserEntity();
		}
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		nameText = (TextView)findViewById(R.id.tv_edit_user_info_name);
		nameText.setHint(Html.fromHtml("<font color=#666666>设置用户名，</font><font color=#CF0000>只有一次设置机会</font>"));
		nameArrow = (ImageView)findViewById(R.id.iv_edit_user_info_name_arrow);
		nameLayout = (RelativeLayout)findViewById(R.id.rl_edit_user_info_name);
		companyNameLayout = (RelativeLayout)findViewById(R.id.rl_edit_user_info_company_name);
		headImageLayout = (RelativeLayout)findViewById(R.id.rl_edit_user_info_head_image);
		companyAddrLayout = (RelativeLayout)findViewById(R.id.rl_edit_user_info_company_addr);
		companyNumberLayout = (RelativeLayout)findViewById(R.id.rl_edit_user_info_company_number);
		companyPropertyLayout = (RelativeLayout)findViewById(R.id.rl_edit_user_info_company_property);
		companyDepartmentLayout = (RelativeLayout)findViewById(R.id.rl_edit_user_info_company_department);
		nextButton = (Button)findViewById(R.id.bt_next);

		// In edit mode Next is hidden and these rows are disabled. initListeners later calls
		// setOnClickListener, which makes a view clickable again, so it is setEnabled(false) that
		// keeps the rows from responding.
		if(isEditMode){
			nextButton.setVisibility(View.GONE);
			headImageLayout.setClickable(false);
			headImageLayout.setEnabled(false);
			companyAddrLayout.setClickable(false);
			companyAddrLayout.setEnabled(false);
			companyNumberLayout.setClickable(false);
			companyNumberLayout.setEnabled(false);
			companyPropertyLayout.setClickable(false);
			companyPropertyLayout.setEnabled(false);
			companyDepartmentLayout.setClickable(false);
			companyDepartmentLayout.setEnabled(false);
		}
		companyAddrDetailLayout = (RelativeLayout)findViewById(R.id.rl_edit_user_info_company_addr_detail);
		// This row gets its listener here, outside initListeners, and is never disabled, so the
		// detailed address stays editable in every mode.
		companyAddrDetailLayout.setOnClickListener(this);
		contactNameLayout = (RelativeLayout)findViewById(R.id.rl_edit_user_info_contact_name);
		fixedLineLayout = (RelativeLayout)findViewById(R.id.rl_edit_user_info_company_fixed_line_telephone);
		companyNameEdit = (EditText)findViewById(R.id.tv_edit_user_info_company);
		companyAddrText = (TextView)findViewById(R.id.tv_edit_user_info_company_addr);
		companyAddrDetailText = (TextView)findViewById(R.id.tv_edit_user_info_company_addr_detail);
		employeesNumText = (TextView)findViewById(R.id.tv_edit_user_info_company_number);
		enterpriseTypeText = (TextView)findViewById(R.id.tv_edit_user_info_company_property);
		contactEdit = (EditText)findViewById(R.id.tv_edit_user_info_contact);
		departmentText = (TextView)findViewById(R.id.tv_edit_user_info_company_department);
		fixedLineOtherEdit = (EditText)findViewById(R.id.tv_edit_user_info_company_fixed_line_telephone_other);
		fixedLineEdit = (EditText)findViewById(R.id.tv_edit_user_info_company_fixed_line_telephone);
		areaCodeEdit = (EditText)findViewById(R.id.tv_edit_user_info_company_fixed_line_area_code);

		headImage = (CircleImageView)findViewById(R.id.ib_head_user_icon);
		userRequestHelper = new ProvinceDao(EditUserInfoActivity.this);
		nameChecker = new CityDao(EditUserInfoActivity.this);
		cityLoader = new DistrictDao(EditUserInfoActivity.this);
		fieldHelper = new PersonNumDao(EditUserInfoActivity.this);
		dialogHelper = new CopPropertyDao(EditUserInfoActivity.this);

		initPreferences();	
		// Fetches the province list from the server at startup, separately from the city data used
		// by the wheel picker.
		requestProvinces();

		// When not registering, ids, codes and field texts are taken from the stored login data.
		// submitChange then resends unchanged values as they were.
		if(!isRegister){
			prefs.getString("userId", "");
			prefs.getString("memberType", "");
			prefs.getString("mobileNO", "");
			prefs.getString("email", "");
			prefs.getString("loginName", "");
			prefs.getString("iconUrl", "");
			prefs.getString("token", "");
			prefs.getString("imToken", "");
			prefs.getString("imExpiration", "");
			prefs.getString("receiveinfoId", "");
			prefs.getString("recName", "");
			prefs.getString("recAdds", "");
			prefs.getString("mobile", "");
			prefs.getString("telphone", "");
			prefs.getString("shopId", "");


			// These values reach submitChange unless the user picks a new headcount, company type
			// or region.
			corpNumCode	=prefs.getString("corpNumCode", "");
			corpPropertyCode	=prefs.getString("corpPropertyCode", "");
			provinceId	=prefs.getString("provinceId", "");
			cityId	=prefs.getString("cityId", "");
			districtId	=prefs.getString("districtId", "");

			// Three background tasks start, each on its own thread and each given this activity.
			new Thread(new AddressNameTask(this)).start();
			new Thread(new CorpNumberNameTask(this)).start();
			new Thread(new CorpPropertyNameTask(this)).start();

			imageLoader.displayImage(prefs.getString("iconUrl", ""), headImage, imageOptions);
			userEntity.setLoginName(prefs.getString("loginName", ""));
			userEntity.setCorpName(prefs.getString("corpName", ""));
			userEntity.setBusinessAddress(prefs.getString("recAdds", ""));
			userEntity.setContact(prefs.getString("contact", ""));
			userEntity.setDepartment(prefs.getString("department", ""));
			userEntity.setContTel(prefs.getString("telphone", ""));
			// The login name can be set only once. The arrow is hidden, and initListeners attaches
			// no click listener to nameLayout unless registering.
			nameArrow.setVisibility(View.INVISIBLE);
			nameText.setText(prefs.getString("loginName", ""));
			companyNameEdit.setText(prefs.getString("corpName", ""));
			// Clearing both focus flags makes the company name read-only outside registration.
			companyNameEdit.setFocusable(false);
			companyNameEdit.setFocusableInTouchMode(false);
			companyAddrDetailText.setText(prefs.getString("recAdds", ""));
			contactEdit.setText(prefs.getString("contact", ""));
			departmentText.setText(prefs.getString("department", ""));
			fixedLineEdit.setText(prefs.getString("telphone", ""));



		}
	}

	@Override
	protected void bindAddrViews() {
		// These views live in the menu_addr layout. They can be found only after
		// setMenuView(R.layout.menu_addr), which is why onClick binds them right after setting
		// that menu.
		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		districtWheel = (WheelView) findViewById(R.id.id_district);
		finishText = (TextView)findViewById(R.id.tv_menu_addr_finish);
	}
	@Override
	protected void bindAddrListeners() {
		// All three wheels report to onChanged, and the Finish tap arrives in onClick.
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		finishText.setOnClickListener(this);
	}

	@Override
	protected void onAfterInit(){
		// Any wheel setup loadCityData does on the cached path is followed here by the 7-item
		// visible count and a reselection from the current province.
		loadCityData();
		provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this, provinceList));
		// 设置可见条目数量
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		onProvinceSelected();
		onCitySelected();
	}

	private void initImageOptions() {
		// Loading, empty and failed URIs all show the launcher icon. Images are cached in memory
		// and on disk, EXIF orientation is applied, sampling uses powers of two and corners are
		// rounded with radius 150.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(150))
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

	}

	private void setPhotoMenuListeners() {
		// These buttons exist only once menu_photo_camera is the drawer's menu view, so this must
		// run after setMenuView.
		Button cameraButton = (Button) findViewById(R.id.bt_edit_select_camera);
		Button albumButton = (Button) findViewById(R.id.bt_edit_select_photo_album);
		Button cancelButton = (Button) findViewById(R.id.bt_edit_cancel);

		cameraButton.setOnClickListener(new CameraMenuClickListener(this));
		albumButton.setOnClickListener(new GalleryMenuClickListener(this));
		cancelButton.setOnClickListener(new CloseMenuClickListener(this));
	}



	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change cascades through onProvinceSelected to reset the city and district
		// wheels, and a city change resets the district wheel. A district change only updates
		// districtName. Example: province 2, city 0, newValue 3 gives the name of
		// provinceList[2].cityList[0].districtList[3].
		if (wheel == provinceWheel) {
			onProvinceSelected();
		} else if (wheel == cityWheel) {
			onCitySelected();
		} else if (wheel == districtWheel) {
			districtName = ((DistrictBean) ((CityBean) provinceList.get(provinceWheel.getCurrentItem())
					.getCityList().get(cityWheel.getCurrentItem()))
					.getDistrictList().get(newValue)).getDistrictName();

		}

	}

	@Override
	public void requestAreaList() {
		// Service and method names go into a JSON object, which is sent as the single form field
		// "AR-WI". submitRegister and submitChange use the same envelope.
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("AR-S", "MAS-S-COM-Common");
			jsonObject.put("AR-S-M", "queryAreaList");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams,
				new CityListRequestListener(this));
	}


	final void onProvinceSelected() {
		// provinceList must be loaded and non-empty, since the current index is looked up
		// directly.
		int current =  provinceWheel.getCurrentItem();
		provinceName = provinceList.get(current).getProvinceName();
		// The ids are taken only when Finish is tapped, so closing the picker keeps the region shown.
		CityWheelAdapter adapter = new CityWheelAdapter(this, provinceList.get(current)
				.getCityList());
		cityWheel.setViewAdapter(adapter);
		// Resetting to the first city and then calling onCitySelected keeps the district wheel in
		// step with the newly shown city list.
		cityWheel.setCurrentItem(0);
		onCitySelected();
	}

	final void onCitySelected() {
		// Looks up the city through the province wheel's current index, so the province wheel must
		// already show the list this city wheel was built from.
		int current =  cityWheel.getCurrentItem();
		cityName = ((CityBean) provinceList.get(provinceWheel.getCurrentItem())
				.getCityList().get(current)).getCityName();
		DistrictWheelAdapter adapter = new DistrictWheelAdapter(this,
				((CityBean) provinceList.get(provinceWheel.getCurrentItem()).getCityList()
				.get(current)).getDistrictList());
		districtWheel.setViewAdapter(adapter);
		// The district wheel always restarts at its first entry after a city change.
		districtWheel.setCurrentItem(0);
	}


	private void loadCityData() {

		progressBar.setVisibility(View.VISIBLE);
		// The cached "city.txt" content decides the path taken. If it is non-empty, it is parsed
		// with Gson and the wheels are built and opened at once. Otherwise AppUtils.loadCityData
		// is called with this activity as the ProvinceListener, and onProvincesLoaded repeats the
		// same setup when a list arrives.
		String city = AppUtils.readFile(EditUserInfoActivity.this, "city.txt");

		if (city != null && city.length() > 0) {
			com.google.gson.Gson parser = new com.google.gson.Gson();
			provinceList = parser.fromJson(city, new ProvinceListType(
					EditUserInfoActivity.this).getType());
			provinceWheel.setVisibility(View.VISIBLE);
			cityWheel.setVisibility(View.VISIBLE);

			provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this,
					provinceList));
			// 设置可见条目数量
			provinceWheel.setVisibleItems(10);
			cityWheel.setVisibleItems(10);
			districtWheel.setVisibleItems(10);
			onProvinceSelected();
			onCitySelected();

			menuDrawer.openMenu();

			// On the cached path the progress bar is hidden right away; on the other path
			// onProvincesLoaded hides it.
			progressBar.setVisibility(View.GONE);

		} else {
			AppUtils.loadCityData(EditUserInfoActivity.this, this);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open or opening drawer, so the user leaves the picker rather than
		// the screen.
		final int drawerState = menuDrawer.getDrawerState();
		if (drawerState == MenuDrawer.STATE_OPEN || drawerState == MenuDrawer.STATE_OPENING) {
			menuDrawer.closeMenu();
			return;
		}

		super.onBackPressed();
	}

	private void initPreferences() {

		// Uses the "userinfo" preferences file; the prefs object read elsewhere in this class is a
		// separate field.
		userInfoPreferences=new MSharedPreferences(getApplicationContext(),"userinfo",Context.MODE_PRIVATE);

	}

	@Override
	public void initListeners() {
		//只有注册时可以设置用户名
		if(isRegister){
			nameLayout.setOnClickListener(this);
		}
		// These rows get listeners in every mode; in edit mode they were disabled in initData, so
		// they stay inert.
		headImageLayout.setOnClickListener(this);
		companyAddrLayout.setOnClickListener(this);
		companyNumberLayout.setOnClickListener(this);
		companyPropertyLayout.setOnClickListener(this);
		companyDepartmentLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		int id=v.getId();
		switch (id) {
		case R.id.rl_edit_user_info_name: // 编辑用户名
			// The name editor allows up to 25 characters of free text (isNum false).
			startEditItemActivity(EditItemActivity.class, REQUEST_EDIT_NAME,
					"设置用户名", "请输入用户名", false, 25);
			break;
		case R.id.rl_edit_user_info_head_image: // 编辑头像
			// The photo menu is 170 dp high. Touch mode NONE stops swipes from opening or closing
			// it, so only its buttons or Back dismiss it.
			int widthPixels = DensityUtils2.dip2px(getApplicationContext(), 170);
			menuDrawer.setMenuView(R.layout.menu_photo_camera);
			menuDrawer.setDropShadowEnabled(false);
			menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
			menuDrawer.setMenuSize(widthPixels);
			setPhotoMenuListeners();
			menuDrawer.openMenu();
			break;
		case R.id.rl_edit_user_info_company_addr: // 编辑公司所在地
			// The address picker is 200 dp high. The wheels are bound and wired before
			// loadCityData fills them.
			int widthPixels2 = DensityUtils2.dip2px(getApplicationContext(), 200);

			menuDrawer.setMenuView(R.layout.menu_addr);
			menuDrawer.setDropShadowEnabled(false);
			menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
			menuDrawer.setMenuSize(widthPixels2);
			bindAddrViews();
			bindAddrListeners();
			loadCityData();
			menuDrawer.openMenu();
			break;
		case R.id.rl_edit_user_info_company_addr_detail: // 详细地址
			// A detailed address can be chosen only after a region. The second space-separated
			// token of the region text is passed as the city. For "P C D" that is "C". When Finish
			// wrote only two parts because city and province matched, the second token is the
			// district.
			String addr = companyAddrText.getText().toString().trim();
			if (TextUtils.isEmpty(addr)) {
				Toast.makeText(this, "请先选择公司所在地", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent poiIntent = new Intent(EditUserInfoActivity.this, POISearchAcitivity.class);
			String[] addrParts = addr.split(" ");
			poiIntent.putExtra(CITY_KEY, addrParts.length > 1 ? addrParts[1] : null);
			startActivityForResult(poiIntent, REQUEST_POI_SEARCH);
			break;

		case R.id.rl_edit_user_info_company_number: // 公司人数
			// The flag tells the shared checkbox screen which list to show: "2" for headcount, "3"
			// for company type. The chosen code comes back in the "code" extra.
			startEditItemWithFlag(EditItemCheckBoxActivity.class,
					REQUEST_EMPLOYEES_NUM, "企业人数", "2");
			break;
		case R.id.rl_edit_user_info_company_property: // 公司性质
			startEditItemWithFlag(EditItemCheckBoxActivity.class,
					REQUEST_ENTERPRISE_TYPE, "公司性质", "3");
			break;
		case R.id.rl_edit_user_info_contact_name: // 联系人姓名
			// Contact names are limited to 15 characters of free text.
			startEditItemActivity(EditItemActivity.class, REQUEST_CONTACT_NAME,
					"联系人姓名", "请输入联系人姓名", false, 15);
			break;
		case R.id.rl_edit_user_info_company_department: // 编辑公司部门
			// The department picker gets the last chosen index and the caller's name. Its result
			// carries an "index" that is kept for the next visit.
			Intent intent = new Intent(EditUserInfoActivity.this,PurchaseGoodsActivity.class);
			Bundle bundle= new Bundle();
			bundle.putInt("index", lastDepartmentIndex);
			bundle.putString("type", "EditUserInfoActivity");
			intent.putExtras(bundle);
			startActivityForResult(intent,REQUEST_DEPARTMENT);
			break;
		case R.id.rl_edit_user_info_company_fixed_line_telephone: // 固定电话
			// The landline editor is numeric-only, with up to 11 characters.
			startEditItemActivity(EditItemActivity.class, REQUEST_FIXED_LINE,
					"固定电话", "请输入固定电话", true, 11);
			break;

		case R.id.tv_menu_addr_finish: // 公司所在地完成
			// Names and ids come from the wheels' current positions only at this point, so
			// scrolling without Finish changes none of the submitted ids.
			provinceName = provinceList.get(provinceWheel.getCurrentItem())
					.getProvinceName();
			provinceId = provinceList.get(provinceWheel.getCurrentItem()).getProvinceId();
			cityName = ((CityBean) provinceList.get(provinceWheel.getCurrentItem())
					.getCityList().get(cityWheel.getCurrentItem())).getCityName();
			cityId = ((CityBean) provinceList.get(provinceWheel.getCurrentItem())
					.getCityList().get(cityWheel.getCurrentItem())).getCityId();
			districtName = ((DistrictBean) ((CityBean) provinceList.get(provinceWheel.getCurrentItem())
					.getCityList().get(cityWheel.getCurrentItem()))
					.getDistrictList().get(districtWheel.getCurrentItem())).getDistrictName();
			districtId = ((DistrictBean) ((CityBean) provinceList.get(provinceWheel.getCurrentItem())
					.getCityList().get(cityWheel.getCurrentItem()))
					.getDistrictList().get(districtWheel.getCurrentItem())).getDistrictId();
			// When city and province share a name, only city and district are shown, e.g. "X D"
			// instead of "X X D".
			if (cityName.equals(provinceName)) {
				companyAddrText.setText(cityName + " " + districtName);
			} else {
				companyAddrText.setText(provinceName + " " + cityName + " "
						+ districtName);
			}
			// The old detailed address belonged to the previous region, so it is cleared and must
			// be chosen again.
			companyAddrDetailText.setText(null);
			menuDrawer.closeMenu();
			break;
		case R.id.bt_next: // 下一步
			// Checks run in a fixed order and stop at the first failure with a single toast.
			// Length limits use AppUtils.getByteLength: name 5–20, company 1–80, detailed address
			// 4–100 (measured untrimmed), contact 2–20.
			if(TextUtils.isEmpty(nameText.getText().toString().trim())){
				CommonUtils.showSingleToast(this, "用户名不能为空");
				return;
			}
			// A name made only of digits is rejected before its length is checked.
			if(AppUtils.isDigits(nameText.getText().toString().trim())){
				CommonUtils.showSingleToast(this, "用户名不能是纯数字");
				return;
			}
			int length = AppUtils.getByteLength(nameText.getText().toString().trim());
			if(length<5||length>20){
				CommonUtils.showSingleToast(this, "用户名长度为5—20个字符组成");
				return;
			}
			if (TextUtils.isEmpty(companyNameEdit.getText().toString().trim())) {
				CommonUtils.showSingleToast(this, "公司名称不能为空");
				return;
			}
			int length2 = AppUtils.getByteLength(companyNameEdit.getText().toString().trim());
			if (length2<1||length2>80) {
				CommonUtils.showSingleToast(this, "公司名称长度为1—80个字符,且由中英文、数字及“-”、“—”、（）、()、“.”组成");
				return;
			}
			if (TextUtils
					.isEmpty(companyAddrText.getText().toString().trim())) {
				CommonUtils.showSingleToast(this, "公司所在地不能为空");
				return;
			} else if (TextUtils.isEmpty(companyAddrDetailText.getText().toString()
					.trim())) {
				CommonUtils.showSingleToast(this, "详细地址不能为空");
				return;
			} else if (TextUtils.isEmpty(enterpriseTypeText.getText().toString().trim())) {
				CommonUtils.showSingleToast(this, "公司性质不能为空");
				return;
			} 
			int length3 = AppUtils.getByteLength(companyAddrDetailText.getText().toString());
			if(length3<4||length3>100){
				CommonUtils.showSingleToast(this, "详细地址长度为4—100个字符");
				return;
			}else if (TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
				CommonUtils.showSingleToast(this, "联系人姓名不能为空");
				return;
			}
			int length4 = AppUtils.getByteLength(contactEdit.getText().toString().trim());
			if(length4<2||length4>20){
				CommonUtils.showSingleToast(this, "联系人姓名长度为2—20个字符");
				return;
			}
			if (TextUtils.isEmpty(departmentText.getText().toString().trim())) {
				CommonUtils.showSingleToast(this, "公司部门不能为空");
				return;
			} else if (!isPhoneNumber(fixedLineOtherEdit.getText()
					.toString().trim()
					+ "-"
					+ fixedLineEdit.getText().toString().trim()
					+ (TextUtils.isEmpty(areaCodeEdit.getText().toString()
							.trim()) ? "" : "-"+areaCodeEdit.getText().toString().trim()))) {
				CommonUtils.showSingleToast(this, "请加区号，例:（010-12345678）");
				return;
			}
			
			// Only validated values reach userEntity. The telephone is assembled exactly as it was
			// checked above.
			userEntity.setLoginName(nameText.getText().toString().trim());
			userEntity.setCorpName(companyNameEdit.getText().toString().trim());
			userEntity.setBusinessAddress(companyAddrDetailText.getText()
					.toString().trim());
			userEntity.setContact(contactEdit.getText().toString().trim());
			userEntity.setDepartment(departmentText.getText().toString().trim());

			userEntity.setContTel(fixedLineOtherEdit.getText()
					.toString().trim()
					+ "-"
					+ fixedLineEdit.getText().toString().trim()+(TextUtils.isEmpty(areaCodeEdit.getText().toString()
							.trim()) ? "" : "-"+areaCodeEdit.getText().toString().trim()));
			
			// The wait dialog appears before any request. A pending avatar is handed to
			// uploadAvatar instead of submitting directly, and the field is cleared so a later
			// Next does not send the same image again.
			waitDialog.show();
			if(avatarBitmap!=null){
				uploadAvatar(avatarBitmap);
				avatarBitmap = null;
			}else{
				if(isRegister){
					submitRegister();	
				}else{
					submitChange();
				}
			}


			break;

		} // switch end
	}

	private void uploadAvatar(Bitmap avatarBitmap) {

		try {
			// The bitmap is first saved to "temp.jpg" through CommonUtils and posted as the
			// "files" part with OPType "1" and a JSON Accept header. If saving throws, the trace
			// is printed and no request is sent.
			RequestParams avatarParams = new RequestParams();

			avatarParams.put("OPType", "1");
			avatarParams.put("files",CommonUtils.saveBitmap(EditUserInfoActivity.this, avatarBitmap, "temp.jpg"));

			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Accept", "application/json");
			YYRequest.post(EditUserInfoActivity.this, "http://server.example/file", avatarParams,headers, new IconUploadRequestListener(EditUserInfoActivity.this));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void startEditItemActivity(Class<?> cls, int requestCode,
			String titleValue, String hintText, boolean isNum, int count) {
		// The request code is also put in the extras, and the result is routed back to
		// onActivityResult by the same code. "count" caps the input length and "isNum" asks for
		// numeric input.
		Intent intent = new Intent(getApplicationContext(), cls);
		intent.putExtra("requestCode", requestCode);
		intent.putExtra("titleName", titleValue);
		intent.putExtra("hintText", hintText);
		intent.putExtra("isNum", isNum);
		intent.putExtra("count", count);
		startActivityForResult(intent, requestCode);
	}

	private void startEditItemWithFlag(Class<?> cls, int requestCode,
			String titleValue, String flag) {
		// Same as startEditItemActivity, but a list flag replaces the hint and length options.
		Intent intent = new Intent(getApplicationContext(), cls);
		intent.putExtra("requestCode", requestCode);
		intent.putExtra("titleName", titleValue);
		intent.putExtra("flag", flag);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera result is handled before the null-data check. With EXTRA_OUTPUT set, the
		// camera may return no Intent, and the photo is instead read from picPath.
		if(requestCode == REQUEST_CAMERA){
			//拍照并加载图片
			if (resultCode == android.app.Activity.RESULT_OK && picPath != null) {
				Uri photoUri = Uri.parse("file://" + Uri.decode(picPath));
				cropImage(photoUri);
			}
			return;
		}
		// Any other result without data is dropped before reaching the switch or super.
		if(data==null){
			return;
		}
		if (resultCode == android.app.Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_EDIT_NAME: { // 编辑用户名
				// Child editors return their text in the "editTextString" extra.
				setTextFromIntent(data, nameText);
				break;
			}
			case REQUEST_EMPLOYEES_NUM: { // 编辑公司人数
				setTextFromIntent(data, employeesNumText);
				if(data != null){
					corpNumCode = data.getStringExtra("code");
				}
				// setTextFromIntent is called a second time only to get the same string back for
				// userEntity.
				userEntity.setEmployeesNum(setTextFromIntent(data,
						employeesNumText));
				break;
			}
			case REQUEST_ENTERPRISE_TYPE: { // 编辑公司性质
				setTextFromIntent(data, enterpriseTypeText);
				if(data != null){
					corpPropertyCode = data.getStringExtra("code");
				}
				userEntity.setEnterpriseType(setTextFromIntent(data,
						enterpriseTypeText));
				break;
			}
			case REQUEST_CONTACT_NAME: { // 编辑联系人姓名
				setTextFromIntent(data, contactEdit);
				userEntity.setContact(setTextFromIntent(data, contactEdit));
				break;
			}
			case REQUEST_DEPARTMENT: { // 编辑公司部门
				setTextFromIntent(data, departmentText);
				// The index is kept so the department picker can preselect it next time.
				lastDepartmentIndex = data.getExtras().getInt("index");
				userEntity.setDepartment(setTextFromIntent(data,
						departmentText));
				break;
			}
			case REQUEST_FIXED_LINE: { // 编辑固定电话
				setTextFromIntent(data, fixedLineEdit);
				userEntity.setContTel(setTextFromIntent(data, fixedLineEdit));
				break;
			}
			case REQUEST_POI_SEARCH: {
				//返回的是Poi对象
				selectedPoi = data.getExtras().getParcelable("poi_info");
				if(selectedPoi != null){
					companyAddrDetailText.setText(selectedPoi.address);
				}
				break;
			}
			case REQUEST_ALBUM: {
				//从相册获得图片路径
				Uri originalUri = data.getData();

				// The picked image's URI goes straight to the cropper; picPath is not used on this
				// path.
				cropImage(originalUri);
				break;
			}
			case REQUEST_CAMERA: {
				//拍照并加载图片
				Uri photoUri = Uri.parse("file://" + Uri.decode(picPath));

				cropImage(photoUri);

				break;
			}

			case REQUEST_CROP: {
				//相册或相机图片加载完毕
				if(data == null){
					return;
				}
				Bundle extras = data.getExtras();
				if (extras == null) {
					return;
				}
				// Because cropImage asks for "return-data", the cropped 150×150 bitmap arrives in
				// the "data" extra. It is rounded, shown, and held until Next uploads it.
				avatarBitmap = extras.getParcelable("data");
				avatarBitmap = CommonUtils.toRoundBitmap(avatarBitmap, EditUserInfoActivity.this);
				headImage.setImageBitmap(avatarBitmap);
				break;
			}
			default:
				break;
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private String setTextFromIntent(Intent intent, TextView textView) {
		// Returns the raw extra for callers to store. With a null Intent the view is left
		// untouched and null is returned.
		if(intent!=null){
			String editTextString = intent.getStringExtra("editTextString");
			textView.setText("" + editTextString);
			return editTextString;			
		}
		return null;

	}

	/**
	 * 照相
	 */
	@Override
	protected void takePhoto() {
		// Needs mounted external storage. An empty file is created in the camera folder and its
		// path is stored in picPath before launch. Its URI is passed as EXTRA_OUTPUT so the camera
		// writes the full image there.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			photoFile = new File(PHOTO_DIR2, CommonUtils.createImageFileName());
			picPath = photoFile.getAbsolutePath();

			try {
				photoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			Toast.makeText(EditUserInfoActivity.this, "没有SD卡!", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 获取本地相册图片
	 */
	@Override
	protected void pickImageFromGallery() {

		// Picks from the external image store with any image type. A new photo path is also
		// recorded, though the album result uses the returned URI.
		photoFile = new File(PHOTO_DIR2, CommonUtils.createImageFileName());
		picPath = photoFile.getAbsolutePath();
		Intent intent = new Intent(Intent.ACTION_PICK, null);

		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

		startActivityForResult(intent, REQUEST_ALBUM);

	}

	public void cropImage(Uri uri) {
		// Asks the system cropper for a 1:1 selection scaled to 150×150. With "return-data" true,
		// the bitmap comes back inside the result extras rather than as a file, and it is handled
		// under REQUEST_CROP.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150); // 输出图片大小
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	private void requestProvinces() {
		// A GET request whose response goes to ProvinceListRequestListener, given this activity.
		YYRequest.get(EditUserInfoActivity.this,
				"http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitActionprovince", new ProvinceListRequestListener(
						EditUserInfoActivity.this));
	}

	final void submitRegister() {

		// The name is refreshed from the text view because it is the field registration alone may
		// set.
		userEntity.setLoginName(nameText.getText().toString().trim());
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-MS-User");
			jsonObject.put("AR-S-M", "userSignup");
			// Registration always sends memberType "2" and platform 3. The account and password
			// come from the UserEntity passed in the launching bundle.
			jsonObject.put("memberType", "2");
			jsonObject.put("account", userEntity.getAccount());
			jsonObject.put("pwd", userEntity.getPwd());
			jsonObject.put("loginName", userEntity.getLoginName());
			jsonObject.put("corpName", userEntity.getCorpName());
			jsonObject.put("iconId", iconId);
			jsonObject.put("provinceId", "" + provinceId);
			jsonObject.put("cityId", cityId);
			jsonObject.put("districtId", districtId);
			jsonObject.put("recAdds", userEntity.getBusinessAddress());
			jsonObject.put("platform", 3);
			// Latitude and longitude stay 0 unless a POI was chosen for the detailed address.
			double latitude = 0,longitude = 0;
			if(selectedPoi != null){
				LatLng latLng = selectedPoi.location;
				latitude =latLng.latitude;
				longitude = latLng.longitude;

			
			}
			jsonObject.put("lat", latitude);
			jsonObject.put("lng", longitude);
			// org.json drops a key whose value is null, so codes never picked are left out of the
			// request.
			jsonObject.put("corpNumCode", corpNumCode);
			jsonObject.put("corpPropertyCode", corpPropertyCode);
			jsonObject.put("contact", userEntity.getContact());
			jsonObject.put("department", userEntity.getDepartment());
			jsonObject.put("telphone", userEntity.getContTel());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		// The request body is serialized before "pwd" is removed, so the server still receives the
		// password while the log line below does not.
		String params_str = jsonObject.toString();
		// 日志中不输出密码
		jsonObject.remove("pwd");
		AppLog.logInfo(getClass(), "params_str:"+jsonObject.toString());
		requestParams.put("AR-WI", params_str);

		YYRequest.post(EditUserInfoActivity.this, "https://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				requestParams, new RegisterRequestListener(
						EditUserInfoActivity.this));
	}

	final void submitChange() {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-MS-User");
			jsonObject.put("AR-S-M", "changeUserInfo");
			
			// userId and memType always come from stored login data, not from userEntity.
			jsonObject.put("userId",
					prefs.getString("userId", ""));
			jsonObject.put("memType",
					prefs.getString("memberType", ""));
			// The "" + prefix makes the fields it is applied to always send a string. Without it,
			// a null value would drop the key.
			jsonObject.put("iconId", "" + iconId);
			jsonObject.put("corpName", userEntity.getCorpName());
			jsonObject.put("provinceId", provinceId);
			jsonObject.put("cityId", cityId);
			jsonObject.put("districtId", districtId);
			jsonObject.put("recAdds",
					"" + userEntity.getBusinessAddress());
			jsonObject.put("contact", "" + userEntity.getContact());
			jsonObject.put("department", "" + userEntity.getDepartment());
			Log.i("tel", "changeInfo: "+userEntity.getContTel());
			jsonObject.put("telphone", userEntity.getContTel());
			jsonObject.put("corpNumCode", corpNumCode);
			jsonObject.put("corpPropertyCode", corpPropertyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", jsonObject.toString());
		YYRequest.post(EditUserInfoActivity.this,
				"https://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams, new EditUserInfoSaveListener(
						EditUserInfoActivity.this));
	}

	/**
	 * 校验公司名称格式
	 */
	private boolean isValidCorpName(String corpName) {
		// Empty or null names are rejected before the pattern is applied.
		if(TextUtils.isEmpty(corpName)){
			return false;
		}
		String regEx = "^[0-9a-zA-Z_-()（）.]+$";
		return corpName.matches(regEx);

	}




	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each touch-down, the keyboard is hidden if a focused EditText was touched outside its
		// bounds. The event is still dispatched normally, so the tapped view receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			View v = getCurrentFocus();

			if (isTouchOutside(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

				// isTouchOutside returns false for a null focus, so v is non-null here.
				if (imm != null)
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			return super.dispatchTouchEvent(ev);
		}

		// Non-down events go to the window first and fall back to onTouchEvent when nothing
		// consumes them.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}
	@Override
	public boolean isTouchOutside(View v, MotionEvent ev) {
		// Only a focused EditText counts; for any other view, or none, false is returned and the
		// keyboard stays.
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			// Strict comparisons make the border count as outside. Example: left 100 and width 200
			// give inside only for 100 < x < 300.
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom)
				return false;
			return true;
		}
		return false;
	}



	@Override
	public void onProvincesLoaded(List<ProvinceBean> list) {
		// Replaces provinceList with the loaded list. The wheels are rebuilt with 10 visible
		// province and city items and reselected from the current province before the drawer
		// opens.
		provinceList = list;
		provinceWheel.setVisibility(View.VISIBLE);
		cityWheel.setVisibility(View.VISIBLE);

		provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this,
				provinceList));
		// 设置可见条目数量
		provinceWheel.setVisibleItems(10);
		cityWheel.setVisibleItems(10);
		onProvinceSelected();
		onCitySelected();

		menuDrawer.openMenu();

		progressBar.setVisibility(View.GONE);

	}


}
