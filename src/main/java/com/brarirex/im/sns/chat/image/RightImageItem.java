/*
 * Right-side image row. createView inflates chat_item_right_image only when no recycled view is
 * passed in, tags it with an ImageViewHolder and binds the holder's status views. getViewType
 * reports the right file enum's ordinal.
 */
package com.brarirex.im.sns.chat.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class RightImageItem extends ImageItem {

    public RightImageItem(Context context) {
        super(context);
    }
    
    @Override
    public View createView(View contentView, ViewGroup parent) {
            // A non-null view is reused as is, because its holder tag was set when it was first
            // inflated.
            if (contentView == null) {
                contentView = LayoutInflater.from(getContext()).inflate(
                    R.layout.chat_item_right_image, parent, false);
                ImageViewHolder holder = new ImageViewHolder(contentView);
                holder.bindStatusViews(contentView);
                contentView.setTag(holder);
            }
            return contentView;
    }

    @Override
    public int getViewType() {
        return MessageType.FILE_RIGHT_MESSAGE_ENUM.ordinal();
    }

}
