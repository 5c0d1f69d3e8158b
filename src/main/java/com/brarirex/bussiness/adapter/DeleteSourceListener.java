/*
 * Handles the reply to a pic-source delete request. On a "true" success flag it shows a toast,
 * removes the row at the stored index from adapter.sources, and reloads the list with the
 * adapter's current keyword.
 */
package com.brarirex.bussiness.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.bean.JsonResult;
import com.brarirex.bussiness.activity.SearchingSourceActivity;
import com.yy.http.core.RequestJsonListener;

class DeleteSourceListener implements RequestJsonListener{
  
    final SourceListAdapter adapter;
    /**
     * Row index taken when the delete was requested.
     */
    final int position;
    DeleteSourceListener(SourceListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void requestSuccess(Object result) {
        JsonResult deleteResult = (JsonResult) result;
        handleDeleteResult(deleteResult);
    }

    public void handleDeleteResult(JsonResult result) {
        if ("true".equals(result.getExecSuccess())) {
            Toast.makeText(adapter.activity, "删除成功", Toast.LENGTH_SHORT).show();
            // The stored index is removed directly, so it must still point at the deleted entry.
            // Other flags and network errors leave the list unchanged.
            adapter.sources.remove(position);

            SearchingSourceActivity sa = (SearchingSourceActivity)adapter.activity;
            sa.loadSources(adapter.getKeyword());
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }
}
