/*
 * Lets the user pick suppliers, shown either grouped in an expandable list or as keyword search
 * results, and hands the picked list back to the caller. initData reads the user and shop ids from
 * preferences and takes the already-picked list from the "selectData" extra. It gives that list to
 * both adapters and starts loading all suppliers. Search and full-list requests go to the same
 * endpoint with a JSON body in the "AR-WI" parameter, and each listener is given this activity.
 * Leaving through the left title image or the back key returns the picked list as "selectData"
 * with RESULT_OK.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.SupplierAdapter;
import com.brarirex.bean.SupplierBean;
import com.brarirex.bean.SupplierNewBean;
import com.brarirex.bussiness.adapter.SupplierGroupAdapter;
import com.brarirex.view.ExpandableListViewMesure;
import com.brarirex.view.ListViewMesure;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类 说 明：指定供应商
 * 
 * 
 */
public class DesignateSuppilerActivity extends BaseActivity implements android.view.View.OnClickListener {

	SupplierAdapter supplierAdapter;

	ExpandableListViewMesure expandableList;
	ListViewMesure searchList;
	SupplierGroupAdapter groupAdapter;
	List<SupplierNewBean> groupData = new ArrayList<SupplierNewBean>();

	private LinearLayout editLayout;

	private TextView searchButton;
	private EditText keywordInput;
	private String userId;
	private String shopId;
	/**
	 * Every request sends page 1 and perPage 100; neither value changes in this class.
	 */
	private int pageIndex = 1;
	private int perPage = 100;
	List<SupplierBean> searchData = new ArrayList<SupplierBean>();
	private TitleBar titleBar;
	RelativeLayout noLayout;
	TextView noSearchResult;
	LinearLayout noResultLayout;
	/**
	 * Replaced in initData by the list from the intent; both adapters receive it, and it is what
	 * goes back to the caller.
	 */
	List<SupplierBean> selectedData = new ArrayList<SupplierBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_designate_supplier);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showLeftRightTitle();
		titleBar.setRightBackground(R.drawable.title_search_nomal);
		titleBar.setTitle(getResources().getString(R.string.select_provider));

	}

	@Override
	public void initData() {
		// An empty string is sent when no id was saved.
		userId = prefs.getString("userId", "");
		shopId = prefs.getString("shopId", "");

		searchList = (ListViewMesure) this.findViewById(R.id.all_provider);
		editLayout = (LinearLayout) this.findViewById(R.id.edit_layout);
		searchButton = (TextView) this.findViewById(R.id.search);
		keywordInput = (EditText) this.findViewById(R.id.keyword);
		noLayout = (RelativeLayout) this.findViewById(R.id.no_layout);
		noResultLayout = (LinearLayout) this.findViewById(R.id.no_result_layout);
		noSearchResult = (TextView) this.findViewById(R.id.no_search_result);

		// If the extra is absent this is null, and null is what both adapters receive and what is
		// later returned.
		selectedData = (List<SupplierBean>) getIntent().getSerializableExtra("selectData");

		supplierAdapter = new SupplierAdapter(this, searchData, selectedData);
		searchList.setAdapter(supplierAdapter);

		expandableList = (ExpandableListViewMesure) this.findViewById(R.id.all_group_provider);
		groupAdapter = new SupplierGroupAdapter(this, groupData, selectedData);
		expandableList.setAdapter(groupAdapter);

		// Null removes the default group arrow; group clicks go to SupplierGroupClickListener.
		expandableList.setGroupIndicator(null);
		expandableList.setOnGroupClickListener(new SupplierGroupClickListener(this));

		loadAllSuppliers(userId, shopId);

	}

	@Override
	public void initListeners() {
		titleBar.getRightImage().setOnClickListener(this);
		titleBar.getLeftImage().setOnClickListener(this);
		titleBar.getRightText().setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_title_activity_left_image:
			Intent intent = new Intent();
			intent.putExtra("selectData", (Serializable) selectedData);
			this.setResult(RESULT_OK, intent);
			this.finish();
			break;
		// Search icon: shows the keyword bar and turns the right title slot into a cancel text,
		// whose id the next case handles.
		case R.id.iv_title_activity_right_image:
			editLayout.setVisibility(View.VISIBLE);
			titleBar.showRightText();
			titleBar.setRightText(getResources().getString(R.string.search_cancle));
			break;
		// Cancel: hides the search bar and results, restores the grouped list and title icon, and
		// reloads all suppliers from the server.
		case R.id.tv_title_activity_right_text:
			editLayout.setVisibility(View.GONE);
			searchList.setVisibility(View.GONE);
			expandableList.setVisibility(View.VISIBLE);
			titleBar.showLeftRightTitle();
			titleBar.setRightBackground(R.drawable.title_search_nomal);

			loadAllSuppliers(userId, shopId);
			break;
		case R.id.search:
			// The keyword is sent as typed, untrimmed; an empty keyword is still sent.
			String keyword = keywordInput.getText().toString();
			searchSuppliers(userId, shopId, keyword);
			break;
		}

	}
	
	@Override
	public void onBackPressed() {
		// Same result as the left title image, so the back key also keeps the user's picks.
		Intent intent = new Intent();
		intent.putExtra("selectData", (Serializable) selectedData);
		this.setResult(RESULT_OK, intent);
		this.finish();
		super.onBackPressed();
	}

	/**
	 * Does nothing when NetUtils reports no network; the listener is given the keyword along with
	 * the activity.
	 */
	public void searchSuppliers(String userId, String shopId, String keyWord) {
		if (NetUtils.checkNetworkState(this)) {
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-OPS-PicSource");
				json.put("AR-S-M", "querySuppliersList");
				json.put("userId", userId);
				json.put("keyWord", keyWord);
				json.put("shopId", shopId);
				json.put("pageIndex", pageIndex);
				json.put("perPage", perPage);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());
			YYRequest.post(this, "http://trade.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new SupplierLoadListener(this, keyWord));
		}
	}

	/**
	 * Same request as searchSuppliers but with method querySuppliersListAll, no keyword and
	 * SupplierNewLoadListener; it is also skipped when offline.
	 */
	public void loadAllSuppliers(String userId, String shopId) {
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
			YYRequest.post(this, "http://trade.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new SupplierNewLoadListener(this));
		}
	}

}
