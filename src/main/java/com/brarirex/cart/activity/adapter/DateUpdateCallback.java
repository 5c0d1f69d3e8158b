/*
 * Handles the server's reply to the expect-date update posted by SkuListAdapter.updateExpectDate.
 * Every outcome closes the wait dialog, and only success resets the refresh callback.
 */
package com.brarirex.cart.activity.adapter;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class DateUpdateCallback implements RequestListener {
    final SkuListAdapter adapter;

    DateUpdateCallback(SkuListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void requestSuccess(String response) {
        adapter.waitDialog.cancel();
        // Runs only when the server accepts the new date.
        adapter.refreshCallback.reset();
    }

    @Override
    public void requestError(VolleyError error) {
        adapter.waitDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        adapter.waitDialog.cancel();
    }
}
