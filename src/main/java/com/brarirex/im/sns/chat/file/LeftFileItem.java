/*
 * Renders file messages of the left view type, inflating the left file layout only when no view is
 * offered for reuse, and binding the holder's loading view.
 */
package com.brarirex.im.sns.chat.file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class LeftFileItem extends FileItemBase {

    public LeftFileItem(Context context) {
        super(context);
    }

    @Override
    public int getViewType() {
        return MessageType.FILE_LEFT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        // Recycled views keep the FileViewHolder tag set below, which FileItemBase.bindView needs
        // in order to fill them.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.chat_item_left_file, parent, false);

            FileViewHolder holder = new FileViewHolder(convertView);
            holder.bindLoadingView(convertView);
            convertView.setTag(holder);
        }

        return convertView;
    }
}
