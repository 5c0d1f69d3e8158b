/*
 * Copies company-type reference data into two local stores held by BaseActivity. On success it
 * caches retDatas to person.txt and parses the whole envelope into CompanyTypeNumListBean. Each
 * numList code goes into addressHelper and each propertyList code into dataLoader, but only when
 * exists reports the code absent. Null or empty lists are skipped. A failed response or a JSON
 * error writes nothing to either store.
 */
package com.brarirex.activity;

import android.util.Log;

import com.brarirex.bean.CompanyTypeNumListBean;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyTypeRequestListener implements RequestListener
{
	
	final BaseActivity activity;
	
	CompanyTypeRequestListener(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void requestSuccess(String responses)
	{
		try
		{
			// Logs the full raw body at error level on every call, before any parsing.
			Log.e("HomePageFragment--load", responses);
			JSONObject jsonObject = new JSONObject(responses);
			boolean isOk = jsonObject.getBoolean("execSuccess");
			if (isOk)
			{
				AppUtils.writeFile(activity, jsonObject.getString("retDatas"), "person.txt");
				String json = jsonObject.getString("retDatas");
				// Gson parses the whole response and not the retDatas string, because the bean
				// mirrors the outer envelope and exposes retDatas through getRetDatas.
				CompanyTypeNumListBean bean = new com.google.gson.Gson().fromJson(responses, CompanyTypeNumListBean.class);
				CompanyTypeNumListBean.CompanyTypeNumLists companyTypeNumLists = bean.getRetDatas();
				if (companyTypeNumLists != null)
				{
					List<CompanyTypeNumListBean.CompanyNum> numList = companyTypeNumLists.getNumList();
					if (numList != null && numList.size() > 0)
					{
						
						for (int i = 0; i < numList.size(); i++)
						{
							// Checking before inserting means a code already stored keeps its old
							// name, even if the server now sends a different name for it.
							boolean flag = activity.addressHelper.exists(numList.get(i).getCorpNumCode());
							if (!flag)
							{
								activity.addressHelper.insert(numList.get(i).getCorpNumCode(), numList.get(i).getCorpNumName());
							}
						}
					}
					List<CompanyTypeNumListBean.CompanyProperty> propertyList = companyTypeNumLists.getPropertyList();
					if (propertyList != null && propertyList.size() > 0)
					{
						
						for (int i = 0; i < propertyList.size(); i++)
						{
							// Same rule for property codes: only codes that dataLoader does not
							// report as existing are inserted.
							boolean flag = activity.dataLoader.exists(propertyList.get(i).getCorpPropertyCode());
							if (!flag)
							{
								activity.dataLoader.insert(propertyList.get(i).getCorpPropertyCode(),
										propertyList.get(i).getCorpPropertyName());
							}
						}
					}
				}
				
			}
		}
		catch (JSONException e)
		{
			// A malformed body stops the sync partway, so codes inserted before the failure remain
			// stored.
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
