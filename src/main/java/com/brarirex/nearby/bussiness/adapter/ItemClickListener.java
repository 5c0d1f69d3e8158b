/*
 * Click listener set on each list row's bottom layout, keeping a reference to the adapter that
 * created it.
 */
package com.brarirex.nearby.bussiness.adapter;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {
    final BussinessListAdapter adapter;

    ItemClickListener(BussinessListAdapter arg1) {
        super();
        this.adapter = arg1;
    }

    @Override
    public void onClick(View arg5) {
    }
}
