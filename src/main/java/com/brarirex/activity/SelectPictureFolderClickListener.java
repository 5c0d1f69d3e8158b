/*
 * Switches SelectPictureActivity to the tapped folder and shows that folder's images. It stores
 * the folder as selectedFolder, reloads the images, refreshes the image adapter and puts the
 * folder's name in the title view.
 */
package com.brarirex.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SelectPictureFolderClickListener implements AdapterView.OnItemClickListener {
    final SelectPictureActivity activity;

    SelectPictureFolderClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.selectedFolder = activity.folders.get(position);
        Log.d("zyh", position + "-------" + activity.selectedFolder.getName() + "----" + activity.selectedFolder.images.size());
        // loadImages runs before notifyDataSetChanged, so the grid redraws after the reload.
        activity.loadImages();
        activity.imageAdapter.notifyDataSetChanged();
        activity.folderNameView.setText(activity.selectedFolder.getName());
    }

}
