/*
 * Positive-button handler for the date dialog. It shows the date string kept by DateSelectDialog
 * in the given view, when that view is a TextView, then reports the same string to the caller's
 * callback.
 */
package com.brarirex.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.brarirex.cart.activity.adapter.PurchaseShopAdapter;

class ConfirmDateListener implements DialogInterface.OnClickListener{
    final DateSelectDialog dialog ;
    final View view;
    final PurchaseShopAdapter.ExpectDateCallback listener;
    ConfirmDateListener(DateSelectDialog dateSelectDialog, View view,PurchaseShopAdapter.ExpectDateCallback listener){
        this.dialog = dateSelectDialog;
        this.view = view;
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other view types are not written to, but the callback still runs.
        if(view instanceof TextView){
            ((TextView)view).setText("期望送达：" + this.dialog.selectedDate);
        }
        listener.onDateSelected(this.dialog.selectedDate);
    }
}
