/*
 * Collects a picture-sourcing request and posts it as JSON under the "AR-WI" parameter. The
 * request holds pictures from the camera or gallery, a title, a category, a contact name, a quote
 * deadline, an address, supplement text and an inquiry scope with optional designated suppliers.
 * One bottom overlay MenuDrawer is reused for the upload choices, the date wheels and the address
 * wheels; each onClick branch swaps its menu view and binds that menu's views before opening it.
 * Child activities report back through onActivityResult into shared fields such as
 * selectedPictures, categoryId, picScope and selectedSuppliers, which the publish branch then
 * validates. When a picId extra is present, initData first loads that existing source so it can be
 * edited and sent back through changePicSource.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.SelectPictureActivity;
import com.brarirex.activity.SerarchPriceRuleActivity;
import com.brarirex.activity.SingleChoiceActivity;
import com.brarirex.activity.SourceExplainActivity;
import com.brarirex.address.CityDao;
import com.brarirex.address.ProvinceDao;
import com.brarirex.address.PurchGoodsDao;
import com.brarirex.adapter.CityWheelAdapter;
import com.brarirex.adapter.DistrictWheelAdapter;
import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.adapter.SelectedSupplierAdapter;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SourceSearchBean;
import com.brarirex.bean.SupplierBean;
import com.brarirex.callback2.ProvinceListener;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.CalculatCharacterCountEditText;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.ListViewMesure;
import com.brarirex.view.TitleBar;
import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ProvinceListener so that onProvincesLoaded can fill the address wheels when no cached
 * city.txt is available.
 */
public class PublishSourcing extends BaseActivity implements ProvinceListener {

	private static final String TAG = "PublishSourcing";

	/**
	 * Request codes that onActivityResult switches on; each must differ from the others, or two
	 * results would run the same case.
	 */
	private static final int REQUEST_CODE_ACTION_CAMERA = 1010;
	private static final int REQUEST_CODE_ACTION_ALBUM = 1020;
	private static final int REQUEST_SUPPLEMENT_EXPLAIN = 11331;
	static final int REQUEST_CATEGORY = 11332;
	/**
	 * Handled in onActivityResult, where the returned "data" string list replaces selectedPictures
	 * wholesale.
	 */
	static final int REQUEST_EDIT_PICTURES = 11335;
	private static final int REQUEST_SPECIAL_SUPPLIER = 11336;

	/**
	 * Compared against the province name when the address is confirmed, so a province stored as
	 * the literal text "null" is not prefixed to the address.
	 */
	private static final String NULL = "null";
	
	
	/**
	 * Single drawer shared by the upload, date and address menus; its content view is the
	 * publishing form itself, and its menu view is replaced each time a menu is opened.
	 */
	MenuDrawer menuDrawer;

	private ProgressBar progressBar;

	GridViewNoScroll gridView;	
	private RelativeLayout categoryLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout deadlinesLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout explainLayout;
	RelativeLayout contactLayout;
	RelativeLayout contactLineLayout;
	LinearLayout uploadLayout;
	LinearLayout loadingLayout;
	private TextView progressText;
	TextView addressText;	
	TextView categoryText;
	TextView invoiceText; // 特殊需求 （补充说明）
	TextView deadlinesText;
	CalculatCharacterCountEditText titleEdit; // 标题
	private CalculatCharacterCountEditText contactEdit; // 联系人
	
	private CheckBox agreeCheckBox;
	private TextView ruleText;
	
	private RelativeLayout specialLayout;
	
	List<SearchResourceUpload> searchResourceList;
	SourceSearchBean sourceBean;	
	
	String contactName;

	private ProvinceDao sourceHelper;
	private CityDao cityHelper;
	PurchGoodsDao dialogHelper;
	List<CategoryFirstBean> categories;

	/** 基础选择器 */
	private TextView menuOkText;
	private TextView menuCancelText;
	private RelativeLayout allLayout;
	RadioButton allRadio;
	RadioButton specialRadio;
	
	private ListViewMesure supplierListView;
	private ListViewMesure sourceListView;
	private Button publishButton;
	
	/**
	 * Read from the "Flag" extra; at publish time "0" selects changePicSource, and any other
	 * value, including none, selects releasePicSource.
	 */
	String flag;
	private String picId;
	String categoryId;
	private String userId;
	private String shopId;
	
	/**
	 * Wheel positions from the last confirmed selection, so reopening the address or date menus
	 * restores them instead of starting at the top.
	 */
	int categoryIndex = 0;
	private int provinceIndex;
	private int cityIndex;
	private int districtIndex = 0;
	private int yearIndex;
	private int monthIndex;
	private int dayIndex = 0;
	private int initialMonth, initialDay;

	String provinceId;
	String cityId;
	String districtId;

	/**
	 * "-1" means no scope has been chosen yet, "1" means all suppliers and "2" means designated
	 * suppliers; publish rejects "-1" and, under "2", also requires at least one supplier.
	 */
	String picScope = "-1"; // 询源范围 
	
	/**
	 * Holds local file paths and remote addresses side by side; at publish, any entry containing
	 * "http" is treated as already uploaded and is not sent to the upload thread.
	 */
	List<String> selectedPictures = new ArrayList<String>();
	/**
	 * Filled at publish with the local paths from selectedPictures that still need uploading.
	 */
	List<String> pendingUploads = new ArrayList<String>();
	
