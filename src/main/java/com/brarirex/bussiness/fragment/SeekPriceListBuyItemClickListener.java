/*
 * Opens SeekPriceDetailBuyActivity for the tapped row of the fragment's price list and passes that
 * row's pricesId.
 */
package com.brarirex.bussiness.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.bussiness.activity.SeekPriceDetailBuyActivity;

class SeekPriceListBuyItemClickListener implements AdapterView.OnItemClickListener {
    final SeekPriceListBuyFragment fragment;

    SeekPriceListBuyItemClickListener(SeekPriceListBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.activity, SeekPriceDetailBuyActivity.class);
        // Subtracting one treats list position 0 as a non-data row, so position 1 maps to
        // priceList index 0.
        intent.putExtra("pricesId", this.fragment.priceList.get(position - 1).getPricesId());
        this.fragment.startActivity(intent);
    }
}
