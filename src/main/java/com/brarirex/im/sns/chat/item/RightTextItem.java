/*
 * Renderer for outgoing-side text rows; unlike the left-side item it inflates chat_item_right_text
 * and has the holder bind its status views. The result is tagged for ChatTextItem.bindView to
 * fill.
 */
package com.brarirex.im.sns.chat.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class RightTextItem extends ChatTextItem {
    public RightTextItem(Context context) {
        super(context);
    }

    @Override
    public int getViewType() {
        return MessageType.TEXT_RIGHT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.chat_item_right_text, parent, false);

            TextItemHolder holder = new TextItemHolder(view);
            // The status views are bound only for right-side rows, before the holder is set as the
            // tag.
            holder.bindStatusViews(view);
            view.setTag(holder);
        }

        return view;
    }
}
