package com.brarirex.cart.activity.adapter;

import android.view.View;

/**
 * This row button starts the invalid-goods deletion through the adapter.
 */
class DeleteInvalidListener implements View.OnClickListener {
    final SkuListAdapter adapter;

    DeleteInvalidListener(SkuListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteInvalidGoods();
    }
}
