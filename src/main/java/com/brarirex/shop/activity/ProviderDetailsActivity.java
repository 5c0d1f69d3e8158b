/*
 * Shows one shop's details screen: a header with company info, payment and rating views above a
 * product grid, with a product-category list in a side drawer. onCreate reads the shop, corp and
 * location extras, attaches the drawer, and starts a background thread. initData binds the header
 * views and posts the company-info query. Clicks route through onClick into the favorite, chat,
 * dial, search and all-goods actions. Each server call builds a JSON payload whose "AR-S" and
 * "AR-S-M" keys pick the service and method, sends it as the single "AR-WI" parameter to the
 * shared submit endpoint, and hands the reply to a listener object.
 */
package com.brarirex.shop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.ProviderProductAdapter;
import com.brarirex.bean.CompanyInfo;
import com.brarirex.bean.GoodsClassifyBean;
import com.brarirex.bean.GoodsClassifyBean.GoodsFT;
import com.brarirex.bean.IMBean;
import com.brarirex.bean.ProviderNewestProductBean;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.ScreenUtil;
import com.brarirex.im.sns.activity.IMChatActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.view.CommonDialog;
import com.brarirex.view.GridViewHeader;
import com.brarirex.view.PullToRefreshGridViewHead;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.andui.pulltorefresh.PullToRefreshBase;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResultCallback, so listener objects report back through onResult with request code 1
 * or 2.
 */
@SuppressLint(value = "NewApi")
public class ProviderDetailsActivity extends BaseActivity implements ResultCallback{
	private MenuDrawer menuDrawer;
	private String providerId;
	private TextView smText;
	private ImageView backButton;
	private TextView imText;
	private Button allGoodsButton;
	private Button contactCustomerButton;
	EditText searchEdit;
	TextView nameText;
	TextView emailText;
	TextView telContactText;
	TextView contactPhoneText;
	TextView faxText;
	TextView addressText;
	TextView cityText;
	TextView personNumText;
	TextView natureText;
	ImageView phoneButton;
	TextView titleText;
	TextView storeText;
	ImageView storeIcon;
	ImageView providerIcon;
	TextView abstractText;
	ImageView moreIcon;
	private TextView rankText;
	ImageView rankIcon;
	private ProviderProductAdapter productAdapter;
	private LinearLayout onlinePaymentLayout;
	private LinearLayout accountPaymentLayout;
	private LinearLayout cashOnDeliveryLayout;
	private TextView onlinePaymentText;
	private TextView cashOnDeliveryText;
	private TextView accountPaymentText;
	private DisplayImageOptions imageOptions;
	private ImageView paymentIcon1;
	private ImageView paymentIcon2;
	private ImageView paymentIcon3;
	private Animation animation;
	private MSharedPreferences preferences;
	private LinearLayout storeLayout;
	double latitude;
	double longitude;
	String shopId;
	String corpId;
	WaitProgressDialog progressDialog;
	List<ProviderNewestProductBean> products=new ArrayList<ProviderNewestProductBean>();
	private Button unusedButton;
	private int pageIndex=0;
	private int pageStep=9;
	private String userId;
	ExpandableListView categoryList;
	CompanyInfo companyInfo;
	String companyName;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	boolean isFavorite=false;
	private TextView distanceText;
	LinearLayout serviceLayout;
	List<String> serviceNames=new ArrayList<String>();
	List<View> rankViews=new ArrayList<View>();
	List<Integer> selectedServices=new ArrayList<Integer>();
	PullToRefreshGridViewHead productGrid;
	LinearLayout contactLayout;
	TextView newMsgText;
	int spanCount=3;
	private ImageView rankIcon1;
	private ImageView rankIcon2;
	private ImageView rankIcon3;
	private ImageView rankIcon4;
	private ImageView rankIcon5;
	private ImageView rankIcon6;
	private ImageView rankIcon7;
	List<View> paymentLayouts=new ArrayList<View>();
	List<TextView> paymentTexts=new ArrayList<TextView>();
	List<ImageView> paymentIcons=new ArrayList<ImageView>();
	int currentPage=1;
	private int pageSize=10;
	ImageLoader sharedImageLoader=ImageLoader.getInstance();
	private TextView allText;
	/**
	 * Reads the extras and installs the drawer and its content layout before super.onCreate. Any
	 * view lookup made afterwards therefore resolves against activity_provider_details, now hosted
	 * inside the drawer.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		readExtrasAndAttachDrawer();
		super.onCreate(savedInstanceState);
		startBackgroundLoad();
	}
	/**
	 * Created in initListView, which runs inside readExtrasAndAttachDrawer, so it exists before
	 * super.onCreate returns.
	 */
	GoodsCategoryAdapter categoryAdapter;
	/**
	 * The "0" default is replaced in readExtrasAndAttachDrawer by the "classId" extra, which is
	 * null when the intent lacks it.
	 */
	String classId="0";

