/*
 * When a filter entry is tapped, highlights it in screenAdapter if that exists, sets the
 * fragment's status to the screenValues entry at the same index with no offset, and reloads
 * through onRefresh.
 */
package com.brarirex.bussiness.fragment;

import android.view.View;
import android.widget.AdapterView;

class SeekSourceListBuyFilterClickListener implements AdapterView.OnItemClickListener {
    final SeekSourceListBuyFragment fragment;

    SeekSourceListBuyFilterClickListener(SeekSourceListBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (fragment.screenAdapter != null) {
            fragment.screenAdapter.setSelected(position);
        }
        fragment.status = fragment.screenValues[position];
        fragment.onRefresh();
    }
}
