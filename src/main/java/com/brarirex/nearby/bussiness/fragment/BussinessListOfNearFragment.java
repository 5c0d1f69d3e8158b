/*
 * Shows a paged, pull-to-refresh list of nearby business posts for one city and one sort order.
 * The host passes type and city codes through newInstance. onCreateView wires views, preferences
 * and the adapter, then loadData posts a search and NearListRequestListener fills bussinessList
 * and advances pageIndex. refreshing and pageIndex are shared with that listener: refreshing true
 * makes the next response replace the rows, otherwise they are appended. The show methods swap the
 * list against the noLayout overlay and its loading, no-result and no-network children.
 */
package com.brarirex.nearby.bussiness.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.SearchBussinessBean;
import com.brarirex.nearby.bussiness.activity.BussinessListOfNearActivity;
import com.brarirex.nearby.bussiness.adapter.BussinessListAdapter;
import com.brarirex.nearby.findsuppliers.activity.CurrentCityActivity;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BussinessListOfNearFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener {

    /**
     * Host activity, set in onAttach. It is package-visible because the click and request
     * listeners use it as their Context.
     */
    Activity activity;
    private View rootView;
    XListView listView;
    private RelativeLayout noLayout;
    private LinearLayout noResultLayout;
    private TextView netErrorView;
    private LinearLayout loadingLayout;
    private LinearLayout noNetworkLayout;
    private TextView changeCityView;
    BussinessListAdapter adapter;
    /**
     * One-based page requested next. It is reset to 1 on refresh or city change, and advanced by
     * NearListRequestListener only after a non-empty page.
     */
    int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True when the next response should replace bussinessList and the loading overlay is shown;
     * only onLoadMore sets it back to false.
     */
    boolean refreshing;
    boolean loading;

    /**
     * userId and shopId come from the userInit preferences with empty defaults.
     * BussinessItemClickListener treats empty values as no user or no shop.
     */
    String userId;
    String shopId;
    /**
     * Taken from the host intent's extra, and it can be replaced by the category response.
     */
    String mktCatId;

    private String cityCode;
    private String cityName;
    private String baiduCityCode = "";
    /**
     * Sort mode from the flag argument: 0, 1 and 2 map to server orderby 5, 7 and 3.
     */
    private int type;
    private int searchType;

    /**
     * Backing rows handed to the adapter and indexed by BussinessItemClickListener;
     * NearListRequestListener clears and appends to it.
     */
    List<SearchBussinessBean> bussinessList = new ArrayList<SearchBussinessBean>();

    private MSharedPreferences preferences;

    /**
     * All four values go into the arguments Bundle, which onCreate reads back, including when the
     * system recreates the fragment.
     */
    public static final BussinessListOfNearFragment newInstance(int type, String cityName,
            String baiduCCode, String cityCode) {
        BussinessListOfNearFragment f = new BussinessListOfNearFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("flag", type);
        bdl.putString("cityName", cityName);
        bdl.putString("baiduCCode", baiduCCode);
        bdl.putString("cityCode", cityCode);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("flag");
        cityName = getArguments().getString("cityName");
        cityCode = getArguments().getString("cityCode");
        baiduCityCode = getArguments().getString("baiduCCode");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_bussiness_nearby, null);
        // initViews must run first, because initData and initListeners both use listView and the
        // overlay views it looks up.
        initViews();
        initData();
        initListeners();
        return rootView;
    }

    private void initViews() {
        listView = (XListView) rootView.findViewById(R.id.list);
        noLayout = (RelativeLayout) rootView.findViewById(R.id.no_layout);
        noResultLayout = (LinearLayout) rootView.findViewById(R.id.no_result_layout);
        netErrorView = (TextView) rootView.findViewById(R.id.tv_net);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading);
        noNetworkLayout = (LinearLayout) rootView.findViewById(R.id.no_newwork);
        changeCityView = (TextView) rootView.findViewById(R.id.change_city);
    }

    private void initData() {
        preferences = new MSharedPreferences(activity.getApplicationContext(),
                "userInit", Context.MODE_PRIVATE);
        // 读取用户信息：userId和shopId
        userId = preferences.getString("userId", "");
        shopId = preferences.getString("shopId", "");
        mktCatId = activity.getIntent().getStringExtra("mktCatId");
        pageIndex = 1;
        // Starting with refreshing true and page 1 makes the first response replace the list and
        // cover it with the loading overlay.
        refreshing = true;

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        adapter = new BussinessListAdapter(activity, bussinessList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);

        // searchType is derived from type (0 gives 4, 1 gives 1, 2 gives 6); any other type leaves
        // it at 0.
        switch (type) {
            case 0:
                searchType = 4;
                break;
            case 1:
                searchType = 1;
                break;
            case 2:
                searchType = 6;
                break;
            default:
                break;
        }
        bussinessList.clear();
        pageIndex = 1;
        if (NetUtils.checkNetworkState(activity)) {
            showList();
            loadData("", "", cityCode, baiduCityCode, "");
        } else {
            showNoNetwork();
        }
    }

    private void initListeners() {
        netErrorView.setOnClickListener(this);
        changeCityView.setOnClickListener(this);
        listView.setOnItemClickListener(new BussinessItemClickListener(this));
    }

    /**
     * The pull indicators are stopped right away instead of waiting for the response. Page 1 with
     * refreshing true makes the result replace the list.
     */
    @Override
    public void onRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        refreshing = true;
        pageIndex = 1;
        loadData("", "", cityCode, baiduCityCode, "");
    }

    /**
     * Load more keeps pageIndex, which the listener has already moved past the last filled page,
     * and clears refreshing so rows are appended. Example: after two pages of 10, pageIndex is 3
     * and page 3 is requested.
     */
    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        refreshing = false;
        loadData("", "", cityCode, baiduCityCode, "");
    }

    /**
     * Builds the searchOpsLBS request for the current pageIndex and posts it as the AR-WI form
     * field. city and code become cityCode and baiduCCode and keyword is sent as is, while
     * district and regionCode are not placed in the JSON. Every call in this class passes empty
     * strings for keyword, district and regionCode.
     */
    private void loadData(String keyword, String district, String city, String code,
            String regionCode) {
        String orderby = "0";
        if (NetUtils.checkNetworkStateNoDialog(activity)) {
            switch (type) {
                case 0:
                    orderby = "5";
                    break;
                case 1:
                    orderby = "7";
                    break;
                case 2:
                    orderby = "3";
                    break;
                default:
                    break;
            }

            // Only refreshes cover the list with the loading overlay; load-more keeps the rows
            // visible.
            if (refreshing) {
                showLoading();
            }
            JSONObject object = new JSONObject();
            try {
                object.put("userId", userId);
                object.put("AR-S", "MAS-S-COM-Common");
                object.put("AR-S-M", "searchOpsLBS");
                object.put("keyword", keyword);
                object.put("pageIndex", pageIndex);
                object.put("perPage", pageSize);
                object.put("orderby", orderby);
                object.put("opsType", "");
                object.put("area", "");
                object.put("shopId", shopId);
                object.put("provinceCode", "");
                object.put("baiduPCode", "");
                object.put("cityCode", city);
                object.put("baiduCCode", code);
                object.put("districtCode", "");
                object.put("baiduDCode", "");

            } catch (JSONException e) {
                // A put failure is only printed, and the request is still sent with the fields set
                // so far.
                e.printStackTrace();
            }

            RequestParams params = new RequestParams();
            params.put("AR-WI", object.toString());
            YYRequest.post(activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                    new NearListRequestListener(this));
        } else {
            // When offline, a first-page refresh swaps the list for the no-network overlay, and
            // any other load keeps the rows and shows a toast.
            if (refreshing && pageIndex == 1) {
                showNoNetwork();
            } else {
                Toast.makeText(activity, "请检查网络！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Only resets state for the new city and sends no request. The list changes on the next
     * refresh, load-more or reload, which starts from page 1 and replaces the rows.
     */
    public void updateCity(String cityName, String cityCode, String baiduCityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.baiduCityCode = baiduCityCode;
        refreshing = true;
        pageIndex = 1;
    }

    public void showNoNetwork() {
        listView.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the overlay container; its children keep whatever visibility the last show method
     * gave them.
     */
    public void showList() {
        listView.setVisibility(View.VISIBLE);
        noLayout.setVisibility(View.GONE);
    }

    public void showNoResult() {
        listView.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        listView.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The reload cases call loadData without resetting pageIndex or refreshing, so they retry
        // the same page in the same mode.
        switch (v.getId()) {
            case R.id.btn_reload:
                loadData("", "", cityCode, baiduCityCode, "");
                break;
            case R.id.tv_net:
                loadData("", "", cityCode, baiduCityCode, "");
                break;
            case R.id.change_city:
                Intent intent = new Intent(activity, CurrentCityActivity.class);
                intent.putExtra("currentcity", cityName);
                // The city picker is started from the host activity with its request code, so the
                // result goes to the activity's onActivityResult rather than to this fragment's.
                activity.startActivityForResult(intent,
                        ((BussinessListOfNearActivity) activity).getRequestCode());
                break;
            default:
                break;
        }
    }

    // 请求商品种类列表
    public void requestCategory() {
        // The response goes to CategoryRequestListener, which caches it in category.txt and
        // replaces mktCatId with the first child category's id.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-GS-MktCate");
            object.put("AR-S-M", "queryMktCateAll");
            object.put("updateVersion", "1.0");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new CategoryRequestListener(this));
    }

}
