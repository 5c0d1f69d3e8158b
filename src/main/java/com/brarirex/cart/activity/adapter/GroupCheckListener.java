/*
 * Handles a click on a shop header checkbox by applying the box's new state to that shop's SKUs,
 * posting the checked items, then redrawing all rows.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

class GroupCheckListener implements View.OnClickListener {
    final ShopGoodsAdapter adapter;
    final int groupPosition;

    GroupCheckListener(ShopGoodsAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        // The box has already toggled when onClick runs, so this reads the new state.
        CheckBox checkBox = (CheckBox) view;
        boolean isChecked = checkBox.isChecked();
        adapter.applyCheckState(ShopGoodsAdapter.groupList, isChecked, groupPosition);
        adapter.notifyDataSetChanged();
    }
}
