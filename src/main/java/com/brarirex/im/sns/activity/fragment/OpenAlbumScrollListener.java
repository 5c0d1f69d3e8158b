/*
 * Opens a scrolling full-view of the album's photos at the tapped photo. It builds a new scroll
 * fragment from a copy of the album list and adds it through the fragment's photo manager.
 */
package com.brarirex.im.sns.activity.fragment;

import android.view.View;

import com.galnovex.sns.im.entity.album.YYPhotoItem;

import java.util.ArrayList;
import java.util.List;

class OpenAlbumScrollListener implements View.OnClickListener {

    final AlbumPhotoFragment.PhotoAdapter photoAdapter;

    final AlbumPhotoFragment.PhotoAdapter.PhotoViewHolder viewHolder;

    OpenAlbumScrollListener(AlbumPhotoFragment.PhotoAdapter photoAdapter, AlbumPhotoFragment.PhotoAdapter.PhotoViewHolder viewHolder) {
        this.photoAdapter = photoAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        AlbumScrollFragment scrollFragment = new AlbumScrollFragment();
        List<YYPhotoItem> photoItems = new ArrayList<>();
        photoItems.addAll(photoAdapter.fragment.photoData.getPhotoList());
        // The first album entry is dropped from the copy, so grid positions run one ahead of
        // indexes in this list.
        photoItems.remove(0);
        scrollFragment.setPhotoList(photoItems);
        // For example, the holder at grid position 3 maps to index 2 of the trimmed list, so the
        // position must be at least 1.
        scrollFragment.setCurrentPhotoId(photoItems.get(viewHolder.position - 1).getPhotoId());
        photoAdapter.fragment.getPhotoManager().add(scrollFragment, scrollFragment.getClass().getSimpleName());
    }

}
