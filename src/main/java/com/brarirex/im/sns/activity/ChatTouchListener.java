/*
 * Watches touches on a chat view and, when the finger lifts or the gesture is cancelled while
 * pendingFlag is set, stops recording and sends.
 */
package com.brarirex.im.sns.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指抬起或取消触摸时，重置标记并执行停止处理
 */
class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;
    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activity.pendingFlag) {
                    // Clearing the flag first means a later UP or CANCEL cannot stop and send a
                    // second time.
                    activity.pendingFlag = false;
                    activity.stopRecordingAndSend();
                }

                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
