/*
 * Left-side share row. createView inflates chat_item_left_share only when no view is recycled and
 * tags it with a ShareViewHolder, binding neither loading nor status views. getViewType returns
 * the left share constant's ordinal.
 */
package com.brarirex.im.sns.chat.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class LeftShareItem extends ShareItem {

    public LeftShareItem(Context context) {
        super(context);
    }

    @Override
    public View createView(View contentView, ViewGroup parent) {
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.chat_item_left_share, parent, false);
            ShareViewHolder holder = new ShareViewHolder(contentView);
            contentView.setTag(holder);
        }
        return contentView;
    }

    @Override
    public int getViewType() {
        return MessageType.SHARE_LEFT_MESSAGE_ENUM.ordinal();
    }

}