	/**
	 * Runs on a separate thread, so code it calls back into must not assume it is on the UI
	 * thread.
	 */
	private void startBackgroundLoad() {
		new ShopPageUnreadCountThread(this).start();
	}
	/**
	 * Fifteen drawable ids, kept in declaration order.
	 */
	private int[] categoryIcons = {
			R.drawable.a1,
			R.drawable.a2,
			R.drawable.a3,
			R.drawable.a4,
			R.drawable.a5,
			R.drawable.b1,
			R.drawable.b2,
			R.drawable.b3,
			R.drawable.b4,
			R.drawable.b5,
			R.drawable.c1,
			R.drawable.c2,
			R.drawable.c3,
			R.drawable.c4,
			R.drawable.c5,
	};
	public MenuDrawer getMenuDrawer() {
		return menuDrawer;
	}
	/**
	 * The list first handed to the category adapter. setGoodsCategories later swaps the adapter's
	 * list without updating this field.
	 */
	private List<GoodsFT> goodsCategories=new ArrayList<GoodsClassifyBean.GoodsFT>();
	private void readExtrasAndAttachDrawer(){
		// userId falls back to "" when the "userInit" preferences hold no login.
		preferences=new MSharedPreferences(this, "userInit", MODE_PRIVATE);
		userId = preferences.getString("userId", "");
		Intent intent=getIntent();
		shopId = intent.getStringExtra("shopId");
		classId=getIntent().getStringExtra("classId");
		corpId = intent.getStringExtra("corpId");
		// A missing "lng" or "lat" extra yields 0 rather than an error.
		longitude=getIntent().getDoubleExtra("lng",0);
		latitude=getIntent().getDoubleExtra("lat",0);
		 int screenWidth=ScreenUtil.getScreenWidth(getApplicationContext());
		// Integer division happens first. For example, a 1080-pixel screen gives 1080/6 = 180,
		// times 5 = 900; a 1000-pixel screen gives 166 × 5 = 830.
		int dragOffset=5*(screenWidth/6);// menu width: five sixths of the screen
		// The drawer overlays the content from the end edge, and its content view must be set
		// through menuDrawer rather than setContentView.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.END);
		menuDrawer.setContentView(R.layout.activity_provider_details);
		View menuView = View.inflate(this, R.layout.menu_product_category, null);
		menuDrawer.setMenuView(menuView);
		// Must run after setMenuView, because it looks up the list inside the inflated menu view.
		initListView(menuView);
		menuDrawer.setDropShadowEnabled(false);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
		menuDrawer.setMenuSize(dragOffset);
		progressDialog=new WaitProgressDialog(this, R.string.wait_string);
		loadServiceIcons(shopId);
	}
	/**
	 * Wires the drawer's expandable category list to categoryAdapter and strips the default
	 * highlight and cache colors.
	 */
	private void initListView(View view){
		categoryList=(ExpandableListView)view.findViewById(R.id.elv);
		allText=(TextView)view.findViewById(R.id.tv_all);
		categoryAdapter = new GoodsCategoryAdapter(this,goodsCategories);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setCacheColorHint(Color.TRANSPARENT);
		categoryList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Without the stock indicator, the expand arrow comes only from the image that
		// getGroupView sets.
		categoryList.setGroupIndicator(null);
		categoryList.setOnGroupExpandListener(new GroupExpandListener(this));
		}
	private int[] serviceIconIds;
	private String[] serviceTexts;
	/**
	 * Maps each service label to its icon resource id, filled by loadServiceIcons.
	 */
	HashMap<String, Integer>serviceIconMap=new HashMap<String, Integer>();
	/**
	 * Pairs the two resource arrays by index: label i gets icon i. The icon array must be at least
	 * as long as the text array, or the second loop throws ArrayIndexOutOfBoundsException. For
	 * example, three texts and three icons give three map entries. A repeated label keeps only the
	 * last icon.
	 */
	private void loadServiceIcons(String shopId) {
		serviceTexts=getResources().getStringArray(R.array.service_text_company_detail);
		TypedArray typedArray=getResources().obtainTypedArray(R.array.service_icon);
		final int len=typedArray.length();
		serviceIconIds=new int[len];
		for (int i = 0; i < len; i++) {
			// Entries that are not resources become 0, the default passed here.
			serviceIconIds[i]=typedArray.getResourceId(i, 0);
		}
		// The ids are copied into serviceIconIds first, so recycling here does not lose them.
		typedArray.recycle();
		for (int i = 0; i < serviceTexts.length; i++) {
			serviceIconMap.put(serviceTexts[i], serviceIconIds[i]);
		}
	}
	/**
	 * Passes the list straight to the adapter, which refreshes the drawer immediately.
	 */
	public void setGoodsCategories(List<GoodsClassifyBean.GoodsFT> categories) {
		categoryAdapter.setCategories(categories);
	}
	
