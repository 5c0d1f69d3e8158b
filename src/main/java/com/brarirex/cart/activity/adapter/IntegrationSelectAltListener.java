package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * Makes one row of an IntegrationPickupAdapter the only selected item. It ticks the row's
 * checkbox, marks the item at the stored position selected and every other item unselected, then
 * redraws the list so the other rows' checkboxes follow their items' flags.
 */
class IntegrationSelectAltListener implements View.OnClickListener {
    final IntegrationPickupAdapter adapter;
    final CheckBox checkBox;
    final int position;

    IntegrationSelectAltListener(IntegrationPickupAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    public void onClick(View v) {
        this.checkBox.setChecked(true);
        // The position is fixed when the listener is built, so the items list must keep the same
        // order until the click.
        for (int i = 0; i < this.adapter.items.size(); i++) {
            if (i == this.position) {
                this.adapter.items.get(i).setSelect(true);
            } else {
                this.adapter.items.get(i).setSelect(false);
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
