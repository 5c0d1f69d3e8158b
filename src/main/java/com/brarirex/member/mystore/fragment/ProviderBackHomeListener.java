/*
 * Click handler for the provider list's go button. It writes ClassificationFragment under
 * goFragment in the userInit preferences, then finishes the host activity.
 */
package com.brarirex.member.mystore.fragment;

import android.view.View;

class ProviderBackHomeListener implements View.OnClickListener {
	
	private final ProviderListFragment fragment;

	ProviderBackHomeListener(ProviderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.preferences.put("goFragment", "ClassificationFragment");
		fragment.getActivity().finish();
	}

}
