/*
 * Left-side image row. createView inflates chat_item_left_image only when no recycled view is
 * passed in and tags it with an ImageViewHolder. getViewType reports this renderer's view type as
 * an enum ordinal.
 */
package com.brarirex.im.sns.chat.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class LeftImageItem extends ImageItem {

    public LeftImageItem(Context context) {
        super(context);
    }

    @Override
    public View createView(View contentView, ViewGroup parent) {
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.chat_item_left_image, parent, false);
            ImageViewHolder holder = new ImageViewHolder(contentView);
            // Unlike the right-side variant, this row binds the holder's loading view rather than
            // its status views.
            holder.bindLoadingView(contentView);
            contentView.setTag(holder);
        }
        return contentView;
    }

    @Override
    public int getViewType() {
        // The value is the constant's position in MessageType, so reordering the enum changes it.
        return MessageType.FILE_LEFT_MESSAGE_ENUM.ordinal();
    }

}
