/*
 * Loads purchase categories for PurchaseCategoryActivity. On success it caches retDatas to
 * category.txt, parses it through the TypeToken into the activity's categories, and reconciles
 * checkStates with the new list before notifying the adapter. JSON errors are only logged, and the
 * error callback does nothing visible.
 */
package com.brarirex.activity;

import android.util.Log;

import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseCategoryRequestListener implements RequestListener
{
	
	final PurchaseCategoryActivity activity;
	
	PurchaseCategoryRequestListener(PurchaseCategoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void requestSuccess(String response)
	{
		try
		{
			JSONObject jsonObjectResult = new JSONObject(response);
			if (jsonObjectResult.getBoolean("execSuccess"))
			{
				AppUtils.writeFile(activity, jsonObjectResult.getString("retDatas"), "category.txt");
				com.google.gson.Gson gsonParser = new com.google.gson.Gson();
				Type groupType = new PurchaseCategoryListTypeToken(this).getType();
				activity.categories = gsonParser.fromJson(jsonObjectResult.getString("retDatas"), groupType);
				// Existing picks survive only when the state count equals the new category count.
				// Otherwise every state is reset to 0 and dataList is emptied, e.g. 5 states
				// against 6 categories resets them all.
				if (activity.checkStates.size() == 0 || (activity.checkStates.size() != activity.categories.size()))
				{
					activity.checkStates.clear();
					activity.dataList.clear();
					for (int i = 0; i < activity.categories.size(); i++)
					{
						activity.checkStates.add(0);
					}
				}
				
				// The adapter is notified in both cases, so rows redraw against the newly parsed
				// categories.
				activity.adapter.notifyDataSetChanged();
			}
			else
			{
				String msg = jsonObjectResult.getString("execMsg");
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
		Log.i("abk", "");
		String msg = error.getMessage();
	}
	
	@Override
	public void dismissProgress()
	{
	
	}
}
