/*
 * Handles the server reply for the category list. On success the raw retDatas text is cached to
 * category.txt, then parsed with Gson into a list of first-level categories and passed to
 * SubscribeCategoryDetailActivity.showCategories. When execSuccess is false, the server's execMsg
 * is shown as a short toast.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.util.AppUtils;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品类请求结果：写入 category.txt 并显示所选一级品类的子类
 */
class CategoryRequestCallback implements RequestListener {
	final SubscribeCategoryDetailActivity activity;

	CategoryRequestCallback(SubscribeCategoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		try {
			JSONObject object = new JSONObject(json);
			if (object.getBoolean("execSuccess")) {
				String data = object.getString("retDatas");
				// The cached text is the exact retDatas string, written before any parsing of it.
				AppUtils.writeFile(activity, data, "category.txt");
				List<CategoryFirstBean> list = new Gson().fromJson(data, new CategoryTypeToken(activity).getType());
				activity.showCategories(list);
			} else {
				Toast.makeText(activity, object.getString("execMsg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
	}

	@Override
	public void dismissProgress() {
	}
}
