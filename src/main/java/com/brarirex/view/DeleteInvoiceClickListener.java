/*
 * Delete-button handler for the invoice dialog. It asks InvoiceApi to delete the invoice by the
 * record's id, passing the dialog's context, the invoice title and the caller's DataCallback, then
 * dismisses the dialog.
 */
package com.brarirex.view;

import android.view.View;

import com.brarirex.bean.InvoiceBean;
import com.brarirex.cart.activity.helper.InvoiceApi;

class DeleteInvoiceClickListener implements View.OnClickListener{
    final CommonDialog dialog ;
    final com.brarirex.cart.activity.callback.DataCallback callback;
    final String name;
    final InvoiceBean.RetDatas retDatas;
    DeleteInvoiceClickListener(CommonDialog dialog,String name, InvoiceBean.RetDatas retDatas,com.brarirex.cart.activity.callback.DataCallback callback){
        this.dialog = dialog;
        this.name = name;
        this.retDatas = retDatas;
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        InvoiceApi.deleteInvoice(dialog.context,name, retDatas.getId(),callback);
        dialog.dismiss();
    }
}
