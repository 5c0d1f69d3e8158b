/*
 * Left-side location row. createView inflates chat_item_left_location only when no view is
 * recycled, tags it with a LocationViewHolder and binds its loading view. getViewType returns the
 * left location constant's ordinal.
 */
package com.brarirex.im.sns.chat.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class LeftLocationItem extends LocationItem {

    public LeftLocationItem(Context context) {
        super(context);
    }
    
    @Override
    public View createView(View contentView, ViewGroup parent) {
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.chat_item_left_location, parent, false);
            LocationViewHolder holder = new LocationViewHolder(contentView);
            holder.bindLoadingView(contentView);
            contentView.setTag(holder);
        }
        return contentView;
    }

    @Override
    public int getViewType() {
        // An ordinal follows enum order, so reordering MessageType changes this value.
        return MessageType.LOCALTION_LEFT_MESSAGE_ENUM.ordinal();
    }

}
