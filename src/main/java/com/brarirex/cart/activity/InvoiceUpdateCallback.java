/*
 * Receives the server reply to an invoice edit as a PayModeRootBean. An execSuccess of exactly
 * "true" shows a success toast and closes InvoiceAddActivity through finishWithResult. Anything
 * else shows a failure toast without the server's message.
 */
package com.brarirex.cart.activity;

import com.brarirex.bean.PayModeRootBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class InvoiceUpdateCallback implements RequestJsonListener {
    final InvoiceAddActivity activity;

    InvoiceUpdateCallback(InvoiceAddActivity invoiceAddActivity) {
        activity=invoiceAddActivity;
    }

    @Override
    public void requestSuccess(Object result) {
        handleEditResult((PayModeRootBean) result);
    }

    public  void handleEditResult(PayModeRootBean result) {
        if (result.getExecSuccess().equals("true")) {
            CommonUtils.showSingleToast(activity, "发票修改成功");
            activity.finishWithResult();
        } else {
            CommonUtils.showSingleToast(activity, "信息获取失败");
        }
    }

    /**
     * A network error leaves the screen open and shows nothing.
     */
    @Override
    public void requestError(VolleyError error) {

    }
}
