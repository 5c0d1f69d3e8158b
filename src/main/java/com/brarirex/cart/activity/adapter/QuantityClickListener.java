/*
 * Opens the adapter's quantity dialog for the tapped row. The clicked view must be a TextView.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.TextView;

class QuantityClickListener implements View.OnClickListener {
    final SkuListAdapter adapter;
    final int position;

    QuantityClickListener(SkuListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the row that was bound when the listener was made.
        adapter.showQuantityDialog((TextView) v, position);
    }
}
