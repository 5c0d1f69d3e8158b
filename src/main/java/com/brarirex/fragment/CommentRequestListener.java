/*
 * Receives one page of goods comments for GoodsCommentFragment and merges it into the fragment's
 * comments list. Each of the three callbacks first clears the loading flag, stops the list's
 * refresh and load-more animations and sets the refresh label. This releases the list whether the
 * request succeeds, fails or only ends. On success a refresh empties the list first, then the page
 * is appended, the adapter gets the whole list, and pageIndex advances so the next request asks
 * for the following page.
 */
package com.brarirex.fragment;

import android.widget.Toast;

import com.brarirex.bean.ProductionCommentBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommentRequestListener implements RequestListener {
    final GoodsCommentFragment fragment;

    CommentRequestListener(GoodsCommentFragment goodsCommentFragment) {
        fragment = goodsCommentFragment;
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
                // Clearing only on refresh lets load-more keep earlier pages. For example, with 10
                // comments held, a refresh returning 5 leaves 5, while a load-more returning 5
                // leaves 15.
                if (fragment.refreshing) {
                    fragment.comments.clear();
                }
                Type type = new CommentListType(this).getType();
                List<ProductionCommentBean> page = new com.google.gson.Gson().fromJson(responseObject.getString("retDatas"), type);
                if(page != null && page.size() > 0){
                    for(int i = 0; i < page.size(); i++){
                        fragment.comments.add(page.get(i));
                    }
                    fragment.adapter.setComments(fragment.comments);
                    fragment.pageIndex = fragment.pageIndex + 1;
                }else {
                    Toast.makeText(fragment.activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
