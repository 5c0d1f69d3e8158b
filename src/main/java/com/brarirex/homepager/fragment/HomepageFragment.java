/*
 * Builds the marketplace home screen as a pull-to-refresh grid. The grid's header holds a looping
 * banner pager with indicator dots, a rotating headline line, and entry points for search,
 * scanning, picture sourcing and enquiry publishing. onCreateView inflates the layout once and
 * reuses it whenever the view is recreated. onActivityCreated then loads city, company-type and
 * banner data, and the header starts the focus-news request. Each remote call posts a JSON object
 * under "AR-WI" to one endpoint, with service keys telling the calls apart, and hands its response
 * to a separate listener object built with this fragment. Login state and member flags in shared
 * preferences decide whether publishing opens directly, goes to login, or first queries the user's
 * contact.
 */
package com.brarirex.homepager.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.brarirex.R;
import com.brarirex.activity.SellEvaluationActivity;
import com.brarirex.adapter.MessageListAdapter;
import com.brarirex.address.CopPropertyDao;
import com.brarirex.address.PersonNumDao;
import com.brarirex.bean.BannerListBean;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.InformationBeanSY;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.bean.PushReFreshBean;
import com.brarirex.bean.YYPushDataBean;
import com.brarirex.bussiness.activity.EnquiryPublishActivity;
import com.brarirex.bussiness.activity.PublishSourcing;
import com.brarirex.callback2.ProvinceListener;
import com.brarirex.fragment.BaseFragment;
import com.brarirex.goods.activity.CategoryActivity;
import com.brarirex.goods.activity.ProductDetailsActivity;
import com.brarirex.homepager.activity.MessageDetailActivity;
import com.brarirex.homepager.activity.NewsInformationActivity;
import com.brarirex.homepager.adapter.CategoryAdapter;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.receiver.PushInformationListener;
import com.brarirex.shop.activity.ProviderDetailsActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.view.AutoTextView;
import com.brarirex.view.NoScrollListview;
import com.brarirex.view.PullToRefreshGridViewHead;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.pulltorefresh.ILoadingLayout;
import com.yy.andui.pulltorefresh.PullToRefreshBase.Mode;
import com.yy.andui.pulltorefresh.PullToRefreshListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.display.SimpleBitmapDisplayer;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class HomepageFragment extends BaseFragment implements
		ProvinceListener, ResultCallback, PushInformationListener {

	/**
	 * Static, so all instances share it. It is rebuilt on every onCreate and read by
	 * BannerPagerAdapter when it loads banner images.
	 */
	static DisplayImageOptions imageOptions;
	static int newsCounter;
	protected static final String TAG = "HomepageFragment";
	Activity activity;
	private NoScrollListview listView;
	private PullToRefreshListView homeListRefresh;
	TextView titleText, leftText;
	ImageButton rightIcon, leftIcon;
	private LinearLayout contentLayout;
	private LinearLayout scanningLayout;
	private MessageListAdapter adapter;
	private TextView moreText;
	private LinearLayout dotLayout;
	private RelativeLayout scrollLayout;
	private View rootView;
	private List<InformationBeanSY.retDatas> newsCache;
	/**
	 * Index into headlines that onClick uses to pick the URL of the tapped headline.
	 */
	int newsIndex;
	EditText searchEdit;
	private TextView messageBubble;
	private RelativeLayout focusTitleLayout;
	private LinearLayout findPriceLayout;
	private LocationManager locationManager;
	private RelativeLayout searchBusinessLayout;
	private LinearLayout leftLayout;
	PullToRefreshGridViewHead gridRefresh;
	LinearLayout topNewsLayout;
	MSharedPreferences userPreferences;
	private String userId;// 用户Id
	private LinearLayout imageSourceLayout;
	AutoTextView headlineSwitcher;
	WaitProgressDialog progressDialog;
	private Button scanningButton;
	ImageLoader imageLoader = ImageLoader.getInstance();
	int displayCount = 3;
	int screenWidth;
	private ScheduledExecutorService scheduler;

	int currentPage = 1;
	CategoryAdapter categoryAdapter;
	boolean hasLoaded = false;
	/**
	 * One indicator ImageView per entry in bannerUrls, rebuilt from scratch by initDots.
	 */
	List<View> dotViews = new ArrayList<View>();
	/**
	 * Replaced with a new empty list in loadHomeData; BannerPagerAdapter indexes it by position
	 * modulo its size, so it must hold at least one view before pages are instantiated.
	 */
	List<ImageView> bannerImages;
	List<String> bannerUrls = new ArrayList<String>();
	List<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();
	List<BannerListBean.BannerBean> banners = new ArrayList<BannerListBean.BannerBean>();
	List<InformationBeanSY.retDatas> headlines;

	/**
	 * Bound to the looper of the thread that constructs the fragment; it schedules switchTask, and
	 * onDestroy removes any pending post.
	 */
	final Handler handler = new Handler();
	Runnable switchTask = new TitleScrollTask(this);
	LocationClient locationClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initImageOptions();

	}

	/**
	 * Uses the default_ad drawable while loading, for an empty URI and on failure; caches in
	 * memory only and downsamples by powers of two to limit bitmap memory.
	 */
	private void initImageOptions() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_ad)
				.showImageForEmptyUri(R.drawable.default_ad)
				.showImageOnFail(R.drawable.default_ad).cacheInMemory(true)
				.cacheOnDisk(false).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer())
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.build();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Preferences are read on every view creation so userId reflects the latest login.
		userPreferences = new MSharedPreferences(activity, "userInit",
				Context.MODE_PRIVATE);
		userId = userPreferences.getString("userId", "");

		// The inflated view is cached; on later calls the same tree is returned, and it is first
		// removed from its old parent because a view that already has a parent cannot be added to
		// another.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_homepagegv,
					container, false);
			progressDialog = new WaitProgressDialog(getActivity(),
					R.string.wait_string);
			gridRefresh = (PullToRefreshGridViewHead) rootView
					.findViewById(R.id.gv_home);

			// Only pulling down from the top triggers a refresh.
			gridRefresh.setMode(Mode.PULL_FROM_START);

			initTitleBar();
			initHeaderView();

		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			parent.removeView(rootView);
		}

		// Registers this fragment with the PushReFreshBean singleton as its push-information task;
		// refresh() is the callback from that interface.
		PushReFreshBean.getInstance().setPushInformationTask(this);
		return rootView;
	}

	@Override
	public void onResume() {
		// Re-read on resume because the user may have logged in or out on another screen.
		userId = userPreferences.getString("userId", "");
		super.onResume();
	}

	private void initHeaderView() {
		// The proxy covers both start and end loading layouts, so both show these labels.
		ILoadingLayout startLabels = gridRefresh.getLoadingLayoutProxy(true,
				true);
		startLabels.setPullLabel("下拉加载...");
		startLabels.setRefreshingLabel("正在载入...");
		startLabels.setReleaseLabel("放开加载...");

		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_homepage_top1, null);

		searchBusinessLayout = (RelativeLayout) headerView
				.findViewById(R.id.rl_search_business);
		searchBusinessLayout
				.setOnClickListener(new HomepageBusinessSearchClickListener(this));

		gridRefresh.getRefreshableView()
				.addHeaderView(headerView);
		topNewsLayout = (LinearLayout) headerView
				.findViewById(R.id.top_news_viewpager);
		dotLayout = (LinearLayout) headerView.findViewById(R.id.dotLayout);
		imageSourceLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_image_source);
		findPriceLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_find_price_issue);
		headlineSwitcher = (AutoTextView) headerView
				.findViewById(R.id.switcher02);
		headlineSwitcher.setOnClickListener(this);

		// The new DisplayMetrics is discarded right away and replaced by the resources' own
		// instance.
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();

		int screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		Log.i("view", "widthPixels=" + screenWidth + "*" + screenHeight);

		scrollLayout = (RelativeLayout) headerView.findViewById(R.id.rl_scroll);
		// Banner height is 126/480 of the screen height, e.g. 126 * 800 / 480 = 210 px on an 800
		// px tall screen; multiplying before dividing avoids integer truncation to zero.
		RelativeLayout.LayoutParams topNewParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 126 * activity.getResources()
						.getDisplayMetrics().heightPixels / 480);
		topNewsLayout.setLayoutParams(topNewParams);

		RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Dots sit on the banner's bottom edge, centred horizontally.
		dotParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.top_news_viewpager);
		dotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		dotLayout.setLayoutParams(dotParams);

		moreText = (TextView) headerView.findViewById(R.id.tv_more);
		moreText.setOnClickListener(this);

		listView = (NoScrollListview) headerView.findViewById(R.id.actualListView);
		// Without a network connection the header keeps no click or refresh listeners
		if (!NetUtils.checkNetworkState(getActivity())) {
			return;
		}
		// Shows the progress dialog and requests the focus news; the listeners below are attached
		// only after that request is sent.
		loadFocusData();

		imageSourceLayout.setOnClickListener(new PicSourceClickListener(this));

		findPriceLayout.setOnClickListener(new EnquiryClickListener(this));

		gridRefresh.setOnRefreshListener(new HomepageRefreshListener(this));

	}

	/**
	 * Sizes the banner and dot layouts the same way as initHeaderView, but looks the views up in
	 * rootView instead of the header view.
	 */
	private void initTopNewsLayout() {
		topNewsLayout = (LinearLayout) rootView
				.findViewById(R.id.top_news_viewpager);
		dotLayout = (LinearLayout) rootView.findViewById(R.id.dotLayout);

		topNewsLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 126 * activity.getResources()
						.getDisplayMetrics().heightPixels / 480));

		RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dotParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.top_news_viewpager);
		dotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		dotLayout.setLayoutParams(dotParams);

	}

	/**
	 * Prefers the cached category.txt; only when it is missing or empty does it request the full
	 * category list from the server, sending the app's versionCode as updateVersion.
	 */
	final void loadCategoryData() {
		String result = AppUtils.readFile(getActivity(), "category.txt");
		if (result != null && result.length() > 0) {
			progressDialog.cancel();
			// The Type from this token tells Gson the list's element type, which a raw class
			// literal cannot express.
			Type typeToken = new CategoryListTypeToken(this).getType();
			com.google.gson.Gson gsonParser = new com.google.gson.Gson();

			try {
				categories = gsonParser.fromJson(result, typeToken);
				categoryAdapter = new CategoryAdapter(getActivity(), categories);

				gridRefresh.setAdapter(categoryAdapter);
				categoryAdapter.notifyDataSetChanged();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		} else {
			// If the package lookup throws, the JSON may be partly filled, but the request is
			// still sent.
			JSONObject json = new JSONObject();
			try {
				PackageManager manager = getActivity().getPackageManager();
				PackageInfo info = manager.getPackageInfo(getActivity()
						.getPackageName(), 0);
				String version = info.versionName; // 版本名

				int versionCode = info.versionCode;

				json.put("AR-S", "MAS-S-GS-MktCate");
				json.put("AR-S-M", "queryMktCateAll");
				json.put("updateVersion", versionCode + "");

			} catch (Exception e) {
				e.printStackTrace();
			}

			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			YYRequest.post(getActivity(),
					"http://app-server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new CategoryRequestListener(this));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		loadHomeData();

	}

	/**
	 * Order: create the two DAOs, fetch city and company-type data if their caches are empty, then
	 * reset bannerImages and request the banner list.
	 */
	final void loadHomeData() {
		cityCache = new PersonNumDao(getActivity());
		personCache = new CopPropertyDao(getActivity());
		loadCityData();
		// 人数
		initListeners();

		bannerImages = new ArrayList<ImageView>();
		loadBannerData();
	}

	/**
	 * Fetches cities only when city.txt is absent or empty, passing this fragment, which
	 * implements ProvinceListener.
	 */
	private void loadCityData() {
		String cities = AppUtils.readFile(getActivity(), "city.txt");
		if (cities == null || cities.length() <= 0) {
			AppUtils.loadCityData(activity, this);
		}
	}

	/**
	 * Requests the company property counts only when person.txt is absent or empty; otherwise it
	 * does nothing.
	 */
	public void initListeners() {
		String result = AppUtils.readFile(getActivity(), "person.txt");
		if (result == null || result.length() <= 0) {
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-COM-Common");
				json.put("AR-S-M", "queryCorpPorpNum");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());

			YYRequest.post(getActivity(),
					"http://app-server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new CompanyTypeRequestListener(this));
		}

	}

	/**
	 * Unlike city and company data, the banner list has no file cache and is requested on every
	 * call, parsed into BannerListBean.
	 */
	private void loadBannerData() {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "queryBannerList");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());

		YYRequest.post(getActivity(),
				"http://app-server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				BannerListBean.class, params, new BannerRequestListener(this));

	}

	/**
	 * Example: three URLs give dots with ids 0, 1 and 2; dot 0 uses the focus drawable and no
	 * margin params, and the others use the blur drawable with a 10 px left margin.
	 */
	final void initDots() {
		dotLayout.removeAllViews();
		dotViews.clear();

		for (int i = 0; i < bannerUrls.size(); i++) {
			LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dotParam.setMargins(10, 0, 0, 0);
			ImageView dot = new ImageView(getActivity());
			dot.setId(i);

			if (i == 0) {
				dot.setBackgroundResource(R.drawable.dot_focus);
				dotLayout.addView(dot);
			} else {
				dot.setBackgroundResource(R.drawable.dot_blur);
				dotLayout.addView(dot, dotParam);
			}
			dotViews.add(dot);
		}
	}

	@Override
	public void initData() {
		// Reads userId from the inherited preferences rather than userPreferences; the unread
		// count is shown in messageBubble only for a logged-in user.
		if (!TextUtils.isEmpty(preferences.getString("userId", ""))) {
			// 加载未读消息条数
			CommonUtils.loadUnreadMessageCount(
					activity, preferences.getString("userId", ""),
					messageBubble);

		}
	}

	private void initTitleBar() {
		// 初始化titlebar
		titleText = (TextView) rootView.findViewById(R.id.titleBar_text);
		leftText = (TextView) rootView.findViewById(R.id.titleBar_tv_left);
		leftIcon = (ImageButton) rootView.findViewById(R.id.titleBar_lefticon);
		rightIcon = (ImageButton) rootView
				.findViewById(R.id.titleBar_righticon);
		messageBubble = (TextView) rootView.findViewById(R.id.tv_message_bubble);

		searchEdit = (EditText) rootView.findViewById(R.id.titleBar_search);
		searchEdit.setHint("搜索货品/商铺/商机");
		leftIcon.setOnClickListener(new ReloadClickListener(this));

		scanningButton = (Button) rootView.findViewById(R.id.scanning_btn);
		scanningButton.setVisibility(View.VISIBLE);

		rightIcon.setOnClickListener(new InformationTypeClickListener(this));

		scanningButton.setOnClickListener(new QrScanClickListener(this));

		searchEdit.setOnClickListener(new SearchClickListener(this));

		// Requests GPS-based fixes with a one-hour scan span (1000 * 60 * 60 = 3,600,000 ms);
		// results go to HomepageLocationListener.
		locationClient = new LocationClient(getActivity());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setPriority(2);
		option.setProdName("mallapp");
		option.setScanSpan(1000 * 60 * 60);
		locationClient.setLocOption(option);
		// 启动定位

		locationClient.start();
		// 发送定位请求
		locationClient.requestLocation();
		// 注册定位监听

		locationClient.registerLocationListener(new HomepageLocationListener(this));

	}

	/**
	 * Not logged in leads to a toast and the login screen. memberType "1" with applyStatus "1"
	 * opens PublishSourcing directly. memberType "1" with any other status first queries the
	 * user's contact with flag 0. Any other member type opens PublishSourcing directly.
	 */
	final void onPublishSourcingClick() {
		if (TextUtils.isEmpty(preferences.getString("userId", ""))) {
			Toast.makeText(getActivity(), "你还未进行登录，请先登录",
					Toast.LENGTH_SHORT).show();
			navigateTo(getActivity(), LoginActivity.class);
		} else {
			if (!TextUtils.isEmpty(preferences.getString("memberType", ""))
					&& preferences.getString("memberType", "").equals("1")) {
				if (!TextUtils.isEmpty(preferences.getString("applyStatus", ""))
						&& preferences.getString("applyStatus", "").equals("1")) {

					Intent intent = new Intent(getActivity(),
							PublishSourcing.class);
					intent.putExtra("contactName", "hasName");
					startActivity(intent);
				} else {
					queryUserContact(0);
				}
			} else {

				Intent intent = new Intent(getActivity(), PublishSourcing.class);
				intent.putExtra("contactName", "hasName");
				startActivity(intent);
			}
		}
	}

	/**
	 * Same decision as onPublishSourcingClick but for EnquiryPublishActivity, querying the contact
	 * with flag 1 when memberType is "1" and applyStatus is not "1".
	 */
	public void onEnquiryClick() {
		if (TextUtils.isEmpty(preferences.getString("userId", ""))) {
			Toast.makeText(getActivity(), "你还未进行登录，请先登录",
					Toast.LENGTH_SHORT).show();
			navigateTo(getActivity(), LoginActivity.class);

		} else {
			if (preferences.getBoolean("sub", false)) {
				if (!TextUtils.isEmpty(preferences.getString(
						"memberType", ""))
						&& preferences.getString("memberType", "").equals(
								"1")) {
					if (!TextUtils.isEmpty(preferences.getString(
							"applyStatus", ""))
							&& preferences.getString("applyStatus", "")
									.equals("1")) {
						Intent intent = new Intent(getActivity(),
								EnquiryPublishActivity.class);

						intent.putExtra("contactName", "hasName");
						startActivity(intent);
					} else {
						queryUserContact(1);
					}
				} else {
					Intent intent = new Intent(getActivity(),
							EnquiryPublishActivity.class);

					intent.putExtra("contactName", "hasName");
					startActivity(intent);
				}
			} else {
				if (!TextUtils.isEmpty(preferences.getString(
						"memberType", ""))
						&& preferences.getString("memberType", "").equals(
								"1")) {
					if (!TextUtils.isEmpty(preferences.getString(
							"applyStatus", ""))
							&& preferences.getString("applyStatus", "")
									.equals("1")) {
						Intent intent = new Intent(getActivity(),
								EnquiryPublishActivity.class);
						intent.putExtra("contactName", "hasName");
						startActivity(intent);
					} else {
						queryUserContact(1);
					}
				} else {
					Intent intent = new Intent(getActivity(),
							EnquiryPublishActivity.class);

					intent.putExtra("contactName", "hasName");
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Shows the progress dialog, then posts the getFocus request; the response is parsed into
	 * InformationBeanSY and handed to InformationResponseListener.
	 */
	final void loadFocusData() {
		progressDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-IS-INFOS");
			json.put("AR-S-M", "getFocus");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());

		YYRequest.post(getActivity(),
				"http://app-server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				InformationBeanSY.class, params, new InformationResponseListener(this));
	}

	/**
	 * flagCode travels with this fragment into PublishRedirectListener, which receives the contact
	 * query's response.
	 */
	private void queryUserContact(final int flagCode) {
		progressDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-MS-User");
			json.put("AR-S-M", "queryUserContact");
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(getActivity(),
				"http://app-server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new PublishRedirectListener(this, flagCode));
	}

	/**
	 * Precondition: headlines is non-null and non-empty, and i is non-negative so i % size is a
	 * valid index. If the first title has 20 characters or fewer, the first headline is always
	 * shown. Otherwise titles are cut to 28 characters on screens wider than 1080 px and to 20
	 * elsewhere, then "..." is added. Example: i = 5 with 3 headlines selects index 2, and a
	 * 25-character title on a 1080 px screen shows its first 20 characters.
	 */
	final void updateHeadline(final int i) {
		if (!TextUtils.isEmpty(headlines.get(0).getTitle())) {
			if (headlines.get(0).getTitle().toString().length() > 20) {
				if (screenWidth > 1080) {
					if (headlines.get(i % headlines.size()).getTitle()
							.toString().length() > 28) {
						String st = headlines.get(i % headlines.size())
								.getTitle().substring(0, 28);
						headlineSwitcher.setText(st + "..." + "\n"
								+ headlines.get(0).getDtcreate());
					} else {
						headlineSwitcher.setText(headlines.get(i % headlines.size()).getTitle()
								+ "\n" + headlines.get(i % headlines.size()).getDtcreate());
					}
				} else {

					String title = headlines.get(i % headlines.size()).getTitle();
					if (title.length() > 20) {
						String st = title.substring(0, 20);
						headlineSwitcher.setText(st + "..." + "\n"
								+ headlines.get(0).getDtcreate());
					} else {
						headlineSwitcher.setText(title + "\n"
								+ headlines.get(i % headlines.size()).getDtcreate());
					}
				}

			} else {
				headlineSwitcher.setText(headlines.get(0).getTitle() + "\n"
						+ headlines.get(0).getDtcreate());
			}
		}

		// Show the next headline in five seconds
		handler.postDelayed(switchTask, 5000);

	}

	/**
	 * Hides the focus title bar and sets labels for the list's top loading layout only.
	 */
	private void initPullListView() {
		homeListRefresh = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_to_refresh_lv_homepage);
		focusTitleLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_focus_title);
		focusTitleLayout.setVisibility(View.GONE);

		homeListRefresh.setMode(Mode.PULL_FROM_START);
		ILoadingLayout startLabels = homeListRefresh.getLoadingLayoutProxy(
				true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在载入...");
		startLabels.setReleaseLabel("放开刷新...");

	}

	/**
	 * RGB_565 stores two bytes per pixel instead of four for ARGB_8888; the purgeable and
	 * input-shareable flags let older Android releases reclaim the pixel memory and are ignored on
	 * newer ones.
	 */
	public static Bitmap decodeRawBitmap(Context context, int resId) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;

		final InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, options);
	}

	/**
	 * Stops the location client only if it was started, and removes the pending headline switch so
	 * it cannot run after destruction.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
		handler.removeCallbacks(switchTask);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_category:
			startActivity(new Intent(getActivity(), CategoryActivity.class));
			break;
		case R.id.switcher02: {
			// Without this guard, get(newsIndex) would throw before the headlines have loaded.
			if (headlines == null || headlines.isEmpty()) {
				break;
			}
			Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
			intent.putExtra("url", headlines.get(newsIndex).getShowUrl());
			System.out.println(headlines.get(newsIndex).getShowUrl());
			startActivity(intent);
			break;
		}
		case R.id.tv_more:
			startActivity(new Intent(getActivity(), NewsInformationActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}

	private void onReserved() {
	}

	/**
	 * After the four-second sleep, onPostExecute runs on the main thread and ends the grid's
	 * refresh animation.
	 */
	class RefreshTask extends AsyncTask<Void, Void, String[]> {

		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(4000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void onPostExecute(String[] result) {
			gridRefresh.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * Walks the enabled providers from last to first and keeps the first non-null last-known fix;
	 * it always returns a two-element array, which stays {0.0, 0.0} when no provider has a fix.
	 */
	private double[] getLastLocation() {
		LocationManager locationManager = (LocationManager) getActivity()
				.getSystemService(Context.LOCATION_SERVICE);
		List<String> provider = locationManager.getProviders(true);
		Location location = null;
		for (int i = provider.size() - 1; i >= 0; i--) {
			location = locationManager.getLastKnownLocation(provider.get(i));
			if (location != null) {
				break;
			}
		}
		double[] ll = new double[2];
		if (location != null) {
			ll[0] = location.getLatitude();
			ll[1] = location.getLongitude();
		}
		return ll;
	}

	/**
	 * Sends latitude and longitude from location[0] and location[1] for geocoding;
	 * CityRequestListener receives the response.
	 */
	void geocodeLocation(double[] location) {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "geocoding");

			json.put("lat", location[0]);
			json.put("lng", location[1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("request", json.toString());
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(getActivity(),
				"https://app-server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new CityRequestListener(this));

	}

	/**
	 * Creates the LocationManager on first use. If GPS is off, it opens the system location
	 * settings with request code 0, and onActivityResult retries the geocode when the user
	 * returns.
	 */
	private void checkLocationAndRequest() {
		if (locationManager == null) {
			locationManager = (LocationManager) getActivity()
					.getSystemService(Context.LOCATION_SERVICE);
		}
		// 判断GPS是否已经打开
		if (!locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);

			startActivityForResult(intent, 0);
		} else {
			requestGeocode();
		}
	}

	/**
	 * Requires locationManager to have been assigned by checkLocationAndRequest; it geocodes only
	 * while GPS is enabled.
	 */
	private void requestGeocode() {
		if (locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			double[] ll = getLastLocation();

			if (ll != null && ll.length == 2) {
				geocodeLocation(ll);
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any request code and result, so returning from the settings screen re-checks
		// GPS whether or not the user enabled it.
		requestGeocode();

	}

	private List<ProvinceBean> provinces;
	PersonNumDao cityCache;
	CopPropertyDao personCache;

	/**
	 * On success, flagCode 1 reruns the sourcing-publish flow and 2 reruns the enquiry flow; other
	 * codes do nothing. On failure, the message is shown in a long toast.
	 */
	@Override
	public void onResult(boolean successful, String message, int flagCode) {
		if (successful) {
			switch (flagCode) {
			case 1:
				onPublishSourcingClick();
				break;
			case 2:
				onEnquiryClick();
				break;
			}
		} else {
			ToastUtil.showLong(activity, message);
		}

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onProvincesLoaded(List<ProvinceBean> provinces) {
		this.provinces = provinces;
	}

	/**
	 * Push callback: reveals the message bubble only once the title bar has been inflated.
	 */
	@Override
	public void refresh() {
		if (messageBubble!=null) {
			messageBubble.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Codes containing "SALEURL" open the banner link on a sale page, and that check comes first.
	 * Any other code needs a non-empty bannerParam, parsed as YYPushDataBean. Status "N" shows its
	 * message. Otherwise "GSD" opens product details with goodId and "SSD" opens shop details with
	 * shopId. Any other code does nothing.
	 */
	void handleBannerClick(BannerListBean.BannerBean banner) {
		if (TextUtils.isEmpty(banner.getBannerCode())) {
			return ;
		}
		if (banner.getBannerCode().contains("SALEURL")) {
			SellEvaluationActivity.start(getActivity(), banner.getBannerLink(), "活动促销页");
		} else {
			if (TextUtils.isEmpty(banner.getBannerParam())) {
				return ;
			}
			com.google.gson.Gson gsonParser = new com.google.gson.Gson();

			YYPushDataBean yyPushDataBean = gsonParser.fromJson(banner.getBannerParam(), YYPushDataBean.class);
			if ("N".equals(yyPushDataBean.getStatus())) {
				CommonUtils.showSingleToast(getActivity(), yyPushDataBean.getMessage());
			} else {
				// 跳转到详情页
				if (banner.getBannerCode().contains("GSD")) {
					Intent intent =  new Intent(getActivity(), ProductDetailsActivity.class);
					intent.putExtra("goodId", yyPushDataBean.getPk_goods());
					startActivity(intent);
				} else if (banner.getBannerCode().contains("SSD")) {
					Intent intent =  new Intent(getActivity(), ProviderDetailsActivity.class);
					intent.putExtra("shopId", yyPushDataBean.getPk_shops());
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Positions wrap around modulo the list sizes, e.g. with 3 banners and 3 image views, position
	 * 7 shows banner 1 in image view 1, so the same views are reused as the user keeps swiping.
	 */
	class BannerPagerAdapter extends PagerAdapter {
		final HomepageFragment fragment = HomepageFragment.this;
		List<BannerListBean.BannerBean> banners;

		public BannerPagerAdapter(List<BannerListBean.BannerBean> banners) {
			this.banners = banners;
		}

		/**
		 * Removes the image view using the same modulo mapping as instantiateItem, so the pair
		 * stays consistent.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(bannerImages.get(position
					% bannerImages.size()));
		}

		@Override
		public Object instantiateItem(View container, int position) {

			ImageView imageView = bannerImages.get(position % bannerImages.size());

			imageLoader.displayImage(
					banners.get(position % banners.size()).getBannerUrl(),
					imageView, imageOptions);
			((ViewPager) container).addView(imageView);

			// The listener receives the raw, unwrapped position together with this adapter.
			imageView.setOnClickListener(new BannerPageClickListener(this, position));

			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its ImageView, so identity comparison is enough.
			return view == object;
		}

		// Practically endless, so the banners loop
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}
	}
}