	List<SupplierBean> selectedSuppliers = new ArrayList<SupplierBean>();
	private List<CategoryFirstBean> categoryCache = new ArrayList<CategoryFirstBean>();
	/**
	 * The icon records that releasePicSource and changePicSource serialize as "reqpicatt";
	 * setUploadResources replaces the whole list.
	 */
	List<SearchResourceUpload> uploadResources = new ArrayList<SearchResourceUpload>();
	
	/**
	 * Caps gallery picks: pickImageFromGallery asks for this number minus the pictures already
	 * chosen, so with 3 selected the picker allows 5 more.
	 */
	private int maxPictureCount = 8;

	Handler handler = new PublishTextHandler(this);	
	/**
	 * Added to the month wheel in initDateWheels, on top of the activity's own changing listener.
	 */
	public OnWheelChangedListener dayWheelListener = new SourcingDayWheelListener(this);
	
	SelectedSupplierAdapter supplierAdapter;
	ImageGridAdapter pictureAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The drawer is attached and given the form layout before super.onCreate runs, so the form
		// views exist inside the drawer for every later findViewById.
		initMenu();
		super.onCreate(savedInstanceState);
	}

	private void initMenu() {
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY,Position.BOTTOM);
		menuDrawer.setContentView(R.layout.activity_publish_sourcing);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
        TitleBar.getInstance().showTitleWithLeft();
        TitleBar.getInstance().setTitle("发布图片寻源");
	}
	

	@Override
	public void initData() {
		// Both values come from the shared preferences and default to an empty string; publish
		// refuses to proceed while userId is empty.
		userId = prefs.getString("userId", "");
		shopId = prefs.getString("shopId", "");
		
		contactName = getIntent().getStringExtra("contactName");
		
		sourceBean = new SourceSearchBean();
		
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		gridView = (GridViewNoScroll) findViewById(R.id.sp_grid);
		uploadLayout = (LinearLayout) findViewById(R.id.layout_upload);
		
		categoryLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_category);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_title);
		deadlinesLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_deadlines);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_consignee_address);// 收货地址
		explainLayout = (RelativeLayout) findViewById(R.id.rl_supplement_explain);
		contactLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_contact);
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		contactLineLayout = (RelativeLayout) findViewById(R.id.contact_line);
		progressText = (TextView) findViewById(R.id.progress_text);
		
		categoryText = (TextView) findViewById(R.id.tv_picture_source_category);
		invoiceText = (TextView) findViewById(R.id.tv_picture_invoice_request);
		deadlinesText = (TextView) findViewById(R.id.tv_picture_source_deadlines);
		addressText = (TextView) findViewById(R.id.tv_picture_source_consignee_address);
		titleEdit = (CalculatCharacterCountEditText) findViewById(R.id.tv_picture_source_title);
		contactEdit = (CalculatCharacterCountEditText) findViewById(R.id.tv_picture_source_contact);
		supplierListView = (ListViewMesure) findViewById(R.id.select_provider);
		
		agreeCheckBox = (CheckBox) findViewById(R.id.chb_agree);
		ruleText = (TextView) findViewById(R.id.tv_rule);
		publishButton = (Button) findViewById(R.id.publish);
		
		allLayout = (RelativeLayout) findViewById(R.id.rl_all);
		specialLayout = (RelativeLayout) findViewById(R.id.rl_special);
		allRadio = (RadioButton) findViewById(R.id.radio_all);
		specialRadio = (RadioButton) findViewById(R.id.radio_special);
		

		supplierAdapter = new SelectedSupplierAdapter(this, selectedSuppliers, 1);
		supplierListView.setAdapter(supplierAdapter);
		pictureAdapter = new ImageGridAdapter(this, selectedPictures, 8,false);
		gridView.setAdapter(pictureAdapter);

		// When a contact name is passed in, the contact row is hidden, and publish then skips the
		// contact-name checks, because those run only while contactLayout is VISIBLE.
		if (contactName != null && contactName.length() > 0) {
			contactLayout.setVisibility(View.GONE);
			contactLineLayout.setVisibility(View.GONE);
		} else {
			contactLayout.setVisibility(View.VISIBLE);
			contactLineLayout.setVisibility(View.VISIBLE);
		}
		
		// The default deadline is 30 days ahead. It is both shown and stored in sourceBean, so
		// initDateWheels opens on it the first time the date menu is shown.
		deadlinesText.setText(AppUtils.getDateAfterDays(30));
		sourceBean.setPriceEnd(AppUtils.getDateAfterDays(30));

		sourceHelper = new ProvinceDao(this);
		cityHelper = new CityDao(this);
		dialogHelper = new PurchGoodsDao(this);
		
		
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			flag = bundle.getString("Flag");
			picId = bundle.getString("picId");
			// Only a non-empty picId starts the detail request, which shows the loading overlay
			// until its listener responds.
			if (!TextUtils.isEmpty(picId)) {
				loadPictureSource(picId, getLoginUserId());
			}
		}
	}

	@Override
	public void initListeners() {
		uploadLayout.setOnClickListener(this);
		categoryLayout.setOnClickListener(this);
		deadlinesLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		explainLayout.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		
		allLayout.setOnClickListener(this);
		specialLayout.setOnClickListener(this);
		allRadio.setOnClickListener(this);
		specialRadio.setOnClickListener(this);
		
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}

	@Override
	public void onClick(View v) {		
		switch (v.getId()) {		
		// The upload menu is 170dp tall. showUploadMenu must run after setMenuView, because its
		// buttons exist only in the menu_photo_camera layout.
		case R.id.layout_upload:
			int value = DensityUtils2.dpToPx(getApplicationContext(), 170);
			menuDrawer.setMenuView(R.layout.menu_photo_camera);
	   		menuDrawer.setDropShadowEnabled(false);
	   		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
	   		menuDrawer.setMenuSize(value);
	   		showUploadMenu();
	   		menuDrawer.openMenu();	
			break;
		case R.id.rl_picture_source_category:
			/** 选择类目 */			
			String content = AppUtils.readFile(PublishSourcing.this,"category.txt");	
	    	if(content != null && content.length() > 0){			    		
				Type type = new PublishCategoryListToken(PublishSourcing.this).getType();
				com.google.gson.Gson parser = new com.google.gson.Gson();
				try {
					categories = parser.fromJson(content, type);
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < categories.size(); i++) {
						list.add(categories.get(i).getMktCatName());

					}
					Intent intent = new Intent(this,SingleChoiceActivity.class);
					intent.putExtra("data", (Serializable) list);
					intent.putExtra("select", categoryIndex);
					intent.putExtra("title", "选择类目");
					startActivityForResult(intent, REQUEST_CATEGORY);
				} catch (com.google.gson.JsonSyntaxException e) {
					e.printStackTrace();
				}
	    	} else {	    		
	    		queryCategories();
	    	}			
			break;
		case R.id.rl_picture_source_deadlines:	
			// The date menu is 200dp tall. Views must be looked up after setMenuView, then get
			// listeners, and only then receive adapters in initDateWheels.
			int scale = DensityUtils2.dpToPx(getApplicationContext(), 200);
			menuDrawer.setMenuView(R.layout.common_timer_layout);	    		
	   		menuDrawer.setDropShadowEnabled(false);
	   		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
	   		menuDrawer.setMenuSize(scale);
	   		bindPickerViews();
			bindPickerListeners();
			initDateWheels();
			menuDrawer.openMenu();					
			break;
		case R.id.tv_menu_ok:			
			// The wheel indexes become yyyy-MM-dd: the year is the offset plus the current year,
			// and month and day are index plus one. Offsets 1, 2 and 4 give next year followed by
			// "-03-05".
			yearIndex = yearView.getCurrentItem();
			monthIndex = monthView.getCurrentItem();
			dayIndex = dayView.getCurrentItem();

			Calendar calendar = Calendar.getInstance();
			String purchEnd = String.format("%d-%02d-%02d",(yearIndex + calendar.get(calendar.YEAR)),(monthIndex + 1),(dayIndex + 1));
			String pickDate = AppUtils.getDateAfterDays(1);
			// This is a string comparison, so it orders dates correctly only while
			// getDateAfterDays yields the same zero-padded yyyy-MM-dd form. A date before tomorrow
			// is rejected with a toast, and the menu stays open.
			if (purchEnd.compareTo(pickDate) < 0) {
				CommonUtils.showSingleToast(PublishSourcing.this, "不能小于发布日期");
				return;
			}
			sourceBean.setPriceEnd(purchEnd);
			deadlinesText.setText(purchEnd);
			menuDrawer.closeMenu();
			break;
		case R.id.tv_menu_cancel:
			menuDrawer.closeMenu();
			break;
		case R.id.rl_picture_source_consignee_address:			
			// The address menu is 200dp tall. showAddressMenu either fills the wheels from
			// city.txt and opens the menu itself, or loads the data, in which case
			// onProvincesLoaded opens it.
			int value3 = DensityUtils2.dpToPx(getApplicationContext(), 200);
			menuDrawer.setMenuView(R.layout.menu_business);
	   		menuDrawer.setDropShadowEnabled(false);
	   		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
	   		menuDrawer.setMenuSize(value3);
			bindAddrViews();
			bindAddrListeners();			
			findViewById(R.id.tv_menu_addr_ok).setOnClickListener(this);
			findViewById(R.id.tv_menu_addr_cancel).setOnClickListener(this);
	   		showAddressMenu();
			break;
		case R.id.tv_menu_addr_ok:		
			// Names and ids are all read from provinceList at the current wheel positions, so
			// every index must fall within that province's city list and that city's district
			// list.
			memberTypeCache = provinceList.get(provinceView.getCurrentItem()).getProvinceName();
			provinceId = provinceList.get(provinceView.getCurrentItem()).getProvinceId();
			tempKey = provinceList.get(provinceView.getCurrentItem())
					.getCityList().get(cityView.getCurrentItem())
					.getCityName();
			cityId = provinceList.get(provinceView.getCurrentItem())
					.getCityList().get(cityView.getCurrentItem()).getCityId();
			tempValue = provinceList.get(provinceView.getCurrentItem())
					.getCityList().get(cityView.getCurrentItem())
					.getDistrictList().get(districtView.getCurrentItem())
					.getDistrictName();
			districtId = provinceList.get(provinceView.getCurrentItem()).getCityList().get(cityView.getCurrentItem()).getDistrictList().get(districtView.getCurrentItem()).getDistrictId();
			String address;
			// The province is prefixed only when it differs from the city name and is neither null
			// nor "null". Province "A", city "B" and district "C" give "A B C"; when the province
			// and city names match, the result is "B C".
			if (!tempKey.equals(memberTypeCache) && memberTypeCache != null && !memberTypeCache.equals(NULL)) {				
					address = memberTypeCache + " " + tempKey + " " + tempValue;
				
			} else {
				address = tempKey + " " + tempValue;
			}
			// The confirmed positions are saved so that refreshCityWheel and refreshDistrictWheel
			// can restore them the next time the menu opens.
			provinceIndex = provinceView.getCurrentItem();
			cityIndex = cityView.getCurrentItem();
			districtIndex = districtView.getCurrentItem();
			addressText.setText(address);
			menuDrawer.closeMenu();
			break;
		case R.id.tv_menu_addr_cancel:
			menuDrawer.closeMenu();
			break;
		case R.id.rl_supplement_explain:
			String explain = invoiceText.getText().toString();
			// The placeholder text counts as empty, so the editor opens blank rather than
			// prefilled with the hint.
			if (explain.equals("选填")) {
				explain = "";
			}
			Intent intent = new Intent(getApplicationContext(),SourceExplainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("titleName", "补充说明");
			bundle.putString("hintText", "最多可输入500字");
			bundle.putString("inputContent", explain);
			bundle.putInt("count", 1000);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_SUPPLEMENT_EXPLAIN);
			break;
		case R.id.publish:
			// Checks run in a fixed order, and the first one that fails shows a toast and leaves
			// the request unsent.
			if (!agreeCheckBox.isChecked()) {
				Toast.makeText(this, "请阅读条款", Toast.LENGTH_LONG).show();
				return;
			}
			if (selectedPictures.size() == 0) {
				Toast.makeText(this, "请上传图片", Toast.LENGTH_LONG).show();
				return;
			}
			
			if (userId == null || userId.length() == 0) {
				Toast.makeText(this, "请先登录在发布！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			String title = titleEdit.getText().toString();
			if (title == null || title.length() == 0) {
				Toast.makeText(this, "请填写标题！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			sourceBean.setTitle(title);
			
			if (categoryId == null || categoryId.length() == 0) {
				Toast.makeText(this, "采购类目不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}

			if (contactLayout.getVisibility() == View.VISIBLE) {				
				String linkman = contactEdit.getText().toString();
				if (linkman == null || linkman.length() == 0) {
					Toast.makeText(this, "请填写联系人姓名！", Toast.LENGTH_SHORT).show();
					return;
				} 
				
				// Only Latin letters and CJK ideographs pass; an empty name was already rejected
				// just above.
				if (!AppUtils.matchesPattern(linkman, "^[A-Za-z\u4e00-\u9fa5]*$")) {
					Toast.makeText(this, "请输入真实姓名，20个英文或10个汉字", Toast.LENGTH_SHORT).show();
					return;
				}					
				sourceBean.setContactName(linkman);
			}
			
			String date = deadlinesText.getText().toString();
			if (date == null || date.length() == 0) {
				Toast.makeText(this, "请选择报价截止日期！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The address text stays empty until an address is confirmed in the address menu.
			String wuliu = addressText.getText().toString();
			if (wuliu == null || TextUtils.isEmpty(wuliu)) {
				Toast.makeText(this, "省、市必须选择！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (picScope.equals("-1")) {
				Toast.makeText(this, "请选择寻源范围！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Both the scope value and the radio state are checked; picking suppliers through
			// radio_special with an empty result can leave picScope set while neither radio is
			// checked.
			if (!allRadio.isChecked() && (!specialRadio.isChecked())) {
				Toast.makeText(this, "请指定询价范围", Toast.LENGTH_SHORT).show();
				return;
			}
			if (picScope.equals("2") && (selectedSuppliers == null || selectedSuppliers.size() == 0)) {
				Toast.makeText(this, "请选择指定供应商", Toast.LENGTH_SHORT).show();
				return;
			}
			progressText.setText("发布中...");
			loadingLayout.setVisibility(View.VISIBLE);
			// Paths that do not contain "http" are appended to pendingUploads, which is not
			// cleared here.
			for (int index = 0; index < selectedPictures.size(); index++) {
				if (!selectedPictures.get(index).contains("http")) {
					pendingUploads.add(selectedPictures.get(index));
				}
			}
			// When local pictures exist, the upload thread is started and neither submit method is
			// called from this branch; otherwise the flag picks the submit method directly.
			if (pendingUploads.size() > 0) {
				uploadPictures("http://api.example/file", pendingUploads);
			} else {
				if ("0".equals(flag)) {
					changePicSource();
				} else if("1".equals(flag)){
					releasePicSource();
				} else {
					releasePicSource();
				}
							
			}
			break;
		// The row and its radio button behave the same: both set scope "1" and clear the special
		// radio.
		case R.id.rl_all:
			picScope = "1";
			allRadio.setChecked(true);
			specialRadio.setChecked(false);
			break;
		case R.id.radio_all:
			picScope = "1";
			allRadio.setChecked(true);
			specialRadio.setChecked(false);
			break;
		case R.id.rl_special:
			// Clicking the row switches to scope "2" immediately and opens the supplier picker
			// with the current selection.
			picScope = "2";
			allRadio.setChecked(false);
			specialRadio.setChecked(true);
			Intent intent2 = new Intent(this, DesignateSuppilerActivity.class);
			intent2.putExtra("selectData", (Serializable) selectedSuppliers);
			startActivityForResult(intent2, REQUEST_SPECIAL_SUPPLIER);
			break;
		case R.id.radio_special:
			// The radio button only opens the picker; picScope changes to "2" only when the picker
			// returns a non-empty list.
			Intent intent1 = new Intent(this, DesignateSuppilerActivity.class);
			intent1.putExtra("selectData", (Serializable) selectedSuppliers);
			startActivityForResult(intent1, REQUEST_SPECIAL_SUPPLIER);
			break;
		case R.id.tv_rule:
			Intent ruleIntent = new Intent(this, SerarchPriceRuleActivity.class);
			ruleIntent.putExtra("flag", "1");
			startActivity(ruleIntent);
			break;
		default:
			break;
		}
	}

	public void releasePicSource() {
		// The service name and method name keys select the server operation; the remaining keys
		// carry the form fields.
		JSONObject data = new JSONObject();
		try {
			data.put("AR-S", "MAS-S-OPS-PicSource");
			data.put("AR-S-M", "releasePicSource");
			data.put("userId", getLoginUserId());			
			JSONArray info = new JSONArray();
			// Each upload record becomes {iconId, iconUrl}. When both fileUrl and iconUrl are
			// non-empty, the second put overwrites the first, so iconUrl wins.
			for (SearchResourceUpload bean : uploadResources) {
				JSONObject object = new JSONObject();
				object.put("iconId", bean.getIconId());
				if(bean.getFileUrl() != null && bean.getFileUrl().length() > 0){
					object.put("iconUrl", bean.getFileUrl());
				}
				if(bean.getIconUrl() != null && bean.getIconUrl().length() > 0){
					object.put("iconUrl", bean.getIconUrl());
				}				
				info.put(object);
			}
			JSONArray array = new JSONArray();
			// Only each supplier's shopId is sent.
			for (int i = 0; i < selectedSuppliers.size(); i++) {
				SupplierBean bean = selectedSuppliers.get(i);
				JSONObject object = new JSONObject();
				try {
					object.put("shopId", bean.getShopId());
					array.put(object);
				} catch (JSONException e) {						
					e.printStackTrace();
				}
				
			}
			data.putOpt("reqpicatt", info);
			data.put("title", sourceBean.getTitle());
			data.put("purchaseGc", categoryId);		
			data.put("addedInstructions",sourceBean.getAddedInstructions());
			data.put("provinceId", provinceId);
			data.put("cityId", cityId);
			data.put("districtId", districtId);
			data.put("contactName", sourceBean.getContactName());
			data.put("priceEnd", sourceBean.getPriceEnd());
			data.put("picScope", picScope);
			data.put("suppilers", array);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", data.toString());
		// The response goes to PublishResultListener.
		YYRequest.post(PublishSourcing.this,"http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,new PublishResultListener(	this));
	}	
	
	/**
	 * Sends the edited source under its existing picId; apart from that and the method name, the
	 * payload matches releasePicSource.
	 */
	public void changePicSource() {
		JSONObject data = new JSONObject();
		try {
			data.put("AR-S", "MAS-S-OPS-PicSource");
			data.put("AR-S-M", "changePicSource");
			data.put("userId",getLoginUserId());
			data.put("picId",picId);
			JSONArray info = new JSONArray();
			for (SearchResourceUpload bean : uploadResources) {
				JSONObject object = new JSONObject();
				object.put("iconId", bean.getIconId());
				if(bean.getFileUrl() != null && bean.getFileUrl().length() > 0){
					object.put("iconUrl", bean.getFileUrl());
				}
				if(bean.getIconUrl() != null && bean.getIconUrl().length() > 0){
					object.put("iconUrl", bean.getIconUrl());
				}			
				info.put(object);
			}
			JSONArray array = new JSONArray();
			for (int i = 0; i < selectedSuppliers.size(); i++) {
				SupplierBean bean = selectedSuppliers.get(i);
				JSONObject object = new JSONObject();
				try {
					object.put("shopId", bean.getShopId());
					array.put(object);
				} catch (JSONException e) {						
					e.printStackTrace();
				}
			}
			data.putOpt("reqpicatt", info);
			data.put("title", sourceBean.getTitle());
			data.put("purchaseGc", categoryId);		
			// Unlike releasePicSource, the value is concatenated with an empty string, so a
			// missing supplement is sent as the text "null".
			data.put("addedInstructions",sourceBean.getAddedInstructions() + "");
			data.put("provinceId", provinceId);
			data.put("cityId", cityId);
			data.put("contactName", sourceBean.getContactName());
			data.put("districtId", districtId);
			data.put("priceEnd", sourceBean.getPriceEnd());
			data.put("picScope", picScope);
			data.put("suppilers", array);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", data.toString());
		// The response goes to EditResultListener rather than PublishResultListener.
		YYRequest.post(PublishSourcing.this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",params, new EditResultListener(this));
	}	
	
	private void loadPictureSource(String picId, String userId) {
		// The loading overlay is shown before the request; hiding it is left to
		// SourceDetailRequestListener.
		progressText.setText("加载中...");
		loadingLayout.setVisibility(View.VISIBLE);		
		JSONObject data = new JSONObject();
		try {
			data.put("AR-S", "MAS-S-OPS-PicSource");
			data.put("AR-S-M", "queryPicSource");
			data.put("userId", userId);
			data.put("picId", picId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", data.toString());
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,new SourceDetailRequestListener(PublishSourcing.this));	}

	
	public void uploadPictures(String address, List<String> pictures) {
		// Each call starts a new SourcingImageUploadThread for the given list.
		new SourcingImageUploadThread(this, address, pictures).start();
	}

	private void startInputActivity(Class<?> cls, int code, String title,
			String hint, String content, int count, boolean isNull, int flag) {
		// The request code is passed both as an extra and as the startActivityForResult code, so
		// the child activity can read which field it is editing.
		Intent intent = new Intent(getApplicationContext(), cls);
		intent.putExtra("requestCode", code);
		intent.putExtra("titleName", title);
		intent.putExtra("hintText", hint);
		intent.putExtra("inputContent", content);
		intent.putExtra("count", count);
		intent.putExtra("isNull", isNull);
		intent.putExtra("flag", flag);
		startActivityForResult(intent, code);
	}

	
	private void showAddressMenu() {
		// The progress bar shows until the wheels are filled, either here from the cache or in
		// onProvincesLoaded.
		progressBar.setVisibility(View.VISIBLE);
		String content = AppUtils.readFile(this, "city.txt");
		if(content != null && content.length() > 0){
			com.google.gson.Gson parser = new com.google.gson.Gson();
			Type type = new ProvinceListTypeToken(this).getType();
			provinceList = parser.fromJson(content, type);
			provinceView.setVisibility(View.VISIBLE);
			cityView.setVisibility(View.VISIBLE);
			districtView.setVisibility(View.VISIBLE);	
			ProvinceWheelAdapter adapter = new ProvinceWheelAdapter(this,provinceList);
			provinceView.setViewAdapter(adapter);
			// The province wheel is restored to the last confirmed province before
			// refreshCityWheel cascades down to the cities and districts.
			provinceView.setCurrentItem(provinceIndex);
			provinceView.setVisibleItems(10);
			cityView.setVisibleItems(10);
			districtView.setVisibleItems(10);
			refreshCityWheel();
			menuDrawer.openMenu();
			progressBar.setVisibility(View.GONE);
		} else {
			AppUtils.loadCityData(this, this);
		}
			
	}
	
	/**
	 * 刷新城市轮子.
	 */
	private void refreshCityWheel() {
		// Updates memberTypeCache and provinceId from the current province. The saved city
		// position is restored only when the province wheel is back on the last confirmed
		// province; otherwise the city wheel resets to 0 before the districts are rebuilt.
		final int provinceIdx = provinceView.getCurrentItem();
		memberTypeCache = provinceList.get(provinceIdx).getProvinceName();
		provinceId = provinceList.get(provinceIdx).getProvinceId();
		CityWheelAdapter adapter = new CityWheelAdapter(this,provinceList.get(provinceIdx).getCityList());
		cityView.setViewAdapter(adapter);

		if (provinceIdx == provinceIndex) {
			cityView.setCurrentItem(cityIndex);
		} else {
			cityView.setCurrentItem(0);
		}
		refreshDistrictWheel();
	}
	
	/**
	 * 刷新区县轮子.
	 */
	private void refreshDistrictWheel() {
		final int provinceIdx = provinceView.getCurrentItem();
		// These locals shadow the cityIndex and districtIndex fields; the this-qualified names
		// below refer to the saved positions.
		final int cityIndex = cityView.getCurrentItem();
		final int districtIndex = districtView.getCurrentItem();				
		tempKey = provinceList.get(provinceIdx).getCityList().get(cityIndex).getCityName();
		cityId = provinceList.get(provinceIdx).getCityList().get(cityIndex).getCityId();
		DistrictWheelAdapter adapter = new DistrictWheelAdapter(this,provinceList.get(provinceIdx).getCityList().get(cityIndex).getDistrictList());
		districtView.setViewAdapter(adapter);

		// The saved district is restored whenever the current city position equals the saved city
		// position; otherwise the district wheel resets to 0.
		if (cityIndex == this.cityIndex) {
			districtView.setCurrentItem(this.districtIndex);
		} else {
			districtView.setCurrentItem(0);
		}				
	}
	
	@Override
	public void onProvincesLoaded(List<ProvinceBean> list) {
		// Loaded data replaces provinceList. Unlike the cached path, the province wheel is not
		// moved to provinceIndex before the cascade.
		this.provinceList = list;
		provinceView.setVisibility(View.VISIBLE);
		cityView.setVisibility(View.VISIBLE);
		districtView.setVisibility(View.VISIBLE);
		provinceView.setViewAdapter(new ProvinceWheelAdapter(PublishSourcing.this, provinceList));
		provinceView.setVisibleItems(10);
		cityView.setVisibleItems(10);
		districtView.setVisibleItems(10);
		refreshCityWheel();
		menuDrawer.openMenu();		
		progressBar.setVisibility(View.GONE);
	}	

	/**
	 * 上传菜单
	 */
	final void showUploadMenu() {
		// These buttons come from menu_photo_camera, so this must run after that layout is set as
		// the drawer's menu view.
		Button takePhotoBtn = (Button) findViewById(R.id.bt_edit_select_camera);
		Button selectPhotoBtn = (Button) findViewById(R.id.bt_edit_select_photo_album);
		Button cancelBtn = (Button) findViewById(R.id.bt_edit_cancel);
		takePhotoBtn.setOnClickListener(new PublishMenuActionListener(this));
		selectPhotoBtn.setOnClickListener(new PublishMenuConfirmListener(this));
		cancelBtn.setOnClickListener(new PublishMenuCloseListener(this));
	}

	private void setTextFromIntent(Intent data, TextView textView) {
		if (data != null) {
			String text = data.getStringExtra("editTextString");
			textView.setText(text);
		}
	}

	@Override
	protected void takePhoto() {
		// Only when external storage is mounted is an empty file created in PHOTO_DIR and its path
		// kept in imagePath. The camera writes into that file, and the camera result adds
		// imagePath to the pictures.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File root = PHOTO_DIR;
			File photo = new File(root, createImageFileName());
			imagePath = photo.getAbsolutePath();
			try {
				photo.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			startActivityForResult(intent, REQUEST_CODE_ACTION_CAMERA);
		} else {
			Toast.makeText(getApplicationContext(), "没有SD卡!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void pickImageFromGallery() {
		Intent intent = new Intent(this, SelectPictureActivity.class);
		// A non-positive remainder is passed unchanged when 8 or more pictures are already
		// selected.
		intent.putExtra("intent_max_num", maxPictureCount
				- selectedPictures.size());
		startActivityForResult(intent, REQUEST_CODE_ACTION_ALBUM);
	}
	
	protected String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The name has one-second resolution, so two photos taken within the same second get the
		// same file name.
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String fileName = format.format(date) + ".jpg";
		return fileName;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; a cancelled child activity leaves every field
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_ACTION_CAMERA://拍照
				uploadLayout.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				selectedPictures.add(imagePath);
				pictureAdapter.notifyDataSetChanged();
				break;
			case REQUEST_CODE_ACTION_ALBUM: // 选择照片
				uploadLayout.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				@SuppressWarnings("unchecked")
				ArrayList<String> imgs = (ArrayList<String>) data	.getSerializableExtra("intent_selected_picture");
				selectedPictures.addAll(imgs);
				pictureAdapter.notifyDataSetChanged();
				break;
			case REQUEST_CATEGORY: // 选择类目
				// The returned index points into categories as parsed in the category click, so
				// that list must still be the one shown in the chooser.
				categoryIndex = data.getIntExtra("select",0);
				categoryText.setText(categories.get(categoryIndex).getMktCatName());
				categoryId = categories.get(categoryIndex).getMktCatId();
				sourceBean.setPurchaseGc(categoryId);
				break;
			case REQUEST_SUPPLEMENT_EXPLAIN:
				String supplement = data.getStringExtra("editTextString");
				// An empty or absent supplement leaves both the stored instructions and the shown
				// text as they were.
				if(supplement != null && supplement.length() > 0){
					sourceBean.setAddedInstructions(supplement);
					setTextFromIntent(data, invoiceText);
				}				
				break;
			case REQUEST_EDIT_PICTURES:
				selectedPictures.clear();
				selectedPictures.addAll(data.getStringArrayListExtra("data"));
				// When the editor returns no pictures, the upload placeholder comes back and the
				// method returns before notifying the adapter.
				if (selectedPictures.size() == 0) {
					uploadLayout.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
					return;
				}
				uploadLayout.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				pictureAdapter.notifyDataSetChanged();
				break;
			case REQUEST_SPECIAL_SUPPLIER:				
				// When the picker returns an empty list, the special radio is unchecked and
				// picScope keeps its value. When it returns a non-empty list, the scope becomes
				// "2". The adapter is given the refreshed list either way.
				selectedSuppliers.clear();
				ArrayList<SupplierBean> lists = (ArrayList<SupplierBean>) data.getSerializableExtra("selectData");
				if(lists.isEmpty()){
					specialRadio.setChecked(false);
				} else {
					picScope = "2";
					allRadio.setChecked(false);
					specialRadio.setChecked(true);	
				}			
				selectedSuppliers.addAll(lists);
				supplierAdapter.setSuppliers(selectedSuppliers);		
				break;
			default:
				break;
			}
		}
		
	}	
	

	
	public List<SearchResourceUpload> getUploadResources() {
		return uploadResources;
	}

	/**
	 * Replaces the list that both submit methods serialize as "reqpicatt".
	 */
	public void setUploadResources(List<SearchResourceUpload> uploadResources) {
		this.uploadResources = uploadResources;
	}
	
	/**
	 * 查询类目.
	 */
	private void queryCategories() {
		JSONObject object = new JSONObject();
		try {
			// Only versionCode is sent, as "updateVersion". Any exception, including a failed
			// package lookup, is logged, and the request is still posted with whatever was put
			// before it.
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String versionName = info.versionName;
			int versionCode = info.versionCode;
			object.put("AR-S", "MAS-S-GS-MktCate");
			object.put("AR-S-M", "queryMktCateAll");
			object.put("updateVersion", versionCode + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams entity = new RequestParams();
		entity.put("AR-WI", object.toString());
		YYRequest
				.post(PublishSourcing.this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", entity,new CategoryRequestListener(PublishSourcing.this));
	}
	
	@Override
	protected void bindPickerViews() {
		// These views exist only after common_timer_layout has been set as the drawer's menu view.
		menuOkText = (TextView) findViewById(R.id.tv_menu_ok);
		menuCancelText = (TextView) findViewById(R.id.tv_menu_cancel);
		yearView = (WheelView) findViewById(R.id.id_year);
		monthView = (WheelView) findViewById(R.id.id_month);
		dayView = (WheelView) findViewById(R.id.id_day);
	}

	@Override
	protected void bindPickerListeners() {
		// The activity listens for the OK and cancel taps and for changes on all three wheels.
		menuOkText.setOnClickListener(this);
		menuCancelText.setOnClickListener(this);
		yearView.addChangingListener(this);
		monthView.addChangingListener(this);
		dayView.addChangingListener(this);
	}
	
	@Override
	protected void initDateWheels() {
		// Any part after the first space is dropped, so a stored date with a time keeps only its
		// date part.
		String date = sourceBean.getPriceEnd();
		if (date != null && date.length() > 0 && date.contains(" ")) {
			date = date.substring(0, date.indexOf(" "));
		}
      
		// Expects yyyy-MM-dd: part 0 gives the year's offset from this year, part 1 is the month and
		// part 2 the day, both turned into zero-based indexes. A non-numeric part throws
		// NumberFormatException.
		if(date.contains("-")){
			String[] array = date.split("-");
			// A date in the year after the current one, month 3, day 5, gives offsets 1, 2 and 4.
			yearIndex = Integer.parseInt(array[0]) - Calendar.getInstance().get(Calendar.YEAR);
			monthIndex = Integer.parseInt(array[1]) - 1;
			dayIndex = Integer.parseInt(array[2]) - 1;
		}
		
		Calendar calendar = Calendar.getInstance();
		
		// Without a stored date the wheel falls back to the current month.
		if (!date.contains("-")) {
			initialMonth = calendar.get(Calendar.MONTH);
		} else {
			initialMonth = monthIndex;
		}
		String[] monthArray = { "1月", "2月", "3月", "4月", "5月", "6月", "7月","8月", "9月", "10月", "11月", "12月" };
		StringWheelAdapter monthAdapter = new StringWheelAdapter(this,monthArray, initialMonth);
		monthView.setViewAdapter(monthAdapter);
		monthView.setCurrentItem(initialMonth);
		monthView.addChangingListener(dayWheelListener);
		
		if (yearIndex == 0) {
			currentYear = calendar.get(Calendar.YEAR);
		} else {
			currentYear = calendar.get(Calendar.YEAR) + yearIndex;
		}
		
		// The year wheel covers the current year through 50 years later, so the year offset
		// doubles as the wheel position.
		NumberWheelAdapter yearAdapter = new NumberWheelAdapter(this,calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 50, yearIndex);
		yearView.setViewAdapter(yearAdapter);
		yearView.setCurrentItem(yearIndex);
		
		// As with the month, without a stored date the wheel falls back to today's day of month.
		if (!date.contains("-")) {
			initialDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
		} else {
			initialDay = dayIndex;
		}
		
		// The day wheel is first sized with the actual maximum of the current calendar month, not
		// the month selected on the wheel.
		int month = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		NumberWheelAdapter dayAdapter = new NumberWheelAdapter(this, 1, month,initialDay);
		dayView.setViewAdapter(dayAdapter);
		dayView.setCurrentItem(initialDay);

	}
	
	public void initDayWheel(WheelView yearView, WheelView monthView, WheelView dayView){
		int maxDays;
		// Rebuilds the day wheel for the selected year and month, keeping the selected day where
		// it fits.
		int currentDayOfMonth = dayView.getCurrentItem();			
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR) + yearView.getCurrentItem();
		// The day is set to 1 before the month changes, so a current day of 31 cannot roll the
		// calendar into the following month when a shorter month is set.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		Log.i(TAG, "updateDays: " + calendar.get(Calendar.MONTH));
		calendar.set(Calendar.MONTH,monthView.getCurrentItem());
		maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// February, index 1, uses the Gregorian leap rule: a year divisible by 4 but not by 100,
		// or divisible by 400, gets 29 days, so a year divisible by 100 but not 400 gets 28.
		if(monthView.getCurrentItem() == 1){
			if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)){
				maxDays = 29;
			} else {
				maxDays = 28;
			}
		}
			
		// A selected day past the month's end is clamped to the last day; index 30, the 31st, in a
		// 30-day month becomes index 29.
		if (currentDayOfMonth + 1 > maxDays) {
			currentDayOfMonth = maxDays - 1;
		}
		
		NumberWheelAdapter dayAdapter = new NumberWheelAdapter(this, 1, maxDays, currentDayOfMonth);
		dayView.setViewAdapter(dayAdapter);
		dayView.setCurrentItem(Math.min(maxDays, currentDayOfMonth + 1) - 1, true);
		
	}	
	
}
