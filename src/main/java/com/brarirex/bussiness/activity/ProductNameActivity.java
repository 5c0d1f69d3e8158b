/*
 * Searches goods by keyword for the current user and shop and shows the matches in a list that
 * loads more pages when pulled. initData reads userId and shopId from the "userInit" preferences
 * and binds SearchGoodsAdapter to goodsList. Item taps and editor actions go to separate listener
 * classes that receive this activity. queryGoods sends one page request, and
 * ProductNameSearchListener receives the response.
 */
package com.brarirex.bussiness.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SearchGoodsBean;
import com.brarirex.bussiness.adapter.SearchGoodsAdapter;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称搜索
 *
 */
public class ProductNameActivity extends Activity implements View.OnClickListener, XListView.XListViewListener {

    private MSharedPreferences prefs;
    private TextView tvCancel;
    private String[] searchHistory;
    EditText searchContent;
    SearchGoodsAdapter searchAdapter ;
    private String classificationId;
    String shopId;
    String userId;
    XListView listView;
    boolean hasMore;
    String keyWord;
    private String primaryClassificationId;
    /**
     * isRefresh and pageIndex record which page a request is for: a refresh resets to page 1,
     * while a load-more keeps the current index.
     */
    boolean isRefresh = true;
    int pageIndex = 1;
    private int pageSize = 10;
    List<SearchGoodsBean> goodsList = new ArrayList<SearchGoodsBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_name);

        initViews();
        initData();
        initListeners();

    }

    public void initViews() {
        tvCancel = (TextView) findViewById(R.id.cancle);
        searchContent = (EditText) findViewById(R.id.search_content);
        listView = (XListView) findViewById(R.id.lv_search_history);


    }

    public void initData() {
        prefs = new MSharedPreferences(getApplicationContext(), "userInit", MODE_PRIVATE);
        userId = prefs.getString("userId", "");
        shopId = prefs.getString("shopId", "");
        primaryClassificationId = getIntent().getStringExtra("primaryClassificationId");
        classificationId = getIntent().getStringExtra("classificationId");
        searchAdapter = new SearchGoodsAdapter(this,goodsList);
        listView.setAdapter(searchAdapter);
        // Only loading more is enabled; onRefresh resets paging without querying.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new ProductNameItemClickListener(this));


    }

    // 点击事件监听
    public void initListeners() {
        tvCancel.setOnClickListener(this);
        searchContent.setOnEditorActionListener(new ProductNameEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
               finish();
                break;

        }
    }
    /**
     * Builds the request as JSON (service and method names, user, shop, keyword, page index and
     * page size) and sends it as the single form field "AR-WI". The class id is always sent as
     * "0", whatever classification ids the intent carried. A JSONException is only printed, so the
     * request still goes out with whatever keys were put before it.
     */
    public void queryGoods(String userId,String shopId,String keyWorld){
        JSONObject params = new JSONObject();
        try {
            params.put("AR-S", "MAS-S-OPS-Inquiry");
            params.put("AR-S-M", "queryGoodsList");
            params.put("userId", userId);
            params.put("classId", "0");
            params.put("shopId", shopId);
            params.put("keyWord", keyWorld);

            params.put("pageIndex", pageIndex);
            params.put("perPage", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams yRequestParams = new RequestParams();
        yRequestParams.put("AR-WI", params.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", yRequestParams,
                new ProductNameSearchListener(this));

    }

    /**
     * Stops both indicators and resets to page 1 without sending a request.
     */
    @Override
    public void onRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        isRefresh = true;
        pageIndex = 1;
    }

    /**
     * Sends a request with the current keyWord and pageIndex; pageIndex is not advanced here, and
     * isRefresh set to false marks the request as a load-more.
     */
    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        isRefresh = false;
        queryGoods(userId,shopId,keyWord);

    }
}
