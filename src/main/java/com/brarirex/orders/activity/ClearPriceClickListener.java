/*
 * Puts the order editor's postage field back into edit mode. It empties the field, shows the save
 * button, hides the modify icon and focuses the field.
 */
package com.brarirex.orders.activity;

import android.view.View;

class ClearPriceClickListener implements View.OnClickListener {
    final ModifyOrderActivity activity;

    ClearPriceClickListener(ModifyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.transPriceEdit.setText("");
        activity.savePostageButton.setVisibility(View.VISIBLE);
        // Both focus flags are restored before requestFocus, because a view that is not focusable
        // does not take focus.
        activity.transPriceEdit.setFocusable(true);
        activity.transPriceEdit.setFocusableInTouchMode(true);
        activity.transPriceEdit.requestFocus();
        activity.modifyPostageIcon.setVisibility(View.GONE);
    }
}
