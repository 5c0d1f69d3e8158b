/*
 * Shows the seller's goods that are not yet on sale in a paged pull-to-refresh list, and lets the
 * seller put selected ones on sale in one request. onCreateView finds the views, reads the seller
 * and shop ids from the userInit preferences and loads page 1. Refresh and load-more only set
 * isRefresh and pageIndex before calling loadGoodsList, and ForSaleListListener applies each
 * reply. The select-all box and the upload button feed batchShelves, whose reply goes to
 * BatchShelvesListener, which reloads from page 1.
 */
package com.brarirex.goods.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.brarirex.R;
import com.brarirex.bean.GoodsListItemBeanSell;
import com.brarirex.goods.adapter.GoodsSellAdapter;
import com.brarirex.view.XListView;
import com.brarirex.view.XListView.IXListViewListener;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForSaleGoodsFragment extends Fragment implements
		IXListViewListener {
	Activity activity;
	private View rootView;
	XListView listView;
	List<GoodsListItemBeanSell> goodsList = new ArrayList<GoodsListItemBeanSell>();
	/**
	 * True from the moment a page request is sent until ForSaleListListener reports success, error
	 * or dismissal. While it is set, loadGoodsList sends nothing.
	 */
	boolean loading;
	/**
	 * Next page to request, starting at 1. It is reset to 1 on refresh and raised by one only when
	 * a reply brings at least one item.
	 */
	int pageIndex = 1;
	private int pageSize = 10;

	private MSharedPreferences prefs;
	String userId;
	private String shopId;
	/**
	 * Tells ForSaleListListener whether to clear goodsList before adding the reply. It starts
	 * true, so the first page replaces the list.
	 */
	boolean isRefresh = true;
	GoodsSellAdapter adapter;
	private CheckBox selectAllBox;
	private Button uploadAllButton;

	/**
	 * Set to true by BatchShelvesListener after a successful batch shelving and exposed through
	 * the getter and setter below.
	 */
	boolean putawaySuccess;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_sale_goods, container,
				false);
		initViews();
		initData();
		initListeners();
		return rootView;
	}

	public void initViews() {
		selectAllBox = (CheckBox) rootView.findViewById(R.id.select_all);
		uploadAllButton = (Button) rootView.findViewById(R.id.upload_all);
		listView = (XListView) rootView.findViewById(R.id.list);
	}

	public void initData() {
		prefs = new MSharedPreferences(activity, "userInit",
				Context.MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		shopId = prefs.getString("shopId", "");
		pageIndex = 1;
		adapter = new GoodsSellAdapter(activity, goodsList, false);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// Runs after setAdapter and after the id reads, because the reply fills the adapter and
		// the query carries userId and shopId.
		loadGoodsList(userId);
	}

	public void initListeners() {
		selectAllBox.setOnCheckedChangeListener(new SelectAllCheckedListener(
				this));
		uploadAllButton.setOnClickListener(new UploadAllClickListener(this));
		listView.setOnItemClickListener(new ForSaleItemClickListener(this));
	}

	public void loadGoodsList(String sellerId) {
		// ignore the call while a page request is still pending
		if (!loading) {
			loading = true;
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-GS-SGoods");
				object.put("AR-S-M", "queryGoodsList");
				object.put("pageIndex", pageIndex);
				object.put("pageSize", pageSize);
				object.put("sellerId", sellerId);
				// The request body differs from OnSaleGoodsFragment's query only in goodsState.
				object.put("goodsState", "0");
				object.put("shopId", shopId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", object.toString());
			YYRequest.post(activity,
					"http://api.goods-service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new ForSaleListListener(this));
		}
	}

	@Override
	public void onRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// A pull while a request is pending only closes the header and reloads nothing.
		if (loading) {
			return;
		}
		isRefresh = true;
		pageIndex = 1;
		loadGoodsList(userId);
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// pageIndex is kept, so this asks for the page after the last non-empty one. If a request
		// is pending, loadGoodsList drops the call.
		isRefresh = false;
		loadGoodsList(userId);
	}

	/**
	 * 功能：批量上架
	 */
	public void batchShelves(String sellerId, JSONArray goodsParams) {
		// goodsParams is built by UploadAllClickListener as one object per selected goods id.
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-GS-SGoods");
			object.put("AR-S-M", "batchShelves");
			object.put("sellerId", sellerId);
			object.put("goodsParams", goodsParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(activity,
				"http://api.goods-service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new BatchShelvesListener(this));
	}

	public boolean getPutawaySuccess() {
		return putawaySuccess;
	}

	public void setPutawaySuccess(boolean putawaySuccess) {
		this.putawaySuccess = putawaySuccess;
	}
}
