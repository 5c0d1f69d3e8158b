/*
 * Passes the parsed add-order response to a ResultCallback under RESULT_ADD_ORDER, whether or not
 * the server reported success, and passes null on a request error.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.bean.AddOrderRootBean;
import com.brarirex.cart.activity.callback.ResultCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class AddOrderListener implements RequestJsonListener {
    final ResultCallback callback;

    AddOrderListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(Object object) {
        handleResponse((AddOrderRootBean) object);
    }

    public void handleResponse(AddOrderRootBean addOrderRootBean) {
        callback.onResult(CartApi.RESULT_ADD_ORDER, addOrderRootBean);
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        // Null lets the caller tell a failed request apart from a response whose own status it
        // must still check.
        callback.onResult(CartApi.RESULT_ADD_ORDER, null);
    }
}
