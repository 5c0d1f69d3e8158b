/*
 * Handles one page of the business list for BusinessListActivity. Every outcome (success, JSON
 * error and network error) clears refreshFlag and stops the refresh and load-more indicators. On
 * success the whole body is parsed with Gson, and the page's records are appended to businessBeans
 * and pushed to the adapter. pageNumber then advances by one. An empty page only shows a toast,
 * and a server-side failure shows an error toast.
 */
package com.brarirex.activity;

import android.widget.Toast;

import com.brarirex.bean.BusinessListTwoBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BusinessListRequestListener implements RequestListener
{
	
	final BusinessListActivity activity;
	
	BusinessListRequestListener(BusinessListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void requestSuccess(String responses)
	{
		activity.refreshFlag = false;
		activity.businessList.stopRefresh();
		activity.businessList.stopLoadMore();
		activity.businessList.setRefreshTime("刚刚");
		try
		{
			JSONObject jsonObject = new JSONObject(responses);
			boolean isOk = jsonObject.getBoolean("execSuccess");
			if (isOk)
			{
				com.google.gson.Gson parser = new com.google.gson.Gson();
				// The whole response is parsed again into BusinessListTwoBean, whose retDatas
				// holds the page records.
				BusinessListTwoBean bean = parser.fromJson(responses, BusinessListTwoBean.class);
				List<BusinessListTwoBean.BusinessTwoBean> list = bean.getRetDatas();
				// With a null or empty page nothing is appended and pageNumber stays put, so a
				// later load-more asks for the same page again.
				if (null == list || list.size() <= 0)
				{
					Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
				}
				else
				{
					activity.businessBeans.addAll(list);
					activity.listAdapter.setBusinessList(activity.businessBeans);
					// Advances only after a non-empty page, e.g. from 2 to 3 once page 2 has
					// delivered records.
					activity.pageNumber += 1;
				}
			}
			else
			{
				Toast.makeText(activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
		catch (JSONException e)
		{
			activity.refreshFlag = false;
			activity.businessList.stopRefresh();
			activity.businessList.stopLoadMore();
			activity.businessList.setRefreshTime("刚刚");
			e.printStackTrace();
		}
	}
	
	@Override
	public void requestError(VolleyError error)
	{
		// A network failure stops the indicators but leaves businessBeans and pageNumber
		// untouched, so a retry requests the same page.
		activity.refreshFlag = false;
		activity.businessList.stopRefresh();
		activity.businessList.stopLoadMore();
		activity.businessList.setRefreshTime("刚刚");
		error.printStackTrace();
	}
	
	@Override
	public void dismissProgress()
	{
	}
}
