/*
 * Click handler for one delivery-mode checkbox that enforces single selection. It marks only the
 * clicked mode's pay-mode tag, hands that mode to the adapter's callback, then redraws so each
 * checkbox follows its tag.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

import com.brarirex.bean.DeliveryModeBean;

class DeliveryModeClickListener implements View.OnClickListener {
    final DeliveryModeAdapter owner;
    final int position;
    DeliveryModeClickListener(DeliveryModeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // For example, with three modes and a tap on index 1, the tags become false, true, false.
        for (int i = 0; i < owner.deliveryModes.size(); i++) {

            if (position == i) {
                owner.deliveryModes.get(i).setPayModeTag(true);
            } else {
                owner.deliveryModes.get(i).setPayModeTag(false);
            }
        }
        owner.callback.setValue(owner.deliveryModes.get(position));
        owner.notifyDataSetChanged();
    }
}
