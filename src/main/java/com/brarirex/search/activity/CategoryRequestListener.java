/*
 * Handles the category request response for SearchProductListActivity. On a reply with execSuccess
 * true, it caches the raw retDatas JSON in category.txt and parses it into a CategoryFirstBean
 * tree. It then picks the first third-level category, shows its name and passes its id to
 * requestSearchMatches. Failure replies, JSON errors and network errors leave the activity
 * unchanged.
 */
package com.brarirex.search.activity;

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
    final SearchProductListActivity activity;

    CategoryRequestListener(SearchProductListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void dismissProgress() {
	}

    @Override
	public void requestSuccess(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			boolean execSuccess = obj.getBoolean("execSuccess");
			if(execSuccess){
				// The cache is written before parsing, so it is kept even when the tree is too
				// shallow to select from.
				AppUtils.writeFile(activity, obj.getString("retDatas"), "category.txt");
                // The TypeToken subclass supplies the full List<CategoryFirstBean> type, which
                // List.class alone cannot express.
                Type type = new CategoryListTypeToken(this).getType();
				Gson gson = new Gson();
                List<CategoryFirstBean> categories = gson.fromJson(obj.getString("retDatas"), type);
				// Takes the first leaf of the first branch at each of three levels; nothing is
				// selected when any level is missing or empty.
				if (categories == null || categories.isEmpty()
						|| categories.get(0).getChildren() == null
						|| categories.get(0).getChildren().isEmpty()
						|| categories.get(0).getChildren().get(0).getChildren() == null
						|| categories.get(0).getChildren().get(0).getChildren().isEmpty()) {
					return;
				}
				String mktCatId = categories.get(0).getChildren().get(0).getChildren().get(0).getMktCatId();
				// Example: for a tree A > A1 > A1a, categoryName becomes A1a's name and A1a's id
				// drives the search.
				activity.categoryName = categories.get(0).getChildren().get(0).getChildren().get(0).getMktCatName();
				activity.tvCategory.setText(activity.categoryName);
				activity.requestSearchMatches(mktCatId);
			}else{
				String execMsg = obj.getString("execMsg");
			}
		} catch (JSONException e) {
			// A missing key or a malformed body ends here and is only printed.
			e.printStackTrace();
		}
	}

    @Override
	public void requestError(VolleyError error) {
		Log.i("abk", "");
		String errorMsg = error.getMessage();
	}
}
