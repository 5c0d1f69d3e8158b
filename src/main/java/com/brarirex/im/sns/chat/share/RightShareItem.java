/*
 * Right-side share row. createView inflates chat_item_right_share only when no view is recycled,
 * tags it with a ShareViewHolder and binds the holder's status views. getViewType returns the
 * right share constant's ordinal.
 */
package com.brarirex.im.sns.chat.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class RightShareItem extends ShareItem {

    public RightShareItem(Context context) {
        super(context);
    }
    
    @Override
    public View createView(View contentView, ViewGroup parent) {
            // A recycled view already carries its holder, so inflation and status binding happen
            // once per row.
            if (contentView == null) {
                contentView = LayoutInflater.from(getContext()).inflate(
                    R.layout.chat_item_right_share, parent, false);
                ShareViewHolder holder = new ShareViewHolder(contentView);
                holder.bindStatusViews(contentView);
                contentView.setTag(holder);
            }
            return contentView;
    }

    @Override
    public int getViewType() {
        return MessageType.SHARE_RIGHT_MESSAGE_ENUM.ordinal();
    }

}
