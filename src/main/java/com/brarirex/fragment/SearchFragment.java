/*
 * Runs a paged keyword search for either goods or stores, chosen by the flag argument. Flag 0 uses
 * a goods adapter and loadGoods, and flag 1 a store adapter and loadStores. newInstance puts flag
 * and keyWord in the arguments, onCreate reads them, and onCreateView finds the list, sets up the
 * adapter and first load, then binds the item listener. Pull-to-refresh and load-more both call
 * the same load method. They differ only in whether pageIndex is reset to 1 and isRefreshing is
 * set, and the response listeners receive this fragment.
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
import com.brarirex.adapter.ProviderListAdapter2;
import com.brarirex.bean.BusinessListTwoBean;
import com.brarirex.bean.GoodsGBean;
import com.brarirex.search.adapter.GoodsListAdapter;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment implements XListView.XListViewListener  {
    /**
     * activity
     */
    Activity activity;

    private View rootView;
    /**
     * This and the other package-private fields are reachable by the listeners that receive this
     * fragment.
     */
    XListView listView;//主列表

    /**
     * adapter
     */
    GoodsListAdapter goodsAdapter;
    ProviderListAdapter2 storeAdapter;

    /**
     * 数据
     */

    // 当前子项
    int flag;
    // 分页索引
    int pageIndex = 1;
    // 分页大小
    private int pageSize = 10;
    // 拖动刷新开关
    boolean isRefreshing;
    // 加载更多开关
    boolean isLoadingMore;

    private String keyWord;//关键字

    /**
     * list
     */
    List<GoodsGBean> goods = new ArrayList<GoodsGBean>();
    /**
     * Only the list matching flag is filled, goods for 0 and stores for 1.
     */
    List<BusinessListTwoBean.BusinessTwoBean> stores = new ArrayList<BusinessListTwoBean.BusinessTwoBean>();

    /**
     * Builds this fragment with the flag and keyWord arguments that onCreate reads.
     */
    public static final SearchFragment newInstance(int flag, String keyWord) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt falls back to 0 when "flag" is absent, which selects the goods search.
        flag = this.getArguments().getInt("flag");
        keyWord = this.getArguments().getString("keyWord");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goodslist_pager_item, null);

        initView();
        initList();
        initListeners();
        return rootView;
    }

    /**********
     * 初始化一些view
     **********/
    private void initView() {
        listView = (XListView) rootView.findViewById(R.id.list);
    }

    /**********
     * 初始化适配器
     **********/
    private void initList() {
        // The first load is set up as a refresh, requesting page 1 with isRefreshing true.
        pageIndex = 1;
        isRefreshing = true;
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // A flag other than 0 or 1 sets no adapter and no refresh listener and starts no load.
        switch (flag) {
            case 0:
                //商品
                goodsAdapter = new GoodsListAdapter(activity, goods);
                listView.setAdapter(goodsAdapter);
                // Emptied before the first load so rows kept from an earlier view creation are
                // dropped.
                goods.clear();
                listView.setXListViewListener(this);
                loadGoods(keyWord);//第一次进入页面是进行加载
                break;
            case 1:
                //门店
                storeAdapter = new ProviderListAdapter2(activity, true);
                storeAdapter.setBusinessList(stores);
                listView.setAdapter(storeAdapter);
                stores.clear();
                listView.setXListViewListener(this);//设置监听器
                loadStores(keyWord);
                break;
        }

    }

    /**
     * 绑定监听器
     */
    private void initListeners() {
        listView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        // The animations stop as soon as the gesture fires, not when the response arrives.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");

        //下拉刷新
        isRefreshing = true;
        // For example, if pageIndex has reached 4, a refresh resets it to 1 and page 1 is
        // requested again.
        pageIndex = 1;
        if (flag == 0) {
            loadGoods(keyWord);
        } else if (flag == 1) {
            loadStores(keyWord);
        }
    }

    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");

        // Load-more keeps pageIndex as it stands and requests that page.
        isRefreshing = false;
        if (flag == 0) {
            loadGoods(keyWord);
        } else if (flag == 1) {
            loadStores(keyWord);
        }
    }


    /**
     * 加载产品数据
     *
     * @param keyWord 关键词
     */
    private void loadGoods(String keyWord) {

        // The body is one JSON object with the "AR-S" and "AR-S-M" selectors, the keyword and the
        // paging fields. It is serialised into the single "AR-WI" form parameter.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-GS-MktCate");
            object.put("AR-S-M", "searchGoods");
            // With Android's JSONObject, putting a null keyWord removes the "keyword" key rather
            // than sending null.
            object.put("keyword", keyWord);
            object.put("pageIndex", pageIndex);
            object.put("perPage", pageSize);

        } catch (JSONException e) {
            // If a put fails, the error is printed and the object built so far is still sent.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());

        YYRequest
                .post(activity, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new GoodsListRequestListener(this));
    }

    public void loadStores(String keyWord) {
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-SS-Store");
            object.put("AR-S-M", "querySuppliersList");
            object.put("pageIndex", pageIndex);
            object.put("perPage", pageSize);
            // Stores are always queried with an empty classId and a cityId of "0". The keyword key
            // here is "keyWord", while loadGoods sends "keyword".
            object.put("classId", "");
            object.put("cityId", "0");
            object.put("keyWord", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest
                .post(activity, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                        new BusinessListRequestListener(this));

    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Only the stored word changes and no request starts, so the next refresh or load-more
     * searches with it.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
