/*
 * Handles the JsonResult of a delete request from SearchAndEnquiryActivity. When execSuccess is
 * the string "true" it shows a success toast. Any other value, and any network error, produces no
 * message to the user.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.JsonResult;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class DeleteResultListener implements RequestJsonListener {

    final SearchAndEnquiryActivity activity;

    DeleteResultListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object result) {
        // The cast requires the request to deliver a JsonResult; any other type throws
        // ClassCastException.
        handleDeleteResult((JsonResult) result);
    }

    public void handleDeleteResult(JsonResult jsonResult) {
        // Putting the literal first means a null execSuccess counts as failure instead of
        // throwing.
        if ("true".equals(jsonResult.getExecSuccess())) {
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }
}
