/*
 * Handles the province-list response for BusinessListActivity. On success it saves the raw
 * retDatas JSON to city.txt, parses the same string into ProvinceBean objects, stores them on the
 * activity and installs them in the province wheel. It then calls the activity's
 * onProvinceWheelChanged. The error and progress callbacks are empty, so a failed request changes
 * nothing.
 */
package com.brarirex.activity;

import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BusinessCityRequestListener implements RequestListener
{
	
	final BusinessListActivity activity;
	
	BusinessCityRequestListener(BusinessListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void requestSuccess(String responses)
	{
		try
		{
			JSONObject result = new JSONObject(responses);
			if (result.getBoolean("execSuccess"))
			{
				// The cache is written before Gson runs, so city.txt is updated even when the
				// parse afterwards fails.
				AppUtils.writeFile(activity, result.getString("retDatas"), "city.txt");
				com.google.gson.Gson parser = new com.google.gson.Gson();
				Type groupType = new BusinessCityListTypeToken(this).getType();
				List<ProvinceBean> list = parser.fromJson(result.getString("retDatas"), groupType);
				activity.provinceList = list;
				activity.provinceWheel.setViewAdapter(new ProvinceWheelAdapter(activity, list));
				activity.provinceWheel.setVisibleItems(10);
				activity.cityWheel.setVisibleItems(10);
				// Called last, after the list, adapter and visible counts are in place, so the
				// handler sees the new province data.
				activity.onProvinceWheelChanged();
			}
			else
			{
				String msg = result.getString("execMsg");
			}
		}
		catch (JSONException e)
		{
			// A malformed body or missing key is only logged, and the wheels keep their previous
			// contents.
			e.printStackTrace();
		}
	}
	
	@Override
	public void requestError(VolleyError error)
	{
	}
	
	@Override
	public void dismissProgress()
	{
	}
}
