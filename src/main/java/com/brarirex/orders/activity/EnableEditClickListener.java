/*
 * Sets the shared selectedFlag to true so PriceTextWatcher recomputes prices from discount input,
 * then swaps which field is editable and focused.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.EditText;

class EnableEditClickListener implements View.OnClickListener {
    final ModifyOrderActivity.PriceEditState state;
    final EditText disabledField;
    final EditText enabledField;

    EnableEditClickListener(ModifyOrderActivity.PriceEditState state, EditText disabled, EditText enabled) {
        this.state = state;
        this.disabledField = disabled;
        this.enabledField = enabled;
    }

    @Override
    public void onClick(View view) {
        state.selectedFlag = true;
        disabledField.setFocusable(false);
        disabledField.setFocusableInTouchMode(false);
        // Apart from the flag value, this body is the same as DisableEditClickListener; the order
        // of the constructor arguments decides which field is locked.
        enabledField.requestFocus();
        enabledField.setFocusable(true);
        enabledField.setFocusableInTouchMode(true);
    }
}
