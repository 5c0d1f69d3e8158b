/*
 * Shows the user's favourite goods as a paged pull-to-refresh list and fetches each page with a
 * POST request. onCreateView builds the views and adapter, then either loads page one or shows the
 * no-network panel. The helper listeners and GoodsResponseListener in this package read and write
 * its package-private fields directly. pageIndex, isRefresh and goodsList hold the paging state: a
 * refresh resets pageIndex to 1 and marks the list for clearing, a load-more keeps both, and only
 * a successful non-empty page advances pageIndex.
 */
package com.brarirex.member.mystore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.MyStoreBean;
import com.brarirex.member.mystore.adapter.MyStoreAdapter;
import com.brarirex.view.YYListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * 商品列表模板
 * </ul>
 */
public class GoodsListFragment extends Fragment implements
		YYListView.XListViewListener {

	/**
	 * Read from the arguments in onCreate. It is sent with every request and passed to the
	 * adapter.
	 */
	String userId;

	/**
	 * Returns null until onCreateView has run, because the adapter is created there.
	 */
	public MyStoreAdapter getAdapter() {
		return goodsAdapter;
	}

	private WaitProgressDialog progressDialog;

	YYListView listView;
	RelativeLayout noDataLayout;
	private Button goButton;
	RelativeLayout listStateLayout;
	RelativeLayout netDetailLayout;
	LinearLayout noNetworkLayout;
	LinearLayout loadingLayout;
	private TextView refreshText;
	MSharedPreferences preferences;
	TextView pageText ;
	ImageView topButton;
	/** 每页显示条目数 */
	int pageSize = 20;

	/** 页码索引 */
	int pageIndex = 1;

	/**
	 * 是否刷新
	 */
	boolean isRefresh;

	/**
	 * 要显示的数据源
	 */
	List<MyStoreBean> goodsList = new ArrayList<MyStoreBean>();

	/**
	 * Shares goodsList with this fragment. The response listener appends to that list and passes
	 * it back through setItems.
	 */
	MyStoreAdapter goodsAdapter;

	/**
	 * 获取Fragment实例
	 * 
	 * @param userId
	 *            用户ID
	 */
	public static final GoodsListFragment newInstance(String userId) {
		GoodsListFragment fragment = new GoodsListFragment();
		// userId travels in the argument bundle, which onCreate reads back.
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		// Assumes the fragment was made through newInstance, which is where the arguments are set.
		userId = getArguments().getString("userId");
	}

	/**
	 * 总商品数
	 */
	int totalCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Opened here so that GoBackHomeListener can write the goFragment key through it.
		preferences = new MSharedPreferences(getActivity(), "userInit", Context.MODE_PRIVATE);
		View view = inflater.inflate(
				R.layout.fragment_template_goods_provider_list, container,
				false);
		progressDialog = new WaitProgressDialog(getActivity(),
				R.string.wait_string);
		listView = (YYListView) view.findViewById(R.id.lv);
		noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no);
		goButton = (Button) view.findViewById(R.id.bt_go);
		listStateLayout = (RelativeLayout) view.findViewById(R.id.list_state);
		netDetailLayout = (RelativeLayout) view
				.findViewById(R.id.rl_net_detail);
		noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_newwork);
		refreshText = (TextView) view.findViewById(R.id.tv_refresh);
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
		pageText = (TextView) view.findViewById(R.id.tv_page);
		topButton = (ImageView) view.findViewById(R.id.iv_top);
		// 初始化listview参数
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// Left blank until the first successful response stamps the time.
		listView.setRefreshTime("");
		// Makes the first response replace the list rather than append to it.
		isRefresh = true;
		goodsAdapter = new MyStoreAdapter(getActivity(), goodsList, userId,
				progressDialog);
		listView.setAdapter(goodsAdapter);

		// With no network, no request is sent and the no-network panel replaces the loading panel.
		// RetryLoadListener can start the load later.
		if (!NetUtils.checkisNetworkState(getActivity())) {
			loadingLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);

		} else {
			loadGoods();

		}
		// Each helper listener keeps this fragment and acts on its fields, so the views must be
		// assigned before this call.
		setListeners();
		return view;
	}

	private void setListeners() {
		WindowManager  windowManager = (WindowManager) getActivity().getSystemService(
				getActivity().WINDOW_SERVICE);
		
		goButton.setOnClickListener(new GoBackHomeListener(this));
		netDetailLayout.setOnClickListener(new OpenWirelessSettingsListener(this));
		refreshText.setOnClickListener(new RetryLoadListener(this));
		listView.setOnScrollListener(new GoodsScrollListener(this));
		topButton.setOnClickListener(new ScrollToTopListener(this));
	}

	/**
	 * Builds a JSON body holding the service and method names, userId, and the page size and
	 * number as strings. It wraps the body under AR-WI and posts it. The current pageIndex and
	 * isRefresh are read when the response comes back in GoodsResponseListener, so callers must
	 * set them before calling.
	 */
	final void loadGoods() {

		// 设置post参数
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-MS-User");
			jsonObject.put("AR-S-M", "selectFavoritesGoods");
			jsonObject.put("userId", userId);
			jsonObject.put("perPage", pageSize + "");
			jsonObject.put("pageIndex", pageIndex + "");
		} catch (JSONException e) {
			// A failed put is only logged, and the request still goes out with the fields added so
			// far.
			e.printStackTrace();
		}
		RequestParams rp = new RequestParams();
		rp.put("AR-WI",jsonObject.toString());
		YYRequest.post(getActivity(), "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", rp,
				new GoodsResponseListener(this));
	}

	/**
	 * Stops any load-more footer, then asks for page one with isRefresh set so the response
	 * replaces the list. Offline, the list is hidden behind the no-network panel instead.
	 */
	@Override
	public void onRefresh() {
		listView.stopLoadMore();
		isRefresh = true;
		pageIndex = 1;
		if (!NetUtils.checkisNetworkState(getActivity())) {
			listView.setVisibility(View.GONE);
			listStateLayout.setVisibility(View.VISIBLE);
			netDetailLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			loadGoods();
		}
	}

	/**
	 * Asks for the current pageIndex, which the last successful page has already advanced, and
	 * appends the result. For example, after two pages of 20, pageIndex is 3.
	 */
	@Override
	public void onLoadMore() {
		isRefresh = false;
		loadGoods();

	}
}
