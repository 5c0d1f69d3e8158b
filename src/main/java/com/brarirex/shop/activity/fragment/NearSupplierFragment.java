/*
 * Hosts the nearby-supplier list: a NearDistanceFragment placed in ll_content, plus the chosen
 * city, city code, location values and brand filter, which are sent to that child on each change.
 * On data init it either starts a Baidu location request or, when location is off, shows a dialog;
 * LocationReceiver and CityRequestCallback handle the replies and are given this fragment, whose
 * package fields they can reach. The city picker and the screening picker return through
 * onActivityResult, which, like setCity, refreshes the child in one of two forms: a located form
 * using the saved located city's coordinates, or a city-code form with the coordinates cleared.
 * Views must be found in createContentView before initData or any click runs.
 */
package com.brarirex.shop.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.constant.ApiConstants;
import com.brarirex.fragment.BaseFragment;
import com.brarirex.nearby.findsuppliers.activity.CurrentCityActivity;
import com.brarirex.nearby.findsuppliers.activity.ScreeningActivity;
import com.brarirex.nearby.findsuppliers.activity.SubscribeActivity;
import com.brarirex.nearby.findsuppliers.fragment.NearDistanceFragment;
import com.brarirex.nearby.findsuppliers.fragment.NearLevelFragment;
import com.brarirex.util.AppInfoUtils;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class NearSupplierFragment extends BaseFragment {


    private static final String TAG = null;
    private View rootView;


    private ImageView subscribeButton;
    private ImageView screeningButton;
    private FragmentManager childFragmentManager;
    NearDistanceFragment nearDistanceFragment;
    private NearLevelFragment nearLevelFragment;
    String currentCity;

    double[] coordinates;
    private boolean flagV;
    boolean locating;
    TextView cityText;
    /**
     * Default city code sent until a city is picked or set.
     */
    String cityCode="310000";
    String baiduCityCode;
    String latitude;
    String longitude;
    boolean locationRequested;
    /**
     * These starting values are the same ones onActivityResult restores when the city changes, so
     * they mark the reset brand-filter state.
     */
    String screeningBack = "99";
    /**
     * Becomes "a" after each located-form refresh and "b" after each city-code-only refresh, and
     * is passed to ScreeningActivity.
     */
    String screeningFlag = "a";
    private final int initialPage = 1;
    private int page = initialPage;
    /* 品牌筛选字段 */
    String brandId = "";
    private String brandName = "";
    private int brandSelect = -1;
    /**
     * 0 after a city pick and 1 after a brand pick; passed unchanged into every refreshWithFilters
     * call.
     */
    int requestMode = 0;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_business_list3, container, false);
        initListeners();
        bindClicks();
        return rootView;
    }

    @Override
    public void initData() {
        // locationRequested is reset on every data init.
        locationRequested=false;
        if (AppInfoUtils.isLocationEnabled()) {
            // With location on, a request starts only while ApiConstants.isDebugEnabled is true;
            // onPause sets it false, so a later initData skips locating unless the flag is set
            // again.
            if(ApiConstants.isDebugEnabled) {
                requestLocation();
            }
        } else {
            showLocationDialog();
        }
    }

    final void showScreening() {
        screeningButton.setVisibility(View.VISIBLE);
        // Showing the button also sets screeningFlag back to "a".
        screeningFlag = "a";
    }

    private void hideScreening() {
        screeningButton.setVisibility(View.GONE);
    }

    public void initListeners() {
        subscribeButton = (ImageView) rootView.findViewById(R.id.iv_title_subscribe);
        screeningButton = (ImageView) rootView.findViewById(R.id.iv_title_screening);
        cityText = (TextView) rootView.findViewById(R.id.tv_city);
        // getFragmentManager returns the manager that holds this fragment, not its child manager,
        // so the distance fragment is added there despite the field's name.
        childFragmentManager = getFragmentManager();
        // initCityFragment uses childFragmentManager, so it must follow the assignment above.
        initCityFragment();
    }

    /**
     * Uses the same layout as showLocationDialog but keeps the layout's own text. OK goes to
     * ResetLocationListener and cancel to CityChoiceListener, each handed this fragment and the
     * dialog.
     */
    final void showGpsDialog() {

        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // The window content is set only after show(), so the dialog's window already exists and
        // the custom view replaces its default content.
        dialog.show();
        LayoutInflater from = LayoutInflater.from(getActivity());
        View dialogView = from.inflate(R.layout.gps_onoff_dialog, null);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(dialogView);
        Button ok = (Button) dialogView.findViewById(R.id.iv_dialog_ok);
        Button cancel = (Button) dialogView.findViewById(R.id.iv_dialog_cancel);
        ok.setOnClickListener(new ResetLocationListener(this,dialog));
        cancel.setOnClickListener(new CityChoiceListener(this,dialog));
        // Not cancelable, so the back key and outside taps do not close it and only the two
        // buttons act.
        dialog.setCancelable(false);
    }

    /**
     * Shown by initData when location is off. The centre text asks the user to turn on location,
     * OK goes to LocationSettingsListener and cancel to ShanghaiClickListener.
     */
    private void showLocationDialog() {
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        LayoutInflater from = LayoutInflater.from(getActivity());
        View dialogView = from.inflate(R.layout.gps_onoff_dialog, null);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(dialogView);
        TextView text = (TextView) dialogView.findViewById(R.id.iv_dialog_text_center);
        text.setText("打开定位服务来允许ShopDemo确定您的位置");

        Button ok = (Button) dialogView.findViewById(R.id.iv_dialog_ok);
        Button cancel = (Button) dialogView.findViewById(R.id.iv_dialog_cancel);
        ok.setOnClickListener(new LocationSettingsListener(this,dialog));
        cancel.setOnClickListener(new ShanghaiClickListener(this,dialog));
        dialog.setCancelable(false);
    }

    public void bindClicks() {
        // The fragment itself listens for all three views, and onClick tells them apart by view
        // id.
        subscribeButton.setOnClickListener(this);
        screeningButton.setOnClickListener(this);
        cityText.setOnClickListener(this);
    }

    /**
     * Sets up a Baidu LocationClient for GPS-enabled, high-accuracy fixes in bd09ll coordinates
     * with a scan span of 3600000 ms (3600000 / 1000 / 60 / 60 = one hour). It then starts the
     * client, asks for a fix and registers a LocationReceiver that holds this fragment and the
     * client.
     */
    public void requestLocation() {
        LocationClient locationClient = new LocationClient(getActivity());
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setProdName("shopdemo");
        locationClientOption.setScanSpan(3600000);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
        locationClient.requestLocation();

        locationClient.registerLocationListener(new LocationReceiver(this,locationClient));
    }


    /**
     * Sends coordinates[0] as lat and coordinates[1] as lng in a geocoding request, wrapped in the
     * AR-WI field like the other requests, so the array needs at least two entries.
     * CityRequestCallback, given this fragment, handles the reply.
     */
    void geocodeCoordinates(double[] coordinates) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-COM-Common");
            jsonObject.put("AR-S-M", "geocoding");
            jsonObject.put("lat", coordinates[0]);
            jsonObject.put("lng", coordinates[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("request", jsonObject.toString());
        RequestParams requestParams = new RequestParams();

        requestParams.put("AR-WI", jsonObject.toString());
        Log.e("ContentValues", "requestCity: " + requestParams.getEntity().toString());
        Log.e("ContentValues", "requestCity: " + coordinates[0] + ":" + coordinates[1]);

        YYRequest.post(getActivity(), "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams, new CityRequestCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Request code 1 opens the city picker and 2 the screening picker, and onActivityResult
        // matches on these codes; the subscribe screen is started without a result.
        switch (v.getId()) {
            case R.id.tv_city:
                Intent cityIntent = new Intent(getActivity(), CurrentCityActivity.class);
                // The picker receives the city text currently shown, trimmed.
                cityIntent.putExtra("currentcity", cityText.getText().toString().trim());
                startActivityForResult(cityIntent, 1);
                break;

            case R.id.iv_title_screening:
                // The screening screen receives the whole current filter and location state, and
                // its result returns as request code 2.
                Intent intent = new Intent(getActivity(), ScreeningActivity.class);
                intent.putExtra("screeningFlag", screeningFlag);
                intent.putExtra("screeningBack", screeningBack);
                intent.putExtra("brandName", brandName);
                intent.putExtra("brandSelect", brandSelect);
                intent.putExtra("brandId", brandId);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("baiduCCode", baiduCityCode);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                startActivityForResult(intent, 2);
                break;

            case R.id.iv_title_subscribe:
                Intent subscribeIntent = new Intent(getActivity(), SubscribeActivity.class);
                subscribeIntent.putExtra("currentcity","");
                startActivity(subscribeIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();

        // Results other than RESULT_OK are ignored; on RESULT_OK data must be non-null because its
        // extras are read at once.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: // 城市筛选
                    requestMode = 0;
                    currentCity = data.getStringExtra("city"); // 获取城市
                    cityCode = data.getStringExtra("cityCode");// 传入接口的参数

                    // 新选城市和当前城市不同则重置品牌筛选条件
                    if (!cityText.getText().toString().trim().contains(currentCity)) {
                        // The test is a substring check on the shown text. For example, if the
                        // text reads "Springfield" and "Spring" is picked, the brand filter is
                        // kept.
                        screeningBack = "99";
                        brandId = "";
                        brandName ="";
                        brandSelect = -1;
                    }
                    cityText.setText(currentCity);
                    // The refresh takes one of two forms. If location is on and the saved
                    // mylbscity contains the picked city, it sends an empty city code with the
                    // saved Baidu code and coordinates plus "7" and "1", then sets "a". In every
                    // other case it clears baiduCityCode, latitude and longitude and sends
                    // cityCode with "6" and "2", then sets "b".
                    if (AppInfoUtils.isLocationEnabled()) {
                        // preferences is inherited, and onDetach writes empty strings to the lbs
                        // keys, so after a detach this test always falls through to the city-code
                        // form.
                        String mylbscity = preferences.getString("mylbscity", "");
                        if (!TextUtils.isEmpty(mylbscity)) {
                            if (mylbscity.contains(currentCity)) {
                                nearDistanceFragment.refreshWithFilters(screeningBack, ""
                                        , preferences.getString("mylbsbaiduCCode", ""), "7"
                                        , preferences.getString("lbslat", ""), preferences.getString("lbslng", "")
                                        , currentCity, "1", brandId, requestMode);
                                screeningFlag = "a";
                            }else {
                                baiduCityCode = "";
                                latitude = "";
                                longitude = "";
                                nearDistanceFragment.refreshWithFilters(screeningBack, cityCode
                                        , baiduCityCode, "6", latitude, longitude, currentCity
                                        , "2", brandId, requestMode);
                                screeningFlag = "b";
                            }
                        }else {
                            baiduCityCode = "";
                            latitude = "";
                            longitude = "";
                            nearDistanceFragment.refreshWithFilters(screeningBack, cityCode
                                    , baiduCityCode, "6", latitude, longitude, currentCity
                                    , "2", brandId, requestMode);
                            screeningFlag = "b";
                        }
                    } else {
                        baiduCityCode = "";
                        latitude = "";
                        longitude = "";
                        nearDistanceFragment.refreshWithFilters(screeningBack, cityCode
                                , baiduCityCode, "6", latitude, longitude, currentCity
                                , "2", brandId, requestMode);
                        screeningFlag = "b";
                    }
                    break;
                case 2: //品牌筛选

                    // For a brand pick the filter values come from the screening result, and
                    // brandSelect defaults to -1 when the extra is absent.
                    requestMode = 1;
                    screeningBack = data.getStringExtra("screeningBack");
                    brandId = data.getStringExtra("brandId");
                    brandName = data.getStringExtra("brandName");
                    brandSelect = data.getIntExtra("brandSelect", -1); // 品牌列表选择位置

                    if (AppInfoUtils.isLocationEnabled()) {
                        String mylbscity = preferences.getString("mylbscity", "");
                        if (!TextUtils.isEmpty(mylbscity)) {
                            // Unlike case 1, the located-city test uses the shown city text, while
                            // currentCity is still passed as the city name.
                            if (mylbscity.contains(cityText.getText().toString().trim())) {
                                nearDistanceFragment.refreshWithFilters(screeningBack, ""
                                        , preferences.getString("mylbsbaiduCCode", ""), "7"
                                        , preferences.getString("lbslat", ""), preferences.getString("lbslng", "")
                                        , currentCity, "1", brandId, requestMode);
                                screeningFlag = "a";
                            }else {
                                baiduCityCode = "";
                                latitude = "";
                                longitude = "";
                                nearDistanceFragment.refreshWithFilters(screeningBack, cityCode
                                        , baiduCityCode, "6", latitude, longitude, currentCity
                                        , "2", brandId, requestMode);
                                screeningFlag = "b";
                            }
                        }else {
                            baiduCityCode = "";
                            latitude = "";
                            longitude = "";
                            nearDistanceFragment.refreshWithFilters(screeningBack, cityCode
                                    , baiduCityCode, "6", latitude, longitude, currentCity
                                    , "2", brandId, requestMode);
                            screeningFlag = "b";
                        }
                    } else {
                        baiduCityCode = "";
                        latitude = "";
                        longitude = "";
                        nearDistanceFragment.refreshWithFilters(screeningBack, cityCode
                                , baiduCityCode, "6", latitude, longitude, currentCity
                                , "2", brandId, requestMode);
                        screeningFlag = "b";
                    }
                    break;
            }
        }
    }
    /**
     * Each call creates a new NearDistanceFragment and replaces whatever is in ll_content. The
     * field keeps the latest instance, and every refresh path calls that instance.
     */
    public void initCityFragment() {
        // The distance fragment is put into ll_content.
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        nearDistanceFragment = new NearDistanceFragment();
        fragmentTransaction.replace(R.id.ll_content, nearDistanceFragment);
        // commit() schedules the transaction instead of running it at once, so the fragment is
        // attached later on the main thread.
        fragmentTransaction.commit();
    }

    /**
     * Places any fragment in ll_content without updating nearDistanceFragment, so later refreshes
     * still go to the instance set by initCityFragment.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ll_content,fragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onDetach() {
        // Clearing the located coordinates, city and Baidu code means a later attach uses the
        // city-code form until these keys are written again.
        super.onDetach();
        preferences.put("lbslat", "");
        preferences.put("lbslng", "");
        preferences.put("mylbscity", "");
        preferences.put("mylbsbaiduCCode", "");
    }

    @Override
    public void onPause() {
        // Clears the flag that initData checks before requesting a location.
        ApiConstants.isDebugEnabled=false;
        super.onPause();
    }

    /**
     * Applies a city passed in from outside. It resets screeningBack to "99" but keeps the brand
     * fields and requestMode, then refreshes through the same two forms as onActivityResult.
     */
    public void setCity(String city, String cityCode) {
        cityText.setText(city);
        screeningBack = "99";
        currentCity = city;
        this.cityCode = cityCode;
        cityText.setText(currentCity);
        if (AppInfoUtils.isLocationEnabled()) {
            String mylbscity = preferences.getString("mylbscity", "");
            if (!TextUtils.isEmpty(mylbscity)) {
                if (mylbscity.contains(currentCity)) {
                    // Unlike onActivityResult, the located form here sends cityCode and the
                    // baiduCityCode field, not an empty code and the saved mylbsbaiduCCode. The
                    // parameter cityCode equals the field, which was just set from it.
                    nearDistanceFragment.refreshWithFilters(screeningBack, cityCode
                            , baiduCityCode, "7", preferences.getString("lbslat", "")
                            , preferences.getString("lbslng", ""), currentCity
                            , "1", brandId, requestMode);
                    screeningFlag = "a";
                }else {
                    baiduCityCode = "";
                    latitude = "";
                    longitude = "";
                    nearDistanceFragment.refreshWithFilters(screeningBack, cityCode
                            , baiduCityCode, "6", latitude, longitude, currentCity
                            , "2", brandId, requestMode);
                    screeningFlag = "b";
                }
            }else {
                baiduCityCode = "";
                latitude = "";
                longitude = "";
                // This branch sends mode "6" with the city code, like the matching branch in
                // onActivityResult.
                nearDistanceFragment.refreshWithFilters(screeningBack, cityCode
                        , baiduCityCode, "6", latitude, longitude, currentCity
                        , "2", brandId, requestMode);
                screeningFlag = "b";
            }
        } else {
            baiduCityCode = "";
            latitude = "";
            longitude = "";
            nearDistanceFragment.refreshWithFilters(screeningBack, cityCode
                    , baiduCityCode, "6", latitude, longitude, currentCity
                    , "2", brandId, requestMode);
            screeningFlag = "b";
        }
    }
}
