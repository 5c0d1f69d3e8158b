/*
 * Loads search filter options for ProductListActivity. retDatas is parsed into the activity's
 * productFilter, its brands sub-object is kept as raw JSON, and showFilterParamNames is called
 * with the keyword given at construction. Errors and false execSuccess replies change nothing.
 */
package com.brarirex.goods.activity;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

//查找提交回调
class SearchFilterListener implements RequestListener
{
    final ProductListActivity activity;
    
    /**
     * Passed through unchanged to showFilterParamNames.
     */
    final String keyword;
    
    SearchFilterListener(
            final ProductListActivity activity, final String keyword)
    {
        this.activity = activity;
        this.keyword = keyword;
    }

    public void dismissProgress()
    {
    }

    public void requestError(VolleyError error)
    {
        Log.i("abk", "");
        String errorMsg = error.getMessage();
    }

    public void requestSuccess(String response)
    {
        try
        {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess"))
            {
                // 解析返回json
                Type type = new SearchFilterTypeToken(this).getType();
                Gson gsonParser = new Gson();
                activity.productFilter = gsonParser.fromJson(res.getString("retDatas"), type);
                // brandModels is cleared before brandJson is replaced, so entries from an earlier
                // search are dropped.
                activity.brandModels.clear();
                // If retDatas has no brands object, this throws after productFilter was already
                // replaced and brandModels cleared, and showFilterParamNames is not reached.
                activity.brandJson = res.getJSONObject("retDatas")
                        .getJSONObject("brands");
                activity.showFilterParamNames(keyword, activity.productFilter);
            }
            else
            {
                String msg = res.getString("execMsg");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

}
