/*
 * Receives an already parsed JsonResult for SourcingDetailActivity's cancel request. When
 * execSuccess is the string "true", it toasts and finishes the activity; otherwise it toasts the
 * server's execMsg.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.JsonResult;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class SourcingCancelResultListener implements RequestJsonListener {
    final SourcingDetailActivity activity;

    SourcingCancelResultListener(SourcingDetailActivity activity) {
        this.activity = activity;
    }

    public void requestSuccess(Object obj)
    {
        // The cast assumes the request was set up to parse into JsonResult; any other object type
        // throws ClassCastException here.
        handleCancelResult((JsonResult)obj);
    }

    public void requestError(VolleyError error)
    {
        error.printStackTrace();
    }

    public void handleCancelResult(JsonResult result)
    {
        // execSuccess is compared as a string, so "TRUE" or null counts as failure.
        if("true".equals(result.getExecSuccess()))
        {
            Toast.makeText(activity, "\u5bfb\u6e90\u64a4\u9500\u6210\u529f", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else
        {
            Toast.makeText(activity, result.getExecMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
