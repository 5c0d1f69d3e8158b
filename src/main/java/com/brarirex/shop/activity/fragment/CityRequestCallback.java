package com.brarirex.shop.activity.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The city of the located coordinates: saved as the location city, then the list is shown for it.
 */
class CityRequestCallback implements RequestListener {
	final NearSupplierFragment fragment;

	CityRequestCallback(NearSupplierFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestSuccess(String json) {
		try {
			JSONObject object = new JSONObject(json);
			if (!object.getBoolean("execSuccess")) {
				Toast.makeText(fragment.getActivity(), object.getString("execMsg"), Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject retDatas = object.getJSONObject("retDatas");
			String city = retDatas.getString("city");
			fragment.baiduCityCode = retDatas.optString("baiduCCode");
			fragment.preferences.put("mylbscity", city);
			fragment.preferences.put("mylbsbaiduCCode", fragment.baiduCityCode);
			fragment.setCity(city, retDatas.optString("cityCode", fragment.cityCode));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
	}
}
