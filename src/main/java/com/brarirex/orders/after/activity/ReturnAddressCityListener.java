/*
 * Loads province and city data for ReturnAddNewAddressActivity. On a successful reply it saves
 * retDatas to city.txt and parses it into provinceList. It then fills the province wheel, shows
 * both wheels, calls onProvinceChanged and onCityChanged, and opens the menu drawer. provinceList
 * and the province adapter are set before those two activity methods are called. A false
 * execSuccess, a JSON error or a transport error changes nothing on screen.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnAddressCityListener implements RequestListener{
	
	final ReturnAddNewAddressActivity activity;

	ReturnAddressCityListener(ReturnAddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {

		try {
			JSONObject jObject = new JSONObject(response);
			boolean execSuccess = jObject.getBoolean("execSuccess");
			if (execSuccess) {
				// retDatas is read as a string, so the cached file and the Gson input are the same
				// text.
				AppUtils.writeFile(activity, jObject.getString("retDatas"),
						"city.txt");
				Gson gsonParser = new Gson();
				Type categoryListType = new ProvinceListTypeToken2(this)
						.getType();
				activity.provinceList = gsonParser.fromJson(
						jObject.getString("retDatas"), categoryListType);
				activity.provinceWheel.setVisibility(View.VISIBLE);
				activity.cityWheel.setVisibility(View.VISIBLE);
				activity.provinceWheel
						.setViewAdapter(new ProvinceWheelAdapter(activity,
								activity.provinceList));
				// Both wheels show 10 rows; only the province wheel gets its adapter here.
				activity.provinceWheel.setVisibleItems(10);
				activity.cityWheel.setVisibleItems(10);
				activity.onProvinceChanged();
				activity.onCityChanged();
				activity.menuDrawer.openMenu();
				// Hidden only on success; requestError and dismissProgress leave the progress bar
				// as it is.
				activity.progressBar.setVisibility(View.GONE);
			} else {
				// The message is read but not shown; this line only matters in that it throws if
				// execMsg is missing.
				jObject.getString("execMsg");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void requestError(VolleyError e) {

	}

	@Override
	public void dismissProgress() {

	}

	
}
