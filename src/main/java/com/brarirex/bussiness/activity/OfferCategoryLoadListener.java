/*
 * Handles the server reply for the offer category list in CommitOfferActivity. When execSuccess is
 * true it caches the retDatas string to category.txt, parses the same string through
 * OfferCategoryListToken into CategoryFirstBean objects, stores them on the activity and hands
 * them to its category adapter.
 */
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

    public void requestError(VolleyError error) {
        Log.i("abk", "");
        error.getMessage();
    }

    public void requestSuccess(String s)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("execSuccess");
            if(success)
            {
                // cache the raw category data locally
                AppUtils.writeFile(activity, jsonObject.getString("retDatas"), "category.txt");
                // The subclass token keeps the full List<CategoryFirstBean> type at runtime;
                // List.class alone would leave Gson without the element type.
                Type type = (new OfferCategoryListToken(this)).getType();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                activity.categories = (List<CategoryFirstBean>)gson.fromJson(jsonObject.getString("retDatas"), type);
                activity.categoryAdapter.setCategories(activity.categories);
            } else
            {
                jsonObject.getString("execMsg");
            }
        }
        catch(JSONException e)
        {
            // A non-JSON reply or a missing execSuccess or retDatas key ends here, and the
            // activity's categories stay as they were.
            e.printStackTrace();
        }
    }
}
