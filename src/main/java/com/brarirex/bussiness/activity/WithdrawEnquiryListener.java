/*
 * Handles the JsonResult of a sourcing-withdraw request from SearchAndEnquiryActivity. On success
 * it confirms with a toast and closes the activity. On failure it shows the server's execMsg.
 * Network errors are only printed.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.JsonResult;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class WithdrawEnquiryListener implements RequestJsonListener {

    final SearchAndEnquiryActivity activity;

    WithdrawEnquiryListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object result) {
        // The cast requires the result object to be a JsonResult; another type throws
        // ClassCastException.
        handleWithdrawResult((JsonResult) result);
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    public void handleWithdrawResult(JsonResult result) {
        if ("true".equals(result.getExecSuccess())) {
            Toast.makeText(activity, "寻源撤销成功", Toast.LENGTH_SHORT).show();
            // Finishing right after the toast is fine, because a toast outlives the activity that
            // showed it.
            activity.finish();
        } else {
            Toast.makeText(activity, result.getExecMsg(), Toast.LENGTH_SHORT).show();
        }
    }

}
