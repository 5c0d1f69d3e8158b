/*
 * Closes the activity's popupDialog when a bound view is clicked; the dialog must already exist on
 * the activity.
 */
package com.brarirex.member.address.activity;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    
    final RecieverAddressActivity activity;

    DismissDialogClickListener2(RecieverAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupDialog.dismiss();
    }
}
