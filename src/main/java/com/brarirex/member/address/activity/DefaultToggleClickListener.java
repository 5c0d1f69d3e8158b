/*
 * Handles taps on an address row's default toggle. A ToggleButton flips its state before its click
 * listener runs, so isChecked is the state after the tap.
 */
package com.brarirex.member.address.activity;

import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

class DefaultToggleClickListener implements View.OnClickListener {
    
    final RecieverAddressActivity.AddressAdapter adapter;
    final int position;

    DefaultToggleClickListener(RecieverAddressActivity.AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ToggleButton) {
            ToggleButton toggleButton = (ToggleButton) v;
            boolean isChecked = toggleButton.isChecked();
            if (isChecked) {
                // The toggle was just turned on, so this row becomes the default and the toggle
                // stays checked.
                adapter.activity.selectedPosition = position;
                adapter.activity.setDefaultAddress();
                toggleButton.setChecked(true);
            } else {
                // Turning off the current default is refused: the toast asks for another default
                // first, and setChecked(!false) turns the toggle back on.
                Toast.makeText(adapter.activity, "请先设置其他地址为默认地址", Toast.LENGTH_SHORT).show();
                toggleButton.setChecked(!isChecked);
            }
        }
    }
}
