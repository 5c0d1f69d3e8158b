/*
 * Applies one page of goods search results to ProductNameActivity. Both callbacks stop the list's
 * refresh and load-more animations, stamp the refresh time and set hasMore to false. A successful
 * reply either replaces goodsList (when isRefresh is set) or appends to it. pageIndex advances
 * only when the page held items, and the list is then handed to searchAdapter.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.SearchGoodsBean;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ProductNameSearchListener implements RequestListener {
    final ProductNameActivity activity;

    ProductNameSearchListener(ProductNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String s) {
        // hasMore is set to false on every reply, whatever the page size.
        activity.hasMore = false;
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime("刚刚");
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("execSuccess")) {
                if (activity.isRefresh) {
                    // isRefresh is only read here. ProductNameEditorActionListener sets it to true
                    // for a new search, which makes this clear the old results.
                    activity.goodsList.clear();
                }
                Type type = new ProductNameTypeToken(this).getType();
                com.google.gson.Gson gsonParser = new com.google.gson.Gson();
                // The goods array sits under retDatas.goodsList rather than in retDatas itself.
                // getJSONObject throws if retDatas is not an object.
                List<SearchGoodsBean> goods = (List<SearchGoodsBean>) gsonParser.fromJson(jsonObject.getJSONObject("retDatas").getString("goodsList"), type);
                if (goods != null && goods.size() > 0) {
                    for (int i = 0; i < goods.size(); i++) {
                        activity.goodsList.add(goods.get(i));
                    }
                    // A search from page 1 that returns items moves pageIndex to 2 for the next
                    // load-more. An empty page leaves it unchanged.
                    activity.pageIndex++;
                } else {
                    // An empty page shows a message; a load-more leaves the current list unchanged.
                    Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                }
                // The adapter gets the list even when nothing was added, so a refresh that returns
                // no items shows an empty list.
                activity.searchAdapter.setGoods(activity.goodsList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(com.android.volley.VolleyError volleyError) {
        activity.hasMore = false;
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime("刚刚");
    }

    @Override
    public void dismissProgress() {
    }
}
