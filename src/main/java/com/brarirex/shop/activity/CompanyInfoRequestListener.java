package com.brarirex.shop.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the company's basic information from queryCompanyBsic, or the server's message.
 */
class CompanyInfoRequestListener implements RequestListener {
	final ProviderInfoActivity activity;

	CompanyInfoRequestListener(ProviderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (!json.getBoolean("execSuccess")) {
				Toast.makeText(activity, json.optString("execMsg"), Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject info = json.getJSONObject("retDatas");
			activity.nameText.setText(info.optString("corpName"));
			activity.shopText.setText(info.optString("shopName"));
			activity.contactText.setText(info.optString("contact"));
			activity.phoneText.setText(info.optString("mobile"));
			activity.addressText.setText(info.optString("address"));
			activity.abstractText.setText(info.optString("corpIntro"));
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
