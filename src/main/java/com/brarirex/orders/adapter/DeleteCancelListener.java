/*
 * Click handler that cancels the dialog stored in the adapter's confirmDialog field, reaching the
 * adapter through the DeleteClickListener that created it.
 */
package com.brarirex.orders.adapter;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {

    final DeleteClickListener deleteListener;

    DeleteCancelListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        deleteListener.adapter.confirmDialog.cancel();
    }

}
