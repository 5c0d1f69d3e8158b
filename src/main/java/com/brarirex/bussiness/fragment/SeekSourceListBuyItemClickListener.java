/*
 * Opens SourcingDetailActivity for the tapped sourcing row and passes that row's picId.
 */
package com.brarirex.bussiness.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.bussiness.activity.SourcingDetailActivity;

class SeekSourceListBuyItemClickListener implements AdapterView.OnItemClickListener {
    final SeekSourceListBuyFragment fragment;

    SeekSourceListBuyItemClickListener(SeekSourceListBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, SourcingDetailActivity.class);
        // position - 1 skips list position 0 as a non-data row, so position 1 reads sourceList
        // index 0.
        intent.putExtra("picId", fragment.sourceList.get(position - 1).getPicId());
        fragment.startActivity(intent);
    }
}
