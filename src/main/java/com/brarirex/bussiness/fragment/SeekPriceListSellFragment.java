/*
 * Shows a paged, pull-to-refresh list of sell-side inquiries for the logged-in user's shop,
 * filtered by the status string passed to newInstance. onCreateView runs initViews, initData and
 * initListeners in that order. initData resets paging, reads userId and shopId from the "userInit"
 * preferences, wires the adapter and requests the first page. requestData refuses to post without
 * both ids, and otherwise sends one page under the loading flag to
 * SeekPriceListSellRequestListener. refreshing tells a first-page load apart from a load-more.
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
import com.brarirex.bean.SeekPriceListSellBean;
import com.brarirex.bussiness.adapter.SeekPriceListSellAdapter;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeekPriceListSellFragment extends Fragment implements
		XListView.XListViewListener {

	Activity activity;
	private View rootView;
	XListView listView;
	SeekPriceListSellAdapter adapter;
	int pageIndex = 1, totalCount;
	private int perPage = 10;
	/**
	 * Starts true so the first reply is treated as the first page.
	 */
	boolean refreshing = true;
	boolean loading;
	List<SeekPriceListSellBean> priceList = new ArrayList<SeekPriceListSellBean>();

	private MSharedPreferences preferences;
	private String userId, shopId;
	/**
	 * Read from the arguments in onCreate; passed to the adapter and sent to the server under the
	 * billStatus key.
	 */
	private String status = "";

	public static SeekPriceListSellFragment newInstance(String status) {
		Bundle bundle = new Bundle();
		bundle.putString("status", status);
		SeekPriceListSellFragment seekPriceFragment = new SeekPriceListSellFragment();
		seekPriceFragment.setArguments(bundle);
		return seekPriceFragment;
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
		// Paging is reset because onCreateView can run again on the same instance while the fields
		// keep their values.
		pageIndex = 1;
		refreshing = true;
		preferences = new MSharedPreferences(activity, "userInit",
				Context.MODE_PRIVATE);
		userId = preferences.getString("userId", "");
		// Both ids come from the same preferences; an empty shopId later blocks every request with
		// its own toast.
		shopId = preferences.getString("shopId", "");

		adapter = new SeekPriceListSellAdapter(activity, priceList, status);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		// The first page is requested only after the adapter and the pull listener are set.
		requestData();
	}

	public void initListeners() {
		listView.setOnItemClickListener(new SeekPriceListSellItemClickListener(
				this));
	}

	@Override
	public void onRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// A pull during a running request only stops the indicators and leaves the paging state
		// unchanged.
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
		// pageIndex is not changed here, so the current page is requested and appended.
		// requestData ignores the call while loading is true.
		refreshing = false;
		requestData();
	}

	/**
	 * Calls the same service and method as FindPriceFragment, but sends the paging values as
	 * strings and takes billStatus from status.
	 */
	public void requestData() {
		if (!loading) {
			// loading is set before the two checks below and cleared again on either early return.
			loading = true;
			if (userId == null || userId.length() == 0) {
				Toast.makeText(activity, "获取数据失败，请先登录！", Toast.LENGTH_SHORT)
						.show();
				loading = false;
				return;
			}
			// The login check comes first, so a user with neither id sees only the login toast.
			if (shopId == null || shopId.length() == 0) {
				Toast.makeText(activity, "未开通商户！", Toast.LENGTH_SHORT).show();
				loading = false;
				return;
			}
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-OPS-Inquiry");
				object.put("AR-S-M", "queryInquiryList");
				object.put("userId", userId);
				object.put("shopId", shopId);
				object.put("perPage", perPage + "");
				object.put("pageIndex", pageIndex + "");
				object.put("billStatus", status);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", object.toString());
			YYRequest.post(activity, "https://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
					new SeekPriceListSellRequestListener(this));
		}
	}
}
