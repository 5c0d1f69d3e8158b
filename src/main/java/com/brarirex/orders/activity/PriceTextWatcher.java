package com.brarirex.orders.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brarirex.util.CommonUtils;

/**
 * Recomputes one line's price from a discount entry; index selects the order line.
 */
class PriceTextWatcher implements TextWatcher {
    final ModifyOrderActivity.PriceEditState state;
    final EditText editText;
    final int index;

    PriceTextWatcher(ModifyOrderActivity.PriceEditState state, EditText editText, int index) {
        this.state = state;
        this.editText = editText;
        this.index = index;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs only in discount mode. The setText below goes to the price field, whose watcher
        // does nothing while the flag is on, so it does not fire back here.
        if (!state.selectedFlag) {
            return;
        }

        // Commas are removed so formatted money text can still be parsed.
        String text = editable.toString().replace(",", "");
        if (TextUtils.isEmpty(text)) {
            editText.setText("");
            return;
        }

        // price = sku price * discount / 10, rounded to two decimals
        double discount;
        try {
            discount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return;
        }
        double result = CommonUtils.multiply2(state.items.get(index).getSkuPrice(), discount);
        result = CommonUtils.divide2(result, 10.0);
        // Rounds to cents, e.g. 59.9 × 8.5 / 10 = 50.915, ×100 = 5091.5, rounded 5092, /100 =
        // 50.92.
        result = CommonUtils.multiply2(result, 100.0);
        result = CommonUtils.divide2(Math.round(result), 100.0);
        editText.setText(CommonUtils.formatMoney(result));
    }
}
