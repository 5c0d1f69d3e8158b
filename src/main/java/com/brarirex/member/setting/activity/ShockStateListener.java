/*
 * Saves the shock switch: each change of the check state is written to the reminder activity's
 * config preferences under the "shockState" key.
 */
package com.brarirex.member.setting.activity;

import android.widget.CompoundButton;

class ShockStateListener implements CompoundButton.OnCheckedChangeListener {
    final MsgRemindActivity activity;

    ShockStateListener(MsgRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.configPreferences.put("shockState", isChecked);
    }
}
