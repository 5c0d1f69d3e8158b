/*
 * Saves the message reminder switch under "msgState" and shows contentLayout only while it is on,
 * using GONE so the hidden layout takes no space.
 */
package com.brarirex.member.setting.activity;

import android.view.View;
import android.widget.CompoundButton;

class MsgStateListener implements CompoundButton.OnCheckedChangeListener {
    final MsgRemindActivity activity;

    MsgStateListener(MsgRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.configPreferences.put("msgState", isChecked);
        if (isChecked) {
            activity.contentLayout.setVisibility(View.VISIBLE);
        } else {
            activity.contentLayout.setVisibility(View.GONE);
        }
    }
}
