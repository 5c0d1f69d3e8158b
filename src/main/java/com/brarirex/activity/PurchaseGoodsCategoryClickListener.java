/*
 * Selects one category row in PurchaseGoodsActivity. On click it stores the position as
 * selectedIndex and sets manual. If the row's checkStates entry is 0, it makes that entry the only
 * 1 and takes classId from the category at that position. The row's text becomes selectedName in
 * every case, and the adapter redraws.
 */
package com.brarirex.activity;

import android.view.View;
import android.widget.RadioButton;

class PurchaseGoodsCategoryClickListener implements View.OnClickListener {
    final PurchaseGoodsActivity.CategoryListAdapter adapter;
    final int position;
    final RadioButton radioButton;

    PurchaseGoodsCategoryClickListener(PurchaseGoodsActivity.CategoryListAdapter adapter, int position, RadioButton radioButton) {
        this.adapter = adapter;
        this.position = position;
        this.radioButton = radioButton;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.selectedIndex = position;
        adapter.activity.manual = true;
        // A row already at 1 keeps its state, so a repeat tap does not clear the choice. For
        // example, states [0,1,0] and a tap on row 2 give [0,0,1].
        if (adapter.activity.checkStates.get(position) == 0) {
            adapter.activity.selectedName = radioButton.getText().toString();
            for (int i = 0; i < adapter.activity.checkStates.size(); i++) {
                if (i == position) {
                    adapter.activity.checkStates.set(position, 1);
                } else {
                    adapter.activity.checkStates.set(i, 0);
                }
            }
            adapter.activity.classId = adapter.activity.categories.get(position).getMktCatId();
        } else if (adapter.activity.checkStates.get(position) == 1) {
        }
        adapter.activity.selectedName = radioButton.getText().toString();
        adapter.notifyDataSetChanged();
    }
}
