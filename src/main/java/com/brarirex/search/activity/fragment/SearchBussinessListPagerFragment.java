/*
 * Shows one tab of business search results. It builds a paged list, posts a searchOps request for
 * the current keyword and page, and switches among list, loading, no-data and no-network panels.
 * Shared state lives in package-private fields. pageIndex, isRefresh, hasMore, beans and adapter
 * are reachable by the BusinessListRequestListener given each request. preferences, userId,
 * shopId, beans and activity are read by SearchBussinessItemClickListener on every tap.
 * onCreateView runs initViews, initData and initListeners in that order, and initData requests the
 * first page when the network is up.
 */
package com.brarirex.search.activity.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.brarirex.bean.SearchBussinessBean;
import com.brarirex.nearby.bussiness.adapter.BussinessListAdapter;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBussinessListPagerFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {

    private View rootView;

    XListView listView;
    private RelativeLayout noLayout;
    private TextView noSearchData;
    private Button reloadButton;
    private LinearLayout loadingLayout;
    private LinearLayout noNetwork;

    /**
     * Page number sent with the next request. It is reset to 1 on refresh, on keyword change and
     * in initData, and left unchanged by onLoadMore and the reload button.
     */
    int pageIndex = 1;

    private int perPage = 10;

    private int flag;
    /**
     * True when the coming request starts over from page 1, which also makes loadData show the
     * loading panel; false for load-more.
     */
    boolean isRefresh;
    boolean hasMore;

    Activity activity;
    String mktCatId;
    BussinessListAdapter adapter;

    /**
     * Given to the adapter at creation, and indexed with position - 1 by the click listener.
     */
    List<SearchBussinessBean> beans = new ArrayList<SearchBussinessBean>();
    private int orderType;

    private String keyWord;

    String userId;
    String shopId;

    MSharedPreferences preferences;

    /**
     * Stores flag and keyWord as arguments. onCreate calls getArguments() with no null check, so a
     * fragment built any other way fails there.
     */
    public static final SearchBussinessListPagerFragment newInstance(int flag, String keyWord) {
        SearchBussinessListPagerFragment fragment = new SearchBussinessListPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getArguments().getInt("flag");
        keyWord = getArguments().getString("keyWord");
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
        // userId and shopId are read here and again at each item tap, so a later login is seen.
        preferences = new MSharedPreferences(activity.getApplicationContext(), "userInit",
                Context.MODE_PRIVATE);

        userId = preferences.getString("userId", "");
        shopId = preferences.getString("shopId", "");

        // Taken from the hosting activity's intent, and null when that extra is absent.
        mktCatId = activity.getIntent().getStringExtra("mktCatId");

        pageIndex = 1;
        isRefresh = true;
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        adapter = new BussinessListAdapter(activity, beans);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // orderType per tab: flag 0 gives 4, 1 gives 1, 2 gives 6, and any other flag keeps the
        // int default 0.
        switch (flag) {
            case 0:
                orderType = 4;
                break;
            case 1:
                orderType = 1;
                break;
            case 2:
                orderType = 6;
                break;
        }
        // Clearing here means a view recreated from the back stack starts again from page 1 with
        // an empty list.
        beans.clear();
        pageIndex = 1;

        // Without a network, no request is sent and the no-network panel with its reload button is
        // shown.
        if (NetUtils.checkNetworkState(activity)) {
            showList();
            loadData(keyWord, "", "", "");
        } else {
            showNoNetwork();
        }
    }

    private void initListeners() {
        reloadButton.setOnClickListener(this);
        listView.setOnItemClickListener(new SearchBussinessItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        // The pull indicators are stopped at once rather than when the response arrives, and the
        // refresh label is set to a fixed text.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        isRefresh = true;
        pageIndex = 1;
        loadData(keyWord, "", "", "");
    }

    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // pageIndex is not advanced here, so the request asks for whatever page number is current
        // when the pull happens.
        isRefresh = false;
        loadData(keyWord, "", "", "");
    }

    private void loadData(String keyWord, String mktCatId, String area, String shopId) {
        // Sort code per tab: flag 0 sends "5", 1 sends "3", 2 sends "7", and anything else keeps
        // "1".
        String orderby = "1";
        switch (flag) {
            case 0:
                orderby = "5";
                break;
            case 1:
                orderby = "3";
                break;
            case 2:
                orderby = "7";
                break;
            default:
                break;
        }

        // Load-more keeps the current rows visible; only a refresh swaps them for the loading
        // panel.
        if (isRefresh) {
            showLoading();
        }

        // Only keyword, pageIndex, perPage and orderby vary; opsType, area and shopId always go as
        // empty strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-COM-Common");
            jsonObject.put("AR-S-M", "searchOps");
            jsonObject.put("keyword", keyWord);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("perPage", perPage);
            jsonObject.put("orderby", orderby);
            jsonObject.put("opsType", "");
            jsonObject.put("area", "");
            jsonObject.put("shopId", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The whole request travels as one JSON string under the single AR-WI form field.
        params.put("AR-WI", jsonObject.toString());
        YYRequest.post(activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new BusinessListRequestListener(this));
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Only prepares state for the next load: the new keyword, page 1 and the loading panel. No
     * request is sent here.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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

    /**
     * Hides the empty-state container as a whole; its children keep whatever visibility the last
     * panel method gave them.
     */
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
                // Retries with the current pageIndex and isRefresh rather than forcing page 1.
                loadData(keyWord, "", "", "");
                break;
        }
    }

    /**
     * Posts a queryMktCateAll request with updateVersion "1.0". The response goes to a
     * CategoryRequestListener built around this fragment.
     */
    public void fetchCategories() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-GS-MktCate");
            jsonObject.put("AR-S-M", "queryMktCateAll");
            jsonObject.put("updateVersion", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", jsonObject.toString());
        YYRequest.post(activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CategoryRequestListener(this));
    }

}
