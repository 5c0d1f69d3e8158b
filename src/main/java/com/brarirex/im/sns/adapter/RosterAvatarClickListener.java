/*
 * Click listener that RosterAdapter attaches to contact avatars other than the user's own; it
 * holds that adapter.
 */
package com.brarirex.im.sns.adapter;

import android.view.View;

class RosterAvatarClickListener implements View.OnClickListener {
    final RosterAdapter adapter;

    RosterAvatarClickListener(RosterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
