/*
 * Handles the server reply to deleting an enquiry. On success it drops the row at the stored index
 * from the adapter's list and has the screen reload its enquiries.
 */
package com.brarirex.bussiness.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.bean.JsonResult;
import com.brarirex.bussiness.activity.SearchingPriceActivity;
import com.yy.http.core.RequestJsonListener;

class DeletePriceListener implements RequestJsonListener {
    final SearchPriceAdapter adapter;
    /**
     * Index into adapter.priceList taken when the request was made. It is removed as it stands, so
     * the list must not have shifted since then.
     */
    final int position;
    DeletePriceListener(SearchPriceAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void requestSuccess(Object result) {
        JsonResult deleteResult = (JsonResult) result;
        handleDeleteResult(deleteResult);
    }

    public void handleDeleteResult(JsonResult result) {
        // A flag other than "true" leaves the list untouched.
        if ("true".equals(result.getExecSuccess())) {
            Toast.makeText(adapter.activity, "删除成功", Toast.LENGTH_SHORT).show();
            adapter.priceList.remove(position);

            // adapter.activity must be a SearchingPriceActivity, or this cast throws
            // ClassCastException.
            SearchingPriceActivity pa = (SearchingPriceActivity)adapter.activity;
            pa.loadEnquiries();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }
}
