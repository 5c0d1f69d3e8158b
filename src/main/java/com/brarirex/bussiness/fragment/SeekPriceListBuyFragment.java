/*
 * Shows a paged, pull-to-refresh list of buy-side inquiries, filtered by the status string passed
 * to newInstance. onCreateView runs initViews, initData and initListeners in that order. initData
 * resets paging, reads the stored userId, wires the adapter and asks for the first page.
 * requestData sends one page at a time under the loading flag, and SeekPriceListBuyRequestListener
 * receives the reply. refreshing is set true for a first-page load and false for a load-more
 * before each request.
 */
package com.brarirex.bussiness.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.SeekPriceListBuyBean;
import com.brarirex.bussiness.adapter.SeekPriceBuyAdapter;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeekPriceListBuyFragment extends Fragment implements
		XListView.XListViewListener {

	Activity activity;
	private View rootView;
	XListView listView;
	SeekPriceBuyAdapter adapter;
	int pageIndex = 1;
	private int perPage = 10;
	/**
	 * Starts true so the first reply is treated as the first page.
	 */
	boolean refreshing = true;
	boolean loading;

	List<SeekPriceListBuyBean> priceList = new ArrayList<SeekPriceListBuyBean>();

	private MSharedPreferences preferences;
	private String userId;
	/**
	 * Read from the arguments in onCreate; passed to the adapter and sent as the "status" request
	 * field.
	 */
	String status = "";

	public static SeekPriceListBuyFragment newInstance(String status) {
		SeekPriceListBuyFragment fragment = new SeekPriceListBuyFragment();
		Bundle args = new Bundle();
		args.putString("status", status);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		status = getArguments().getString("status");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, no layout params from the container are applied to the root view.
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.fragment_seek_list, null);
		initViews();
		initData();
		initListeners();
		return rootView;
	};

	public void initViews() {
		listView = (XListView) rootView.findViewById(R.id.list);
	}

	public void initData() {
		// Paging is reset here because onCreateView can run again on the same instance while the
		// fields keep their old values.
		pageIndex = 1;
		refreshing = true;
		preferences = new MSharedPreferences(activity, "userInit",
				Context.MODE_PRIVATE);
		userId = preferences.getString("userId", "");
		adapter = new SeekPriceBuyAdapter(activity, priceList, status);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// The first page is requested only after the adapter and the pull listener are in place.
		requestData();
	}

	public void initListeners() {
		listView.setOnItemClickListener(new SeekPriceListBuyItemClickListener(
				this));
	}

	@Override
	public void onRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// A pull during a running request only stops the indicators; pageIndex and refreshing stay
		// untouched.
		if (loading) {
			return;
		}
		refreshing = true;
		pageIndex = 1;
		requestData();
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// pageIndex is not changed here, so the request asks for the current page. requestData
		// ignores the call while loading is true.
		refreshing = false;
		requestData();
	}

	/**
	 * Paging values are sent as strings, for example "10" and "1" on the first call, inside the
	 * JSON carried by the "AR-WI" form field.
	 */
	public void requestData() {
		if (!loading) {
			// loading is set before the login check and cleared again on the early return.
			loading = true;
			if (userId == null || userId.length() == 0) {
				Toast.makeText(activity, "获取数据失败，请先登录！", Toast.LENGTH_SHORT)
						.show();
				loading = false;
				return;
			}
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-OPS-PicSource");
				object.put("AR-S-M", "queryEnquiryAll");
				object.put("userId", userId);
				object.put("perPage", perPage + "");
				object.put("pageIndex", pageIndex + "");
				object.put("status", status);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", object.toString());
			YYRequest.post(activity, "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
					new SeekPriceListBuyRequestListener(this));
		}
	}
}
