/*
 * Starts deleting an address row. It stores the row as the activity's selected position, which
 * SelectAddressConfirmListener later reads. It then requests a permission check for
 * delShippingAddr of MAS-S-MS-User, passing the activity twice.
 */
package com.brarirex.member.address.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class DeleteAddressClickListener implements View.OnClickListener {
    
    final RecieverAddressActivity.AddressAdapter adapter;
    final String type;
    final int position;

    DeleteAddressClickListener(RecieverAddressActivity.AddressAdapter adapter, String type, int position) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Type "Y" and any other value, null included, differ only in the final integer given to
        // checkUserAuth: 4 for "Y", 2 otherwise.
        if ("Y".equals(type)) {
            adapter.activity.selectedPosition = position;
            UserAuthRequester.checkUserAuth(adapter.activity, adapter.activity.userPreferences.getString("userId", ""),
                    "buy", "MAS-S-MS-User", "delShippingAddr", adapter.activity, 4);
        } else {
            adapter.activity.selectedPosition = position;
            UserAuthRequester.checkUserAuth(adapter.activity, adapter.activity.userPreferences.getString("userId", ""),
                    "buy", "MAS-S-MS-User", "delShippingAddr", adapter.activity, 2);
        }
    }
}
