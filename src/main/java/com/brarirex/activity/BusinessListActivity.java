/*
 * Shows a paged list of suppliers in one category. Each request is posted with the current page,
 * city id and search-box keyword. Pull-to-refresh and a city change reset the page to 1, empty the
 * shared bean list and request again. The city panel fills its province and city wheels from a
 * cached city.txt, or from an area request if the cache is empty. The type popup sets listMode,
 * which decides whether a search stays here or opens the product search.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.adapter.CityWheelAdapter;
import com.brarirex.adapter.ProviderListAdapter3;
import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.bean.BusinessListTwoBean;
import com.brarirex.bean.CityBean;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.search.activity.SearchProductListActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.view.XListView;
import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Businesses of one market category ("categroyId", "categoryName"), filtered by city and keyword.
 * The search box searches suppliers here (listMode 1) or goods in the product search (listMode 0).
 */
public class BusinessListActivity extends Activity implements View.OnClickListener,
		XListView.IXListViewListener, OnWheelChangedListener {
	/**
	 * 1 searches suppliers on this screen and 0 sends the keyword to the product search;
	 * setupByMode reads it.
	 */
	int listMode = 1;
	TextView popText;
	ImageView popArrow;
	View contentLayout;
	PopupWindow popupWindow;
	EditText searchEdit;
	XListView businessList;
	ProviderListAdapter3 listAdapter;
	/**
	 * The adapter holds this same list, so clearing it here also empties the rows on screen.
	 */
	List<BusinessListTwoBean.BusinessTwoBean> businessBeans = new ArrayList<BusinessListTwoBean.BusinessTwoBean>();
	int pageNumber = 1;
	boolean refreshFlag;
	String categoryId;
	/**
	 * Sent as-is until the user confirms a city in the area panel.
	 */
	String cityId = "0";
	List<ProvinceBean> provinceList;
	WheelView provinceWheel, cityWheel;
	private TextView cityText;
	private View areaLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_list);
		// The extra key is spelled "categroyId" and must match what the caller puts.
		categoryId = getIntent().getStringExtra("categroyId");
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("categoryName"));
		popText = (TextView) findViewById(R.id.tv_pop);
		popArrow = (ImageView) findViewById(R.id.iv_pop_arrow);
		contentLayout = findViewById(R.id.ll_search);
		searchEdit = (EditText) findViewById(R.id.et_search);
		cityText = (TextView) findViewById(R.id.tv_city);
		areaLayout = findViewById(R.id.ll_area);
		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		businessList = (XListView) findViewById(R.id.lv_business);
		listAdapter = new ProviderListAdapter3(this, true);
		listAdapter.setBusinessList(businessBeans);
		businessList.setAdapter(listAdapter);
		businessList.setPullLoadEnable(true);
		businessList.setXListViewListener(this);
		businessList.setOnItemClickListener(new BusinessItemClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		provinceWheel.addChangingListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		popText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		findViewById(R.id.tv_area_ok).setOnClickListener(this);
		// The first page loads as soon as the screen opens, with no city chosen and an empty
		// keyword.
		loadBusinesses();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_pop:
			View menu = LayoutInflater.from(this).inflate(R.layout.menu_business_type, null);
			menu.findViewById(R.id.tv_goods).setOnClickListener(new BusinessGoodsTypeClickListener(this));
			menu.findViewById(R.id.tv_supplier).setOnClickListener(new BusinessSupplierTypeClickListener(this));
			// The popup is focusable, so touching outside it or pressing back dismisses it.
			popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setOnDismissListener(new FilterPopupDismissListener(this));
			popArrow.setBackground(getResources().getDrawable(R.drawable.cm_arrow_top_white));
			popupWindow.showAsDropDown(popText);
			break;
		case R.id.tv_city:
			areaLayout.setVisibility(View.VISIBLE);
			// The province list is built only once; later taps just show the panel again.
			if (provinceList == null) {
				String cached = AppUtils.readFile(this, "city.txt");
				if (cached != null && cached.length() > 0) {
					// Gson needs the TypeToken's type to rebuild a generic List<ProvinceBean> from
					// the cached JSON.
					provinceList = new com.google.gson.Gson().fromJson(cached, new BusinessProvinceListTypeToken(this).getType());
					provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this, provinceList));
					// Fills the city wheel for the initially selected province, since setting an
					// adapter does not fire onChanged.
					onProvinceWheelChanged();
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
					YYRequest.post(this, BaseActivity.AJAX_URL, params, new BusinessCityRequestListener(this));
				}
			}
			break;
		case R.id.tv_area_ok:
			areaLayout.setVisibility(View.GONE);
			// If the provinces have not loaded yet, OK only hides the panel and the previous city
			// stays in effect.
			if (provinceList != null && !provinceList.isEmpty()) {
				CityBean city = provinceList.get(provinceWheel.getCurrentItem()).getCityList().get(cityWheel.getCurrentItem());
				cityId = city.getCityId();
				cityText.setText(city.getCityName());
				// onRefresh restarts from page 1, so the list shows only the new city's suppliers.
				onRefresh();
			}
			break;
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only the province wheel has this listener, so every change here is a province change.
		onProvinceWheelChanged();
	}

	/** Shows the cities of the selected province. */
	void onProvinceWheelChanged() {
		// This indexes provinceList and so needs it loaded; the city wheel resets to its first
		// city.
		cityWheel.setViewAdapter(new CityWheelAdapter(this, provinceList.get(provinceWheel.getCurrentItem()).getCityList()));
		cityWheel.setCurrentItem(0);
	}

	/** Goods are searched in the product search; suppliers are reloaded here with the keyword. */
	void setupByMode() {
		if (listMode == 0) {
			Intent intent = new Intent(this, SearchProductListActivity.class);
			intent.putExtra("keyword", searchEdit.getText().toString().trim());
			startActivity(intent);
		} else {
			onRefresh();
		}
	}

	void hideSearchBar() {
		searchEdit.clearFocus();
	}

	void loadBusinesses() {
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-SS-Store");
			object.put("AR-S-M", "querySuppliersList");
			object.put("pageIndex", pageNumber);
			// Pages hold 10 suppliers; pageIndex starts at 1.
			object.put("perPage", 10);
			object.put("classId", categoryId);
			object.put("cityId", cityId);
			// The keyword is read at request time, so refresh and load-more both use whatever is
			// in the box now.
			object.put("keyWord", searchEdit.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, BaseActivity.AJAX_URL, params, new BusinessListRequestListener(this));
	}

	@Override
	public void onRefresh() {
		refreshFlag = true;
		pageNumber = 1;
		// The list is emptied before the request is sent, so the results of the new query are not
		// shown behind old rows.
		businessBeans.clear();
		listAdapter.setBusinessList(businessBeans);
		loadBusinesses();
	}

	@Override
	public void onLoadMore() {
		// The request uses the current pageNumber; this method does not change it.
		loadBusinesses();
	}
}
