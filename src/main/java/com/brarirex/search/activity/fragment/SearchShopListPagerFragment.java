/*
 * Shows one tab of supplier search results. It posts a searchSupplier request with keyword,
 * category, brand, city and business area, and passes each response to a ShopRequestListener built
 * around this fragment. As in the other search tabs, pull-to-refresh restarts at page 1 behind a
 * loading panel, and load-more keeps the current page number. The panel methods switch among list,
 * loading, no-data and no-network states. loadShops sends nothing while hasMore is true, and
 * setSearchParams only changes state for the next call.
 */
package com.brarirex.search.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.adapter.ProviderListAdapter2;
import com.brarirex.bean.BusinessListTwoBean;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopListPagerFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {

    private View rootView;

    XListView listView;
    private RelativeLayout noLayout;
    private TextView noSearchData;
    private Button reloadButton;
    private LinearLayout loadingLayout;
    private LinearLayout noNetwork;

    int pageIndex = 1;

    private int perPage = 10;

    private int flag;
    boolean isRefresh;
    /**
     * While this is true, loadShops returns before sending anything. That includes calls from
     * refresh, load-more and the reload button.
     */
    boolean hasMore;

    Activity activity;

    ProviderListAdapter2 adapter;

    /**
     * Package-private like pageIndex and hasMore. It is not passed to the adapter, which is built
     * with only the activity and a flag.
     */
    List<BusinessListTwoBean.BusinessTwoBean> shopList = new ArrayList<BusinessListTwoBean.BusinessTwoBean>();
    private int orderType;

    private String keyWord;
    private String mktCatId;
    private String brandId;
    private String cityCode;
    /**
     * Held as text: empty for -1, otherwise the number's decimal string.
     */
    private String businessArea;

    public static final SearchShopListPagerFragment newInstance(int flag, String keyWord,
                                                                String mktCatId, String brandId, String cityCode, int businessArea) {
        SearchShopListPagerFragment fragment = new SearchShopListPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("keyWord", keyWord);
        bundle.putString("mktCatId", mktCatId);
        bundle.putString("brandId", brandId);
        bundle.putString("cityCode", cityCode);
        // cityCode is stored in the arguments, but onCreate starts the field empty; only
        // setSearchParams changes it.
        bundle.putInt("businessArea", businessArea);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getArguments().getInt("flag");
        keyWord = getArguments().getString("keyWord");
        mktCatId = getArguments().getString("mktCatId");
        brandId = getArguments().getString("brandId");
        int businessArea = getArguments().getInt("businessArea");
        // With -1 this gives "" and the area is sent empty; with 5 it gives "5".
        this.businessArea = (businessArea == -1) ? "" : businessArea + "";
        cityCode = "";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        Log.i("ZWG", "1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goodslist_pager_item, null);

        initViews();

        initData();

        initListeners();

        return rootView;
    }

    private void initViews() {
        listView = (XListView) rootView.findViewById(R.id.list);
        noLayout = (RelativeLayout) rootView.findViewById(R.id.no_layout);
        noSearchData = (TextView) rootView.findViewById(R.id.no_search_data);
        reloadButton = (Button) rootView.findViewById(R.id.btn_reload);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading);
        noNetwork = (LinearLayout) rootView.findViewById(R.id.no_newwork);
    }

    private void initData() {
        pageIndex = 1;
        isRefresh = true;
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        adapter = new ProviderListAdapter2(activity, true);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // orderType is sent as the orderby value: flag 0 sends 4, flag 1 sends 6, and any other
        // flag sends 0, the int default.
        switch (flag) {
            case 0:
                orderType = 4;
                break;
            case 1:
                orderType = 6;
                break;
        }
        // Each newly created view starts from page 1 with an empty list.
        shopList.clear();
        pageIndex = 1;

        // Without a network, no request is made and the reload button is offered instead.
        if (NetUtils.checkNetworkState(activity)) {
            showList();
            loadShops(keyWord);
        } else {
            showNoNetwork();
        }
    }

    private void initListeners() {
        reloadButton.setOnClickListener(this);
        listView.setOnItemClickListener(new ShopItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        isRefresh = true;
        pageIndex = 1;
        loadShops(keyWord);
    }

    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // Leaves pageIndex unchanged; if hasMore is true, this pull sends nothing.
        isRefresh = false;
        loadShops(keyWord);
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Replaces keyword, category, brand and city and resets paging. No request is sent until a
     * refresh or reload calls loadShops.
     */
    public void setSearchParams(String keyWord, String mktCatId,
                                String brandId, String cityCode) {
        this.keyWord = keyWord;
        this.mktCatId = mktCatId;
        this.brandId = brandId;
        this.cityCode = cityCode;
        isRefresh = true;
        pageIndex = 1;
    }

    public void showNoNetwork() {
        listView.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noSearchData.setVisibility(View.GONE);
        reloadButton.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        noNetwork.setVisibility(View.VISIBLE);
    }

    public void showList() {
        listView.setVisibility(View.VISIBLE);
        noLayout.setVisibility(View.GONE);
    }


    public void showNoData() {
        listView.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noSearchData.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        noNetwork.setVisibility(View.GONE);
    }


    public void showLoading() {
        listView.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        noSearchData.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        noNetwork.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                // Retries with the current paging state, and does nothing while hasMore is true.
                loadShops(keyWord);
                break;
        }
    }

    public void loadShops(String keyWord) {
        // Checked before anything else, so even a refresh is dropped while hasMore is set, and the
        // loading panel is not shown either.
        if (hasMore)
            return;

        if (isRefresh) {// 重新加载数据显示加载界面
            showLoading();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-COM-Common");
            jsonObject.put("AR-S-M", "searchSupplier");
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("perPage", perPage);
            jsonObject.put("keyword", keyWord);
            jsonObject.put("mktCatId", mktCatId);
            jsonObject.put("brandId", brandId);
            jsonObject.put("cityCode", cityCode);
            // orderby goes out as a number here, not as a string as in the other search tabs.
            jsonObject.put("orderby", orderType);
            jsonObject.put("businessArea", businessArea);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // The whole request travels as one JSON string under the single AR-WI form field.
        params.put("AR-WI", jsonObject.toString());

        YYRequest.post(activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ShopRequestListener(this));
    }
}
