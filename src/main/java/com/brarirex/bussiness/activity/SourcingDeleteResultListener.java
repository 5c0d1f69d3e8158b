/*
 * Receives the parsed JsonResult of a delete request from SourcingDetailActivity and toasts only
 * when execSuccess equals the string "true". Unlike the cancel listener it does not finish the
 * activity, and a failed result shows nothing.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.JsonResult;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class SourcingDeleteResultListener implements RequestJsonListener {
    final SourcingDetailActivity activity;

    SourcingDeleteResultListener(SourcingDetailActivity activity) {
        this.activity = activity;
    }

    public void requestSuccess(Object obj) {
       handleDeleteResult((JsonResult) obj);
    }

    public void handleDeleteResult(JsonResult result) {
        if ("true".equals(result.getExecSuccess()))
            Toast.makeText(activity, "\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT).show();
    }

    public void requestError(VolleyError error) {
        error.printStackTrace();
    }
}
