/*
 * Click handler that SeekPriceBuyAdapter attaches to each row's bottom layout; it keeps a
 * reference to that adapter.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

class BottomLayoutClickListener implements View.OnClickListener {
    final SeekPriceBuyAdapter adapter;

    BottomLayoutClickListener(SeekPriceBuyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
