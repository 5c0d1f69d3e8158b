/*
 * Shows one shop's goods in a pull-to-refresh list, ten per page, filtered by category or by a
 * search keyword and ordered by the type passed in the arguments. Each load builds a JSON request
 * with shop id, category, keyword, page size, page index and order code, wraps it in the AR-WI
 * form field and posts it, and ProductListCallback receives that page's reply. searchGoods and
 * filterByCategory each clear the other filter, empty the list and reload. onAttach must run
 * before onCreateView because it reads the shop id and order type from the arguments.
 */
package com.brarirex.shop.activity.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.bean.ProviderProductBean;
import com.brarirex.shop.adapter.CommonListAdapter;
import com.yy.andui.pulltorefresh.ILoadingLayout;
import com.yy.andui.pulltorefresh.PullToRefreshBase;
import com.yy.andui.pulltorefresh.PullToRefreshListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateFragment extends Fragment {
    Activity activity;
    String orderType;
    private View rootView;
    List<ProviderProductBean> products = new ArrayList<ProviderProductBean>();
    private PullToRefreshListView refreshListView;
    CommonListAdapter adapter;
    String classId="0";
    ImageLoader imageLoader = ImageLoader.getInstance();
    private int perPage = 10;
    int pageIndex = 1;
    private String shopId;
    private String goodsKey;
    private String extraParam;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
        Bundle arguments = getArguments();
        // getArguments must be non-null here; a missing type or shopId key leaves the field null,
        // and that value is then put into every request.
        orderType = arguments.getString("type");
        shopId = arguments.getString("shopId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view1, container, false);
        // initLoadingLabels is what finds refreshListView, so it must run before initRefresh and
        // initAdapter, which both use it.
        initLoadingLabels();
        initRefresh();
        // The first page is requested before the adapter exists; the callback gets this fragment
        // and the page index it loaded.
        loadPage(pageIndex);
        initAdapter();
        return rootView;
    }

    private void initAdapter() {
        // The adapter wraps the same products list that searchGoods and filterByCategory clear, so
        // a clear followed by notifyDataSetChanged shows an empty list.
        adapter = new ProductItemAdapter(this, getActivity(),products, R.layout.item_provider_details);
        refreshListView.setAdapter(adapter);
    }

    /**
     * The parameter shadows the field pageIndex, so the argument is what gets sent and the field
     * is not changed here.
     */
    void loadPage(int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-SS-Store");
            jsonObject.put("AR-S-M", "querySuppliersGoodsList");
            jsonObject.put("classId", classId);
            jsonObject.put("shopId", shopId);
            jsonObject.put("perPage",perPage);
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("orderCode",orderType);
            // goodsKey stays null until searchGoods or filterByCategory assigns it.
            jsonObject.put("goodsKey", goodsKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", jsonObject.toString());

        YYRequest.post(getActivity(), "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ProductListCallback(this,pageIndex));

    }

    private void initRefresh() {
        refreshListView.setOnRefreshListener(new EvaluateRefreshListener(this));
    }

    /**
     * 初始化页面下拉和上拉刷新描述
     */
    private void initLoadingLabels() {

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.refreshlistview);

        // BOTH enables pull-down and pull-up refresh, so the header and footer each get their own
        // labels below.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        ILoadingLayout startLabels = refreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

        // The (false, true) proxy targets the footer labels, where the earlier (true, false) proxy
        // targets the header.
        ILoadingLayout loadingLayoutProxy = refreshListView.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy.setPullLabel("上拉刷新...");
        loadingLayoutProxy.setRefreshingLabel("正在载入...");
        loadingLayoutProxy.setReleaseLabel("放开刷新...");
    }

    public void searchGoods(String goodsKey, int pageIndex) {
        this.goodsKey=goodsKey;
        // Searching sets classId to empty text, whereas its starting value is "0", so a keyword
        // search never carries a category.
        classId="";
        products.clear();
        // Notifying right after the clear makes the list show empty while the new page loads.
        adapter.notifyDataSetChanged();
        loadPage(pageIndex);
    }

    public void filterByCategory(String classId, int pageIndex) {
        this.classId=classId;
        this.goodsKey="";
        products.clear();
        adapter.notifyDataSetChanged();
        loadPage(pageIndex);
    }

    /**
     * Only stores the id; nothing reloads until loadPage is called.
     */
    public void setCategoryId(String id) {
        classId = id;
    }

    /**
     * Sleeps about one second off the main thread, then on the main thread ends the list's refresh
     * animation; it fetches no data.
     */
    class RefreshTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            onRefreshDone(aVoid);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return doRefresh(voids);
        }

        protected Void doRefresh(Void... voids) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            return null;
        }

        protected void onRefreshDone(Void aVoid) {
            refreshListView.onRefreshComplete();
        }
    }
}
