/*
 * Handles the revoke-inquiry response. When execSuccess is "true" it shows a success toast and
 * requests the detail again so the screen reflects the revoked state; errors are only printed.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.JsonResult;
import com.yy.http.core.RequestJsonListener;
import com.android.volley.VolleyError;

/**
 * 响应撤销询价。 
 *
 */
class SeekPriceDetailBuyRevokeListener implements RequestJsonListener {
    final SeekPriceDetailBuyActivity activity;

    SeekPriceDetailBuyRevokeListener(SeekPriceDetailBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object obj) {
        JsonResult jsonResult = (JsonResult) obj;
        handleRevokeResult(jsonResult);
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    public void handleRevokeResult(JsonResult jsonResult) {
        if ("true".equals(jsonResult.getExecSuccess())) {
            Toast.makeText(activity, "询价撤销成功", Toast.LENGTH_SHORT).show();
            // Re-fetches the detail; any other result leaves the screen as it is.
            activity.requestDetail();
        }
    }
}
