/*
 * Removes the tapped photo from the fragment's photo manager. It then refreshes the host's top-bar
 * buttons and redraws the grid so both show the removal.
 */
package com.brarirex.im.sns.activity.fragment;

import android.view.View;

import com.brarirex.im.sns.activity.SimpleTopbarActivity;
import com.galnovex.sns.im.entity.album.YYPhotoItem;

class PhotoDeleteListener implements View.OnClickListener {

    final AlbumPhotoFragment.PhotoAdapter photoAdapter;

    final AlbumPhotoFragment.PhotoAdapter.PhotoViewHolder viewHolder;

    PhotoDeleteListener(AlbumPhotoFragment.PhotoAdapter photoAdapter, AlbumPhotoFragment.PhotoAdapter.PhotoViewHolder viewHolder) {
        this.photoAdapter = photoAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        int position = viewHolder.position;
        // The holder position indexes the adapter's own photos list directly, with no offset.
        YYPhotoItem item = photoAdapter.photos.get(position);
        photoAdapter.fragment.getPhotoManager().remove(item);
        // 刷选按钮状态
        ((SimpleTopbarActivity) photoAdapter.fragment.getHostActivity()).refreshFuncViews();
        // The redraw runs after the manager update, so rebound rows read the new state.
        photoAdapter.fragment.photoAdapter.notifyDataSetChanged();
    }

}
