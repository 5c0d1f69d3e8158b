/*
 * Paged product list for one sort tab. newInstance stores a flag and a keyword in the arguments,
 * and onCreate reads them back. onCreateView finds the views, binds the XListView to an adapter
 * over goodsList, and requests page one if the network is up. requestGoods posts a JSON search
 * carrying paging, sort, keyword, category id, and price and sales area taken from the
 * ProductListActivity host; ProductListRequestListener receives the reply. Refresh resets to page
 * one, while load-more keeps pageIndex, and isRefresh records which of the two started the
 * request.
 */
package com.brarirex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsListItemBean;
import com.brarirex.goods.activity.ProductListActivity;
import com.brarirex.member.mystore.adapter.GoodsListAdapter;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductionListPagerFragment extends Fragment implements
		View.OnClickListener, XListView.IXListViewListener {
	Activity activity;
	XListView listView;
	GoodsListAdapter adapter;
	private RelativeLayout noLayout;
	private TextView noSearchDataView;
	private LinearLayout noNetworkView;
	private LinearLayout loadingView;
	private Button reloadButton;
	/**
	 * isRefresh is true for the first load, a refresh or a new keyword, and false for load-more.
	 */
	boolean isRefresh, hasMore;
	private int flag;
	private int orderBy;
	private String keyWord;
	List<GoodsListItemBean> goodsList = new ArrayList<GoodsListItemBean>();
	/**
	 * This file only ever resets pageIndex to 1; onLoadMore sends the current value unchanged.
	 */
	int pageIndex = 1;
	private int perPage = 10;
	private String mktCatId;

	private  View rootView;

	public static final ProductionListPagerFragment newInstance(int flag,String keyWord) {
		ProductionListPagerFragment newInstance = new ProductionListPagerFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("flag", flag);
		bundle.putString("keyWord", keyWord);
		newInstance.setArguments(bundle);
		return newInstance;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		flag = bundle.getInt("flag");
		keyWord=bundle.getString("keyWord");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.goodslist_pager_item, null);
		findViews();
		initData();
		initListeners();
		return rootView;
	}

	private void findViews() {
		listView = (XListView) rootView.findViewById(R.id.list);
		noLayout = (RelativeLayout) rootView.findViewById(R.id.no_layout);
		noSearchDataView = (TextView) rootView.findViewById(R.id.no_search_data);
		reloadButton = (Button) rootView.findViewById(R.id.btn_reload);
		loadingView = (LinearLayout) rootView.findViewById(R.id.loading);
		noNetworkView = (LinearLayout) rootView.findViewById(R.id.no_newwork);
	}

	private void initData() {
		// The category id comes from the host's intent extra. When it is null, JSONObject.put
		// leaves the mktCatId key out of the request.
		mktCatId = activity.getIntent().getStringExtra("mktCatId");
		pageIndex = 1;
		isRefresh = true;
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		adapter = new GoodsListAdapter(activity, goodsList);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// Maps the tab flag to the server's orderby code: 0→4, 1→1, 2→6. Any other flag leaves
		// orderBy unchanged, which is 0 on a new fragment.
		switch (flag) {
		case 0:
			orderBy = 4;
			break;
		case 1:
			orderBy = 1;
			break;
		case 2:
			orderBy = 6;
			break;
		}
		// Clearing the list means a recreated view does not show items from its previous load.
		goodsList.clear();
		pageIndex = 1;
		// Without a network the no-network panel is shown and no request is sent.
		if (NetUtils.checkNetworkState(activity)) {
			showList();
			requestGoods();
		} else {
			showNoNetwork();
		}
	}

	private void initListeners() {
		reloadButton.setOnClickListener(this);
		listView.setOnItemClickListener(new ProductItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRefresh() {
		// The pull indicators are stopped right away, before any reply arrives, and the refresh
		// time label is set to "刚刚" ("just now").
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		isRefresh = true;
		pageIndex = 1;
		requestGoods();
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// Load-more keeps pageIndex, so the request asks for the current page value.
		isRefresh = false;
		requestGoods();
	}

	public void requestGoods() {
		JSONObject goodsRequest = new JSONObject();
		try {
			goodsRequest.put("AR-S", "MAS-S-COM-Common");
			goodsRequest.put("AR-S-M", "searchGS");
			// keyWord from the arguments or setKeyWord is sent; a missing keyword is sent empty.
			goodsRequest.put("keyword", keyWord == null ? "" : keyWord);
			goodsRequest.put("pageIndex", pageIndex);
			goodsRequest.put("perPage", perPage);
			// Both casts require the host activity to be a ProductListActivity.
			goodsRequest.put("pricearea", ((ProductListActivity)activity).getExtraFlag());
			goodsRequest.put("salearea", ((ProductListActivity)activity).getSalesAreaId());
			goodsRequest.put("orderby", orderBy);
			goodsRequest.put("mktCatId", mktCatId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole JSON object is sent as a string in the single form field "AR-WI".
		params.put("AR-WI", goodsRequest.toString());
		YYRequest.post(activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new ProductListRequestListener(this));
	}

	public String getKeyWord() {
		return keyWord;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
		// Sets refresh mode and starts again from page 1.
		isRefresh=true;
		pageIndex = 1;
		requestGoods();
	}

	public void showNoNetwork() {
		// Among the panel states, only the no-network state shows the reload button.
		listView.setVisibility(View.GONE);
		noLayout.setVisibility(View.VISIBLE);
		noSearchDataView.setVisibility(View.GONE);
		reloadButton.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		noNetworkView.setVisibility(View.VISIBLE);
	}

	public void showList() {
		listView.setVisibility(View.VISIBLE);
		noLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the empty-result text and hides the list, the reload button, the loading view and the
	 * no-network view.
	 */
	public void showNoData() {
		listView.setVisibility(View.GONE);
		noLayout.setVisibility(View.VISIBLE);
		noSearchDataView.setVisibility(View.VISIBLE);
		reloadButton.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		noNetworkView.setVisibility(View.GONE);
	}

	public void showLoading() {
		listView.setVisibility(View.GONE);
		noLayout.setVisibility(View.VISIBLE);
		noSearchDataView.setVisibility(View.GONE);
		reloadButton.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		noNetworkView.setVisibility(View.GONE);
	}

}
