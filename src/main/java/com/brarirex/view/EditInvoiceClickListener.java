/*
 * Edit-button handler for the invoice dialog. It dismisses the dialog, then starts
 * NewlyAddedActivity from the dialog's context with the invoice record under the "RetDatas" extra.
 */
package com.brarirex.view;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.InvoiceBean;
import com.brarirex.cart.activity.NewlyAddedActivity;

class EditInvoiceClickListener implements View.OnClickListener{
    final com.brarirex.view.CommonDialog dialog ;
    final InvoiceBean.RetDatas retDatas;
    EditInvoiceClickListener(com.brarirex.view.CommonDialog dialog, InvoiceBean.RetDatas retDatas){
        this.dialog = dialog;
        this.retDatas = retDatas;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(dialog.context, NewlyAddedActivity.class);
        // putExtra needs RetDatas to be Serializable or Parcelable.
        intent.putExtra("RetDatas", retDatas);
        dialog.context.startActivity(intent);
    }
}
