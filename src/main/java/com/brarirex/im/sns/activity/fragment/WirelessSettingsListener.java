/*
 * Click handler that starts the system wireless settings screen through the recent-chat fragment's
 * host activity, without waiting for a result.
 */
package com.brarirex.im.sns.activity.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WirelessSettingsListener implements View.OnClickListener {

    final RecentchatFragment fragment;

    WirelessSettingsListener(RecentchatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        fragment.getHostActivity().startActivity(intent);
    }
}
