/*
 * Leaves discount mode by clearing the shared selectedFlag. It then locks the first field, and
 * moves focus to the second field and makes it editable.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.EditText;

class DisableEditClickListener implements View.OnClickListener {
    final ModifyOrderActivity.PriceEditState state;
    final EditText disabledField;
    final EditText enabledField;

    DisableEditClickListener(ModifyOrderActivity.PriceEditState state, EditText disabled, EditText enabled) {
        this.state = state;
        this.disabledField = disabled;
        this.enabledField = enabled;
    }

    @Override
    public void onClick(View view) {
        // While the flag is off, PriceTextWatcher stops recomputing prices from discount text.
        state.selectedFlag = false;
        this.disabledField.setFocusable(false);
        this.disabledField.setFocusableInTouchMode(false);
        this.enabledField.requestFocus();
        this.enabledField.setFocusable(true);
        this.enabledField.setFocusableInTouchMode(true);
    }
}
