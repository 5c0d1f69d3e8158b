/*
 * Handles the JsonResult of a delete request from SearchAndEnquiryActivity and shows a success
 * toast only when execSuccess equals "true". On failure, or on a Volley error, the user sees
 * nothing.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.JsonResult;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class DeleteSuccessListener implements RequestJsonListener{

    final SearchAndEnquiryActivity activity;

    DeleteSuccessListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object result) {
        // The cast requires the result object to be a JsonResult; anything else throws
        // ClassCastException.
        handleDeleteResult((JsonResult) result);
    }

    public void handleDeleteResult(JsonResult jsonResult) {
        // A null execSuccess fails the literal-first comparison quietly, so no toast appears.
        if ("true".equals(jsonResult.getExecSuccess())) {
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }
}
