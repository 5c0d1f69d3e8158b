/*
 * Plus-button handler for the quantity dialog. It writes the SKU's number plus one into the input
 * field, and that field's text watcher parses it back into the SKU.
 */
package com.brarirex.view;

import android.view.View;
import android.widget.EditText;

import com.brarirex.bean.SkuMV;

class AddClickListener implements View.OnClickListener{
    final CommonDialog dialog ;
    final SkuMV sku;
    final EditText input;
    AddClickListener(CommonDialog dialog,SkuMV sku,EditText input){
        this.dialog = dialog;
        this.sku = sku;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        int num = sku.getNum();
        // A number above 99999 is left unchanged.
        if(num >99999){
            return;
        }
        num = num +1;
        input.setText(""+num);
        input.setSelection(input.getText().length());
    }
}
