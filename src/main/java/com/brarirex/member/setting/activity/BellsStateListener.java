/*
 * Saves the bells switch: each change of the check state is written to the reminder activity's
 * config preferences under the "bellsState" key.
 */
package com.brarirex.member.setting.activity;

import android.widget.CompoundButton;

class BellsStateListener implements CompoundButton.OnCheckedChangeListener {
    final MsgRemindActivity activity;

    BellsStateListener(MsgRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.configPreferences.put("bellsState", isChecked);
    }
}
