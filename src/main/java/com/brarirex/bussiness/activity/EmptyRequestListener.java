/*
 * Request listener whose three callbacks do nothing, so a request sent with it gets no reaction to
 * success, failure or progress. The stored activity is not read here.
 */
package com.brarirex.bussiness.activity;

import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

class EmptyRequestListener implements RequestListener {

    final SearchPictureActivity activity;

    EmptyRequestListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void requestSuccess(String s) {
    }

    public void dismissProgress() {
    }

    public void requestError(VolleyError error) {
    }
}
