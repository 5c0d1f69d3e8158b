/*
 * Handles province data for BaseActivity's province, city and district wheels. On success it
 * caches retDatas to city.txt and parses it into ProvinceBean objects. It then sets the province
 * adapter, gives all three wheels ten visible items, and refreshes cities and then areas. JSON
 * errors are only logged, and the error and progress callbacks do nothing.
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

class CityListRequestListener implements RequestListener
{
	
	final BaseActivity activity;
	
	CityListRequestListener(BaseActivity activity)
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
				// The cache is saved before parsing, so the file holds the server text even if
				// Gson later rejects it.
				AppUtils.writeFile(activity, result.getString("retDatas"), "city.txt");
				com.google.gson.Gson parser = new com.google.gson.Gson();
				Type groupType = new ProvinceListTypeToken(this).getType();
				List<ProvinceBean> list = parser.fromJson(result.getString("retDatas"), groupType);
				activity.provinceList = list;
				activity.provinceView.setViewAdapter(new ProvinceWheelAdapter(activity, list));
				activity.provinceView.setVisibleItems(10);
				activity.cityView.setVisibleItems(10);
				activity.districtView.setVisibleItems(10);
				// updateCities runs before updateAreas, so the areas are rebuilt after the city
				// wheel has been refreshed for the new province list.
				activity.updateCities();
				activity.updateAreas();
				
			}
			else
			{
				String msg = result.getString("execMsg");
			}
		}
		catch (JSONException e)
		{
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
