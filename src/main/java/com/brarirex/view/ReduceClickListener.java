/*
 * Minus-button handler for the quantity dialog. It writes the SKU's number minus one into the
 * input field, whose text watcher parses it back into the SKU.
 */
package com.brarirex.view;

import android.view.View;
import android.widget.EditText;

import com.brarirex.bean.SkuMV;

class ReduceClickListener implements View.OnClickListener{
    final CommonDialog dialog ;
    final SkuMV sku;
    final EditText input;
    ReduceClickListener(CommonDialog dialog,SkuMV sku,EditText input){
        this.dialog = dialog;
        this.sku = sku;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        int num = sku.getNum();
        // A number of 1 still becomes 0 here, and the watcher then replaces it with 1.
        if(num <1){
            return;
        }
        num = num -1;
        input.setText(""+num);
        input.setSelection(input.getText().length());
    }
}
