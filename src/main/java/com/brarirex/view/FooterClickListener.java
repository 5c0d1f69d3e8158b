/*
 * Click handler that tells the YYListView it was built with to start loading more.
 */
package com.brarirex.view;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final YYListView listView;

    FooterClickListener(YYListView yYListView) {
        this.listView = yYListView;
    }

    @Override
    public void onClick(View v) {
        this.listView.startLoadMore();
    }
}
