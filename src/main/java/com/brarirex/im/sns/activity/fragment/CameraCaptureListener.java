/*
 * Starts the system camera so the photo is saved to a new, randomly named JPEG in the app's image
 * directory, and records that path on the owning fragment for later use.
 */
package com.brarirex.im.sns.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.galnovex.sns.im.util.common.YMStorageUtil;

import java.io.File;
import java.util.UUID;

class CameraCaptureListener implements View.OnClickListener {

  final AlbumPhotoFragment.PhotoAdapter photoAdapter;

  CameraCaptureListener(AlbumPhotoFragment.PhotoAdapter photoAdapter) {
    this.photoAdapter = photoAdapter;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // A random UUID name keeps each capture from overwriting an earlier file in the same
    // directory.
    File f = new File(YMStorageUtil.getImagePath(photoAdapter.fragment.getHostActivity()), UUID.randomUUID().toString() + ".jpg");
    // Store the file path for later use
    photoAdapter.fragment.cameraImagePath = f.getPath();
    Uri n_file_uri = Uri.fromFile(f);
    // specify the URI of where the image should be saved
    intent.putExtra(MediaStore.EXTRA_OUTPUT, n_file_uri);
    intent.putExtra("orientation", 0);
    // Started from the fragment, not the activity, so the result comes back to the fragment's
    // onActivityResult with request code 0.
    photoAdapter.fragment.startActivityForResult(intent, 0);
  }

}
