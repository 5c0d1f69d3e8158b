/*
 * Handles the category request for the business-list fragment. When execSuccess is true, it writes
 * the raw "retDatas" text to "category.txt" through AppUtils. It then parses that text into
 * top-level category beans and copies the first child's mktCatId into the fragment as the default
 * category. A false flag or a JSON error leaves the fragment's state unchanged.
 */
package com.brarirex.search.activity.fragment;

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
	final SearchBussinessListPagerFragment fragment;

	CategoryRequestListener(SearchBussinessListPagerFragment searchBussinessListPagerFragment) {
		fragment = searchBussinessListPagerFragment;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			boolean flag;
			flag = jsonObject.getBoolean("execSuccess");
			if (flag) {
				// The file is written before parsing, so it keeps the server text even when the
				// parsed list then has no children to pick from.
				AppUtils.writeFile(fragment.activity, jsonObject.getString("retDatas"), "category.txt");
				Type type = new CategoryTypeToken(this).getType();
				Gson parser = new Gson();
				List<CategoryFirstBean> tempList = (List<CategoryFirstBean>) parser.fromJson(
						jsonObject.getString("retDatas"), type);
				// The first child of the first top-level category becomes the default; with an
				// empty list or no children the default is left as it was.
				if (tempList != null && !tempList.isEmpty() && tempList.get(0).getChildren() != null
						&& !tempList.get(0).getChildren().isEmpty()) {
					fragment.mktCatId = tempList.get(0).getChildren().get(0).getMktCatId();
				}
			} else {
				jsonObject.getString("execMsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		Log.i("abk", "");
		error.getMessage();
	}

	@Override
	public void dismissProgress() {
	}
}
