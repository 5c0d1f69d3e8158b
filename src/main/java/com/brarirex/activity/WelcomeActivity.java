/*
 * Launch screen that shows either first-run guide pages or a logo fade, displays a cached start-up
 * ad, and starts several server requests. onCreate posts a logout when no userId is stored, shows
 * the guide when UdidManager's set flag is missing, loads the ad, and starts WelcomeInitThread
 * when city.txt is absent. It then either requests a push token or starts the push service.
 * onProvincesLoaded saves every received city and moves to MainFragmentActivity. The noNetwork and
 * jumpedToMain flags gate the logo animation and the jump to the main screen.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.address.RegionDao;
import com.brarirex.bean.ADListBean;
import com.brarirex.bean.CityBean;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.callback2.ProvinceListener;
import com.brarirex.me.MainFragmentActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.UdidManager;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.ImageLoader;
import com.yy.push.manager.ServiceManager;
import com.yy.push.manager.SharedPreferenceManager;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends Activity implements ProvinceListener {
	public static final String TAG = "WelcomeActivity";

	SharedPreferenceManager tokenPrefs;

	int[] guideImages;

	MSharedPreferences collectPrefs;

	private ApplicationEx app;

	/**
	 * Package-visible and starts false; onCreate reads it before deciding whether to start the
	 * init thread.
	 */
	boolean cityLoaded = false;
	private boolean adLoaded = false;
	boolean jumpedToMain = false;
	/**
	 * Set only when the guide is shown. While it is true, neither the logo animation nor the
	 * automatic jump to the main screen happens.
	 */
	private boolean noNetwork = false;

	// 欢迎viewPager
	private ViewPager guideViewPager;

	// 引导图片资源
	private List<View> guideViews;

	ImageView[] pointViews;

	// 小圆点图片
	private ImageView pointView;

	// 包裹小圆点的LinearLayout
	private LinearLayout pointLayout;
	Button startButton;

	private ImageView adImageView;

	private TextView adSkipView;

	private RelativeLayout logoLayout;

	private MSharedPreferences userPrefs;

	private List<ADListBean.ADBean> adList;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_welcome);
		app = (ApplicationEx) getApplication();
		app.addActivity(this);

		adImageView = (ImageView) findViewById(R.id.wv_ad);
		adSkipView = (TextView) findViewById(R.id.tv_ad);
		adSkipView.setOnClickListener(new WelcomeEnterClickListener(this));
		logoLayout = (RelativeLayout) findViewById(R.id.rl_logo);

		collectPrefs = new MSharedPreferences(this, "IsCollect",
				Activity.MODE_APPEND);

		userPrefs = new MSharedPreferences(app, "userInit", Activity.MODE_PRIVATE);

		// An empty stored userId triggers a logout request for this device's udid.
		if(TextUtils.isEmpty(userPrefs.getString("userId",""))){
			logout();
		}

		// A missing set flag means the guide pages are shown instead of the logo fade.
		if (!UdidManager.isSetFlagStored(this)) {
			noNetwork = true;
			initGuide();
		}

		loadAd();

		// Region data is fetched only when city.txt is absent and cityLoaded is false. Otherwise
		// the logo fades in, unless the guide is showing.
		if (!AppUtils.fileExists(this, "city.txt") && !cityLoaded) {


			new WelcomeInitThread(this).start();
		} else {

			if (!noNetwork) {
				playLogoAnimation();
			}
		}

		tokenPrefs = new SharedPreferenceManager(this, "token.txt");
		Log.e(TAG,
				"onCreate: "
						+ TextUtils.isEmpty(tokenPrefs.getToken()));
		// Without a stored push token, the push server address and port are written to
		// address_port.txt and a pushTokenAward request is posted. With a token, the push service
		// starts only if the IsCollect flag is true.
		if (TextUtils.isEmpty(tokenPrefs.getToken())) {

			SharedPreferenceManager manager = new SharedPreferenceManager(this,
					"address_port.txt");
			manager.setServerAddress("203.0.113.7");
			manager.setServerPort(9898);
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-COM-Common");
				json.put("AR-S-M", "pushTokenAward");

			} catch (Exception e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			Log.e(TAG,"onCreate: "+ params.toString());
			YYRequest
					.post(this,
							"http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
							params, new WelcomeTokenCallback(this));
		} else {

			if (collectPrefs.getBoolean("IsCollect", false)) {

				ServiceManager serviceManager = ServiceManager
						.getInstance(this);
				serviceManager.startService();
			}

		}

	}

	@Override
	public void onProvincesLoaded(List<ProvinceBean> provinces) {
		// A null or empty list only fades the logo in, and only outside the guide case.
		if (provinces == null || provinces.size() == 0) {

			if (UdidManager.isSetFlagStored(this) && !noNetwork) {

				playLogoAnimation();
			}
		} else {
			// The city choice (CurrentCityActivity) reads its cities from the CityBean table.
			for (ProvinceBean province : provinces) {
				for (CityBean city : province.getCityList()) {
					RegionDao.getInstance().saveCity(city);
				}
			}

			// After the cities are saved, the app moves to the main screen unless jumpedToMain is
			// already set or the guide is showing.
			if (!jumpedToMain && !noNetwork) {
				startActivity(new Intent(getApplicationContext(),
						MainFragmentActivity.class));
				finish();
			}

		}
	}

	public void playLogoAnimation() {
		// Fades the logo from 10% to full opacity over 3000 ms; WelcomeAnimationEndListener
		// receives the animation events.
		AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(3000);
		logoLayout.startAnimation(animation);
		animation.setAnimationListener(new WelcomeAnimationEndListener(this));
	}

	/**
	 * If getPackageInfo throws, no fields have been added yet, and the deviceCollect request is
	 * posted with an empty JSON object.
	 */
	final void uploadDeviceInfo() {
		JSONObject json = new JSONObject();
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			int versionCode = packageInfo.versionCode;

			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "deviceCollect");
			json.put("deviceUdid", UdidManager.getUdid(this));
			json.put("deviceName", Build.DEVICE);
			json.put("systemType", "1");
			json.put("systemVersion", Build.VERSION.RELEASE);
			json.put("deviceModel", Build.MODEL);
			json.put("deviceToken", tokenPrefs.getToken());
			json.put("appCode", "demoapp");
			json.put("appName", "demoapp");
			// The version code is sent as a string; for example, 12 becomes "12".
			json.put("appVersion", "" + versionCode);

		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this,
				"http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new WelcomeCollectCallback(this));
	}

	/**
	 * 加载广告
	 */
	private void loadAd() {
		// A URL cached under wv_url is shown at once along with the skip view. A fresh ad list is
		// still requested every time.
		String url = collectPrefs.getString("wv_url", "");
		if (!TextUtils.isEmpty(url)){
			adSkipView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, adImageView);
		}

		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "queryStartUpCcialList");
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			YYRequest.post(this,
					"http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new WelcomeAdCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}



	}

	private void logout(){
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-MS-User");
			json.put("AR-S-M", "logout");
			json.put("udid",UdidManager.getUdid(this));
			json.put("appCode", "demoapp");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this,
				"http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new WelcomeUnbindCallback(this));
	}

	/***
	 * 初始化导航小圆点
	 */
	private void initPoints() {
		// 找到包裹小圆点的LinearLayout并初始化
		pointLayout = (LinearLayout) findViewById(R.id.guide_ll_point);

		// Creates one 40x40 dot per guide page: the first is red, and the rest are gray with a
		// 15px left margin. Two guide images give one red dot and one gray dot.
		pointViews = new ImageView[guideViews.size()];

		for (int i = 0, imageLength = guideViews.size(); i < imageLength; i++) {
			pointView = new ImageView(WelcomeActivity.this);
			pointView.setPadding(30, 0, 30, 0);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(40, 40);

			if (i == 0) {
				pointView.setBackgroundResource(R.drawable.shap_red);
			} else {
				layoutParams.leftMargin = 15;
				pointView
						.setBackgroundResource(R.drawable.shap_gray);
			}
			pointView.setLayoutParams(layoutParams);

			pointViews[i] = pointView;

			pointLayout.addView(pointViews[i]);

		}
	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Returns 0 while guideViews is null.
			int size = 0;
			if (guideViews != null) {
				size = guideViews.size();
			}
			return size;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(guideViews.get(position));
			return guideViews.get(position);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// instantiateItem returns the page view itself, so reference identity is the match
			// test.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

	}

	private void initGuide() {

		// Hides the ad area and shows the guide area in its place.
		findViewById(R.id.ll_wv).setVisibility(View.GONE);

        findViewById(R.id.rl_guide).setVisibility(View.VISIBLE);
        startButton = (Button) findViewById(R.id.guide_ib_start);
        startButton.setOnClickListener(new WelcomeStartClickListener(this));

        guideViewPager = (ViewPager) findViewById(R.id.guide_vp);
        guideImages = new int[] {
        R.drawable.guide_1, R.drawable.guide_2

        };
        guideViews = new ArrayList<View>();
        ImageView imageView;
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int guideImage : guideImages) {
            imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(guideImage);
            guideViews.add(imageView);
        }

        guideViewPager.setAdapter(new GuidePagerAdapter());
        guideViewPager
                .setOnPageChangeListener(new WelcomePageChangeListener(this));

        // Must run after guideViews is filled, because the number of dots comes from its size.
        initPoints();
    }
}
