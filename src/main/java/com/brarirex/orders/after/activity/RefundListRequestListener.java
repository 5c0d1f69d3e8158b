/*
 * Feeds pages of refunds into RefundActivity's pull-to-refresh list. Both success and error hide
 * progressDialog and stop the refresh and load-more indicators. On success, isRefresh decides
 * whether the refunds gathered so far are cleared before the new page is appended.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.RefundBeanList;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

class RefundListRequestListener implements RequestListener{
	
	final RefundActivity activity;
	
	RefundListRequestListener(RefundActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void requestSuccess(String response) {
		activity.progressDialog.cancel();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime("刚刚");
		try {
			JSONObject object = new JSONObject(response);
			boolean isSuccess = object.getBoolean("execSuccess");
			if (isSuccess) {
				if(activity.isRefresh){
					activity.refunds.clear();
				}
				// The value is discarded. If the retDatas key is missing, this throws
				// JSONException after any refresh clear, so nothing is appended.
				object.getString("retDatas");
				RefundBeanList list=new com.google.gson.Gson().fromJson(response, RefundBeanList.class);
				if(null!=list){
					List<RefundBeanList.RefundBean> refundList=list.getRetDatas();
					if(null!=refundList&&refundList.size()>0){
						activity.listView.setVisibility(View.VISIBLE);
						activity.refunds.addAll(refundList);
						activity.adapter.setRefunds(activity.refunds);
						// pageIndex advances only for a non-empty page; an empty page leaves it
						// unchanged.
						activity.pageIndex++;
					}else{
						// The list is hidden only when nothing at all has been loaded. An empty
						// later page keeps the existing rows and just shows the no-more-data
						// toast.
						if(activity.refunds.size()==0){
							activity.listView.setVisibility(View.GONE);
						}
						Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
					}
					activity.adapter.notifyDataSetChanged();
				}
			} else {
				CommonUtils.showSingleToast(activity, object.getString("execMsg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		activity.progressDialog.cancel();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime("刚刚");
		error.printStackTrace();
	}
	
	@Override
	public void dismissProgress(){
		activity.progressDialog.cancel();
	}
}
