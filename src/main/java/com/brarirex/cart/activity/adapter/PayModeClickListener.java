/*
 * Makes the tapped pay mode the only selected one. It sets payModeTag to true on the clicked index
 * and to false on every other bean. It then passes that bean to the adapter's listener and redraws
 * the list. For three modes and a tap at position 1, the flags become false, true, false.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

class PayModeClickListener implements View.OnClickListener {
    final PayModeAdapter adapter;
    final int position;

    PayModeClickListener(PayModeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((CheckBox) v).isChecked();
        // only the clicked pay mode stays selected
        for (int i = 0; i < this.adapter.payModes.size(); i++) {
            if (this.position == i) {
                this.adapter.payModes.get(this.position).setPayModeTag(true);
            } else {
                this.adapter.payModes.get(i).setPayModeTag(false);
            }
        }
        this.adapter.listener.setValue(this.adapter.payModes.get(this.position));
        this.adapter.notifyDataSetChanged();
    }
}
