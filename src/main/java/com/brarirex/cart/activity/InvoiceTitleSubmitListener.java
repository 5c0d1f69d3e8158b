/*
 * Submit button of InvoiceAddActivity. It requires a non-blank title, then adds a new invoice when
 * editingInvoice is null, or updates the edited one otherwise.
 */
package com.brarirex.cart.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.CommonUtils;

class InvoiceTitleSubmitListener implements View.OnClickListener{
    final InvoiceAddActivity activity;

    InvoiceTitleSubmitListener(InvoiceAddActivity invoiceAddActivity) {
        activity=invoiceAddActivity;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a whitespace-only title count as empty.
        if (TextUtils.isEmpty(activity.titleEdit.getText().toString().trim())) {
            CommonUtils.showSingleToast(activity, "发票抬头不能为空");
            return;
        } else {
            // Only new invoices get the duplicate check; an edit is sent with any title.
            if (activity.editingInvoice == null) {

                if (activity.initialInvoice != null && activity.initialInvoice.getRetDatas() != null && activity.initialInvoice.getRetDatas().size() > 0) {
                    for (int i = 0; i < activity.initialInvoice.getRetDatas().size(); i++) {
                        // The trimmed input is compared exactly with each stored title. So input
                        // "A " matches stored "A", but "a" does not.
                        if (activity.titleEdit.getText().toString().trim().equals(activity.initialInvoice.getRetDatas().get(i).getTitle())) {
                            CommonUtils.showSingleToast(activity, "发票抬头不能重复");
                            return;
                        }
                    }
                }
                activity.addInvoice();
            } else {
                activity.updateInvoice();
            }
        }
    }
}
