/*
 * Handles a click on one row's checkbox in QuoteDetailSourceAdapter, flipping that row's flag
 * between 0 and 1. It passes the position to the hosting activity's setSelectedIndex, or -1 when
 * unchecking, and then rebinds the adapter.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

import com.brarirex.bussiness.activity.QuoteDetailSellerActivity;

class SourceCheckListener implements View.OnClickListener{
    final QuoteDetailSourceAdapter adapter;
    final int position;
    SourceCheckListener(QuoteDetailSourceAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (adapter.checkedStates.get(position) == 0) {            //0:未选中，1：选中
            adapter.checkedStates.set(position, 1);
            // The host is cast to QuoteDetailSellerActivity here as well, so the source adapter
            // must be built with that activity or the cast throws ClassCastException.
            QuoteDetailSellerActivity activity= (QuoteDetailSellerActivity) adapter.activity;
            activity.setSelectedIndex(position);
        } else if (adapter.checkedStates.get(position) == 1) {
            adapter.checkedStates.set(position, 0);
            QuoteDetailSellerActivity activity= (QuoteDetailSellerActivity) adapter.activity;
            activity.setSelectedIndex(-1);
        }
        adapter.notifyDataSetChanged();
    }
}
