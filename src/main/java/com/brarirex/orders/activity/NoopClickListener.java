/*
 * Click handler that ignores every click; it holds the order editor but never uses it.
 */
package com.brarirex.orders.activity;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final ModifyOrderActivity activity;

    NoopClickListener(ModifyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
