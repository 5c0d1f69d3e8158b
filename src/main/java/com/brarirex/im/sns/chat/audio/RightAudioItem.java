/*
 * Renders audio messages of the right view type; it mirrors the left renderer except that it
 * inflates the right audio layout and binds the holder's status views instead of its loading view.
 */
package com.brarirex.im.sns.chat.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.MessageType;

public class RightAudioItem extends AudioItemBase {

    public RightAudioItem(Context context) {
        super(context);
    }

    @Override
    public int getViewType() {
        return MessageType.AUDIO_RIGHT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with attachToRoot false takes layout parameters from the parent while
            // leaving the list to attach the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.chat_item_right_audio, parent, false);

            AudioViewHolder holder = new AudioViewHolder(convertView);
            holder.bindStatusViews(convertView);
            convertView.setTag(holder);
        }

        return convertView;
    }
}
