/*
 * Applies a searchOpsLBS response to BussinessListOfNearFragment. It stops the pull indicators,
 * then replaces or appends rows according to fragment.refreshing, and advances pageIndex after a
 * non-empty page. Empty pages show the no-result view on page 1 and a no-more-data toast on later
 * pages. Errors only reset the indicators.
 */
package com.brarirex.nearby.bussiness.fragment;

import android.widget.Toast;

import com.brarirex.bean.SearchBussinessBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NearListRequestListener implements RequestListener {

    final BussinessListOfNearFragment fragment;

    NearListRequestListener(BussinessListOfNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String json) {
        // refreshing stays true until onLoadMore runs, so each refresh response swaps the loading
        // overlay back to the list.
        if (fragment.refreshing) {
            fragment.showList();
        }
        fragment.loading = false;
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
        try {
            JSONObject object = new JSONObject(json);
            if (object.getBoolean("execSuccess")) {
                Gson parser = new Gson();
                Type type = new BussinessListTypeToken(this).getType();
                List<SearchBussinessBean> array = parser.fromJson(
                        object.getString("retDatas"), type);
                // A refresh drops old rows only once execSuccess is true, so a failed response
                // leaves the list as it was.
                if (fragment.refreshing) {
                    fragment.bussinessList.clear();
                }
                if (array != null && array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        fragment.bussinessList.add(array.get(i));
                    }
                    fragment.adapter.setBeans(fragment.bussinessList);
                    // pageIndex advances only after rows arrive, so an empty page leaves it
                    // unchanged and the next load asks for the same page. Example: 10 rows on page
                    // 1 move it to 2.
                    fragment.pageIndex++;
                } else if (fragment.pageIndex == 1) {
                    fragment.showNoResult();
                } else {
                    Toast.makeText(fragment.activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                }

                // If errCode is absent, getString throws and the catch below only resets the
                // indicators; rows already added stay in the list.
                if (object.getString("errCode").equals("404")) {
                    Toast.makeText(fragment.activity, object.getString("execMsg"), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.loading = false;
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            fragment.listView.setRefreshTime("刚刚");
        }

    }

    @Override
    public void requestError(VolleyError e) {
        if (fragment.refreshing) {
            fragment.showList();
        }
        System.err.println(e);
        fragment.loading = false;
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
    }

    @Override
    public void dismissProgress() {

    }

}
