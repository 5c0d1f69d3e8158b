/*
 * Click handler that smoothly scrolls the provider list back to its first row.
 */
package com.brarirex.member.mystore.fragment;

import android.view.View;

class ProviderScrollToTopListener implements View.OnClickListener {
	
	private final ProviderListFragment fragment;

	ProviderScrollToTopListener(ProviderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.smoothScrollToPosition(0);
	}

}
