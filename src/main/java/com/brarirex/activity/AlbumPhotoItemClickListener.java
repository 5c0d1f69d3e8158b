/*
 * Returns the tapped photo to whoever launched the album screen. On click it puts the adapter item
 * at the holder's position into the activity's own launching intent as the ALBUM_PHOTO extra, sets
 * RESULT_OK and finishes the activity.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


class AlbumPhotoItemClickListener implements View.OnClickListener {
    final AlbumPhotoActivity.AlbumPhotoAdapter adapter;
    final AlbumPhotoActivity.AlbumPhotoAdapter.ViewHolder holder;

    AlbumPhotoItemClickListener(AlbumPhotoActivity.AlbumPhotoAdapter adapter, AlbumPhotoActivity.AlbumPhotoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = adapter.activity.getIntent();
        // holder.position is read when the click happens, not when the listener is built.
        intent.putExtra("ALBUM_PHOTO", adapter.items.get(holder.position));
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
