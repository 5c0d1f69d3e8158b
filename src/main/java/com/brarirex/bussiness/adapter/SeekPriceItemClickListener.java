/*
 * Click listener that keeps the SeekPriceListSellAdapter, which attaches it to each row's bottom
 * layout.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

class SeekPriceItemClickListener implements View.OnClickListener {
    final SeekPriceListSellAdapter adapter;
    SeekPriceItemClickListener(SeekPriceListSellAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
    }
}
