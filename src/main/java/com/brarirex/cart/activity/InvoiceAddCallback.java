/*
 * Receives the server reply after InvoiceAddActivity adds an invoice; the request layer hands it
 * over as a PayModeRootBean. Success closes the screen through finishWithResult. Failure shows two
 * toasts, the second carrying the server's message.
 */
package com.brarirex.cart.activity;

import com.brarirex.bean.PayModeRootBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class InvoiceAddCallback implements RequestJsonListener {
    final InvoiceAddActivity activity;

    InvoiceAddCallback(InvoiceAddActivity invoiceAddActivity) {
        activity=invoiceAddActivity;
    }

    @Override
    public void requestSuccess(Object result) {
        handleAddResult((PayModeRootBean) result);
    }

    public  void handleAddResult(PayModeRootBean result) {
        // execSuccess is compared as text, so only the exact string "true" counts as success. A
        // null value would throw here.
        if (result.getExecSuccess().equals("true")) {
            CommonUtils.showSingleToast(activity, "添加发票成功");
            activity.finishWithResult();
        } else {
            CommonUtils.showSingleToast(activity, "信息获取失败");
            CommonUtils.showSingleToast(activity, result.getExecMsg());
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
