/*
 * Picks a delivery city from two lists, provinces on the left and their cities on the right. Both
 * adapters start on empty lists and are filled by showProvinces, using the cached "city.txt"
 * parsed by Gson or the server response handled by SalesAreaCityCallback. Province and city clicks
 * go to their own listeners, and the back button just closes the screen.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brarirex.R;
import com.brarirex.adapter.CityListAdapter;
import com.brarirex.adapter.ProvinceAdapter;
import com.brarirex.bean.CityBean;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.util.AppUtils;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送区域: provinces on the left, their cities on the right; a city click returns
 * "salesAreaName" and "salesAreaId". The current "salesAreaId" city is marked.
 */
public class SalesAreaActivity extends Activity implements View.OnClickListener {
	/**
	 * Replaced by the parsed list. The adapter was built on the earlier empty list and is handed
	 * the new one through setProvinces.
	 */
	List<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
	List<CityBean> cities = new ArrayList<CityBean>();
	/**
	 * Defaults to 0 when the caller passes no id.
	 */
	int salesAreaId;
	int selectedProvince;
	ProvinceAdapter provinceAdapter;
	CityListAdapter cityAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_area);
		salesAreaId = getIntent().getIntExtra("salesAreaId", 0);
		findViewById(R.id.btn_back).setOnClickListener(this);
		ListView provinceList = (ListView) findViewById(R.id.lv_province);
		ListView cityList = (ListView) findViewById(R.id.lv_city);
		provinceAdapter = new ProvinceAdapter(this, provinces);
		// The city adapter also gets the current id, so it can mark that city.
		cityAdapter = new CityListAdapter(this, cities, salesAreaId);
		provinceList.setAdapter(provinceAdapter);
		cityList.setAdapter(cityAdapter);
		provinceList.setOnItemClickListener(new SalesAreaProvinceClickListener(this));
		cityList.setOnItemClickListener(new SalesAreaCityClickListener(this));
		String cached = AppUtils.readFile(this, "city.txt");
		if (cached != null && cached.length() > 0) {
			provinces = new com.google.gson.Gson().fromJson(cached, new SalesAreaProvinceTypeToken(this).getType());
			showProvinces(provinces);
		} else {
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-COM-Common");
				object.put("AR-S-M", "queryAreaList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", object.toString());
			YYRequest.post(this, BaseActivity.AJAX_URL, params, new SalesAreaCityCallback(this));
		}
	}

	/**
	 * Shows the provinces with the one holding the current city selected.
	 */
	void showProvinces(List<ProvinceBean> list) {
		// Province 0 is the default, kept when no city matches, for example when the id is 0.
		selectedProvince = 0;
		for (int i = 0; i < list.size(); i++) {
			// Every city of every province is scanned, so if more than one matches, the last one
			// wins.
			for (CityBean city : list.get(i).getCityList()) {
				// The int id is compared through its string form, for example 110100 against
				// "110100".
				if (city.getCityId().equals("" + salesAreaId)) {
					selectedProvince = i;
				}
			}
		}
		provinceAdapter.setProvinces(list);
		provinceAdapter.setSelectedIndex(selectedProvince);
		provinceAdapter.notifyDataSetChanged();
		// An empty province list leaves the city list as it was, which also avoids get(0) on an
		// empty list.
		if (!list.isEmpty()) {
			cityAdapter.setCities(list.get(selectedProvince).getCityList());
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener.
		finish();
	}
}
