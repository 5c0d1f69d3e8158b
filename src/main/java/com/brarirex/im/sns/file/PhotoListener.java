package com.brarirex.im.sns.file;

import com.brarirex.im.sns.activity.fragment.PhotoFragment;
import com.galnovex.sns.im.entity.album.YYPhotoItem;

import java.util.List;

/**
 * Interface providing callback and means to communicate between photo fragments and wrapping activity
 */
public interface PhotoListener {
    /**
     * Called when a photo in a fragment is tapped.
     */
    void onPhotoClicked(PhotoFragment fragment, String path);
    /**
     * The boolean is expected to tell whether the selection was accepted, e.g. refused when
     * isSelectionFull is true.
     */
    boolean selectPhoto(YYPhotoItem item);
    void removePhoto(YYPhotoItem item);
    boolean isSelectionFull();
    void clearSelection();
    List<YYPhotoItem> getSelectedPhotos();

}
