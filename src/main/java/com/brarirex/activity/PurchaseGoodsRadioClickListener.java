/*
 * Makes one option row the single checked entry in PurchaseGoodsActivity's shared checkStates
 * list, records the row's text as selectedName, sets manual and redraws the option adapter. Unlike
 * the category listener, it changes neither selectedIndex nor classId.
 */
package com.brarirex.activity;

import android.view.View;
import android.widget.RadioButton;

class PurchaseGoodsRadioClickListener implements View.OnClickListener {
    final PurchaseGoodsActivity.OptionListAdapter adapter;
    final int position;
    final RadioButton radioButton;

    PurchaseGoodsRadioClickListener(PurchaseGoodsActivity.OptionListAdapter adapter, int position, RadioButton radioButton) {
        this.adapter = adapter;
        this.position = position;
        this.radioButton = radioButton;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.manual = true;
        // Only an unchecked row (0) resets the list. Tapping a checked row leaves every state as
        // it is; for example, [1,0] stays [1,0] when row 0 is tapped.
        if (adapter.activity.checkStates.get(position) == 0) {
            adapter.activity.selectedName = radioButton.getText().toString();
            for (int i = 0; i < adapter.activity.checkStates.size(); i++) {
                if (i == position) {
                    adapter.activity.checkStates.set(position, 1);
                } else {
                    adapter.activity.checkStates.set(i, 0);
                }
            }
        } else if (adapter.activity.checkStates.get(position) == 1) {
        }
        adapter.activity.selectedName = radioButton.getText().toString();
        adapter.notifyDataSetChanged();
    }
}
