/*
 * Handles the confirm button of the cancel-favorite dialog that a long press on a provider row
 * opens. It reaches the adapter and the pressed provider through the stored long-click listener.
 * It closes the dialog and the adapter's progress dialog, then posts a deleteFavorite request
 * whose callback removes the row on success.
 */
package com.brarirex.adapter;

import android.view.View;

import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteCancelClickListener implements View.OnClickListener
{
    final ProviderLongClickListener longClickListener;
    FavoriteCancelClickListener(final ProviderLongClickListener longClickListener)
    {
        super();
        this.longClickListener = longClickListener;
    }
    @Override
    public void onClick(View v)
    {
        
        // Reads the dialog that onLongClick stored when it opened this prompt.
        longClickListener.dialog.cancel();
        longClickListener.adapter.progressDialog.cancel();
        JSONObject  json = new JSONObject();
        try
        {
            json.put("AR-S", "MAS-S-MS-User");
            json.put("AR-S-M", "deleteFavorite");
            json.put("userId",longClickListener.adapter.userId );
            json.put("favoriteType", "2");
            json.put("favoriteAllId", longClickListener.provider.getShopsId());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // If a put above throws, the exception is only printed, and the request still goes out
        // with the keys added so far.
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        
        YYRequest.post(longClickListener.adapter.context, "http://service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
            new FavoriteCancelRequestListener(this));
        
    }
}
