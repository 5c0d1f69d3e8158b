package com.brarirex.view.widget.menu;

import android.view.View;

/**
 * Closes the menu and reports the tapped item's position and id.
 */
class MenuEntryClickListener implements View.OnClickListener {
	final MenuDialog menu;
	final int position;
	final MenuItem item;

	MenuEntryClickListener(MenuDialog menu, int position, MenuItem item) {
		this.menu = menu;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The menu closes on every tap, whether or not a listener is set; the listener gets the
		// position and the item's id.
		menu.dismiss();
		if (menu.listener != null) {
			menu.listener.onMenuItemClick(menu, position, item.getId());
		}
	}
}
