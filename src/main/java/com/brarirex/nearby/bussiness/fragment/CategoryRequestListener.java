/*
 * Handles the category list response. On success it saves the raw retDatas text to category.txt,
 * parses it with Gson, and sets the fragment's mktCatId to the id of the first child of the first
 * category.
 */
package com.brarirex.nearby.bussiness.fragment;

import android.util.Log;

import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryRequestListener implements RequestListener {

    final BussinessListOfNearFragment fragment;

    CategoryRequestListener(BussinessListOfNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.getBoolean("execSuccess")) {
                // 将返回结果写入文件
                AppUtils.writeFile(fragment.activity, object.getString("retDatas"), "category.txt");

                // The file keeps the raw text even when the parsed list below yields no usable id.
                Type type = new CategoryListTypeToken(this).getType();
                Gson parser = new Gson();
                List<CategoryFirstBean> list = parser.fromJson(object.getString("retDatas"), type);
                // mktCatId changes only when both the top list and its first entry's children are
                // non-null and non-empty; otherwise it keeps the value taken from the intent.
                if (list != null && !list.isEmpty() && list.get(0).getChildren() != null
                        && !list.get(0).getChildren().isEmpty()) {
                    fragment.mktCatId = list.get(0).getChildren().get(0).getMktCatId();
                }
            } else {
                object.getString("execMsg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        Log.i("abk", "");
        e.getMessage();
    }

    @Override
    public void dismissProgress() {

    }

}
