/*
 * Request callback used by AppUtils.loadCityData. When execSuccess is true, it writes retDatas to
 * city.txt, parses the text with Gson into a ProvinceBean list and passes the list to the
 * ProvinceListener. On errors and unsuccessful answers the listener is not called.
 */
package com.brarirex.util;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.callback2.ProvinceListener;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches the province tree to city.txt and hands it to the listener.
 */
class CityDataRequestListener implements RequestListener {
	final Activity activity;
	final ProvinceListener listener;

	CityDataRequestListener(Activity activity, ProvinceListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("execSuccess")) {
				String data = json.getString("retDatas");
				// The text is cached before it is parsed, so city.txt holds the raw retDatas
				// string exactly as the server sent it.
				AppUtils.writeFile(activity, data, "city.txt");
				List<ProvinceBean> provinces = new Gson().fromJson(data, new ProvinceListType().getType());
				listener.onProvincesLoaded(provinces);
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