	@Override
	public void initViews() {
		TitleBar.getInstance();
		applyTitleBarStyle();
	}
	
	/**
	 * Binds the main views and the grid header, groups the payment and rating views into parallel
	 * lists, and ends by posting the company-info query.
	 */
	@Override
	public void initData() {
		newMsgText=(TextView)findViewById(R.id.tv_newmsg);
		smText=(TextView)findViewById(R.id.tv_sm);
		smText.setOnClickListener(this);
		smText.setVisibility(View.INVISIBLE);
		imText=(TextView)findViewById(R.id.tv_im);
		imText.setOnClickListener(this);
		allGoodsButton=(Button)findViewById(R.id.btn_allgoods);
		allGoodsButton.setOnClickListener(this);
		contactCustomerButton=(Button)findViewById(R.id.btn_contact_customer);
		contactCustomerButton.setOnClickListener(this);
		backButton=(ImageView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		searchEdit=(EditText)findViewById(R.id.et_search_content);
		// With the field unfocusable, a tap reaches onClick and opens AllGoodsActivity instead of
		// raising the keyboard.
		searchEdit.setFocusable(false);
		searchEdit.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new ProviderSearchListener(this));
		imageOptions=new DisplayImageOptions.Builder()
										.showImageOnLoading(R.drawable.no_image_default)
										.showImageOnFail(R.drawable.no_image_default)
										.showImageForEmptyUri(R.drawable.no_image_default)
										.cacheInMemory(true)
										.cacheOnDisk(true)
										.bitmapConfig(Bitmap.Config.RGB_565)
										.build();
		productGrid=(PullToRefreshGridViewHead)findViewById(R.id.gv_provider_details);
		// Disables pull-to-refresh on the product grid.
		productGrid.setMode(PullToRefreshBase.Mode.DISABLED);
		// The header layout is inflated detached and then added as the grid's header view. All
		// header lookups below search this view, not the activity.
		View view=View.inflate(getApplicationContext(), R.layout.layout_provider_details, null);
		GridViewHeader header=productGrid.getRefreshableView();
		header.addHeaderView(view);
		productGrid.setAdapter(productAdapter);
		abstractText=(TextView)view.findViewById(R.id.tv_abstract);
		nameText=(TextView)view.findViewById(R.id.tv_name);
		emailText=(TextView)view.findViewById(R.id.tv_email);
		telContactText=(TextView)view.findViewById(R.id.tv_telContact);
		// The header view is cast to ImageButton but stored in an ImageView field.
		phoneButton=(ImageButton)view.findViewById(R.id.ib_cliickphone);
		phoneButton.setOnClickListener(this);
		contactPhoneText=(TextView)view.findViewById(R.id.tv_contact_phone_num);
		faxText=(TextView)view.findViewById(R.id.tv_fax);
		addressText=(TextView)view.findViewById(R.id.tv_adds);
		cityText=(TextView)view.findViewById(R.id.tv_city);
		personNumText=(TextView)view.findViewById(R.id.tv_person_num);
		natureText=(TextView)view.findViewById(R.id.tv_nature);
		onlinePaymentLayout=(LinearLayout)view.findViewById(R.id.online_payment_layout);
		cashOnDeliveryLayout=(LinearLayout)view.findViewById(R.id.cash_on_delivery_layout);
		accountPaymentLayout=(LinearLayout)view.findViewById(R.id.account_payment_layout);
		onlinePaymentText=(TextView)view.findViewById(R.id.online_payment);
		cashOnDeliveryText=(TextView)view.findViewById(R.id.cash_on_delivery);
		accountPaymentText=(TextView)view.findViewById(R.id.account_payment);
		paymentIcon1=(ImageView)view.findViewById(R.id.iv_1);
		paymentIcon2=(ImageView)view.findViewById(R.id.iv_2);
		paymentIcon3=(ImageView)view.findViewById(R.id.iv_3);
		moreIcon=(ImageView)view.findViewById(R.id.iv_more);
		serviceLayout=(LinearLayout)view.findViewById(R.id.layout_service);
		serviceLayout.setOnClickListener(this);
		distanceText=(TextView)view.findViewById(R.id.tv_distancenums);
		distanceText.setOnClickListener(new NavigateToMapClickListener(this));
		storeIcon=(ImageView)view.findViewById(R.id.iv_store);
		storeText=(TextView)view.findViewById(R.id.tv_store);
		providerIcon=(ImageView) view.findViewById(R.id.iv_icon);
		titleText=(TextView)view.findViewById(R.id.tv_title);
		rankIcon1=(ImageView)view.findViewById(R.id.iv_rank1);
		rankIcon2=(ImageView)view.findViewById(R.id.iv_rank2);
		rankIcon3=(ImageView)view.findViewById(R.id.iv_rank3);
		rankIcon4=(ImageView)view.findViewById(R.id.iv_rank4);
		rankIcon5=(ImageView)view.findViewById(R.id.iv_rank5);
		rankIcon6=(ImageView)view.findViewById(R.id.iv_rank6);
		rankIcon7=(ImageView)view.findViewById(R.id.iv_rank7);
		storeLayout=(LinearLayout)view.findViewById(R.id.ll_store);
		rankText=(TextView)view.findViewById(R.id.tv_rank);
		rankIcon=(ImageView)view.findViewById(R.id.iv_rank);
		providerId = getIntent().getStringExtra("providerId");
		// Rating icons are appended in order 1 to 7, so list index i holds iv_rank(i+1).
		rankViews.add(rankIcon1);
		rankViews.add(rankIcon2);
		rankViews.add(rankIcon3);
		rankViews.add(rankIcon4);
		rankViews.add(rankIcon5);
		rankViews.add(rankIcon6);
		rankViews.add(rankIcon7);
		// Clearing first keeps each list at exactly three entries if initData runs again. The
		// three lists share one index order: online payment, cash on delivery, account payment.
		paymentLayouts.clear();
		paymentLayouts.add(onlinePaymentLayout);
		paymentLayouts.add(cashOnDeliveryLayout);
		paymentLayouts.add(accountPaymentLayout);
		paymentTexts.clear();
		paymentTexts.add(onlinePaymentText);
		paymentTexts.add(cashOnDeliveryText);
		paymentTexts.add(accountPaymentText);
		paymentIcons.clear();
		paymentIcons.add(paymentIcon1);
		paymentIcons.add(paymentIcon2);
		paymentIcons.add(paymentIcon3);
		// Needs shopId and corpId, which were read from the intent before super.onCreate.
		queryCompanyInfo();
	}
	/**
	 * Asks whether the logged-in user has this shop as favorite type "2". The return inside the
	 * try sends nothing when shopId is null or empty. A JSONException is only logged, and the
	 * partial payload is still posted.
	 */
	final void queryFavorite(){
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-MS-User");
			jsonObject.put("AR-S-M", "isFavorite");
			jsonObject.put("userId",getLoginUserId());
			jsonObject.put("favoriteType", "2");
			if (TextUtils.isEmpty(shopId)) {
				return;
			}
			jsonObject.put("favoriteAllId",shopId);  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params=new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new FavoriteListener(this));
	}
	/**
	 * Posts a request for the shop's newest goods. On Android, JSONObject.put with a null shopId
	 * removes the key, so the payload then carries no shopId at all.
	 */
	void queryNewestGoods() {
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-SS-Store");
			jsonObject.put("AR-S-M", "queryNewestOnGoodsList");
			jsonObject.put("shopId",shopId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params=new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ProductListListener(this));
	}
	/**
	 * Depends on initData having already bound storeLayout; if it ran earlier, storeLayout would
	 * be null and this call would throw NullPointerException.
	 */
	@Override
	public void initListeners() {
		storeLayout.setOnClickListener(this);
		
	}
	 
	/**
	 * Dispatches by view id. Actions that need a user first check the userId held in
	 * userPreferences and send a guest to LoginActivity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_allgoods:
			Intent intent=new Intent(ProviderDetailsActivity.this, AllGoodsActivity.class);
			intent.putExtra("shopId", shopId);
			intent.putExtra("corpId", corpId);
			startActivity(intent);
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_contact_customer:
			// An empty stored userId means nobody is logged in, so the login screen opens and no
			// chat request is sent.
			if (TextUtils.isEmpty(userPreferences.getString("userId", ""))) {
				startActivity(new Intent(ProviderDetailsActivity.this,LoginActivity.class));
				return;
			}
			if (shopId.equals(userPreferences.getString("userId", ""))) {
				Toast.makeText(ProviderDetailsActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
			}
			openChat(shopId);
			
			break;
		case R.id.et_search_content:
			Intent searchIntent=new Intent(this, AllGoodsActivity.class);
			searchIntent.putExtra("shopId", shopId);
			searchIntent.putExtra("corpId", corpId);
			startActivity(searchIntent);
			break;
		case R.id.ib_cliickphone:
			// The number comes from the displayed text, not from companyInfo. For example, "010
			// 1234" becomes the URI tel:010 1234.
			String phoneNum=contactPhoneText.getText().toString().trim();
			Intent dialIntent=new Intent();
			// ACTION_DIAL only pre-fills the dialer, so no call permission is needed.
			dialIntent.setAction(Intent.ACTION_DIAL);
			dialIntent.setData(Uri.parse("tel" + ":" + phoneNum));
			startActivity(dialIntent);
			break;
		case R.id.ll_store:
			if (TextUtils.isEmpty(userPreferences.getString("userId", ""))) {
				// Request code 1 makes onActivityResult re-query the favorite state after a
				// successful login.
				startActivityForResult(new Intent(this, LoginActivity.class), 1);
				return;
			}
			// isFavorite picks the direction of the toggle, delete or add.
			if (isFavorite) {
				removeFavorite();
			}else {
				// Stops a user from favoriting the shop stored as their own shopId.
				if (shopId.equals(userPreferences.getString("shopId", ""))) {
					CommonUtils.showSingleToast(this, "不能收藏自己的店铺");
					return;
				}
				addFavorite();
			}
			break;
		case R.id.tv_im:
			if (TextUtils.isEmpty(userPreferences.getString("userId", ""))) {
				startActivity(new Intent(ProviderDetailsActivity.this,LoginActivity.class));
				return;
			}
			openChat(shopId);
			break;
		case R.id.layout_service:
			// Opens the service dialog with the current serviceNames and selectedServices lists.
			new CommonDialog(this).showProductServiceDialog(serviceNames,selectedServices);
			break;
		default:
			break;
		}
	}
	/**
	 * Asks the server for chat codes for this shop and user. The reply is parsed as IMBean before
	 * ProviderContactListener receives it.
	 */
	public void openChat(String shopId) {
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-COM-Common");
			jsonObject.put("AR-S-M", "queryIMCode");
			jsonObject.put("shopId", shopId);
			jsonObject.put("userId", userPreferences.getString("userId", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params=new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", IMBean.class, params, new ProviderContactListener(this));
		
	}
	/**
	 * Only a successful login launched with request code 1, from the store layout, triggers a
	 * fresh favorite query.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1) {
			queryFavorite();
		}
	};
	/**
	 * Uses the same payload shape as queryFavorite with method "addFavorite", and sends nothing
	 * when shopId is empty.
	 */
	private void addFavorite() {
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-MS-User");
			jsonObject.put("AR-S-M", "addFavorite");
			jsonObject.put("userId",getLoginUserId());
			jsonObject.put("favoriteType", "2");
			if (TextUtils.isEmpty(shopId)) {
				return;
			}
			jsonObject.put("favoriteAllId",shopId); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params=new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new FavoriteAddListener(this));
	}
	/**
	 * Mirrors addFavorite with method "deleteFavorite", and its reply goes to
	 * FavoriteRemoveListener.
	 */
	private void removeFavorite() {
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-MS-User");
			jsonObject.put("AR-S-M", "deleteFavorite");
			jsonObject.put("userId",getLoginUserId());
			jsonObject.put("favoriteType", "2");
			if (TextUtils.isEmpty(shopId)) {
				return;
			}
			jsonObject.put("favoriteAllId",shopId); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params=new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new FavoriteRemoveListener(this) );
	}																																
	/**
	 * Back closes the category drawer when it is open or still opening; only a closed drawer lets
	 * back leave the screen.
	 */
	@Override
	public void onBackPressed() {
		final int drawerState = menuDrawer.getDrawerState();
		if(drawerState == MenuDrawer.STATE_OPEN || drawerState == MenuDrawer.STATE_OPENING) {
			menuDrawer.closeMenu();
			return;
		}
		super.onBackPressed();
	}
	/**
	 * Ends any running grid refresh, then GETs the endpoint with url appended unchanged. pageIndex
	 * and pageSize are not used in building the request.
	 */
	public void loadProducts(String url,int pageIndex,int pageSize) {
		productGrid.onRefreshComplete();
		YYRequest.get(this, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction"+url, new ProviderDetailListener(this) );
	}
	/**
	 * Request code 1 covers chat setup and code 2 opens IMChatActivity. A false result shows the
	 * listener's msg as a long toast in both cases.
	 */
	@Override
	public void onResult(boolean result, String msg, int requestCode) {
		switch (requestCode) {
		case 1://聊天
			if(result){
				// An empty shopId shows a server error toast, while a shopId equal to the stored
				// "shopId" shows a toast and returns.
				if (TextUtils.isEmpty(shopId)) {
					Toast.makeText(this, "后台服务异常", Toast.LENGTH_SHORT).show();
				}else {
					if (shopId.equals(userPreferences.getString("shopId", ""))) {
						Toast.makeText(this, "不能和自己聊天！", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				openChat(shopId);
			}else {
				ToastUtil.showLong(this, msg);
			}
			break;
			
		case 2:
			if (result) {
				startActivity(new Intent(this,IMChatActivity.class));
			}else {
				ToastUtil.showLong(this, msg);
			}
			break;
		}
	}
	
	/**
	 * Posts the basic company query for the shop and corp ids, with ShopHeaderInfoListener
	 * handling the reply.
	 */
	public void queryCompanyInfo() {
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-SS-Store");
			jsonObject.put("AR-S-M", "queryCompanyBsic");
			jsonObject.put("shopId",shopId);
			jsonObject.put("corpId",corpId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params=new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this,"http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,new ShopHeaderInfoListener(this));
	}
	/**
	 * Feeds the drawer's category tree: each GoodsFT is a group whose getfCategory() gives the
	 * header and whose getRows() gives the children.
	 */
	public class GoodsCategoryAdapter extends BaseExpandableListAdapter{
		final ProviderDetailsActivity activity = ProviderDetailsActivity.this;
		List<GoodsFT>categories;
		/**
		 * -1 means no category is selected, so no tick is shown.
		 */
		private int selectedGroup = -1;
		private int selectedChild = -1;
		Context context;
		public GoodsCategoryAdapter(Context context,List<GoodsFT>categories) {
			this.categories=categories;
			this.context=context;
		}
		@Override
		public int getGroupCount() {
			// A null list counts as zero groups. getChildrenCount does not repeat this check and
			// expects getRows() to be non-null.
			return categories==null?0:categories.size();
		}
		@Override
		public int getChildrenCount(int groupPosition) {
			return categories.get(groupPosition).getRows().size();
		}
		@Override
		public Object getGroup(int groupPosition) {
			return categories.get(groupPosition).getfCategory();
		}
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return categories.get(groupPosition).getRows().get(childPosition);
		}
		/**
		 * Ids are positions, so they change when setCategories replaces the list.
		 */
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		@Override
		public boolean hasStableIds() {	
			return true;
		}
		/**
		 * Does not call notifyDataSetChanged; the caller must refresh to move the tick.
		 */
		public void setSelectedPosition(int group, int child) {
			selectedGroup = group;
			selectedChild = child;
		}
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
			View view=View.inflate(context, R.layout.item_provider_category_group, null);
			TextView text=(TextView) view.findViewById(R.id.tv_group);
			ImageView imageView=(ImageView)view.findViewById(R.id.iv_arrow);
			text.setText(categories.get(groupPosition).getfCategory().getCateName());
			if (isExpanded) {
				imageView.setBackgroundResource(R.drawable.cm_arrow_top);
			}else {
				imageView.setBackgroundResource(R.drawable.cm_arrow_right);
			}
			return view;
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {//ExpandableListView的子项是否可选中，如果需要设置子项的点击事件，需要返回true
			return true;
		}
		@Override
		public View getChildView(int groupPosition, int childPosition,	boolean isLastChild, View convertView, ViewGroup parent) {
			View view=View.inflate(context, R.layout.item_provider_category_child, null);
			TextView text=(TextView) view.findViewById(R.id.tv);
			ImageView imageView=(ImageView) view.findViewById(R.id.iv_tick);
			text.setText(categories.get(groupPosition).getRows().get(childPosition).getCateName());
			if (groupPosition == selectedGroup) {
				if (childPosition == selectedChild) {
					imageView.setVisibility(View.VISIBLE);
				}else {
					imageView.setVisibility(View.GONE);
				}
			}
			text.setOnClickListener(new CategoryClickListener(this,groupPosition,childPosition));
			return view;
		}
		public List<GoodsFT> getCategories() {
			return categories;
		}
		/**
		 * Replaces the list reference and redraws the tree at once.
		 */
		public void setCategories(List<GoodsFT> categories) {
			this.categories = categories;
			notifyDataSetChanged();
		}
	}
	/**
	 * On phone layouts, clears the title bar's background drawable, paints it cm_bg_violet, and
	 * restyles the search box. View.setBackground needs API level 16; the class-level NewApi
	 * suppression covers these calls.
	 */
	@Override
	public void applyTitleBarStyle() {
		if (isPhoneLayout) {
			View titleBarView = findViewById(R.id.titlebar_backgrande);
			titleBarView.setBackground(null);
			titleBarView.setBackgroundColor(getResources().getColor(R.color.cm_bg_violet));
			findViewById(R.id.rl_searh).setBackground(getResources().getDrawable(R.drawable.shape_bg_s));
		} 
	}
	public void refresh() {
	}

}
