/*
 * Returns the tapped album photo to the caller. It puts the photo in the host's own launch intent
 * as the ALBUM_PHOTO extra, sets RESULT_OK with that intent and finishes the host.
 */
package com.brarirex.im.sns.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Select photo listener
 */
class SelectPhotoListener implements View.OnClickListener {

    final AlbumPhotoFragment.PhotoAdapter photoAdapter;

    final AlbumPhotoFragment.PhotoAdapter.PhotoViewHolder viewHolder;

    SelectPhotoListener(AlbumPhotoFragment.PhotoAdapter photoAdapter, AlbumPhotoFragment.PhotoAdapter.PhotoViewHolder viewHolder) {
        this.photoAdapter = photoAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The host's launch intent is reused as the result, so any extras it arrived with also go
        // back to the caller.
        Intent intent = photoAdapter.fragment.getHostActivity().getIntent();
        intent.putExtra("ALBUM_PHOTO", photoAdapter.photos.get(viewHolder.position));
        photoAdapter.fragment.getHostActivity().setResult(Activity.RESULT_OK, intent);
        photoAdapter.fragment.getHostActivity().finish();
    }

}
