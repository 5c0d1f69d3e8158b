/*
 * Starts a voice recording on a long press of the input control.
 */
package com.brarirex.im.sns.activity;

import android.view.View;

class InputLongClickListener implements View.OnLongClickListener {

    final ChatActivity activity;

    InputLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // pendingFlag blocks a second recording while one is running; ChatInputFocusListener
        // clears it when it sends.
        if (!activity.pendingFlag) {
            activity.pendingFlag = true;
            activity.startRecording();
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

}
