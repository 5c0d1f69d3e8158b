/*
 * Handles the category query reply. When execSuccess is true, it saves retDatas to category.txt,
 * the cache CategoryActivity reads at start, then parses the same text into beans and passes them
 * to showCategories.
 */
package com.brarirex.goods.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryRequestListener implements RequestListener {
final CategoryActivity categoryActivity;
 
 CategoryRequestListener(CategoryActivity categoryActivity){
	this.categoryActivity = categoryActivity;
	
}
	
	@Override
	public void requestSuccess(String response) {
		JSONObject jsonObject;
		try {
			// A malformed body, or a missing execSuccess or retDatas key, throws JSONException,
			// which is only printed, so the lists keep their previous contents.
			jsonObject = new JSONObject(response);
			if (jsonObject.getBoolean("execSuccess")) {
				AppUtils.writeFile(this.categoryActivity, jsonObject
						.getString("retDatas"), "category.txt");

				Type type = new CategoryRequestTypeToken(this).getType();
				Gson parser = new Gson();
				List<CategoryFirstBean> tenantBeans = parser.fromJson(jsonObject
						.getString("retDatas"), type);
				this.categoryActivity.showCategories(tenantBeans);
			} else {
				String msg = jsonObject.getString("execMsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void requestError(VolleyError error) {
		Log.i("abk", "");
		String error_str = error.getMessage();
	}


	@Override
	public void dismissProgress() {
		
	}
}
