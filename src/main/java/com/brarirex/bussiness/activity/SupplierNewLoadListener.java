/*
 * Loads the grouped supplier list for DesignateSuppilerActivity. retDatas is parsed through
 * SupplierNewTypeToken into groupData and passed, with the current selectedData, to groupAdapter.
 * Then either the empty-result layout or the expandable list is shown. When groups exist they are
 * given to the adapter again and every group is expanded.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

import com.brarirex.bean.SupplierNewBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SupplierNewLoadListener implements RequestListener {
	final DesignateSuppilerActivity activity;

    SupplierNewLoadListener(DesignateSuppilerActivity activity) {
		this.activity = activity;
	}

	public void requestSuccess(String s)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("execSuccess");
            // A false execSuccess is ignored here: no toast and no view change.
            if(success)
            {
                Type type = (new SupplierNewTypeToken(this)).getType();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                activity.groupData = (List<SupplierNewBean>)gson.fromJson(jsonObject.getString("retDatas"), type);
                // The selection update runs before the emptiness check, so the adapter is
                // refreshed even when no groups came back.
                activity.groupAdapter.updateGroupsAndSelection(activity.groupData,activity.selectedData);
                if(activity.groupData==null||activity.groupData.size()==0){
                    activity.noLayout.setVisibility(View.VISIBLE);
                    activity.searchList.setVisibility(View.GONE);
                    activity.expandableList.setVisibility(View.GONE);
                    activity.noResultLayout.setVisibility(View.VISIBLE);

                }else{
                    activity.noLayout.setVisibility(View.GONE);
                    activity.searchList.setVisibility(View.GONE);
                    activity.expandableList.setVisibility(View.VISIBLE);
                    activity.groupAdapter.updateGroups(activity.groupData);
                    // The loop bound is the adapter's group count after updateGroups, so each
                    // group just set is expanded, for example indices 0 to 2 for three groups.
                    for (int i = 0; i < activity.groupAdapter.getGroupCount(); i++) {    //展开所有组
                        activity.expandableList.expandGroup(i);
                    }
                }
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error){
        String s = error.getMessage();
    }

    @Override
    public void dismissProgress() {
    }
}
