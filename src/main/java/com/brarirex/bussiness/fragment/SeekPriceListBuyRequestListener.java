/*
 * Applies a finished buy-side price request to SeekPriceListBuyFragment. Success and error both
 * clear the loading flag and end the list view's refresh and load-more. On success the retDatas
 * array is decoded with Gson, appended to priceList, and pageIndex advances. The fragment's
 * refreshing flag decides whether existing rows are wiped first.
 */
package com.brarirex.bussiness.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.brarirex.bean.SeekPriceListBuyBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SeekPriceListBuyRequestListener implements RequestListener {
    final SeekPriceListBuyFragment fragment;

    SeekPriceListBuyRequestListener(SeekPriceListBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.yy.http.core.RequestListener
    public void requestSuccess(String response) {
        try {
            // A body that is not valid JSON throws here, before any fragment state is reset. That
            // case and any missing key both end in the catch, which only prints the stack trace.
            JSONObject json = new JSONObject(response);

            this.fragment.loading = false;
            this.fragment.listView.stopRefresh();
            this.fragment.listView.stopLoadMore();
            this.fragment.listView.setRefreshTime("刚刚");
            if (json.getBoolean("execSuccess")) {
                // On a refresh, priceList is emptied and pushed to the adapter before new rows
                // arrive, so old rows disappear even if the page comes back empty.
                if (this.fragment.refreshing) {
                    this.fragment.priceList.clear();
                    this.fragment.adapter.updateData(this.fragment.priceList, this.fragment.status);
                }
                Gson fromJson = new Gson();
                List<SeekPriceListBuyBean> data = (List<SeekPriceListBuyBean>) fromJson.fromJson(json.getString("retDatas"), new SeekPriceListBuyTypeToken(this).getType());
                if (data == null || data.size() <= 0) {
                    // The toast is skipped only for an empty first page during a refresh. For
                    // example, a load-more at pageIndex 3 that returns nothing shows "no more
                    // data".
                    if (!this.fragment.refreshing || this.fragment.pageIndex != 1) {
                        Toast.makeText(this.fragment.activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        this.fragment.priceList.add(data.get(i));
                    }
                    this.fragment.adapter.updateData(this.fragment.priceList, this.fragment.status);
                    // Example: a refresh at pageIndex 1 that returns 10 rows leaves 10 rows and
                    // pageIndex 2 for the next load-more.
                    this.fragment.pageIndex++;
                }
            } else {
                // When execSuccess is false, priceList is left unchanged and a retry toast is
                // shown.
                Toast.makeText(this.fragment.activity, "请求数据失败，请稍后重试!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.yy.http.core.RequestListener
    public void requestError(VolleyError volleyError) {
        this.fragment.loading = false;
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.setRefreshTime("刚刚");
        volleyError.printStackTrace();
    }

    @Override // com.yy.http.core.RequestListener
    public void dismissProgress() {
    }
}
