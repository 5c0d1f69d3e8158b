/*
 * Shows nearby purchase orders as three tabbed pages in a ViewPager. Each page is a fragment built
 * with its tab index and the current city name, keyword and city code. On resume, while no keyword
 * and no city code are set, it either starts a location request or asks the user to turn GPS on;
 * requestGeocode then posts coordinates to a web service to look up the city. Results from the
 * city picker (request code 1) and the filter screen (request code 2) update the shared city
 * fields and rebuild all three fragments. Tapping a tab moves the pager and restyles the three tab
 * labels.
 */
package com.brarirex.nearby.bussiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.nearby.bussiness.fragment.BussinessListOfNearFragment;
import com.brarirex.nearby.findsuppliers.activity.CurrentCityActivity;
import com.brarirex.util.AppInfoUtils;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近采购单列表页
 */
public class BussinessListOfNearActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView backButton, filterButton;
    TextView changeCityButton;
    private RelativeLayout contentLayout;

    TextView dateTab;
    TextView bugLevelTab;
    TextView quoteCountTab;

    ViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;
    /**
     * The three tab fragments that setupFragments builds, held at tab positions 0 to 2; the
     * adapter takes its count and its items from this list.
     */
    private List<BussinessListOfNearFragment> fragments = new ArrayList<BussinessListOfNearFragment>();
    /**
     * keyword and cityCode start empty, and onResume runs the location lookup only while both are
     * empty; TextUtils.isEmpty also treats null as empty, so a null extra from a result keeps the
     * lookup enabled.
     */
    String keyword = "";
    String cityCode = "";
    private String districtId = "";
    private String districtName = "";
    String cityName;
    private int pendingTab;
    private String searchKeyword;
    private final int tabBugLevel = 1;
    private final int tabQuoteCount = 2;
    /**
     * Set to 0, 1 or 2 next to each setCurrentItem call in this class, matching the highlighted
     * tab.
     */
    int currentTab = 0;

    /**
     * A new client is created on each requestLocation call.
     */
    LocationClient locationClient;
    boolean locating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_list_nearby);
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        // onActivityResult runs before onResume when a picker returns, so a city chosen there
        // already makes cityCode non-empty and stops a new location lookup on that same resume.
        if(TextUtils.isEmpty(keyword)&&TextUtils.isEmpty(cityCode)){
            loadData();
        }
       
        super.onResume();
    }

    public void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        filterButton = (ImageView) findViewById(R.id.filter);
        changeCityButton = (TextView) findViewById(R.id.btn_change_city);
        dateTab = (TextView) findViewById(R.id.tv_date);
        bugLevelTab = (TextView) findViewById(R.id.tv_bug_level);
        quoteCountTab = (TextView) findViewById(R.id.tv_quote_count);
        contentLayout = (RelativeLayout) findViewById(R.id.content);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    public void loadData() {
        if (AppInfoUtils.isGpsEnabled()) {
            requestLocation();
        } else {
            showGpsDialog();
        }
    }

    public void bindListeners() {
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        changeCityButton.setOnClickListener(this);
        dateTab.setOnClickListener(this);
        bugLevelTab.setOnClickListener(this);
        quoteCountTab.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    public void setupFragments() {
        // Without a network connection nothing is rebuilt, so the earlier fragments, adapter and
        // tab state stay as they were.
        if (NetUtils.checkNetworkState(this)) {
            fragments.clear();
            // Each fragment receives the values of cityName, keyword and cityCode as they stand at
            // this moment, together with its tab index.
            fragments.add(BussinessListOfNearFragment.newInstance(0, cityName, keyword, cityCode));
            fragments.add(BussinessListOfNearFragment.newInstance(1, cityName, keyword, cityCode));
            fragments.add(BussinessListOfNearFragment.newInstance(2, cityName, keyword, cityCode));
            // A new adapter is set on every rebuild, so the pager drops the old one and asks for
            // the pages again.
            pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);

            // Resets the labels to the first tab: the selected label gets white text on a bk_
            // background and the others get red text on a bks_ background; l, c and r stand for
            // the left, centre and right label.
            dateTab.setTextColor(getResources().getColor(R.color.white));
            dateTab.setBackground(getResources().getDrawable(R.drawable.bk_l));

            bugLevelTab.setTextColor(getResources().getColor(R.color.red));
            bugLevelTab.setBackground(getResources().getDrawable(R.drawable.bks_c));

            quoteCountTab.setTextColor(getResources().getColor(R.color.red));
            quoteCountTab.setBackground(getResources().getDrawable(R.drawable.bks_r));
            currentTab = 0;
        }

    }

    @Override
    public void onClick(View v) {
        // Each tab case restyles all three labels, not only the tapped one, so the previous
        // highlight is cleared whichever tab was selected before.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_change_city:
                Intent intent = new Intent(BussinessListOfNearActivity.this, CurrentCityActivity.class);
                // Sends the city text now shown; request code 1 is the value getRequestCode
                // returns and the one onActivityResult handles as a city pick.
                intent.putExtra("currentcity", changeCityButton.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.filter:
                Intent filterIntent = new Intent(this, BussinessListOfNearbyFilterActivity.class);
                // Passes the current city and district, so the filter screen can return them
                // unchanged if the user only presses OK.
                filterIntent.putExtra("cityCode", cityCode);
                filterIntent.putExtra("cityName", cityName);
                filterIntent.putExtra("districtId", districtId);
                filterIntent.putExtra("districtName", districtName);
                // Request code 2 returns filter results.
                startActivityForResult(filterIntent, 2);
                break;
            case R.id.tv_date:
                viewPager.setCurrentItem(0);
                dateTab.setTextColor(getResources().getColor(R.color.white));
                dateTab.setBackground(getResources().getDrawable(R.drawable.bk_l));

                bugLevelTab.setTextColor(getResources().getColor(R.color.red));
                bugLevelTab.setBackground(getResources().getDrawable(R.drawable.bks_c));

                quoteCountTab.setTextColor(getResources().getColor(R.color.red));
                quoteCountTab.setBackground(getResources().getDrawable(R.drawable.bks_r));
                currentTab = 0;
                break;
            case R.id.tv_bug_level:
                viewPager.setCurrentItem(1);
                dateTab.setTextColor(getResources().getColor(R.color.red));
                dateTab.setBackground(getResources().getDrawable(R.drawable.bks_l));

                bugLevelTab.setTextColor(getResources().getColor(R.color.white));
                bugLevelTab.setBackground(getResources().getDrawable(R.drawable.bk_c));

                quoteCountTab.setTextColor(getResources().getColor(R.color.red));
                quoteCountTab.setBackground(getResources().getDrawable(R.drawable.bks_r));
                currentTab = 1;
                break;
            case R.id.tv_quote_count:
                viewPager.setCurrentItem(2);
                dateTab.setTextColor(getResources().getColor(R.color.red));
                dateTab.setBackground(getResources().getDrawable(R.drawable.bks_l));

                bugLevelTab.setTextColor(getResources().getColor(R.color.red));
                bugLevelTab.setBackground(getResources().getDrawable(R.drawable.bks_c));

                quoteCountTab.setTextColor(getResources().getColor(R.color.white));
                quoteCountTab.setBackground(getResources().getDrawable(R.drawable.bk_r));
                currentTab = 2;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling either screen leaves the city,
        // district and fragments as they were.
        switch (requestCode) {
            case 1: // 选择城市
                if (resultCode == RESULT_OK) {
                    // A city pick clears the keyword so the rebuilt fragments are not narrowed by
                    // an old search; the filter result in case 2 keeps the keyword and also takes
                    // the district.
                    keyword = "";
                    cityName = data.getStringExtra("city");
                    cityCode = data.getStringExtra("cityCode");
                    changeCityButton.setText(cityName);
                    // The rebuild still depends on the network check in setupFragments, while the
                    // button text above changes either way.
                    setupFragments();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // These keys are the ones BussinessListOfNearbyFilterActivity puts on its
                    // result intent; note "city" here, not "cityName".
                    cityName = data.getStringExtra("city");
                    cityCode = data.getStringExtra("cityCode");
                    districtId = data.getStringExtra("districtId");
                    districtName = data.getStringExtra("districtName");
                    changeCityButton.setText(cityName);
                    setupFragments();
                }
                break;
        }
    }

    public void requestLocation() {
        // Each call builds and starts a new client instead of reusing locationClient.
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setPriority(2);//设置定位优先级
        option.setProdName("sampleapp");
        // The scan span is in milliseconds: 3600000 ms is one hour between periodic fixes.
        option.setScanSpan(3600000);
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
        // LocationReceiveListener is given this activity, so it can reach requestGeocode and the
        // city fields.
        locationClient.registerLocationListener(new LocationReceiveListener(this));
    }


    // 根据经纬度请求所在城市
    final void requestGeocode(final double[] pos) {
        // pos must hold latitude at index 0 and longitude at index 1. JSONObject.put rejects NaN
        // or infinite doubles with a JSONException; that is only printed here, and the request is
        // still sent without the missing coordinates.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-COM-Common");
            object.put("AR-S-M", "geocoding");
            object.put("lat", pos[0]);
            object.put("lng", pos[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("request", object.toString());
        RequestParams params = new RequestParams();
        // The whole JSON text goes as one form field, "AR-WI"; the reply is handled by
        // CityRequestListener, which holds this activity.
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "https://mas.sampleapp.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CityRequestListener(this));
    }


    private void showGpsDialog() {
        final Dialog dlg = new AlertDialog.Builder(this).create();
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first shown, which would overwrite a custom view set earlier.
        dlg.show();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.gps_onoff_dialog, null);
        dlg.getWindow().setContentView(view);
        Button btnOk = (Button) view.findViewById(R.id.iv_dialog_ok);
        Button btnCancel = (Button) view.findViewById(R.id.iv_dialog_cancel);
        // Both button listeners receive the activity and the dialog.
        btnOk.setOnClickListener(new LocationSettingsClickListener(this, dlg));
        btnCancel.setOnClickListener(new DefaultCityClickListener(this, dlg));
    }

    class FragmentTabAdapter extends FragmentPagerAdapter {
        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may hand back a fragment the FragmentManager already holds for
            // this position instead of calling getItem. updateCity pushes the current city, code
            // and keyword into whichever instance is actually shown, including one left over from
            // an earlier setupFragments.
            BussinessListOfNearFragment f = (BussinessListOfNearFragment) super.instantiateItem(container, position);
            f.updateCity(cityName, cityCode, keyword);
            return f;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public String getCityText() {
        return changeCityButton.getText().toString();
    }

    /**
     * Matches the request code the city button uses when it starts CurrentCityActivity.
     */
    public int getRequestCode() {
        return 1;
    }

}
