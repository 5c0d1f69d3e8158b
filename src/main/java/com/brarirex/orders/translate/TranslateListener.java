/*
 * Adapts the HTTP library's JSON listener to ResultCallback. Success passes the parsed
 * TransURLtoID with its execSuccess flag, while a network error passes false with a TransURLtoID
 * carrying a fixed message. The result code is 0 in both cases.
 */
package com.brarirex.orders.translate;

import com.brarirex.bean.TransURLtoID;
import com.brarirex.orders.callback.ResultCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class TranslateListener implements RequestJsonListener {
    final ResultCallback callback;

    TranslateListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(Object bean) {
        // UrlTranslator posts the request with TransURLtoID.class, so the object delivered here is
        // cast to that type.
        TransURLtoID trans = (TransURLtoID) bean;
        notifyResult(trans);
    }

    public void notifyResult(TransURLtoID trans) {
        callback.onResult(trans.isExecSuccess(), 0, trans);
    }

    @Override
    public void requestError(VolleyError error) {
        // The callback reads the message of a TransURLtoID on failure too.
        TransURLtoID trans = new TransURLtoID();
        trans.setExecMsg("网络错误");
        callback.onResult(false, 0, trans);
    }
}
