/*
 * Shows one tab of product search results. It posts a searchGS request with keyword, category,
 * brand, three dynamic fields, sale area and business area. Each response is handed to a
 * ProductionRequestListener built around this fragment. flag picks the sort, and for flag 2 the
 * ascending field switches between two codes. setKeyWord and setFilters only update state and
 * reset paging, while setAscending also reloads at once once attached. pageIndex, isRefresh,
 * hasMore, goodsList and adapter are package-private so listeners in this package can use them.
 */
package com.brarirex.search.activity.fragment;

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
import com.brarirex.bean.GoodsGBean;
import com.brarirex.search.adapter.GoodsListAdapter;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchProductionListPagerFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {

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
    boolean hasMore;

    Activity activity;

    GoodsListAdapter adapter;

    List<GoodsGBean> goodsList = new ArrayList<GoodsGBean>();
    private int orderType;

    private String keyWord;
    private String userId;
    /**
     * The filter fields start empty. onCreate then overwrites mktCatId from the arguments, and
     * setFilters replaces all of them.
     */
    private String mktCatId = "";
    private String brandId = "";
    private String dynamicField1 = "";
    private String dynamicField2 = "";
    private String dynamicField3 = "";
    private String saleArea = "";

    /**
     * Matters only for flag 2: true sorts with code "1" and false with "2".
     */
    private boolean ascending = true;

    private String businessArea;

    /**
     * businessArea arrives as an int and is turned into text in onCreate; pass -1 for no area.
     */
    public static final SearchProductionListPagerFragment newInstance(int flag, String keyWord,
            String mktCatId, int businessArea, String userId) {
        SearchProductionListPagerFragment fragment = new SearchProductionListPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("keyWord", keyWord);
        bundle.putString("mktCatId", mktCatId);
        bundle.putString("userId", userId);
        bundle.putInt("businessArea", businessArea);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getArguments().getInt("flag");
        keyWord = getArguments().getString("keyWord");
        // If this is null, JSONObject.put drops the mktCatId key from the request instead of
        // sending an empty value.
        mktCatId = getArguments().getString("mktCatId");
        int businessArea = getArguments().getInt("businessArea");
        // -1 means no area and becomes an empty string; any other value is sent as its decimal
        // text, so 12 becomes "12".
        this.businessArea = (businessArea == -1) ? "" : businessArea + "";
        userId = getArguments().getString("userId");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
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
        adapter = new GoodsListAdapter(activity, goodsList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // orderType per tab: 0 gives 6, 1 gives 4, 2 gives 1 or 2 depending on ascending, 3 gives
        // 6, and any other flag leaves 0.
        switch (flag) {
            case 0:
                orderType = 6;
                break;
            case 1:
                orderType = 4;
                break;
            case 2:
                orderType = (ascending) ? 1 : 2;
                break;
            case 3:
                orderType = 6;
                break;
        }
        // Each newly created view starts from page 1 with an empty list.
        goodsList.clear();
        pageIndex = 1;

        if (NetUtils.checkNetworkState(activity)) {
            showList();
            loadGoods(keyWord);
        } else {
            showNoNetwork();
        }
    }

    private void initListeners() {
        reloadButton.setOnClickListener(this);
        listView.setOnItemClickListener(new ProductionItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // Starting over means page 1, with the loading panel shown by loadGoods.
        isRefresh = true;
        pageIndex = 1;
        loadGoods(keyWord);
    }

    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // pageIndex stays as it is, so the page number has to be moved on before the pull for a
        // further page to be fetched.
        isRefresh = false;
        loadGoods(keyWord);
    }

    private void loadGoods(String keyWord) {

        // Sort codes: flag 0 sends "0", 1 sends "4", 2 sends "1" when ascending or "2" otherwise,
        // 3 sends "6", and any other flag keeps "1".
        String orderby = "1";
        switch (flag) {
            case 0:
                orderby = "0";
                break;
            case 1:
                orderby = "4";
                break;
            case 2:
                orderby = (ascending) ? "1" : "2";
                break;
            case 3:
                orderby = "6";
                break;
        }

        // Load-more keeps the current rows on screen; only a refresh shows the loading panel.
        if (isRefresh) {
            showLoading();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-COM-Common");
            jsonObject.put("AR-S-M", "searchGS");
            jsonObject.put("keyword", keyWord);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("perPage", perPage);
            // pricearea and mktCatCode always go empty. The other filters come from the fields set
            // by onCreate or setFilters.
            jsonObject.put("pricearea", "");
            jsonObject.put("salearea", saleArea);
            jsonObject.put("orderby", orderby);
            jsonObject.put("mktCatId", mktCatId);
            jsonObject.put("brandId", brandId);
            jsonObject.put("dynamicField1", dynamicField1);
            jsonObject.put("dynamicField2", dynamicField2);
            jsonObject.put("dynamicField3", dynamicField3);
            jsonObject.put("mktCatCode", "");
            // This is the empty string when the area argument was -1.
            jsonObject.put("businessArea", businessArea);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", jsonObject.toString());
        YYRequest.post(activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new ProductionRequestListener(this));
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Resets paging for the next load without sending a request.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        isRefresh = true;
        pageIndex = 1;
    }

    /**
     * Replaces every filter at once, so a caller must pass the current values of any it means to
     * keep. Like setKeyWord, it sends nothing.
     */
    public void setFilters(String keyWord,
    		String mktCatId, String brandId,
            String dynamicField1,
            String dynamicField2,
            String dynamicField3,
            String saleArea) {
        this.keyWord = keyWord;
        this.mktCatId = mktCatId;
        this.brandId = brandId;
        this.dynamicField1 = dynamicField1;
        this.dynamicField2 = dynamicField2;
        this.dynamicField3 = dynamicField3;
        this.saleArea = saleArea;
        isRefresh = true;
        pageIndex = 1;
    }

    public boolean isAscending() {
        return ascending;
    }

    /**
     * Unlike the other setters, this reloads from page 1 at once, but only after onAttach has set
     * activity.
     */
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
        isRefresh = true;
        pageIndex = 1;
        if (activity != null) {
            if (NetUtils.checkNetworkState(activity)) {
                // showList is overridden straight away: isRefresh is true, so loadGoods switches
                // to the loading panel.
                showList();
                loadGoods(keyWord);
            } else {
                showNoNetwork();
            }
        }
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
                // Retries with the current paging state rather than forcing page 1.
                loadGoods(keyWord);
                break;
        }
    }

}
