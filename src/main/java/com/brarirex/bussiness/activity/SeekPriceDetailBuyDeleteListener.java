/*
 * Handles the delete response for the buyer's price-inquiry detail by casting the result to
 * JsonResult and showing a success toast when execSuccess is "true".
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.JsonResult;
import com.yy.http.core.RequestJsonListener;
import com.android.volley.VolleyError;

class SeekPriceDetailBuyDeleteListener implements RequestJsonListener {
    final SeekPriceDetailBuyActivity activity;

    SeekPriceDetailBuyDeleteListener(SeekPriceDetailBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object obj) {
        JsonResult jsonResult = (JsonResult) obj;
        handleDeleteResult(jsonResult);
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    public void handleDeleteResult(JsonResult jsonResult) {
        // Any other value, including null, shows nothing, and request errors are only printed.
        if ("true".equals(jsonResult.getExecSuccess())) {
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
        }
    }
}
