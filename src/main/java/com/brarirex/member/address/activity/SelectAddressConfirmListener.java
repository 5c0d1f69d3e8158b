/*
 * Confirms a delete from the delete dialog. It deletes the address at the activity's
 * selectedPosition, set earlier by DeleteAddressClickListener, then cancels the dialog.
 */
package com.brarirex.member.address.activity;

import android.view.View;

import com.brarirex.bean.RecieverAddressBean;

class SelectAddressConfirmListener implements View.OnClickListener {
    
    final RecieverAddressActivity activity;

    SelectAddressConfirmListener(RecieverAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.deleteAddress((RecieverAddressBean) activity.addresses.get(activity.selectedPosition));
        activity.deleteDialog.cancel();
    }
}
