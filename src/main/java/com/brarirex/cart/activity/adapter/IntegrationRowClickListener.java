/*
 * Click handler for an integrator row's body, with the same effect as a tap on its checkbox: it
 * checks the box, makes this bean the only selected one and redraws the list.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

class IntegrationRowClickListener implements View.OnClickListener {
    final IntegrationListAdapter owner;
    final CheckBox checkBox;
    final int position;

    IntegrationRowClickListener(IntegrationListAdapter owner, CheckBox checkBox, int position) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // As with the checkbox handler, tapping the selected row again keeps it selected, so there
        // is always exactly one selection after a tap.
        checkBox.setChecked(true);
        for (int j = 0; j < owner.beans.size(); j++) {
            if (j == position) {
                owner.beans.get(j).setSelect(true);
            } else {
                owner.beans.get(j).setSelect(false);
            }
        }
        owner.notifyDataSetChanged();
    }
}
