/*
 * Runs on every layout pass of the chat root view to set keyboardHidden and keep the emoji, extend
 * and voice panels consistent with it. The first measured root height is stored in pendingCount as
 * a baseline. Each later height is compared with that baseline, and the result drives a second
 * step that shows or hides panels through ChatActivity's show/hide methods.
 */
package com.brarirex.im.sns.activity;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ChatActivity activity;

    KeyboardLayoutListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A pendingCount of 0 means no baseline exists yet, so the first layout records the
        // current height; this method never updates it afterwards.
        if (activity.pendingCount == 0) {
            activity.pendingCount = activity.rootView.getHeight();
        }
        // When the height drops below the baseline, only the first shown panel, checked in emoji,
        // extend, voice order, is closed, after switching to adjust-pan.
        if (activity.rootView.getHeight() < activity.pendingCount) {
            if (activity.emojiPanelShown) {
                activity.setAdjustPan();
                activity.hideEmojiPanel();
                activity.emojiPanelShown = false;
            } else if (activity.extendPanelShown) {
                activity.setAdjustPan();
                activity.hideExtendPanel();
                activity.extendPanelShown = false;
            } else if (activity.voicePanelShown) {// 语音
                activity.setAdjustPan();
                activity.showTextInput();
                activity.voicePanelShown = false;
            }
            activity.keyboardHidden = true;
        } else {
            activity.keyboardHidden = false;
            if (activity.isSoftInputAdjusted) {
                activity.setAdjustPan();
            }
        }

        // With keyboardHidden set, all panels close and text input returns. Otherwise a panel is
        // shown only when it is the sole flag set: emoji true with extend and voice false shows
        // the emoji panel, and any other mix resets to text input.
        if (activity.keyboardHidden) {
            activity.hideEmojiPanel();
            activity.hideExtendPanel();
            activity.showTextInput();
        } else {
            if (activity.emojiPanelShown && !activity.extendPanelShown && !activity.voicePanelShown) {
                activity.showEmojiPanel();
            } else if (!activity.emojiPanelShown && activity.extendPanelShown && !activity.voicePanelShown) {
                activity.showExtendPanel();
            } else if (!activity.emojiPanelShown && !activity.extendPanelShown && activity.voicePanelShown) {
                activity.showVoiceInput();
            } else {
                activity.hideEmojiPanel();
                activity.hideExtendPanel();
                activity.showTextInput();
            }
        }
    }
}
