/*
 * Text watcher for the quantity field. Each edit is parsed into quantity, cut back by one
 * character when above 99999 or replaced with 1 when below 1, then written to the SKU.
 */
package com.brarirex.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.brarirex.bean.SkuMV;
import com.brarirex.im.sns.log.AppLog;

class QuantityTextWatcher implements TextWatcher{
    final CommonDialog dialog ;
    final EditText input;
    final SkuMV sku;
    int quantity;
    int selectionStart;
    int selectionEnd;
    CharSequence lastInput;
    QuantityTextWatcher(CommonDialog dialog,EditText input,SkuMV sku){
        this.dialog = dialog;
        this.input = input;
        this.sku = sku;
        quantity = 0;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        AppLog.logInfo(this.getClass(), "beforeTextChanged---s---" + s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastInput = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = input.getSelectionStart();
        selectionEnd = input.getSelectionEnd();
        // On text that doesn't parse, such as an empty field, quantity keeps its previous value,
        // which starts at 0.
        try {
            quantity = Integer.parseInt(lastInput.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(quantity > 99999){
            Toast.makeText(dialog.context, "你输入的数字已经超过了限制！",
                    Toast.LENGTH_LONG).show();
            // For example, typing "123456" with the cursor at 6 deletes range 5..6 and leaves
            // "12345"; with the cursor at 0 or 1, the last character is removed instead.
            if(selectionStart > 1){
                s.delete(selectionStart - 1, selectionEnd);
            }else {
                int tempSelection = s.length();
                s.delete(tempSelection - 1, tempSelection);
            }
        }else if(quantity < 1){
            // Edits to s run this method again, so the nested pass parses the corrected text.
            s.clear();
            s.append("1");
        }
        sku.setNum(quantity);
    }
}
