/*
 * Lists city names grouped under the upper-case first letter of their pinyin, lets an A-Z side bar
 * jump to a letter's first row, and returns the tapped name to the caller. Loading reads a city
 * text file, flattens each province's cities, and builds one DistrictBean per city with its letter
 * as id. The beans are sorted with DistrictBean's own comparator and wrapped in DistrictAdapter.
 * The adapter constructor fills the letterPositions map that the side-bar listener reads, so the
 * list must be loaded before a letter touch can scroll anything.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.CityBean;
import com.brarirex.bean.DistrictBean;
import com.brarirex.util.AppUtils;
import com.brarirex.util.PinyinHelper;
import com.brarirex.view.MyLetterListView;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.util.common.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市
 */
public class SelectCategoryActivity extends BaseActivity {

    private TitleBar titleBar;
    private TextView rightText;
    private TextView leftText;
    private TextView titleText;

    private List<CityBean> cities = new ArrayList<CityBean>();
    private List<DistrictBean> districts = new ArrayList<DistrictBean>();
    private ListView cityListView;
    private BaseAdapter adapter;
    private MyLetterListView letterListView; // A-Z listview
    private HashMap<String, Integer> letterPositions; // 存放存在的汉语拼音首字母和与之对应的列表位置
    /**
     * Parallel to the row list: holds the initial at each index where a new initial begins, and
     * null in every other slot.
     */
    private String[] letters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup made during the superclass's
        // creation already finds this layout's views.
        setContentView(R.layout.activity_nearsupplier_selectcategory);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // The title bar is a shared instance bound to this activity; its right text is enabled and
        // then hidden, leaving just the title.
        titleBar = TitleBar.getInstance();
        titleBar.init(this);
        titleBar.showRightText();
        titleBar.setTitle("选择品类");
        rightText = titleBar.getRightText();
        rightText.setVisibility(View.GONE);

        cityListView = (ListView) findViewById(R.id.public_allcity_list);
        letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
    }

    @Override
    public void initData() {
        loadCityList();
    }

    @Override
    public void initListeners() {
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        cityListView.setOnItemClickListener(new DistrictClickListener());
    }

    private void loadCityList() {
        // Gson parses the file text into a list of province beans, using the generic list type
        // supplied by CityTypeToken.
        String jsonString = AppUtils.readFile(this, "city.txt");
        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
        provinceList = (List) jsonParser.fromJson(jsonString, new CityTypeToken(this).getType());
        // Cities of all provinces are appended to one flat list in file order; cities is not
        // cleared first.
        for (int i = 0; i < provinceList.size(); i++) {
            cities.addAll(provinceList.get(i).getCityList());
        }
        for (int n = 0; n < cities.size(); n++) {
            DistrictBean districtBean = new DistrictBean();
            // The id is the first pinyin character upper-cased, so a name whose pinyin begins with
            // "b" gets "B"; a name with empty pinyin would make substring throw.
            districtBean.setDistrictId(PinyinHelper.getInstance().getPinyin(cities.get(n).getCityName()).substring(0, 1).toUpperCase());
            districtBean.setDistrictName(cities.get(n).getCityName());
            districts.add(districtBean);
        }
        // A fresh DistrictBean acts as the Comparator. The adapter compares each row only with the
        // one before it, so rows sharing an initial must end up adjacent to get a single header
        // and a single map entry per letter.
        Collections.sort(districts, new DistrictBean());
        for (int m = 0; m < districts.size(); m++) {
            Log.i("ZWG", "sort=" + districts.get(m).getDistrictId() + "---" + districts.get(m).getDistrictName());
        }
        // Building the adapter also fills letterPositions and letters, which the side-bar listener
        // depends on.
        adapter = new DistrictAdapter(this, districts);
        cityListView.setAdapter(adapter);
    }

    class DistrictClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
            Log.i("ZWG", "pos=" + pos + "---arg3=" + arg3);
            // The item is fetched from the adapter by position, so pos indexes the sorted
            // districts list directly.
            DistrictBean districtBean = (DistrictBean) cityListView.getAdapter().getItem(pos);
            // A non-null row sends its name back under "city" with RESULT_OK and asks the activity
            // to finish.
            if (districtBean != null) {
                // 返回城市
                Intent intent = new Intent();
                intent.putExtra("city", districtBean.getDistrictName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            // The tapped name is also shown as a long toast.
            ToastUtil.showLong(SelectCategoryActivity.this, districtBean.getDistrictName());
        }

    }

    private class LetterTouchListener implements MyLetterListView.LetterChangeListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters with no city have no map entry and are ignored; otherwise the list jumps to
            // the first row carrying that initial.
            if (letterPositions.get(s) != null) {
                int position = letterPositions.get(s);
                cityListView.setSelection(position);
            }
        }

    }

    /**
     * Row adapter over the sorted beans; its constructor also records where each initial first
     * appears.
     */
    private class DistrictAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<DistrictBean> districts;

        public DistrictAdapter(Context context, List<DistrictBean> list) {
            inflater = LayoutInflater.from(context);
            districts = list;
            // These assignments replace the outer activity's fields. For ids A, A, B it maps A to
            // 0 and B to 2, and sets letters[0] to "A" and letters[2] to "B", leaving letters[1]
            // null.
            letterPositions = new HashMap<String, Integer>();
            letters = new String[list.size()];
            for (int index = 0; index < list.size(); index++) {
                // 当前汉语拼音
                String currentStr = list.get(index).getDistrictId();
                // 上一个汉语拼音,如果为" ",表示还没有
                String prevStr = (index - 1) >= 0 ? list.get(index - 1).getDistrictId() : " ";
                // Because the sentinel for index 0 is a single space, the first row always starts
                // a section unless its own id is a space.
                if (!prevStr.equals(currentStr)) {
                    String name = list.get(index).getDistrictId();
                    letterPositions.put(name, index);
                    letters[index] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return districts.size();
        }

        @Override
        public Object getItem(int position) {
            return districts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is given; the ViewHolder kept in the
            // tag spares repeated findViewById calls on reuse.
            if (view == null) {
                view = inflater.inflate(R.layout.public_cityhot_item, null);
                holder = new ViewHolder();
                holder.background = ((RelativeLayout) view.findViewById(R.id.ListBackground));
                holder.alphaView = ((TextView) view.findViewById(R.id.alpha));
                holder.nameView = ((TextView) view.findViewById(R.id.public_cityhot_item_textview));
                holder.checkBox = ((CheckBox) view.findViewById(R.id.cb_select));
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.nameView.setText(districts.get(position).getDistrictName());
            String currentStr = districts.get(position).getDistrictId();
            String previewStr = (position - 1) >= 0 ? districts.get(position - 1).getDistrictId() : " ";
            // The letter header shows only on the first row of each initial. It is explicitly set
            // to GONE otherwise, because a recycled view may still carry a visible header from a
            // previous row.
            if (!previewStr.equals(currentStr)) {
                holder.alphaView.setVisibility(View.VISIBLE);
                holder.alphaView.setText(currentStr);
            } else {
                holder.alphaView.setVisibility(View.GONE);
            }
            return view;
        }

        private class ViewHolder {
            TextView alphaView;
            TextView nameView;
            RelativeLayout background;
            CheckBox checkBox;
        }

    }
}
