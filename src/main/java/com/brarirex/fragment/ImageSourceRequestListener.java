/*
 * Receives one page of image sources for ImageSourceFragment and merges it into the fragment's
 * sources list. Every callback first clears the loading flag and stops the list's refresh and
 * load-more animations, so the list is released however the request ends. On success a refresh
 * empties the list before the page is appended. The adapter then gets the full list with status 0,
 * and pageIndex moves up by one.
 */
package com.brarirex.fragment;

import android.widget.Toast;

import com.brarirex.bean.UnRespondSourceBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ImageSourceRequestListener implements RequestListener {
    final ImageSourceFragment fragment;

    ImageSourceRequestListener(ImageSourceFragment imageSourceFragment) {
        fragment = imageSourceFragment;
    }

    @Override
    public void dismissProgress() {
        fragment.loading = false;
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
    }

    @Override
    public void requestError(VolleyError error) {
        fragment.loading = false;
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
        error.getMessage();
    }

    @Override
    public void requestSuccess(String response) {
        fragment.loading = false;
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");

        JSONObject responseObject;
        try {
            responseObject = new JSONObject(response);

            if (responseObject.getBoolean("execSuccess")) {//有关键属性的时候，用getXX方法，拿到响应值
                if (fragment.refreshing) {
                    fragment.sources.clear();
                }
                Type type = new ImageSourceListType(this).getType();
                List<UnRespondSourceBean> page = new com.google.gson.Gson().fromJson(responseObject.getString("retDatas"), type);
                if(page != null && page.size() > 0){
                    for(int i = 0; i < page.size(); i++){
                        fragment.sources.add(page.get(i));
                    }
                    fragment.adapter.setItemsWithStatus(fragment.sources, 0);
                    fragment.pageIndex = fragment.pageIndex + 1;
                }else {
                    // On refresh, an empty page still pushes the now-empty list to the adapter so
                    // old rows disappear, and a no-data toast is shown. On load-more, only a
                    // no-more-data toast appears and pageIndex stays, so the next load-more
                    // repeats the same page.
                    if(fragment.refreshing){
                        fragment.adapter.setItemsWithStatus(fragment.sources, 0);
                        Toast.makeText(fragment.activity, "没有数据,请稍后重试!", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(fragment.activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                responseObject.getString("execMsg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
