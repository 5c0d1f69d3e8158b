/*
 * Receives one page of goods for ProductionListPagerFragment and merges it into its goodsList.
 * Each callback first shows the list when the fragment is refreshing, then sets hasMore to false
 * and stops the refresh and load-more animations. This releases the list however the request ends.
 * On success a refresh empties goodsList before the page is appended, then the adapter gets the
 * full list and pageIndex advances by one.
 */
package com.brarirex.fragment;

import android.widget.Toast;

import com.brarirex.bean.GoodsListItemBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ProductListRequestListener implements RequestListener {
    final ProductionListPagerFragment fragment;

    ProductListRequestListener(ProductionListPagerFragment productionListPagerFragment) {
        fragment = productionListPagerFragment;
    }

    @Override
    public void dismissProgress() {
        if (fragment.isRefresh) {
            fragment.showList();
        }

        fragment.hasMore = false;
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
    }

    @Override
    public void requestError(VolleyError error) {
        if (fragment.isRefresh) {
            fragment.showList();
        }
        System.err.println(error);

        fragment.hasMore = false;
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
    }

    @Override
    public void requestSuccess(String response) {
        if (fragment.isRefresh) {
            fragment.showList();
        }

        fragment.hasMore = false;
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
        JSONObject responseObject;
        try {
            responseObject = new JSONObject(response);
            // When execSuccess is false, nothing changes and no message is shown.
            if (responseObject.getBoolean("execSuccess")) {
                if (fragment.isRefresh) {
                    fragment.goodsList.clear();
                }
                Type type = new ProductListType(this).getType();
                List<GoodsListItemBean> page = new com.google.gson.Gson().fromJson(responseObject.getString("retDatas"), type);
                // A null or empty page leaves pageIndex unchanged. A pageIndex still at 1 means no
                // page was loaded, so the toast says there is no data rather than no more data.
                // For example, after one filled page pageIndex is 2, so an empty second page shows
                // the no-more-data toast.
                if(page != null && page.size() > 0){
                    for(int i = 0; i < page.size(); i++){
                        fragment.goodsList.add(page.get(i));
                    }
                    fragment.adapter.setGoods(fragment.goodsList);
                    fragment.pageIndex = fragment.pageIndex + 1;
                }else {
                    if(fragment.pageIndex == 1){
                        Toast.makeText(fragment.activity, "没有数据!", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(fragment.activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.hasMore = false;
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            fragment.listView.setRefreshTime("刚刚");
        }
    }

}
