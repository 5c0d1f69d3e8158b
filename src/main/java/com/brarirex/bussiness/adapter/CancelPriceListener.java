/*
 * Receives the server reply to an enquiry rescind request made from SearchPriceAdapter. On a
 * success flag it shows a toast and refreshes the list screen.
 */
package com.brarirex.bussiness.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.bean.JsonResult;
import com.brarirex.bussiness.activity.SearchingPriceActivity;
import com.yy.http.core.RequestJsonListener;

class CancelPriceListener implements RequestJsonListener {

    final SearchPriceAdapter adapter;

    CancelPriceListener(SearchPriceAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void requestSuccess(Object result) {
        JsonResult deleteResult = (JsonResult) result;
        handleCancelResult(deleteResult);
    }

    public void handleCancelResult(JsonResult result) {
        // Only the exact string "true" counts as success. Any other flag, including null, ends
        // without feedback, and adapter.activity must be a SearchingPriceActivity or the cast
        // throws.
        if ("true".equals(result.getExecSuccess())) {
            Toast.makeText(adapter.activity, "询价撤销成功", Toast.LENGTH_SHORT).show();
            ((SearchingPriceActivity) adapter.activity).onRefresh();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        // Network errors are only printed; the user sees nothing.
        error.printStackTrace();
    }
}
