/*
 * Grid click handler for the comment screen's pictures. Only a tap at the position equal to
 * picPaths.size() opens the menu drawer; taps at lower positions do nothing.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final CommentGoodActivity activity;

    MenuItemClickListener(CommentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position == activity.picPaths.size()) {
            this.activity.menuDrawer.openMenu();
        }
    }
}
