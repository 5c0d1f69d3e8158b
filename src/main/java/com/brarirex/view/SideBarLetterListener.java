package com.brarirex.view;

/**
 * Hands the letter touched on a SideBar to its SideBarListener as the section to scroll to.
 */
class SideBarLetterListener implements MyLetterListView.OnTouchingLetterChangedListener {
	final SideBar.SideBarListener listener;

	SideBarLetterListener(SideBar.SideBarListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		listener.scrollToSection(s);
	}
}
