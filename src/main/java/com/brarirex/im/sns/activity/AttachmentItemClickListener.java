/*
 * Routes taps on the attachment grid of a ChatActivity: position 0 opens the album picker and
 * position 1 the local file picker, each started for a result so the chosen item comes back to the
 * chat screen.
 */
package com.brarirex.im.sns.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.activity.AlbumPhotoActivity;
import com.brarirex.activity.LocalFileActivity;

class AttachmentItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    AttachmentItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The request codes differ, 0 for the album and 2 for files, so the activity's result
        // callback can tell the two pickers apart; any other position does nothing.
        switch (position) {
            case 0: // 相册
                Intent albumIntent = new Intent(activity, AlbumPhotoActivity.class);
                activity.startActivityForResult(albumIntent, 0); break;
          case 1: // 本地文件
                Intent fileIntent = new Intent(activity, LocalFileActivity.class);
                activity.startActivityForResult(fileIntent, 2);
                break;
            default:
                break;
        }
    }
}
