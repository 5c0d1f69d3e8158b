package com.brarirex.bussiness.activity;

import android.util.Log;

import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OfferCategoryLoadListener implements RequestListener {
    final CommitOfferActivity activity;

    OfferCategoryLoadListener(CommitOfferActivity activity) {
        this.activity = activity;
    }

    public void dismissProgress() {
    }

    public void requestError(VolleyError volleyerror) {
        Log.i("abk", "");
        volleyerror.getMessage();
    }

    /**
     * The raw retDatas text is written to the cache file before parsing, so even a list that fails
     * to parse still replaces the cached copy.
     */
    public void requestSuccess(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            boolean flag = jsonobject.getBoolean("execSuccess");
            if(flag)
            {
                // cache the raw category data locally
                AppUtils.writeFile(activity, jsonobject.getString("retDatas"), "category.txt");
                Type type = (new OfferCategoryListToken(this)).getType();
                com.google.gson.Gson gsonparser = new com.google.gson.Gson();
                activity.categories = (List<CategoryFirstBean>)gsonparser.fromJson(jsonobject.getString("retDatas"), type);
                activity.categoryAdapter.setCategories(activity.categories);
            } else
            {
                // On failure the message is read but not shown, and the category list keeps its
                // previous contents.
                jsonobject.getString("execMsg");
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
