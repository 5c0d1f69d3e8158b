/*
 * Handles the reply carrying province and city data for AddNewAddressActivity. On success it
 * writes the raw retDatas JSON to a file named city.txt and parses the same JSON into the
 * activity's provinceList. It then shows and fills both wheels and runs the activity's province
 * and city selection handlers. Finally it opens the menu drawer and hides the progress bar. A
 * false execSuccess, a JSON error or a request error leaves the screen as it was, progress bar
 * included.
 */
package com.brarirex.member.address.activity;

import android.view.View;

import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class CityLoadListener implements RequestListener {
	final AddNewAddressActivity activity;

	CityLoadListener(AddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		try {
			JSONObject loadJSON = new JSONObject(response);
			boolean successed = loadJSON.getBoolean("execSuccess");
			if (successed) {
				String cityJSON = loadJSON.getString("retDatas");
				AppUtils.writeFile(activity, cityJSON, "city.txt");
				Gson gsonParser = new Gson();
				// A subclass instance is needed because Gson reads the element type from the
				// generic superclass; List.class alone would lose ProvinceBean.
				Type type = new CityListTypeToken(this).getType();
				activity.provinceList = gsonParser.fromJson(loadJSON
						.getString("retDatas"), type);
				activity.provinceWheel.setVisibility(View.VISIBLE);
				activity.cityWheel.setVisibility(View.VISIBLE);

				activity.provinceWheel
						.setViewAdapter(new ProvinceWheelAdapter(
								activity, activity.provinceList));
				// Both wheels show ten rows at a time.
				activity.provinceWheel.setVisibleItems(10);
				activity.cityWheel.setVisibleItems(10);

				// Called only after provinceList and the province adapter are in place, and in
				// this order: province first, then city.
				activity.onProvinceSelected();
				activity.onCitySelected();
				activity.menuDrawer.openMenu();
				activity.progressBar.setVisibility(View.GONE);
			} else {
				loadJSON.getString("execMsg");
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
