package com.brarirex.im.sns.adapter;

import android.view.View;

/**
 * Avatar-area click handler; clicks are taken but nothing happens.
 */
class RecentChatClickListener implements View.OnClickListener {
    final RecentChatAdapter adapter;

    RecentChatClickListener(RecentChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
