/*
 * Opens a chat with the contact in the tapped search row: the row position indexes the adapter's
 * roster item, and that roster's id is passed to openChat.
 */
package com.brarirex.im.sns.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galnovex.sns.im.entity.YYRoster;

final class RosterItemClickListener implements AdapterView.OnItemClickListener {
    final SearchRosterActivity activity;
    RosterItemClickListener(SearchRosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        YYRoster roster = activity.adapter.getRosterItem(i).getRoster();
        activity.openChat(roster.getRosterId());
    }
}
