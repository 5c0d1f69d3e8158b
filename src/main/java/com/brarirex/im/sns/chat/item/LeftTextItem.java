/*
 * Renderer for incoming-side text rows: it reports its view type and inflates chat_item_left_text
 * only when no recycled view is given. It tags the view with a TextItemHolder so
 * ChatTextItem.bindView can fill it.
 */
package com.brarirex.im.sns.chat.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class LeftTextItem extends ChatTextItem {
    public LeftTextItem(Context context) {
        super(context);
    }

    @Override
    public int getViewType() {
        // The view type is the enum's ordinal, so reordering MessageType changes the type numbers
        // the adapter sees.
        return MessageType.TEXT_LEFT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        View view = convertView;

        // A non-null convertView is reused unchanged, which relies on the adapter recycling only
        // views of the same view type.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // With attachToRoot false the parent only supplies layout params; the list adds the
            // row itself.
            view = inflater.inflate(R.layout.chat_item_left_text, parent, false);

            TextItemHolder holder = new TextItemHolder(view);
            view.setTag(holder);
        }

        return view;
    }
}
