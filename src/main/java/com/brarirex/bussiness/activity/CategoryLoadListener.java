/*
 * Handles the category-list response for SearchAndEnquiryActivity. When execSuccess is true, it
 * saves the raw retDatas JSON to category.txt. It then parses that JSON into CategoryFirstBean
 * objects and inserts each category whose id is not yet stored into the activity's purchGoodsDao.
 * When execSuccess is false, or the request fails, the server or Volley message is shown as a
 * short toast.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryLoadListener implements RequestListener {

    final SearchAndEnquiryActivity activity;

    CategoryLoadListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void requestSuccess(String response) {

        try {
            JSONObject json = new JSONObject(response);
            // getBoolean needs a JSON boolean (or a "true"/"false" string); anything else throws
            // JSONException, which is caught below and only printed.
            boolean success = json.getBoolean("execSuccess");
            if (success) {

                // The file is written before parsing, so the stored copy is kept even if the Gson
                // step that follows fails.
                AppUtils.writeFile(activity, json.getString("retDatas"), "category.txt");

                // The TypeToken subclass keeps the element type, so Gson builds CategoryFirstBean
                // objects instead of generic maps.
                Type listType = new CategoryTypeToken(this).getType();

                List<CategoryFirstBean> beans = (List<CategoryFirstBean>) new Gson().fromJson(json
                        .getString("retDatas"), listType);

                for (int i = 0; i < beans.size(); i++) {
                    // The exists check makes repeated loads idempotent: an id that is already
                    // stored is skipped, not inserted a second time.
                    if (!activity.purchGoodsDao.exists(beans.get(i).getMktCatId())) {
                        activity.purchGoodsDao.insert(beans.get(i).getMktCatId(),
                                beans.get(i).getMktCatName());
                    }
                }

            } else {
                String errMsg = json.getString("execMsg");
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError error) {
        String errorMsg = error.getMessage();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
