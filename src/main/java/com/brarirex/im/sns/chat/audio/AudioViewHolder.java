/*
 * Looks up the four views an audio row binds, once per inflated row, so bindView and the click
 * listener reach them through package-private fields instead of repeated findViewById calls.
 */
package com.brarirex.im.sns.chat.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatItemHolder;

public class AudioViewHolder extends ChatItemHolder {

    ImageView unreadDot;
    View audioLayout;
    TextView durationText;
    ImageView playIcon;

    public AudioViewHolder(View parent) {
        super(parent);

        audioLayout = parent.findViewById(R.id.chat_item_audio);
        playIcon = (ImageView)parent.findViewById(R.id.chat_item_autio_play);
        unreadDot = (ImageView)parent.findViewById(R.id.chat_item_unread);
        durationText = (TextView)parent.findViewById(R.id.chat_item_audio_time);
    }
}
