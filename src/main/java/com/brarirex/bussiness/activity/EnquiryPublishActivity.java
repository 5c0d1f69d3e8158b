/*
 * Collects the fields of a purchase enquiry on one Android screen and sends it as a new enquiry or
 * as a change to an existing one. Each row opens a child screen, a bottom wheel menu or a side
 * drawer, and the result lands in a field, a text view or a shared list. Publishing checks the
 * form in a fixed order, first uploads any product image that is still a local path, and otherwise
 * builds JSON arrays and posts one request. Every request goes to one endpoint as a JSON string
 * under "AR-WI", with "AR-S" naming the service and "AR-S-M" the method. The date and address
 * wheels keep their last chosen indexes in fields so that reopening restores the previous choice.
 */
package com.brarirex.bussiness.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.PurchaseCategoryActivity;
import com.brarirex.activity.SerarchPriceRuleActivity;
import com.brarirex.activity.SingleChoiceActivity;
import com.brarirex.adapter.CityWheelAdapter;
import com.brarirex.adapter.DistrictWheelAdapter;
import com.brarirex.adapter.ProductAdapter;
import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.adapter.SimpleMapAdapter;
import com.brarirex.adapter.SupplierAdapter;
import com.brarirex.adapter.SelectedSupplierAdapter;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.ProductionInfo;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.bean.SeekPriceDetailBuyBean;
import com.brarirex.bean.SupplierBean;
import com.brarirex.bean.SupplierNewBean;
import com.brarirex.bean.qualificationBean;
import com.brarirex.bussiness.adapter.SupplierGroupAdapter;
import com.brarirex.member.address.activity.EditItemActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ScreenUtil;
import com.brarirex.utils.ToastUtil;
import com.brarirex.view.CalculatCharacterCountEditText;
import com.brarirex.view.DrawerLinearLayout;
import com.brarirex.view.ListViewMesure;
import com.brarirex.view.TitleBar;
import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnquiryPublishActivity extends BaseActivity implements com.brarirex.callback2.ProvinceListener {

	/**
	 * Request codes for startActivityForResult; onActivityResult matches the returned code against
	 * these, so each must stay distinct.
	 */
	private static final int requestTitle = 11201;
	private static final int requestProductInfo = 11222;
	private static final int requestCategoryText = 11223;
	private static final int requestSupplement = 11224;
	private static final int requestCategory = 11225;
	private static final int requestInvoice = 11226;

	private static final int requestQualification = 11227;// 资质要求

	/**
	 * Single endpoint for submit, change, enquiry lookup, supplier lists and the area list; the
	 * method is chosen by the "AR-S-M" value in the posted JSON, not by the URL.
	 */
	private static final String URL_SUBMIT = "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";

	private RelativeLayout productInfoLayout;
	private RelativeLayout categoryLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout deadlinesLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout supplementLayout;
	private RelativeLayout invoiceLayout;
	private RelativeLayout qualificationLayout;// 资质要求

	private RelativeLayout contactLayout;// 联系人

	private View contactLine;

	TextView titleText;
	private CalculatCharacterCountEditText contactEdit;// 联系人编辑框

	private Button publishButton;
	TextView invoiceText;
	/**
	 * Created in onCreate before anything else because initData wraps it in productSimpleAdapter.
	 */
	private List<HashMap<String, String>> priceProductList;
	MenuDrawer menuDrawer;
	ProgressBar progressBar;
	String provinceId;
	String cityId;
	String districtId;
	/**
	 * The "Flag" extra: "0" puts the screen in edit mode and "1" publishes as new, when a pricesId
	 * is also given.
	 */
	private String flag;
	/**
	 * Id of an existing enquiry; when present, initData loads it and updateEnquiry sends it back.
	 */
	String pricesId;
	/**
	 * Holds the quote deadline as a string; initData seeds it 30 days ahead, the date picker reads
	 * it to place its wheels, and tv_menu_ok writes the confirmed date back.
	 */
	SeekPriceDetailBuyBean seekPriceDetail;
	String userId;
	String shopId;
	SelectedSupplierAdapter selectedAdapter;
	LinearLayout loadingView;
	/**
	 * Initial item for the month and day wheels, set by initDateWheels either from the stored
	 * deadline or from today.
	 */
	private int monthStart;
	private int dayStart;
	private String contactName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must exist before the layout's adapters are built on it.
		priceProductList = new ArrayList<HashMap<String, String>>();
		// The MenuDrawer is attached and given the content layout before super.onCreate runs, so
		// the screen's views live inside the drawer's content area from the start.
		initMenuDrawer();
		super.onCreate(savedInstanceState);
	}

	private void initMenuDrawer() {
		// Overlay drawer that slides up from the bottom; the deadline and address rows swap their
		// wheel layouts into it.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
		menuDrawer.setContentView(R.layout.activity_enquiry_publish);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("询价发布");
	}

	TextView deadlinesText;
	TextView addressText;

	TextView categoryText;

	TextView invoiceTypeText;

	TextView qualificationText;// 资质

	private TextView ruleText;
	private ListViewMesure productList;
	List<ProductionInfo> productInfos = new ArrayList<ProductionInfo>();
	ProductAdapter productInfoAdapter;

	/**
	 * Comma-joined market category ids from the category picker, sent as purchaseGId; publish
	 * rejects it while empty.
	 */
	String categoryIds = "";
	/** 采购类目分类标志数据 **/
	private List<Integer> categoryFlags = new ArrayList<Integer>();
	/**
	 * Labels for the invoice choice; the chosen position plus one is sent as invoiceType, so index
	 * 0, 1, 2 become "1", "2", "3".
	 */
	private List<String> invoiceTypes = new ArrayList<String>();
	int invoiceIndex = 0;
	private CheckBox agreeCheck;

	EditText keywordEdit;
	private DrawerLinearLayout drawerLayout;

	private SimpleMapAdapter productSimpleAdapter;

	private List<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();

	/**
	 * "1" means any supplier may quote and "2" means only the selected suppliers; "2" is set only
	 * when the drawer is confirmed with at least one supplier chosen.
	 */
	String scopeType = "1";
	/**
	 * True only when a pricesId is given and Flag is "0"; publish then calls updateEnquiry instead
	 * of submitEnquiry.
	 */
	boolean isEditMode = false;
	private RelativeLayout allLayout;
	private RelativeLayout specialLayout;

	private RelativeLayout laterLayout;

	private RelativeLayout anytimeLayout;
	RadioButton anytimeRadio;
	RadioButton laterRadio;

	/**
	 * Who may view quotes: -1 means not chosen yet and blocks publishing, 0 is set by the anytime
	 * option; it is sent as "iewLevel".
	 */
	int viewLevel = -1;
	private RadioButton allRadio;
	private RadioButton specialRadio;
	private ListViewMesure selectProviderList;
	ListViewMesure allProviderList;
	private ImageView maskView;
	private TextView headerText;
	private TextView okText;

	List<SupplierNewBean> supplierGroups = new ArrayList<SupplierNewBean>();
	private int screenWidth;
	SupplierAdapter supplierAdapter;
	SupplierGroupAdapter groupAdapter;
	ExpandableListView groupListView;
	/**
	 * Product position to local image path for images that must be uploaded before submitting;
	 * imageIndexes keeps the same positions in the order found.
	 */
	private HashMap<Integer, String> imageUrlMap = new HashMap<Integer, String>();
	List<Integer> imageIndexes = new ArrayList<Integer>();

	/**
	 * Paging sent with both supplier queries; both stay fixed at page 1 with 100 per page.
	 */
	private int pageIndex = 1;
	private int perPage = 100;
	List<SupplierBean> allSuppliers = new ArrayList<SupplierBean>();
	/**
	 * One list shared by supplierAdapter, groupAdapter and selectedAdapter, so a selection made in
	 * the drawer is seen by the summary list without copying.
	 */
	List<SupplierBean> selectedSuppliers = new ArrayList<SupplierBean>();
	List<qualificationBean> qualifications = new ArrayList<qualificationBean>();

	/**
	 * Wheel positions last confirmed in the pickers; the refresh methods restore them only while
	 * the upper wheel still matches the saved choice.
	 */
	private int provinceIndex = 0;
	private int cityIndex = 0;
	private int districtIndex = 0;
	private int yearIndex = 0;
	private int monthIndex = 0;
	private int dayIndex = 0;
	private int hourIndex = 0;
	/**
	 * Listener object passed to the month wheel in initDateWheels.
	 */
	public OnWheelChangedListener wheelListener = new WheelChangeListener(this);

	@Override
	public void initData() {
		// Both ids come from stored preferences and default to an empty string; an empty userId
		// blocks loading and publishing.
		userId = prefs.getString("userId", "");
		shopId = prefs.getString("shopId", "");

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		productInfoLayout = (RelativeLayout) findViewById(R.id.rl_product_info);
		categoryLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_category);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_title);
		invoiceLayout = (RelativeLayout) findViewById(R.id.rl_invoice_request);
		// 资质要求
		qualificationLayout = (RelativeLayout) findViewById(R.id.rl_qualifications_request);
		titleText = (TextView) findViewById(R.id.tv_picture_source_title);
		// 联系人名称
		contactEdit = (CalculatCharacterCountEditText) findViewById(R.id.tv_contact);
		contactLayout = (RelativeLayout) findViewById(R.id.rl_contact_request);
		contactLine = (View) findViewById(R.id.contact_line);

		deadlinesLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_deadlines);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_consignee_address);
		supplementLayout = (RelativeLayout) findViewById(R.id.rl_supplement_explain);
		invoiceText = (TextView) findViewById(R.id.tv_picture_invoice_request);
		deadlinesText = (TextView) findViewById(R.id.tv_picture_source_deadlines);
		addressText = (TextView) findViewById(R.id.tv_picture_source_consignee_address);
		categoryText = (TextView) findViewById(R.id.tv_picture_source_category);
		invoiceTypeText = (TextView) findViewById(R.id.tv_picture_supplement_explain);
		// 资质要求
		qualificationText = (TextView) findViewById(R.id.tv_qualifications);
		productList = (ListViewMesure) findViewById(R.id.production_list);
		agreeCheck = (CheckBox) findViewById(R.id.chb_agree);

		ruleText = (TextView) findViewById(R.id.tv_rule);

		keywordEdit = (EditText) findViewById(R.id.keyword);
		drawerLayout = (DrawerLinearLayout) findViewById(R.id.drawer);
		publishButton = (Button) findViewById(R.id.publish);
		allLayout = (RelativeLayout) findViewById(R.id.rl_all);
		specialLayout = (RelativeLayout) findViewById(R.id.rl_special);
		anytimeLayout = (RelativeLayout) findViewById(R.id.rl_anytime);
		laterLayout = (RelativeLayout) findViewById(R.id.rl_later);
		anytimeRadio = (RadioButton) findViewById(R.id.radio_anytime);
		laterRadio = (RadioButton) findViewById(R.id.radio_later);
		allRadio = (RadioButton) findViewById(R.id.radio_all);
		specialRadio = (RadioButton) findViewById(R.id.radio_special);
		selectProviderList = (ListViewMesure) findViewById(R.id.select_provider);
		maskView = (ImageView) findViewById(R.id.half_transparent_bg);
		okText = (TextView) findViewById(R.id.bt_business_ok);
		loadingView = (LinearLayout) findViewById(R.id.loading);

		allProviderList = (ListViewMesure) findViewById(R.id.all_provider);
		// Both supplier adapters get allSuppliers or groups for display plus the shared
		// selectedSuppliers list for marking choices.
		supplierAdapter = new SupplierAdapter(this, allSuppliers, selectedSuppliers);
		allProviderList.setAdapter(supplierAdapter);
		productSimpleAdapter = new SimpleMapAdapter(this, priceProductList, R.layout.actvity_price_products,
				new String[] { "productName" }, new int[] { R.id.product_title });

		productInfoAdapter = new ProductAdapter(this, productInfos);
		productList.setAdapter(productInfoAdapter);

		selectedAdapter = new SelectedSupplierAdapter(this, selectedSuppliers, 0);
		selectProviderList.setAdapter(selectedAdapter);

		invoiceTypes.add("普通发票");
		invoiceTypes.add("增值税发票");
		invoiceTypes.add("无需发票");
		groupAdapter = new SupplierGroupAdapter(this, supplierGroups, selectedSuppliers);
		groupListView = (ExpandableListView) findViewById(R.id.all_group_provider);
		groupListView.setAdapter(groupAdapter);
		groupListView.setGroupIndicator(null);
		groupListView.setOnGroupClickListener(new EnquiryGroupClickListener(this));

		// Shows the default invoice label, the one at invoiceIndex 0.
		invoiceTypeText.setText(invoiceTypes.get(invoiceIndex));

		Intent intent = getIntent();

		flag = intent.getStringExtra("Flag");
		pricesId = intent.getStringExtra("pricesId");// 询价单id

		contactName = getIntent().getStringExtra("contactName");

		// The label and seekPriceDetail both start 30 days ahead so the picker opens on the same
		// date the user sees.
		deadlinesText.setText(AppUtils.getDateAfterDays(30));

		seekPriceDetail = new SeekPriceDetailBuyBean();
		seekPriceDetail.setPriceEnd(AppUtils.getDateAfterDays(30));
		// 编辑模式

		if (pricesId != null && pricesId.length() != 0) {
			if (pricesId != null && pricesId.length() > 0) {
				if (flag.equals("0")) {
					isEditMode = true;

				} else if (flag.equals("1")) {
					isEditMode = false;
				}
				if (userId == null || userId.length() == 0) {
					Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();

				} else {
					if (userId != null && userId.length() > 0) {

						progressBar.setVisibility(View.VISIBLE);
						queryEnquiry(userId, pricesId);
					}
				}
			}
		} else {
			isEditMode = false;
		}
		screenWidth = ScreenUtil.getScreenWidth(this.getApplicationContext());
		// The supplier drawer takes 82.5 percent of the screen width, right-aligned; a 1080 px
		// screen gives an 891 px drawer.
		int width = (int) (screenWidth * 0.825);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		drawerLayout.setLayoutParams(layoutParams);

		keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

		keywordEdit.addTextChangedListener(new EnquiryTextWatcher(this));
		// When the caller passes a contact name, the contact row and its divider are hidden and
		// that name is sent as is; otherwise the user must type one before publishing.
		if (contactName != null && contactName.length() > 0) {
			contactLayout.setVisibility(View.GONE);
			contactLine.setVisibility(View.GONE);
		} else {
			contactLayout.setVisibility(View.VISIBLE);
			contactLine.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initListeners() {
		// Every row, radio button and drawer control reports to this activity's onClick, which
		// dispatches on the view id.
		productInfoLayout.setOnClickListener(this);
		categoryLayout.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		deadlinesLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		supplementLayout.setOnClickListener(this);
		// 资质要求
		qualificationLayout.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		invoiceLayout.setOnClickListener(this);
		allLayout.setOnClickListener(this);
		specialLayout.setOnClickListener(this);
		anytimeLayout.setOnClickListener(this);
		laterLayout.setOnClickListener(this);
		anytimeRadio.setOnClickListener(this);
		laterRadio.setOnClickListener(this);
		allRadio.setOnClickListener(this);
		specialRadio.setOnClickListener(this);
		maskView.setOnClickListener(this);
		okText.setOnClickListener(this);

		productList.setOnItemClickListener(new EnquiryItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {

		case R.id.tv_rule:
			intent = new Intent(this, SerarchPriceRuleActivity.class);
			intent.putExtra("flag", "2");
			startActivity(intent);
			break;
		case R.id.rl_product_info:
			startActivityForResult(new Intent(this, ProductInformationActivity.class), requestProductInfo);
			break;
		// 采购类目
		case R.id.rl_picture_source_category:
			intent = new Intent(this, PurchaseCategoryActivity.class);
			// The previous flags and categories go back to the picker so it reopens with the
			// current selection.
			intent.putIntegerArrayListExtra("flag", (ArrayList<Integer>) categoryFlags);
			intent.putExtra("data", (Serializable) categories);
			startActivityForResult(intent, requestCategory);
			break;
		// 询价标题
		case R.id.rl_picture_source_title:
			// Title input is capped at 80 characters; the last argument -1 is passed through as
			// the "flag" extra.
			openTextInputPage(EditItemActivity.class, requestTitle, "询价发布", "请输入标题", titleText.getText().toString(), 80,
					false, -1);
			break;
		// 截止日期
		case R.id.rl_picture_source_deadlines:
			// Height of the bottom menu, 200 dp converted to pixels for this device.
			final int menuSize = DensityUtils2.dipToPx(
					EnquiryPublishActivity.this.getApplicationContext(), 200.0F);

			// The wheel views exist only after setMenuView installs the timer layout, so binding,
			// listener setup and filling must follow it and come before openMenu.
			menuDrawer.setMenuView(R.layout.common_timer_layout);

			menuDrawer.setDropShadowEnabled(false); // 关闭阴影
			menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);// 拦截滑动事件
			menuDrawer.setMenuSize(menuSize);

			bindPickerViews();
			bindPickerListeners();
			initDateWheels();
			menuDrawer.openMenu();
			break;
		// 发票要求 invoiceLayout
		case R.id.rl_invoice_request:
			intent = new Intent(this, SingleChoiceActivity.class);
			// The single-choice screen gets the invoice labels and the current index and returns
			// the new index under "select".
			intent.putExtra("data", (Serializable) invoiceTypes);
			intent.putExtra("select", invoiceIndex);
			intent.putExtra("title", "请选择采购类目");
			startActivityForResult(intent, requestInvoice);
			break;
		// 收货地址 addressLayout
		case R.id.rl_picture_source_consignee_address:
			final int menuSize2 = DensityUtils2.dipToPx(
					EnquiryPublishActivity.this.getApplicationContext(), 200.0F);

			// The address menu uses its own layout, so its confirm and cancel buttons are looked
			// up and wired each time it is opened.
			menuDrawer.setMenuView(R.layout.menu_business);
			menuDrawer.setDropShadowEnabled(false); // 关闭阴影
			menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);// 拦截滑动事件
			menuDrawer.setMenuSize(menuSize2);

			bindAddrViews();
			bindAddrListeners();
			findViewById(R.id.tv_menu_addr_ok).setOnClickListener(this);
			findViewById(R.id.tv_menu_addr_cancel).setOnClickListener(this);
			showAddressMenu();
			break;
		// 补充说明
		case R.id.rl_supplement_explain:
			// The supplement text is shown in invoiceText and sent as addedIstructions; it allows
			// up to 1000 characters.
			openTextInputPage(EditItemActivity.class, requestSupplement, "补充说明", "请输入补充说明", invoiceText.getText()
					.toString(), 1000, true, -1);
			break;
		// 资质要求
		case R.id.rl_qualifications_request:
			intent = new Intent(this, QualificationListActivity.class);
			intent.putExtra("data", (Serializable) qualifications);
			startActivityForResult(intent, requestQualification);
			break;
		case R.id.publish:
			// Checks run in this order and the first failure shows a toast and stops publishing:
			// terms accepted, logged in, title, categories, at least one product, deadline,
			// address, contact name when its row is visible, view level, scope, and selected
			// suppliers when the scope is "2".
			if (!agreeCheck.isChecked()) {
				Toast.makeText(getApplicationContext(), "请阅读条款", Toast.LENGTH_LONG).show();
				return;
			}
			if (userId == null || userId.length() == 0) {
				Toast.makeText(this, "请先登录在发布！", Toast.LENGTH_SHORT).show();
				return;
			}
			String title = titleText.getText().toString();
			if (title == null || title.length() == 0) {
				Toast.makeText(this, "请填写标题！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (categoryIds == null || categoryIds.length() == 0) {
				Toast.makeText(this, "采购类目不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (productInfos.size() == 0) {
				Toast.makeText(this, "请添加产品信息！", Toast.LENGTH_SHORT).show();
				return;
			}
			String date = deadlinesText.getText().toString();
			if (date == null || date.length() == 0) {
				Toast.makeText(this, "请选择报价截止日期！", Toast.LENGTH_SHORT).show();
				return;
			}
			String address = addressText.getText().toString();
			if (address == null || TextUtils.isEmpty(address)) {
				Toast.makeText(this, "省、市必须选择！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (contactLayout.getVisibility() == View.VISIBLE) {
				contactName = contactEdit.getText().toString();
				if (contactName == null || contactName.length() == 0) {
					Toast.makeText(this, "请填写联系人姓名！", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only Latin letters and CJK ideographs are allowed; digits, spaces and
				// punctuation make the name fail.
				if (!AppUtils.matchesPattern(contactName, "^[A-Za-z\u4e00-\u9fa5]*$")) {
					Toast.makeText(this, "请输入真实姓名，20个英文或10个汉字", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			if (viewLevel == -1) {
				Toast.makeText(this, "请设置报价信息查看权限", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!allRadio.isChecked() && !specialRadio.isChecked()) {
				Toast.makeText(this, "请指定询价范围", Toast.LENGTH_SHORT).show();
				return;
			}
			if (scopeType.equals("2")) {
				if (selectedSuppliers == null || selectedSuppliers.size() == 0) {
					Toast.makeText(this, "请选择指定供应商", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// 本地图片需先上传
			for (int i = 0; i < productInfos.size(); i++) {
				ProductionInfo productInfo = productInfos.get(i);
				if (productInfo.getIconUrl() != null && productInfo.getIconUrl().length() > 0) {
					if (!productInfo.getIconUrl().contains("http")) {
						imageUrlMap.put(i, productInfo.getIconUrl());
						imageIndexes.add(i);
					}
				}
			}
			loadingView.setVisibility(View.VISIBLE);
			// With local images pending, this branch only starts the upload and builds no enquiry
			// request; without them the request is built and sent at once.
			if (imageUrlMap.size() > 0) {
				uploadPictures("https://api.example/file", imageUrlMap);
			} else {
				// Each product becomes one JSON object with its name, unit, quantity, description
				// and icon id and URL, in list order.
				JSONArray prodInfo = new JSONArray();
				for (int i = 0; i < productInfos.size(); i++) {
					ProductionInfo production = productInfos.get(i);
					JSONObject object = new JSONObject();
					try {
						object.put("prodNme", production.getProdNme());
						object.put("unitNme", production.getUnitNme());
						object.put("number", production.getNumber());
						object.put("prodDesc", production.getProdDesc());
						object.put("iconId", production.getIconId());
						object.put("iconUrl", production.getIconUrl());
						prodInfo.put(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// Only the shop id of each selected supplier is sent; the array is empty when the
				// scope is "1" and nothing was chosen.
				JSONArray suppliers = new JSONArray();
				for (int i = 0; i < selectedSuppliers.size(); i++) {
					SupplierBean supplier = selectedSuppliers.get(i);
					JSONObject object = new JSONObject();
					try {
						object.put("shopId", supplier.getShopId());
						suppliers.put(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Qualifications are sent as a plain array of their picture names.
				JSONArray zizhi = new JSONArray();
				for (int i = 0; i < qualifications.size(); i++) {
					zizhi.put(qualifications.get(i).getPicName());
				}
				if (isEditMode) {
					updateEnquiry(userId, pricesId, titleText.getText().toString(), categoryIds, prodInfo,
							invoiceText.getText().toString(), provinceId, cityId, deadlinesText.getText()
									.toString(), scopeType, "" + (invoiceIndex + 1), districtId, suppliers, zizhi);
				} else {
					submitEnquiry(userId, titleText.getText().toString(), categoryIds, prodInfo, invoiceText
							.getText().toString(), provinceId, cityId, deadlinesText.getText().toString(), scopeType,
							"" + (invoiceIndex + 1), districtId, suppliers, zizhi);
				}
			}
			break;
		case R.id.radio_anytime:
			viewLevel = 0;
			anytimeRadio.setChecked(true);
			laterRadio.setChecked(false);
			break;
		case R.id.radio_later:
			// The later option does not set viewLevel here; it first asks for confirmation in a
			// dialog whose buttons handle the choice.
			showPriceDeadlineDialog();
			break;
		case R.id.rl_anytime:
			viewLevel = 0;
			anytimeRadio.setChecked(true);
			laterRadio.setChecked(false);
			break;
		case R.id.rl_later:
			showPriceDeadlineDialog();
			break;
		case R.id.radio_all:
			scopeType = "1";
			allRadio.setChecked(true);
			specialRadio.setChecked(false);
			break;
		case R.id.rl_all:
			scopeType = "1";
			allRadio.setChecked(true);
			specialRadio.setChecked(false);
			break;
		case R.id.radio_special:
			// Opening the special scope shows the grouped supplier list, reloads all suppliers and
			// slides in the drawer over a mask; the scope itself changes only on confirm.
			groupListView.setVisibility(View.VISIBLE);
			allProviderList.setVisibility(View.GONE);
			querySuppliersAll(userId, shopId);
			maskView.setVisibility(View.VISIBLE);
			drawerLayout.setVisibility(View.VISIBLE);
			drawerLayout.toggle();
			break;
		case R.id.rl_special:
			groupListView.setVisibility(View.VISIBLE);
			allProviderList.setVisibility(View.GONE);
			querySuppliersAll(userId, shopId);
			maskView.setVisibility(View.VISIBLE);
			drawerLayout.setVisibility(View.VISIBLE);
			drawerLayout.toggle();
			break;
		case R.id.bt_business_ok:
			// Confirm clears the search keyword; with suppliers chosen it switches the scope to
			// "2", otherwise it empties the selection and unchecks the special option, leaving the
			// all option as it was.
			keywordEdit.setText("");
			if (selectedAdapter != null) {
				if (selectedSuppliers != null && !selectedSuppliers.isEmpty()) {
					selectedAdapter.setSuppliers(selectedSuppliers);
					scopeType = "2";
					allRadio.setChecked(false);
					specialRadio.setChecked(true);
				} else {
					selectedSuppliers.clear();
					selectedAdapter.setSuppliers(selectedSuppliers);
					specialRadio.setChecked(false);
				}

			}
			drawerLayout.toggle();
			maskView.setVisibility(View.GONE);
			break;
		case R.id.tv_menu_addr_cancel:
			menuDrawer.closeMenu();
			break;
		// 确认收货地址
		case R.id.tv_menu_addr_ok:
			// Reads the province, city and district at the wheels' current positions;
			// memberTypeCache receives the province name and tempKey the city name.
			memberTypeCache = provinceList.get(provinceView.getCurrentItem()).getProvinceName();
			provinceId = provinceList.get(provinceView.getCurrentItem()).getProvinceId();
			tempKey = provinceList.get(provinceView.getCurrentItem()).getCityList()
					.get(cityView.getCurrentItem()).getCityName();
			cityId = provinceList.get(provinceView.getCurrentItem()).getCityList()
					.get(cityView.getCurrentItem()).getCityId();
			districtName = provinceList.get(provinceView.getCurrentItem()).getCityList()
					.get(cityView.getCurrentItem()).getDistrictList().get(districtView.getCurrentItem())
					.getDistrictName();
			districtId = provinceList.get(provinceView.getCurrentItem()).getCityList()
					.get(cityView.getCurrentItem()).getDistrictList().get(districtView.getCurrentItem())
					.getDistrictId();
			// 省名与市名相同时只显示市、区
			String addr = !tempKey.equals(memberTypeCache) && memberTypeCache != null
					&& !memberTypeCache.equals("null") ? memberTypeCache + " " + tempKey + " " + districtName
					: tempKey + " " + districtName;
			// Saving the indexes lets showAddressMenu and the refresh methods reopen the wheels on
			// this choice.
			provinceIndex = provinceView.getCurrentItem();
			cityIndex = cityView.getCurrentItem();
			districtIndex = districtView.getCurrentItem();
			addressText.setText(addr);
			menuDrawer.closeMenu();
			break;
		case R.id.tv_menu_cancel:
			menuDrawer.closeMenu();
			break;
		// 确认截止日期
		case R.id.tv_menu_ok:
			yearIndex = yearView.getCurrentItem();
			monthIndex = monthView.getCurrentItem();
			dayIndex = dayView.getCurrentItem();
			// Wheel positions map to a date: the year wheel counts from the current year, month
			// and day are zero-based, so year item 1, month item 4, day item 19 give next year,
			// month 05, day 20.
			String endDate = String.format("%d-%02d-%02d", yearIndex + Calendar.getInstance().get(Calendar.YEAR),
					monthIndex + 1, dayIndex + 1);
			// The dates are compared as strings; with zero-padded year-month-day text on both
			// sides, string order matches calendar order, and a date before tomorrow is refused
			// with the menu left open.
			if (endDate.compareTo(AppUtils.getDateAfterDays(1)) < 0) {
				ToastUtil.showToast(this, "不能小于发布日期");
				return;
			}
			seekPriceDetail.setPriceEnd(endDate);
			deadlinesText.setText(endDate);
			menuDrawer.closeMenu();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initDateWheels() {
		String[] arr_data_time;
		String s_time = seekPriceDetail.getPriceEnd();
		if (s_time != null && s_time.length() > 0) {
			if (s_time.contains(" ")) {
				s_time = s_time.substring(0, s_time.indexOf(" "));
			}
		}
		if (s_time.contains("-")) {
			arr_data_time = s_time.split("-");
			yearIndex = Integer.parseInt(arr_data_time[0]) - Calendar.getInstance().get(Calendar.YEAR);
			monthIndex = Integer.parseInt(arr_data_time[1]) - 1;
			dayIndex = Integer.parseInt(arr_data_time[2]) - 1;
		}
		Calendar calendar = Calendar.getInstance();
		// Without a stored date the wheel starts at the current month offset instead.
		if (!s_time.contains("-")) {
			monthStart = calendar.get(Calendar.MONTH) + 1;
		} else {
			monthStart = monthIndex;
		}

		String month[] = new String[] { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月",
				"12月" };
		monthView.setViewAdapter(new StringWheelAdapter(this, month, monthStart));
		monthView.setCurrentItem(monthStart);
		monthView.addChangingListener(wheelListener);

		// currentYear is the absolute year shown by the year wheel, derived from the offset in
		// yearIndex.
		if (yearIndex == 0) {
			currentYear = calendar.get(Calendar.YEAR);
		} else {
			currentYear = yearIndex + calendar.get(Calendar.YEAR);
		}
		yearView.setViewAdapter(new NumberWheelAdapter(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 50,
				yearIndex));
		yearView.setCurrentItem(yearIndex);
		if (!s_time.contains("-")) {
			this.dayStart = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			dayStart = dayIndex;
		}
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayView.setViewAdapter(new NumberWheelAdapter(this, 1, dayCount, dayStart));
		dayView.setCurrentItem(dayStart);
	}

	/**
	 * 提交询价单
	 * 
	 * @param userId
	 */
	public void submitEnquiry(String userId, String title, String purchaseGId, JSONArray prodInfo,
			String addedIstructions, String provinceId, String cityId, String priceEnd, String picScope, String invoiceType,
			String districtId, JSONArray suppliers, JSONArray qualifications) {
		if (NetUtils.checkNetworkState(this)) {
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-OPS-PicSource");
				json.put("AR-S-M", "releaseEnquiry");
				json.put("userId", userId);
				json.put("title", title);
				json.put("purchaseGId", purchaseGId);
				json.put("prodInfo", prodInfo);
				json.put("addedIstructions", addedIstructions);
				json.put("provinceId", provinceId);
				json.put("cityId", cityId);
				// The deadline is sent as text, so a null deadline becomes the string "null".
				json.put("priceEnd", "" + priceEnd);
				json.put("picScope", picScope);
				json.put("invoiceType", invoiceType);

				json.put("contactName", contactName);
				json.put("suppilers", suppliers);
				json.put("districtId", districtId);
				json.put("qualifications", qualifications);

				json.put("iewLevel", viewLevel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			YYRequest.post(this, URL_SUBMIT, params,
					new EnquiryPublishRequestListener(this));
		}
	}

	/**
	 * Builds an intent for a choice screen with the request code, title and multiple-choice flag.
	 */
	public void openChoicePage(Class actClass, int requestCode, String title, boolean isMul) {
		Intent intent = new Intent(this, actClass);
		intent.putExtra("requestCode", requestCode);
		intent.putExtra("titleName", title);
		intent.putExtra("isMultipleChoice", isMul);
	}

	/**
	 * Opens a text-entry screen for a result; the request code is sent both as an extra and as the
	 * result code, and isNeed is sent under the "isNull" key.
	 */
	private void openTextInputPage(Class actClass, int requestCode, String title, String hint, String text, int count,
			boolean isNeed, int maxLine) {
		Intent intent = new Intent(getApplicationContext(), actClass);
		intent.putExtra("requestCode", requestCode);
		intent.putExtra("titleName", title);
		intent.putExtra("hintText", hint);
		intent.putExtra("inputContent", text);
		intent.putExtra("count", count);
		intent.putExtra("isNull", isNeed);
		intent.putExtra("flag", maxLine);
		startActivityForResult(intent, requestCode);
	}

	private void openPageForResult(Class actClass, int requestCode) {
		Intent intent = new Intent(getApplicationContext(), actClass);
		intent.putExtra("requestCode", requestCode);
		startActivityForResult(intent, requestCode);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a back press, leave every field unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case requestTitle:
				applyIntentText(data, titleText);
				break;
			case requestCategoryText:
				applyIntentText(data, categoryText);
				break;
			case requestSupplement:
				applyIntentText(data, invoiceText);
				break;
			case requestCategory:
				// The picker's flags and categories replace the stored ones, so the next opening
				// of the picker shows this selection.
				categoryFlags = data.getIntegerArrayListExtra("flag");
				categories = (ArrayList<CategoryFirstBean>) data.getSerializableExtra("data");

				String name = "";
				categoryIds = "";
				// Names are joined with "/" and ids with ","; categories with ids 3 and 7 give
				// categoryIds "3,7", and an empty result leaves both empty.
				for (int i = 0; i < categories.size(); i++) {
					if (i == categories.size() - 1) {
						name += categories.get(i).getMktCatName();
						categoryIds += categories.get(i).getMktCatId();
					} else {
						name += categories.get(i).getMktCatName() + "/";
						categoryIds += categories.get(i).getMktCatId() + ",";
					}
				}

				categoryText.setText(name);
				break;
			case requestInvoice:
				invoiceIndex = data.getIntExtra("select", 0);
				invoiceTypeText.setText(invoiceTypes.get(invoiceIndex));
				break;
			case requestProductInfo:
				// The product screen reports an action: "del" removes the product at delId, "edit"
				// replaces it at the same position, and anything else appends a new product; delId
				// defaults to 0.
				if (data == null)
					return;
				String delFlag = data.getStringExtra("action");
				if ("del".equals(delFlag)) {
					int id = data.getIntExtra("delId", 0);
					productInfos.remove(id);
				} else if ("edit".equals(delFlag)) {
					int id = data.getIntExtra("delId", 0);
					productInfos.remove(id);
					ProductionInfo pro = (ProductionInfo) data.getSerializableExtra("productInfo");
					productInfos.add(id, pro);
				} else {
					productInfos.add((ProductionInfo) data.getSerializableExtra("productInfo"));
				}
				productInfoAdapter.setProducts(productInfos);
				break;
			// 资质要求 qualifications
			case requestQualification:
				qualifications = (List<qualificationBean>) data.getSerializableExtra("data");
				// Only the first qualification's name is displayed, and the text is cleared when
				// the list comes back empty or null.
				if (qualifications != null && qualifications.size() > 0) {
					qualificationText.setText(qualifications.get(0).getPicName());
				} else {
					qualificationText.setText("");
				}
				break;
			}
		}
	}

	/**
	 * Copies the "editTextString" result into the given view; a null intent leaves the view
	 * unchanged.
	 */
	private void applyIntentText(Intent data, TextView text) {
		if (data != null)
			text.setText(data.getStringExtra("editTextString"));
	}

	@SuppressWarnings("unchecked")
	private void showAddressMenu() {
		progressBar.setVisibility(View.VISIBLE);
		String socityStr = AppUtils.readFile(this, "city.txt");
		if (socityStr != null && socityStr.length() > 0) {
			com.google.gson.Gson gson = new com.google.gson.Gson();// 实例化josn解析器对象
			provinceList = (List) gson.fromJson(socityStr, new EnquiryProvinceTypeToken(this).getType());
			provinceView.setVisibility(View.VISIBLE);
			cityView.setVisibility(View.VISIBLE);
			districtView.setVisibility(View.VISIBLE);
			provinceView.setViewAdapter(new ProvinceWheelAdapter(this, provinceList));
			provinceView.setCurrentItem(provinceIndex);
			provinceView.setVisibleItems(10);// 可见数目
			cityView.setVisibleItems(10);// 可见数目
			districtView.setVisibleItems(10);// 可见数目
			refreshCityWheels();
			menuDrawer.openMenu();
			progressBar.setVisibility(View.GONE);
		} else {
			AppUtils.loadCityData(this, this);
		}

	}

	@Override
	public void requestAreaList() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("AR-S", "MAS-S-COM-Common");
			obj.put("AR-S-M", "queryAreaList");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();// 存放请求参数
		params.put("AR-WI", obj.toString());
		YYRequest.post(EnquiryPublishActivity.this, URL_SUBMIT, params,
				new ProvinceListRequestListener(this));
	}

	/**
	 * Updates the city wheel
	 */
	final void refreshCityWheels() {
		int pCurrent = provinceView.getCurrentItem();
		memberTypeCache = provinceList.get(pCurrent).getProvinceName();
		provinceId = provinceList.get(pCurrent).getProvinceId();
		cityView.setViewAdapter(new CityWheelAdapter(this, provinceList.get(pCurrent).getCityList()));
		if (pCurrent == provinceIndex) {
			cityView.setCurrentItem(cityIndex);
		} else {
			cityView.setCurrentItem(0);
		}
		refreshDistrictWheel();
	}

	/**
	 * Updates the district wheel
	 */
	private void refreshDistrictWheel() {
		int pCurrent = provinceView.getCurrentItem();
		int cCurrent = cityView.getCurrentItem();
		districtView.getCurrentItem();

		// City name and id are updated here as the wheels move; the confirm button reads them
		// again from the wheels.
		tempKey = provinceList.get(pCurrent).getCityList().get(cCurrent).getCityName();// 市名字
		cityId = provinceList.get(pCurrent).getCityList().get(cCurrent).getCityId();// 市id

		districtView.setViewAdapter(new DistrictWheelAdapter(this, provinceList.get(pCurrent).getCityList()
				.get(cCurrent).getDistrictList()));
		// The saved district is restored only when both province and city match the saved choice;
		// any other pair starts at the first district.
		if (pCurrent == provinceIndex && cCurrent == cityIndex) {
			districtView.setCurrentItem(districtIndex);
		} else {
			districtView.setCurrentItem(0);
		}
	}

	/**
	 * Fetches an existing enquiry by pricesId with method "queryEnquiry"; the result is handled by
	 * SeekPriceDetailRequestListener. Unlike the other senders it does not check the network
	 * first.
	 */
	public void queryEnquiry(String userId, String pricesId) {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OPS-PicSource");
			json.put("AR-S-M", "queryEnquiry");
			json.put("userId", userId);
			json.put("pricesId", pricesId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, URL_SUBMIT, params,
				new SeekPriceDetailRequestListener(this));
	}

	/**
	 * 修改询价单
	 * 
	 * @param userId
	 * @param pricesId
	 * @param title
	 * @param purchaseGId
	 * @param prodInfo
	 * @param addedIstructions
	 * @param provinceId
	 * @param cityId
	 * @param priceEnd
	 * @param picScope
	 * @param invoiceType
	 */
	public void updateEnquiry(String userId, String pricesId, String title, String purchaseGId, JSONArray prodInfo,
			String addedIstructions, String provinceId, String cityId, String priceEnd, String picScope, String invoiceType,
			String districtId, JSONArray suppliers, JSONArray qualifications) {
		// Same payload as submitEnquiry plus pricesId, sent with method "changeEnquiry" and
		// answered through EnquiryPublishSilentListener; nothing is sent without a network.
		if (NetUtils.checkNetworkState(this)) {
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-OPS-PicSource");
				json.put("AR-S-M", "changeEnquiry");
				json.put("userId", userId);
				json.put("pricesId", pricesId);
				json.put("title", title);
				json.put("purchaseGId", purchaseGId);
				json.put("prodInfo", prodInfo);
				json.put("addedIstructions", addedIstructions);
				json.put("provinceId", provinceId);
				json.put("cityId", cityId);
				json.put("districtId", districtId);
				json.put("priceEnd", "" + priceEnd);
				json.put("picScope", picScope);
				json.put("invoiceType", invoiceType);

				json.put("contactName", contactName);
				json.put("suppilers", suppliers);
				json.put("qualifications", qualifications);

				json.put("iewLevel", viewLevel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			YYRequest.post(this, URL_SUBMIT, params,
					new EnquiryPublishSilentListener(this));
		}
	}

	/**
	 * Supplier search by keyword through "querySuppliersList", answered by SupplierListListener;
	 * both supplier queries share the same paging fields.
	 */
	public void querySuppliers(String userId, String shopId, String type) {
		if (NetUtils.checkNetworkState(this)) {
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-OPS-PicSource");
				json.put("AR-S-M", "querySuppliersList");
				json.put("userId", userId);
				json.put("keyWord", type);
				json.put("shopId", shopId);
				json.put("pageIndex", pageIndex);
				json.put("perPage", perPage);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			YYRequest.post(this, URL_SUBMIT, params, new SupplierListListener(this));
		}
	}

	/**
	 * Starts a new background thread per call that uploads the queued local images to the given
	 * URL.
	 */
	public void uploadPictures(String url, HashMap<Integer, String> picUrls) {
		new ImageUploadThread(this, url, picUrls).start();
	}

	private TextView menuOkText;
	private TextView menuCancelText;

	@Override
	protected void bindPickerViews() {
		menuOkText = (TextView) findViewById(R.id.tv_menu_ok);
		menuCancelText = (TextView) findViewById(R.id.tv_menu_cancel);
		yearView = (WheelView) findViewById(R.id.id_year);
		monthView = (WheelView) findViewById(R.id.id_month);
		dayView = (WheelView) findViewById(R.id.id_day);
	}

	@Override
	protected void bindPickerListeners() {
		menuOkText.setOnClickListener(this);
		menuCancelText.setOnClickListener(this);
		yearView.addChangingListener(this);
		monthView.addChangingListener(this);
		dayView.addChangingListener(this);
	}

	/**
	 * 日期改变，重新加载日期相关的view
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public void initDayWheel(WheelView year, WheelView month, WheelView day) {

		int selectedDay = day.getCurrentItem();
		Calendar calendar = Calendar.getInstance();
		int selectedYear = year.getCurrentItem() + calendar.get(Calendar.YEAR);
		// Setting day 1 before changing the month keeps the calendar from rolling into the
		// following month when today's day number is larger than the target month's length.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, selectedYear);
		calendar.set(Calendar.MONTH, month.getCurrentItem());
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		// 如果是2月，判断是否是闰年
		if (month.getCurrentItem() == 1) {
			if ((selectedYear % 4 == 0 && selectedYear % 100 != 0) || (selectedYear % 400) == 0) {
				dayCount = 29;
			} else {
				dayCount = 28;
			}
		}
		int nextDay = selectedDay + 1;
		if (nextDay > dayCount) {
			selectedDay = dayCount - 1;
		}

		NumberWheelAdapter adapter = new NumberWheelAdapter(this, 1, dayCount, selectedDay);
		day.setViewAdapter(adapter);
		// Scrolls with animation to nextDay minus one, the same item as selectedDay after
		// clamping.
		day.setCurrentItem(Math.min(dayCount, nextDay) - 1, true);
	}

	@Override
	public void onProvincesLoaded(List<ProvinceBean> provinceList) {
		// Network path of the picker. It mirrors the cached path in showAddressMenu and then opens
		// the menu.
		this.provinceList = provinceList;

		provinceView.setVisibility(View.VISIBLE);
		cityView.setVisibility(View.VISIBLE);
		districtView.setVisibility(View.VISIBLE);
		provinceView.setViewAdapter(new ProvinceWheelAdapter(this, this.provinceList));
		provinceView.setVisibleItems(10);// 可见数目
		cityView.setVisibleItems(10);// 可见数目
		districtView.setVisibleItems(10);// 可见数目
		refreshCityWheels();
		menuDrawer.openMenu();
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Asks for confirmation before quotes are hidden until the deadline. setContentView is called
	 * after show so the inflated layout replaces the dialog's content, and the dialog cannot be
	 * dismissed by back or an outside touch, so one of its two buttons must be pressed.
	 */
	private void showPriceDeadlineDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		final LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.gps_onoff_dialog, null);
		dlg.setContentView(textEntryView);
		TextView text = (TextView) textEntryView.findViewById(R.id.iv_dialog_text_center);
		text.setText("报价截止前不能查看报价信息，\n是否继续？");

		Button button1 = (Button) textEntryView.findViewById(R.id.iv_dialog_ok);
		button1.setTextColor(getResources().getColor(R.color.blue));
		Button button2 = (Button) textEntryView.findViewById(R.id.iv_dialog_cancel);

		button1.setOnClickListener(new SelectModeClickListener(this, dlg));
		button2.setOnClickListener(new DialogCancelListener(this, dlg));
		dlg.setCancelable(false);

	}

	/**
	 * Loads every supplier for this shop, without a keyword, through "querySuppliersListAll"; the
	 * response goes to SupplierNewListListener. It runs each time the special scope is opened, and
	 * nothing is sent without a network.
	 */
	public void querySuppliersAll(String userId, String shopId) {
		if (NetUtils.checkNetworkState(this)) {
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-OPS-PicSource");
				json.put("AR-S-M", "querySuppliersListAll");
				json.put("userId", userId);
				json.put("shopId", shopId);
				json.put("pageIndex", pageIndex);
				json.put("perPage", perPage);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			YYRequest.post(this, URL_SUBMIT, params, new SupplierNewListListener(this));
		}
	}

}
