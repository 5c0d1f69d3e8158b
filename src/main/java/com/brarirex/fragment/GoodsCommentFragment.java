/*
 * Fragment that lists a product's comments in a pull-to-refresh XListView, filtered by a score
 * value. newInstance packs the score flag, goods id and shop id into the arguments, onCreate reads
 * them back, and onCreateView inflates the layout, binds the list and adapter, and sends the first
 * request. Refresh resets to page 1 and load-more reuses the current page; each request posts a
 * JSON payload to a remote endpoint and hands the response, together with this fragment, to
 * CommentRequestListener.
 */
package com.brarirex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.adapter.ProductionCommentAdapter;
import com.brarirex.bean.ProductionCommentBean;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCommentFragment extends Fragment
        implements XListView.XListListener {
    /**
     * Saved in onAttach and used for inflation, the adapter and requests, so it is null before
     * attach.
     */
    Activity activity;
    View rootView;
    XListView listView;

    ProductionCommentAdapter adapter;
    /**
     * 下拉刷新
     */
    boolean refreshing;
    /**
     * 是否正在请求
     */
    boolean loading;
    /**
     * 1-based page number sent as pageIndex; onRefresh resets it to 1 and nothing in this class
     * advances it.
     */
    int pageIndex = 1;
    private int perPage = 10;
    List<ProductionCommentBean> comments = new ArrayList<>();
    private int flag;
    private String goodsId;
    private String shopId;

    public static final GoodsCommentFragment newInstance(int flag, String goodsId, String shopId) {
        GoodsCommentFragment fragment = new GoodsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("goodsId", goodsId);
        bundle.putString("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getArguments().getInt("flag");
        goodsId = getArguments().getString("goodsId");
        shopId = getArguments().getString("shopId");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not taken from any
        // container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_goods_comment, null);
        findViews();
        setupList();
        // initData is empty, so the request sent by setupList is the only initial load.
        initData();
        return rootView;
    }

    public void findViews() {
        listView = (XListView) rootView.findViewById(R.id.list);
    }

    public void initData() {

    }

    public void setupList() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new ProductionCommentAdapter(activity, flag, comments);
        listView.setAdapter(adapter);
        // The int flag is sent as text, for example flag 5 becomes "5" for evaScore.
        loadComments(goodsId, flag + "", shopId);
    }

    @Override
    public void onRefresh() {
        // The list's refresh and load-more indicators are stopped at once rather than after the
        // response.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        this.pageIndex = 1;
        this.refreshing = true;
        // Unlike onLoadMore, this resets the page to 1 and sets refreshing before requesting.
        loadComments(goodsId, flag + "", shopId);
    }

    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // Reuses the current pageIndex and leaves refreshing unchanged.
        loadComments(goodsId, flag + "", shopId);
    }

    public void loadComments(String goodsId, String flag, String shopId) {
        // Calls made while a request is pending are dropped; nothing here sets loading back to
        // false, so that has to happen when the response is handled.
        if (loading) return;
        loading = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-GS-MktCate");
            jsonObject.put("AR-S-M", "queryGoodsEval");
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("perPage", perPage);
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("evaScore", flag);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The whole JSON object travels as a single string form field named AR-WI.
        params.put("AR-WI", jsonObject.toString());
        YYRequest.post(activity, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CommentRequestListener(this));
    }
}
