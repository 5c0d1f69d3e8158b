/*
 * Lets the user pick a city from an alphabetically grouped list and returns it to the caller.
 * onCreate builds three list headers: the located city, taken from the saved "mylbscity" value, a
 * hot-city label and a hot-city radio group. initViews puts the "currentcity" extra in the title.
 * initData reads every CityBean from the LitePal database, derives pinyin initials, sorts the
 * cities and hands them to CityAdapter, which records where each initial starts. The letter bar
 * scrolls to those positions, and a tap on a city row sends "city" and "cityCode" back with
 * RESULT_OK and closes the screen. When GPS is on but no city was saved, onResume starts Baidu
 * location, and requestCityByLocation posts coordinates for geocoding.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.CityBean;
import com.brarirex.bean.MyLBSCityBean;
import com.brarirex.util.AppInfoUtils;
import com.brarirex.util.PinyinUtils;
import com.brarirex.view.MyLetterListView;
import com.brarirex.view.TitleBar;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class CurrentCityActivity extends BaseActivity implements View.OnClickListener {
    String logTag = "CurrentCityActivity";
    private TitleBar titleBar;
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    protected MSharedPreferences sharedPreferences;


    private ListView cityListView;
    private BaseAdapter cityAdapter;
    private MyLetterListView letterListView;
    TextView currentCityView;

    /**
     * Positions are indices into the adapter's own data and do not count the list headers;
     * LetterChangeListener adds the header count when scrolling.
     */
    private HashMap<String, Integer> letterPositions;// 存放存在的汉语拼音首字母和与之对应的列表位置
    /**
     * Has the same length as the city list; only an index where a new initial starts holds that
     * letter, and every other slot stays null. Example: initials A, A, B give {"A", null, "B"}.
     */
    private String[] letterSections;// 存放存在的汉语拼音首字母
    LocationClient locationClient;
    boolean isLocating;

    View allCityHeader;
    /**
     * Comes from the "currentcity" intent extra and is used only in the title; if the caller
     * omitted it, string concatenation shows "null" there.
     */
    String currentCity;
    /**
     * City name saved under "mylbscity"; an empty value selects the retry header below and lets
     * onResume start locating.
     */
    private String locatedCity;
    private List<CityBean> allCities = new ArrayList<CityBean>();
    private List<MyLBSCityBean> cityBeans = new ArrayList<MyLBSCityBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_nearsupplier_currentcity, null);
        setContentView(contentView);
        sharedPreferences = new MSharedPreferences(this, "userInit", Context.MODE_PRIVATE);
        cityListView = (ListView) contentView.findViewById(R.id.public_allcity_list);
        letterListView = (MyLetterListView) contentView.findViewById(R.id.cityLetterListView);

        currentCity = getIntent().getStringExtra("currentcity");
        // This header is added with null data and as not selectable, so list clicks on it never
        // fire the item listener.
        View currentCityHeader = inflater.inflate(R.layout.public_cityhot_header_padding_blank, cityListView, false);
        cityListView.addHeaderView(currentCityHeader, null, false);
        currentCityView = (TextView) currentCityHeader.findViewById(R.id.tv_currentcity);
        currentCityView.setOnClickListener(this);
        locatedCity = sharedPreferences.getString("mylbscity", "");
        // Shown as a fixed, disabled red button only when a saved city exists and GPS is on;
        // otherwise the header becomes a tappable retry prompt that onClick handles.
        if (!TextUtils.isEmpty(locatedCity) && AppInfoUtils.isGpsEnabled()) {
            currentCityView.setText(locatedCity);
            currentCityView.setTextColor(Color.WHITE);
            currentCityView.setBackgroundResource(R.drawable.allbuttonbg_radiusred);
            currentCityView.setEnabled(false);
        } else {
            currentCityView.setText("定位失败，请点击重试");
            currentCityView.setBackgroundResource(R.drawable.allbuttonbg_radiusline);
            currentCityView.setTextColor(getResources().getColor(R.color.city_item_text_color));
            currentCityView.setEnabled(true);
        }

        View hotcityHeader = inflater.inflate(R.layout.public_cityhot_header_padding, cityListView, false);
        cityListView.addHeaderView(hotcityHeader, null, false);                                       //热门城市提示文字

        allCityHeader = inflater.inflate(R.layout.public_cityhot_allcity, cityListView, false);
        // Unlike the first two headers, this one is added as selectable with null data, so a click
        // on it reaches ItemClickListener, but getItem returns null for it there.
        cityListView.addHeaderView(allCityHeader);                                                          //热门城市列表
        RadioGroup radioGroup = (RadioGroup) allCityHeader.findViewById(R.id.radiogroup);
        RadioButton rb1 = (RadioButton) allCityHeader.findViewById(R.id.radiobutton_city1);
        RadioButton rb2 = (RadioButton) allCityHeader.findViewById(R.id.radiobutton_city2);
        RadioButton rb3 = (RadioButton) allCityHeader.findViewById(R.id.radiobutton_city3);
        // Check changes among the three hot-city buttons go to CityRadioListener, which receives
        // this activity and the three buttons.
        radioGroup.setOnCheckedChangeListener(new CityRadioListener(this, rb1, rb2, rb3));


        super.onCreate(savedInstanceState);
    }


    @Override
    public void initViews() {
        titleBar = TitleBar.getInstance();
        titleBar.init(this);
        titleBar.showRightText();
        titleBar.setTitle("当前城市-" + currentCity);
        titleView = titleBar.getRightText();
        titleView.setVisibility(View.GONE);
        // This map is replaced by a new one when CityAdapter is constructed in loadAllCities;
        // until then, LetterChangeListener finds no entry and does nothing.
        letterPositions = new HashMap<>();        //字母和List位置对应
    }

    @Override
    public void initListeners() {
        letterListView.setOnTouchingLetterChangedListener(new LetterChangeListener());
        cityListView.setOnItemClickListener(new ItemClickListener());
    }


    @Override
    public void initData() {
        loadAllCities();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, while GPS is on and onCreate read no saved
        // city; each run makes a fresh LocationClient in startLocation.
        if (AppInfoUtils.isGpsEnabled() && TextUtils.isEmpty(locatedCity)) {
            startLocation();  //自动更新当前城市
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void loadAllCities() {
        // allCities is replaced with every CityBean row, but cityBeans is only appended to and
        // never cleared, so it holds one copy of each city only when this runs once.
        allCities = DataSupport.findAll(CityBean.class);
        Log.i(logTag, "getAllCity: " + DataSupport.findAll(CityBean.class).size());
        for (int i = 0; i < allCities.size(); i++) {

            MyLBSCityBean cityBean = new MyLBSCityBean();
            // The first character of the name is turned into an upper-cased pinyin initial; each
            // name must be non-empty, since substring(0, 1) throws on an empty string.
            String first = allCities.get(i).getCityName().substring(0, 1);
            first = PinyinUtils.getFirstLetter(first).toUpperCase();
            List<String> cityPinyin = PinyinUtils.getSpelling(allCities.get(i).getCityName());

            cityBean.setCityFirstLetter(first);
            cityBean.setCitySpelling(cityPinyin);
            cityBean.setCityName(allCities.get(i).getCityName());
            cityBean.setCityCode(allCities.get(i).getCityCode());
            cityBeans.add(cityBean);         //添加一个城市实体进列表
        }
        // MyLBSCityBean also serves as the comparator; CityAdapter's grouping works only if this
        // order keeps cities with the same initial next to each other.
        Collections.sort(cityBeans, new MyLBSCityBean());
        Log.i(logTag, "getAllCity: " + cityBeans.size());
        //设置适配器的城市数据
        cityAdapter = new CityAdapter(this, cityBeans);
        cityListView.setAdapter(cityAdapter);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_currentcity://当前城市，在this中会有监听

                // A prompt appears only when GPS is off; with GPS on, tapping the retry header
                // does nothing here, and locating is left to onResume.
                askToEnableLocation();
                break;
            default:
                break;
        }
    }

    // 定位服务未开启时提示打开
    public void askToEnableLocation() {
        if (!AppInfoUtils.isGpsEnabled()) {
            showLocationDialog();
        }
    }

    private void showLocationDialog() {
        // The dialog is shown before its window content is replaced, so the custom
        // gps_onoff_dialog view takes the place of the layout AlertDialog installs when first
        // shown.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.gps_onoff_dialog, null);
        dialog.getWindow().setContentView(v);
        TextView textCenter = (TextView) v.findViewById(R.id.iv_dialog_text_center);
        textCenter.setText("打开定位服务来允许DemoApp确定您的位置");
        Button buttonOk = (Button) v.findViewById(R.id.iv_dialog_ok);
        Button buttonCancel = (Button) v.findViewById(R.id.iv_dialog_cancel);
        buttonOk.setOnClickListener(new LocationSettingsListener(this, dialog));
        buttonCancel.setOnClickListener(new DialogCancelListener(this, dialog));
        // Not cancelable, so back presses and touches outside do not dismiss it; both button
        // listeners are handed the dialog.
        dialog.setCancelable(false);
    }

    public void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks the Baidu client for coordinates in its bd09ll latitude/longitude system.
        option.setCoorType("bd09ll");
        option.setPriority(2);
        option.setProdName("DemoApp");
        // Requests periodic updates every 60 * 60 * 1000 = 3,600,000 ms, that is, once an hour.
        option.setScanSpan(60 * 60 * 1000);
        option.setIgnoreKillProcess(false);
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
        locationClient.registerLocationListener(new LocationResultListener(this));
    }

    /**
     * 通过经纬度请求城市名字
     *
     * @param location 纬度和经度
     */
    void requestCityByLocation(double[] location) {
        // location[0] is read as latitude and location[1] as longitude, so callers must pass at
        // least two elements in that order, or an ArrayIndexOutOfBoundsException is thrown.
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-COM-Common");
            json.put("AR-S-M", "geocoding");
            json.put("lat", location[0]);
            json.put("lng", location[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("requestCity", json.toString());
        RequestParams entityPram = new RequestParams();
        // The whole JSON object travels as the string value of the single form field "AR-WI";
        // CityRequestCallback handles the reply.
        entityPram.put("AR-WI", json.toString());
        YYRequest.post(this, "https://service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", entityPram, new CityRequestCallback(this));

    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With headers present, getAdapter returns the header-wrapping adapter, so position
            // counts the three headers and getItem maps it back, giving null for a header row.
            MyLBSCityBean cityBean = (MyLBSCityBean) cityListView.getAdapter()
                    .getItem(position);
            // The null check skips the selectable hot-city header, so only real city rows return a
            // result and finish.
            if (cityBean != null) {
                Intent intent = new Intent();
                //把cityName和cityCode传回去
                intent.putExtra("city", cityBean.getCityName());
                intent.putExtra("cityCode", cityBean.getCityCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private class LetterChangeListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters with no city are absent from the map and are ignored. Example: if B starts
            // at data index 5, the list jumps to row 5 + 3 headers = 8.
            if (letterPositions.get(s) != null) {
                int position = letterPositions.get(s);
                cityListView.setSelection(position + cityListView.getHeaderViewsCount());
            }
        }
    }


    //城市列表适配器
    private class CityAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<MyLBSCityBean> cities;

        public CityAdapter(Context context, List<MyLBSCityBean> list) {
            inflater = LayoutInflater.from(context);
            this.cities = list;
            // Rebuilds the letter index from the sorted list each time an adapter is made,
            // replacing the map created in initViews.
            letterPositions = new HashMap<String, Integer>();
            letterSections = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = list.get(i).getCityFirstLetter();
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (i - 1) >= 0 ? list.get(i - 1)
                        .getCityFirstLetter() : " ";
                // The first item is compared with " ", so it always starts a group; a later item
                // starts one only when its initial differs from the one before. Example: initials
                // A, A, B map A→0 and B→2.
                if (!previewStr.equals(currentStr)) {
                    String name = list.get(i).getCityFirstLetter();
                    letterPositions.put(name, i);
                    letterSections[i] = name;
                }
            }

        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored as their tag instead of looking up
            // children again; itemBackground and checkBox are looked up but not changed in this
            // method.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.public_cityhot_item, null);
                holder = new ViewHolder();
                holder.itemBackground = (RelativeLayout) convertView.findViewById(R.id.ListBackground);
                holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
                holder.nameView = (TextView) convertView.findViewById(R.id.public_cityhot_item_textview);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(cities.get(position).getCityName());

            String currentStr = cities.get(position).getCityFirstLetter();
            String previewStr = (position - 1) >= 0 ? cities.get(position - 1)
                    .getCityFirstLetter() : " ";

            //如果上一项和当前项的首字母不同，则当前项是该字母分组的第一项，显示字母
            if (!previewStr.equals(currentStr)) { //因为同一个分组里面的firstLetter是一样的
                holder.alphaView.setVisibility(View.VISIBLE);
                holder.alphaView.setText(currentStr);
            } else {
                // Hiding is needed because a recycled row may still show the letter from the
                // position it last displayed.
                holder.alphaView.setVisibility(View.GONE);
            }

            return convertView;
        }


        /**
         * Holds the child views of one row, looked up once and kept in the row's tag.
         */
        private class ViewHolder { // 自定义控件集合
            RelativeLayout itemBackground;
            TextView alphaView;
            TextView nameView;
            CheckBox checkBox;
        }

    }

}
