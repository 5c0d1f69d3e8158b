package com.brarirex.im.sns.chat.image;

import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;

/**
 * Long press on an image opens the delete dialog for that message.
 */
class ImageLongClickListener implements View.OnLongClickListener {
    
    final ImageItem item;
    final YYMessage yyMessage;
    
    ImageLongClickListener(ImageItem item, YYMessage yyMessage) {
        this.item = item;
        this.yyMessage = yyMessage;
    }

    @Override
    public boolean onLongClick(View v) {
        item.showDeleteDialog(yyMessage, true, false, true);
        // Returning true consumes the long press, so the click handler does not also run.
        return true;
    }

}
