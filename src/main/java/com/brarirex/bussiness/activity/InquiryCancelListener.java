/*
 * Handles the JsonResult of an inquiry-cancel request from SearchAndEnquiryActivity. It shows a
 * confirmation toast only when execSuccess equals "true". Failures and network errors are only
 * printed or ignored.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.JsonResult;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class InquiryCancelListener implements RequestJsonListener {

    final SearchAndEnquiryActivity activity;

    InquiryCancelListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object result) {
        // The cast requires the result object to be a JsonResult; another type throws
        // ClassCastException.
        handleInquiryCancelResult((JsonResult) result);
    }

    public void handleInquiryCancelResult(JsonResult jsonResult) {
        // A null or any non-"true" execSuccess is treated as failure, and no message is shown.
        if ("true".equals(jsonResult.getExecSuccess())) {
            Toast.makeText(activity, "询价撤销成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }
}
