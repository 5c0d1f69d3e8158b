/*
 * Confirm handler for the quantity dialog. It copies the dialog's stored quantity into the SKU and
 * dismisses the underlying Dialog directly.
 */
package com.brarirex.view;

import android.view.View;

import com.brarirex.bean.SkuMV;

class QuantityConfirmClickListener implements View.OnClickListener{

    final CommonDialog dialog ;
    final SkuMV sku;

    QuantityConfirmClickListener(CommonDialog dialog,SkuMV sku){
        this.dialog = dialog;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        sku.setNum(dialog.getQuantity());
        dialog.dialog.dismiss();
    }
}
