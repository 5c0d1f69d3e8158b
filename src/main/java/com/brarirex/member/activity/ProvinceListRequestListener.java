/*
 * Parses a province list reply and logs the first province's name under the EditUserInfo tag; the
 * parsed list is not handed to the activity.
 */
package com.brarirex.member.activity;

import android.util.Log;

import com.brarirex.bean.ProvinceBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ProvinceListRequestListener implements RequestListener {

	final EditUserInfoActivity activity;

	ProvinceListRequestListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			// Only rspCode "0" is parsed; the list is only logged, and only when
			// it is not empty.
			if (obj.getString("rspCode").equals("0")) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				// The TypeToken subclass keeps the List<ProvinceBean> element type, which Gson
				// needs to build ProvinceBean items.
				Type type = new ProvinceListTypeToken(this)
						.getType();
				List<ProvinceBean> provinceList = (List<ProvinceBean>) gson
						.fromJson(obj.getString("result"), type);
				if (!provinceList.isEmpty()) {
					Log.i("EditUserInfo", provinceList.get(0).getProvinceName());
				}
			}
		} catch (JSONException e) {
			// A missing rspCode or result key throws here via getString and is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * Network errors are ignored, and so is the dismissProgress callback below.
	 */
	@Override
	public void requestError(VolleyError error) {
	}

	@Override
	public void dismissProgress() {
	}

}
