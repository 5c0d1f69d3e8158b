/*
 * Opens a chat with the roster contact in the tapped row, reading the contact from the fragment's
 * adapter by row position.
 */
package com.brarirex.im.sns.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.galnovex.sns.im.entity.YYRoster;

class RosterItemClickListener implements AdapterView.OnItemClickListener {

	final RosterFragment fragment;

	RosterItemClickListener(RosterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		YYRoster roster = fragment.adapter.getItem(position).getRoster();
		fragment.openChat(roster.getRosterId());
	}

}
