/*
 * Handles a tap on an address row's change action. It records the row as the activity's selected
 * position, then asks UserAuthRequester to check the saved user against changeShippingAddr of
 * MAS-S-MS-User, passing the activity twice and the code 1.
 */
package com.brarirex.member.address.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class ChangeAddressClickListener implements View.OnClickListener {
    
    final RecieverAddressActivity.AddressAdapter adapter;
    final int position;

    ChangeAddressClickListener(RecieverAddressActivity.AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedPosition = position;
        // An empty userId is sent when none is saved under "userId".
        UserAuthRequester.checkUserAuth(adapter.activity, adapter.activity.userPreferences.getString("userId", ""),
                "buy", "MAS-S-MS-User", "changeShippingAddr", adapter.activity, 1);
    }

}
