/*
 * Stops and sends a pending voice recording when focus changes and the record button no longer
 * holds focus.
 */
package com.brarirex.im.sns.activity;

import android.view.View;

class ChatInputFocusListener implements View.OnFocusChangeListener {

    final ChatActivity activity;

    ChatInputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // InputLongClickListener sets pendingFlag when recording starts; clearing it before
        // stopping keeps a later focus change from sending twice.
        if (!activity.recordButton.hasFocus() && activity.pendingFlag) {
            activity.pendingFlag = false;
            activity.stopRecordingAndSend();
        }
    }
}
