/*
 * A click listener that does nothing, so any view it is set on becomes clickable but a tap has no
 * effect.
 */
package com.brarirex.im.sns.activity;

import android.view.View;

class ExtendPanelClickConsumer implements View.OnClickListener {

    final ChatActivity activity;

    ExtendPanelClickConsumer(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }

}
