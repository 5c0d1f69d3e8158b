/*
 * Fills the invoice list when the server returns the user's invoices. It closes the wait dialog
 * and marks each returned invoice whose title matches selectedInvoice. It then stores the result
 * as pendingInvoice and hands the rows to the adapter.
 */
package com.brarirex.cart.activity;

import com.brarirex.bean.InvoiceBean;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestJsonListener;
import com.android.volley.VolleyError;

class InvoiceInfoListener implements RequestJsonListener {
    final InvoiceActivity activity;

    InvoiceInfoListener(InvoiceActivity invoiceActivity) {
        activity=invoiceActivity;
    }

    @Override
    public void requestSuccess(Object result) {
        handleInvoiceInfo((InvoiceBean) result);
    }

    public void handleInvoiceInfo(InvoiceBean result) {
        activity.waitDialog.cancel();
        // Only the exact string "true" counts as success; otherwise two toasts appear, the
        // server's message second.
        if (result.getExecSuccess().equals("true")) {
            // Matching is by title only. With no selected invoice, the rows are left as parsed.
            // Example: selected title "A", rows "A" and "B": only row 0 is marked.
            if (activity.selectedInvoice != null) {
                for (int i = 0; i < result.getRetDatas().size(); i++) {
                    if (activity.selectedInvoice.getTitle().equals(result.getRetDatas().get(i).getTitle())) {
                        result.getRetDatas().get(i).setRetDatas(true);
                    }
                }
            }
            activity.pendingInvoice = result;
            activity.adapter.setData(activity, result.getRetDatas());
            activity.adapter.notifyDataSetChanged();
        } else {
            CommonUtils.showSingleToast(activity, "信息获取失败");
            CommonUtils.showSingleToast(activity, result.getExecMsg());
        }
    }

    @Override
    public void requestError(VolleyError error) {
        // A network error only closes the dialog; the adapter keeps its previous rows.
        activity.waitDialog.cancel();
    }


}
