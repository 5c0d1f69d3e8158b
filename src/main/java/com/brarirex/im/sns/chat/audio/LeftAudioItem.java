/*
 * Renders audio messages of the left view type, inflating the left audio layout only when the list
 * offers no view to reuse, and tagging it with a holder whose loading view is bound.
 */
package com.brarirex.im.sns.chat.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class LeftAudioItem extends AudioItemBase {

    public LeftAudioItem(Context context) {
        super(context);
    }

    @Override
    public int getViewType() {
        return MessageType.AUDIO_LEFT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        // A recycled convertView already carries the AudioViewHolder tag set in this branch, so it
        // is returned as is for bindView to fill.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.chat_item_left_audio, parent, false);

            AudioViewHolder holder = new AudioViewHolder(convertView);
            holder.bindLoadingView(convertView);
            convertView.setTag(holder);
        }

        return convertView;
    }
}
