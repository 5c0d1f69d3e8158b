/*
 * Click handler for a rate cell. It marks its position 1 and resets other cells to 0 while leaving
 * -1 cells unchanged. It then stores the position as selectedPosition, redraws, and passes the
 * chosen rate to the activity's selectRate.
 */
package com.brarirex.member.adapter;

import android.view.View;

import com.brarirex.member.activity.EnsureDrawMoneyActivity;

/* package */ class RateClickListener implements View.OnClickListener {
    final RateAdapter adapter;
    final int position;

    /* package */ RateClickListener(RateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.rates.size(); i++) {
            adapter.selectedPosition = position;
            if (i == position) {
                adapter.selectionStates.set(i, 1);
            } else {
                if (adapter.selectionStates.get(i) != -1) {
                    adapter.selectionStates.set(i, 0);
                }
            }
        }
        // The adapter's context must be an EnsureDrawMoneyActivity for the cast that follows.
        adapter.notifyDataSetChanged();
        ((EnsureDrawMoneyActivity) adapter.context).selectRate(adapter.rates.get(adapter.selectedPosition));
    }
}
