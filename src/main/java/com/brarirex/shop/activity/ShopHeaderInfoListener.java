package com.brarirex.shop.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the shop's company header from queryCompanyBsic, then asks whether the shop is a favourite
 * and loads its newest goods.
 */
class ShopHeaderInfoListener implements RequestListener {
	final ProviderDetailsActivity activity;

	ShopHeaderInfoListener(ProviderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("execSuccess")) {
				JSONObject info = json.getJSONObject("retDatas");
				activity.companyName = info.optString("corpName");
				activity.nameText.setText(activity.companyName);
				activity.titleText.setText(info.optString("shopName"));
				activity.emailText.setText(info.optString("email"));
				activity.telContactText.setText(info.optString("contact"));
				activity.contactPhoneText.setText(info.optString("mobile"));
				activity.faxText.setText(info.optString("fax"));
				activity.addressText.setText(info.optString("address"));
				activity.cityText.setText(info.optString("cityName"));
				activity.personNumText.setText(info.optString("corpNumName"));
				activity.natureText.setText(info.optString("corpPropertyName"));
				activity.abstractText.setText(info.optString("corpIntro"));
				activity.sharedImageLoader.displayImage(info.optString("shopIcon"), activity.providerIcon);
				activity.queryFavorite();
				activity.queryNewestGoods();
			} else {
				Toast.makeText(activity, json.optString("execMsg"), Toast.LENGTH_SHORT).show();
			}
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
