/*
 * Forwards a contact checkbox tap to RosterAdapter.setUserSelected with the box's state. The
 * CheckBox toggles itself before onClick runs, so isChecked is the value after the click.
 */
package com.brarirex.im.sns.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.galnovex.sns.im.entity.YYRoster;

class RosterCheckClickListener implements View.OnClickListener {
    final RosterAdapter adapter;
    final YYRoster roster;

    RosterCheckClickListener(RosterAdapter adapter, YYRoster roster) {
        this.adapter = adapter;
        this.roster = roster;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked = ((CheckBox) view).isChecked();
        adapter.setUserSelected(this.roster, isChecked);
    }
}
