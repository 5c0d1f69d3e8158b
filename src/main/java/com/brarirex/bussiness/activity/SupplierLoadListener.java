/*
 * Shows the result of a supplier search in DesignateSuppilerActivity. The reply's
 * retDatas.suppliersList is parsed through SupplierTypeToken into searchData. An empty or null
 * list shows the empty layout, choosing the no-search-result view when a keyword was given and the
 * no-result view otherwise. A non-empty list shows the flat search list and hands the data to
 * supplierAdapter, and the grouped list is hidden in both cases.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.SupplierBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SupplierLoadListener implements RequestListener {
	final DesignateSuppilerActivity activity;
	/**
	 * The text the search was made with; null or empty selects the plain no-result view rather
	 * than the search-specific one.
	 */
	final String keyword;

    SupplierLoadListener(DesignateSuppilerActivity activity,String keyword) {
        this.keyword=keyword;
		this.activity = activity;
	}

	public void requestSuccess(String s)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("execSuccess");
            if(success)
            {
                Type sType = (new SupplierTypeToken(this)).getType();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                activity.searchData = (List<SupplierBean>)gson.fromJson(jsonObject.getJSONObject("retDatas").getString("suppliersList"), sType);
                // A JSON null for suppliersList makes Gson return null, which is handled the same
                // as an empty list.
                if(activity.searchData==null||activity.searchData.size()==0){
                    activity.noLayout.setVisibility(View.VISIBLE);
                    activity.searchList.setVisibility(View.GONE);
                    activity.expandableList.setVisibility(View.GONE);
                    if(keyword!=null&&keyword.length()>0){
                        activity.noSearchResult.setVisibility(View.VISIBLE);
                    }else{
                        activity.noResultLayout.setVisibility(View.VISIBLE);
                    }


                }else{
                    activity.noLayout.setVisibility(View.GONE);
                    activity.searchList.setVisibility(View.VISIBLE);
                    activity.expandableList.setVisibility(View.GONE);
                    activity.supplierAdapter.updateSuppliers(activity.searchData);
                }
            } else
            {
                // A false execSuccess toasts the server's execMsg and leaves the current views
                // untouched.
                Toast.makeText(activity, jsonObject.getString("execMsg"), Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException e)
        {
            // A missing retDatas or suppliersList key ends here with no view change.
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
