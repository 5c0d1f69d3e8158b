package com.brarirex.orders.activity;

import android.view.View;

class ClearPriceClickListener implements View.OnClickListener {
    final ModifyOrderActivity activity;

    ClearPriceClickListener(ModifyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clears the postage and switches to edit mode; the confirm button shows while the modify
        // button hides.
        activity.postageEdit.setText("");
        activity.confirmPostageView.setVisibility(View.VISIBLE);
        activity.postageEdit.setFocusable(true);
        activity.postageEdit.setFocusableInTouchMode(true);
        activity.postageEdit.requestFocus();
        activity.modifyPostageView.setVisibility(View.GONE);
    }
}
