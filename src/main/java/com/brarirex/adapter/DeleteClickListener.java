/*
 * Removes one picture from an ImageGridAdapter when its delete button is tapped, then redraws the
 * grid.
 */
package com.brarirex.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final int position;
    final ImageGridAdapter adapter;

    DeleteClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // For a path containing "http", and only when uploads is non-empty, the upload at the same
        // index is removed too, so uploads stays aligned with the leading entries of paths.
        if ((adapter.paths.get(position)).contains("http") && adapter.uploads != null && adapter.uploads.size() > 0){
            adapter.uploads.remove(position);
        }
        adapter.paths.remove(position);
        System.out.println("ClickListener======>");
        // Rebinding hands every cell a new listener with its updated position.
        adapter.notifyDataSetChanged();
    }
}
