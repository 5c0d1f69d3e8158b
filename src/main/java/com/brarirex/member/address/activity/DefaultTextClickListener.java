/*
 * Handles taps on an address row's default-address label. Only a label whose trimmed text is
 * 设置为默认地址 ("set as default address") makes the row the default through the activity's
 * setDefaultAddress. It also checks the ToggleButton kept in the label's tag. Any other text, or a
 * view that is not a TextView, only shows a toast asking the user to set another address as
 * default first.
 */
package com.brarirex.member.address.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

class DefaultTextClickListener implements View.OnClickListener {
    
    final RecieverAddressActivity.AddressAdapter adapter;
    final int position;

    DefaultTextClickListener(RecieverAddressActivity.AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            if (textView.getText().toString().trim().equals("设置为默认地址")) {
                adapter.activity.selectedPosition = position;
                adapter.activity.setDefaultAddress();
                // The label's tag must hold the row's ToggleButton; a null tag or a tag of another
                // type fails here.
                ToggleButton toggleButton = (ToggleButton) textView.getTag();
                toggleButton.setChecked(true);
            } else {
                Toast.makeText(adapter.activity, "请先设置其他地址为默认地址", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(adapter.activity, "请先设置其他地址为默认地址", Toast.LENGTH_SHORT).show();
        }
    }
}
