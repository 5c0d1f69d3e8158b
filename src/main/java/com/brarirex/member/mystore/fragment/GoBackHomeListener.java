/*
 * Click handler that records HomepageFragment under the goFragment key in the fragment's userInit
 * preferences, then finishes the host activity.
 */
package com.brarirex.member.mystore.fragment;

import android.view.View;

class GoBackHomeListener implements View.OnClickListener {
	
	private final GoodsListFragment fragment;
	
	GoBackHomeListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.preferences.put("goFragment", "HomepageFragment");
		fragment.getActivity().finish();
	}

}
