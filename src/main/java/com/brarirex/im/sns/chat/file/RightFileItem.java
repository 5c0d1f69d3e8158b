/*
 * Renders file messages of the right view type in the same way as the left renderer, but with the
 * right file layout and the holder's status views bound.
 */
package com.brarirex.im.sns.chat.file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class RightFileItem extends FileItemBase {

    public RightFileItem(Context context) {
        super(context);
    }

    @Override
    public int getViewType() {
        return MessageType.FILE_RIGHT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.chat_item_right_file, parent, false);

            FileViewHolder holder = new FileViewHolder(convertView);
            holder.bindStatusViews(convertView);
            convertView.setTag(holder);
        }

        return convertView;
    }
}
