/*
 * On the first global layout, once headerContent has been measured, copies its height into the
 * YYListView's headerHeight and then unregisters itself so it runs only once.
 */
package com.brarirex.view;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final YYListView listView;

    HeaderHeightListener(YYListView yYListView) {
        this.listView = yYListView;
    }

    @Override
    public void onGlobalLayout() {
        this.listView.headerHeight = this.listView.headerContent.getHeight();
        this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
