package com.brarirex.im.sns.activity;

import android.view.View;

/**
 * Takes the click without doing anything.
 */
class NoOpClickListener2 implements View.OnClickListener {

    final ChatActivity activity;

    NoOpClickListener2(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }

}
