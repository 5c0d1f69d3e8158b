/*
 * Receives the response to the deleteFavorite request and updates the provider list by following
 * the listener chain back to the adapter. The success, error and dismiss callbacks all use the
 * adapter's shared progress dialog.
 */
package com.brarirex.adapter;

import com.android.volley.VolleyError;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteCancelRequestListener implements RequestListener
{
    final FavoriteCancelClickListener cancelClickListener;
    FavoriteCancelRequestListener(FavoriteCancelClickListener cancelClickListener)
    {
        super();
        this.cancelClickListener = cancelClickListener;
    }
    
    @Override
    public void requestSuccess(String result)
    {
        try
        {
            // A body that is not JSON, or that lacks a boolean execSuccess, throws JSONException,
            // which is printed and leaves the list unchanged. A false execSuccess also changes
            // nothing.
            JSONObject object = new JSONObject(result);
            if (object.getBoolean("execSuccess"))
            {
                CommonUtils.showSingleToast(cancelClickListener.longClickListener.adapter.context, "取消收藏成功");
                // Removes the entry at the position captured when the row was bound.
                // notifyDataSetChanged then redraws the list from the shortened data.
                cancelClickListener.longClickListener.adapter.providers.remove(cancelClickListener.longClickListener.position);
                
                cancelClickListener.longClickListener.adapter.notifyDataSetChanged();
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
        cancelClickListener.longClickListener.adapter.progressDialog.cancel();
        
        error.printStackTrace();
    }
    
    @Override
    public void dismissProgress()
    {
        cancelClickListener.longClickListener.adapter.progressDialog.cancel();
        
    }
    
}
