/*
 * Unwraps the checked-purchase response and hands its inner shop data to a ResultCallback under
 * RESULT_PURCHASE_LIST. Every other outcome reports null under the same code.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.bean.PurchaseRequesRootBean;
import com.brarirex.bean.PurchaseShopBean;
import com.brarirex.cart.activity.callback.ResultCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class PurchaseShopListener implements RequestJsonListener {
    final ResultCallback callback;

    PurchaseShopListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(Object object) {
        handleResponse((PurchaseRequesRootBean) object);
    }

    public void handleResponse(PurchaseRequesRootBean purchaseRequesRootBean) {
        // Example: success true with data gives the data. Success true with null data, or success
        // false, falls through to the single null callback below.
        if (purchaseRequesRootBean.getExecSuccess()) {
            PurchaseShopBean purchaseShopBean = purchaseRequesRootBean.getRetDatas();
            if (purchaseShopBean != null) {
                callback.onResult(CartApi.RESULT_PURCHASE_LIST, purchaseShopBean);
                // Returning here means the callback is called exactly once per response.
                return;
            }
        }
        callback.onResult(CartApi.RESULT_PURCHASE_LIST, null);
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        callback.onResult(CartApi.RESULT_PURCHASE_LIST, null);
    }
}
