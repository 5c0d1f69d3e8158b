/*
 * Right-side location row. createView inflates chat_item_right_location only when no view is
 * recycled, tags it with a LocationViewHolder and binds the holder's status views rather than a
 * loading view. getViewType returns the right location constant's ordinal.
 */
package com.brarirex.im.sns.chat.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class RightLocationItem extends LocationItem {

    public RightLocationItem(Context context) {
        super(context);
    }
    
    @Override
    public View createView(View contentView, ViewGroup parent) {
            if (contentView == null) {
                contentView = LayoutInflater.from(getContext()).inflate(
                    R.layout.chat_item_right_location, parent, false);
                LocationViewHolder holder = new LocationViewHolder(contentView);
                holder.bindStatusViews(contentView);
                contentView.setTag(holder);
            }
            return contentView;
    }

    @Override
    public int getViewType() {
        return MessageType.LOCALTION_RIGHT_MESSAGE_ENUM.ordinal();
    }

}
