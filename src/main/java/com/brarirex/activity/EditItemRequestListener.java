/*
 * Loads the company-type options for EditItemCheckBoxActivity. On a successful response it parses
 * the envelope with Gson, stores retDatas as numLists, and sets a new CompanyTypeAdapter built for
 * this listener's type on the list view. Errors are only logged.
 */
package com.brarirex.activity;

import com.brarirex.bean.CompanyTypeNumListBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class EditItemRequestListener implements RequestListener
{
	
	final EditItemCheckBoxActivity activity;
	final int type;
	
	EditItemRequestListener(EditItemCheckBoxActivity activity, int type)
	{
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void requestSuccess(String responses)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(responses);
			boolean isOk = jsonObject.getBoolean("execSuccess");
			if (isOk)
			{
				String json = jsonObject.getString("retDatas");
				CompanyTypeNumListBean bean = new com.google.gson.Gson().fromJson(responses, CompanyTypeNumListBean.class);
				activity.numLists = bean.getRetDatas();
				// A fresh adapter is built on each load, because the type decides which of the two
				// lists the rows and click handling use.
				activity.adapter = activity.new CompanyTypeAdapter(activity, type, activity.numLists);
				activity.listView.setAdapter(activity.adapter);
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
		error.printStackTrace();
	}
	
	@Override
	public void dismissProgress()
	{
	}
}
