/*
 * Intercepts the hardware back key on a chat view so that it first closes the emoji panel instead
 * of leaving the screen.
 */
package com.brarirex.im.sns.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.brarirex.R;

class BackKeyListener implements View.OnKeyListener {

    final ChatActivity activity;

    BackKeyListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // The key action is not checked, so both key down and key up reach this branch. Returning
        // true consumes the key; false lets default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.windowParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    || activity.emojiPanelShown) {
                activity.emojiKeyboard.setVisibility(View.GONE);
                activity.emojiPanelShown = false;
                activity.emojiButton.setImageResource(R.drawable.icon_emoji);
                return true;
            }
        }
        return false;
    }
}
