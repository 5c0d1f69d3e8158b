/*
 * Returns the tapped address to the calling screen when the activity is in select mode.
 */
package com.brarirex.member.address.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectAddressClickListener implements View.OnClickListener {
    
    final RecieverAddressActivity.AddressAdapter adapter;
    final int position;

    SelectAddressClickListener(RecieverAddressActivity.AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Outside select mode a tap does nothing; otherwise the row's bean goes under the
        // "recieverAddressBean" extra with RESULT_OK and the activity finishes.
        if (adapter.activity.selectMode) {
            Intent data = new Intent();
            data.putExtra("recieverAddressBean", adapter.addresses.get(position));
            adapter.activity.setResult(Activity.RESULT_OK, data);
            adapter.activity.finish();
        }
    }
    
}
