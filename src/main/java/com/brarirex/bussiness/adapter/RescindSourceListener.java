/*
 * Handles the reply to a pic-source rescind request. On a "true" success flag it shows a toast and
 * reloads the source list with the adapter's keyword.
 */
package com.brarirex.bussiness.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.bean.JsonResult;
import com.brarirex.bussiness.activity.SearchingSourceActivity;
import com.yy.http.core.RequestJsonListener;

class RescindSourceListener implements RequestJsonListener {
    final SourceListAdapter adapter;

    RescindSourceListener(SourceListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void requestSuccess(Object result) {
        JsonResult deleteResult = (JsonResult) result;
        handleRescindResult(deleteResult);
    }

    public void handleRescindResult(JsonResult result) {
        // Unlike DeleteSourceListener, nothing is removed locally, so the row changes only after
        // the reload. Other flags end silently, and a non-SearchingSourceActivity activity makes
        // the cast throw.
        if ("true".equals(result.getExecSuccess())) {
            Toast.makeText(adapter.activity, "寻源撤销成功", Toast.LENGTH_SHORT).show();
            SearchingSourceActivity sa = (SearchingSourceActivity)adapter.activity;
            sa.loadSources(adapter.getKeyword());
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }
}
