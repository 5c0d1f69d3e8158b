/*
 * Click handler for the provider list's refresh text. With a network it restarts from page one in
 * refresh mode and shows the loading panel before requesting. Without one it keeps the no-network
 * panel showing.
 */
package com.brarirex.member.mystore.fragment;

import android.view.View;

import com.yy.utils.NetUtils;

class ProviderRetryLoadListener implements View.OnClickListener {
	
	private final ProviderListFragment fragment;

	ProviderRetryLoadListener(ProviderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetUtils.checkisNetworkState(fragment.getActivity())) {
			// Resetting both fields makes the reply replace whatever the list held and restart
			// paging from page one.
			fragment.pageIndex = 1;
			fragment.isRefresh = true;
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			fragment.noNetworkLayout.setVisibility(View.GONE);
			fragment.loadProviders();
		} else {
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

}
