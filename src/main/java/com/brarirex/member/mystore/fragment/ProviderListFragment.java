/*
 * Shows the user's favourite shops as a paged pull-to-refresh list, with the same layout and
 * paging scheme as the goods list. onCreateView wires the views and the ProviderListAdapter2, then
 * loads page one or shows the no-network panel. The Provider* helper classes in this package act
 * on its package-private fields. A refresh resets pageIndex and sets isRefresh so the next
 * response replaces providerList. A load-more appends, and only ProviderResponseListener advances
 * pageIndex after a non-empty page.
 */
package com.brarirex.member.mystore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.adapter.ProviderListAdapter2;
import com.brarirex.bean.MyProviderBean;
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
 * 商家列表模板
 * </ul>
 */
public class ProviderListFragment extends Fragment implements
		YYListView.XListViewListener {

	/**
	 * Taken from the arguments in onCreate. It is used as a request field and handed to the
	 * adapter.
	 */
	private String userId;
	YYListView listView;
	private WaitProgressDialog progressDialog;
	RelativeLayout noDataLayout;
	private Button goButton;
	RelativeLayout listStateLayout;
	RelativeLayout netDetailLayout;
	LinearLayout noNetworkLayout;
	LinearLayout loadingLayout;
	private TextView refreshText;
	MSharedPreferences preferences;
	TextView pageText;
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
	List<MyProviderBean> providerList = new ArrayList<MyProviderBean>();

	/**
	 * Wraps providerList, the same list object the response listener fills and passes back through
	 * setProviders.
	 */
	ProviderListAdapter2 providerAdapter;

	/**
	 * Returns null until onCreateView has built the adapter. MyStoreActivity calls this to toggle
	 * delete mode.
	 */
	public ProviderListAdapter2 getAdapter() {
		return providerAdapter;
	}

	/**
	 * 获取Fragment实例
	 * 
	 * @param userId
	 *            用户ID
	 */
	public static final ProviderListFragment newInstance(String userId) {
		ProviderListFragment fragment = new ProviderListFragment();
		// The bundle carries userId to onCreate.
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		// Relies on the arguments that newInstance sets.
		userId = getArguments().getString("userId");
	}

	/**
	 * 总商家数
	 */
	int totalCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ProviderBackHomeListener writes the goFragment key through this object.
		preferences = new MSharedPreferences(getActivity(), "userInit", Context.MODE_PRIVATE);
		View view = inflater.inflate(
				R.layout.fragment_template_goods_provider_list, container,
				false);
		progressDialog = new WaitProgressDialog(getActivity(),
				R.string.wait_string);
		listView = (YYListView) view.findViewById(R.id.lv);
		listStateLayout = (RelativeLayout) view.findViewById(R.id.list_state);
		netDetailLayout = (RelativeLayout) view
				.findViewById(R.id.rl_net_detail);
		noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_newwork);
		refreshText = (TextView) view.findViewById(R.id.tv_refresh);
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
		pageText = (TextView) view.findViewById(R.id.tv_page);
		topButton = (ImageView) view.findViewById(R.id.iv_top);
		noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no);
		goButton = (Button) view.findViewById(R.id.bt_go);
		// 初始化listview参数
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// Blank until a successful response stamps the load time.
		listView.setRefreshTime("");
		// The first response replaces the list rather than appending to it.
		isRefresh = true;
		providerAdapter = new ProviderListAdapter2(getActivity(), providerList,
				userId, progressDialog);
		listView.setAdapter(providerAdapter);

		// Offline, no request is sent and the no-network panel shows. ProviderRetryLoadListener
		// can start the load later.
		if (!NetUtils.checkisNetworkState(getActivity())) {
			loadingLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			loadProviders();

		}
		// The helper listeners read this fragment's view fields, so they are attached only after
		// every view is found.
		setListeners();
		return view;
	}

	private void setListeners() {

		goButton.setOnClickListener(new ProviderBackHomeListener(this));
		netDetailLayout.setOnClickListener(new ProviderWirelessSettingsListener(this));
		refreshText.setOnClickListener(new ProviderRetryLoadListener(this));
		listView.setOnScrollListener(new ProviderScrollListener(this));
		topButton.setOnClickListener(new ProviderScrollToTopListener(this));
	}

	/**
	 * Posts the JSON body under AR-WI, using the same fields as the goods request but the
	 * selectFavoritesShops method. pageIndex is sent as it stands, and isRefresh is read when
	 * ProviderResponseListener handles the reply, so both must be set first.
	 */
	final void loadProviders() {
		// 设置post参数
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-MS-User");
			jsonObject.put("AR-S-M", "selectFavoritesShops");
			jsonObject.put("userId", userId);
			jsonObject.put("perPage", pageSize + "");
			jsonObject.put("pageIndex", pageIndex + "");
		} catch (JSONException e) {
			// A failed put is only logged, and the request still goes out.
			e.printStackTrace();
		}
		RequestParams rp = new RequestParams();
		rp.put("AR-WI", jsonObject.toString());
		YYRequest.post(getActivity(), "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", rp,
				new ProviderResponseListener(this));
	}

	/**
	 * Drops any load-more footer and asks for page one with isRefresh set, so the reply replaces
	 * the list. Without a network, the list is hidden and the no-network panel shown.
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
			loadProviders();
		}
	}

	/**
	 * Requests pageIndex as last advanced and appends the result. For example, after one page of
	 * 20, this asks for page 2.
	 */
	@Override
	public void onLoadMore() {
		isRefresh = false;
		loadProviders();

	}

}
