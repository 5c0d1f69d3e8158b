/*
 * Holds the adapter, but its onClick body is empty, so a tap on the delete icon it is attached to
 * has no effect.
 */
package com.brarirex.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {
	
	final ProviderListAdapter2 adapter;
	
	EmptyClickListener(ProviderListAdapter2 adapter) {
		this.adapter=adapter;
	}
	@Override
	public void onClick(View v) {
		
	}
}
