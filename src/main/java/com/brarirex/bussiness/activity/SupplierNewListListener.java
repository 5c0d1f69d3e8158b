/*
 * Handles the grouped-supplier response. If execSuccess is true, retDatas is parsed into a list of
 * SupplierNewBean and stored as the activity's supplierGroups. That list goes to groupAdapter
 * along with the current selectedSuppliers, and then every group is expanded. A failed flag does
 * nothing, and JSON errors are only printed.
 */
package com.brarirex.bussiness.activity;

import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SupplierNewListListener implements RequestListener {

    SupplierNewListListener(EnquiryPublishActivity activity)
    {
        this.activity=activity;
    }

    public void dismissProgress()
    {
    }

    public void requestError(VolleyError error)
    {
        error.getMessage();

    }

    public void requestSuccess(String s)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(s);
            if(jsonObject.getBoolean("execSuccess"))
            {
                Type type = (new SupplierNewListTypeToken(this)).getType();
                Gson gson = new Gson();
                // Here retDatas is itself the JSON array of groups.
                activity.supplierGroups = (List)gson.fromJson(jsonObject.getString("retDatas"), type);
                activity.groupAdapter.updateGroupsAndSelection(activity.supplierGroups, activity.selectedSuppliers);
                // The count is read after the update, so expansion covers the new groups.
                for(int i = 0; i < activity.groupAdapter.getGroupCount(); i++)
                    activity.groupListView.expandGroup(i);

            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
    final EnquiryPublishActivity activity;

}
