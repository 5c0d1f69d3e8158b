/*
 * Handles taps on an audio bubble. If the message's local file exists, it is played through the
 * shared AudioPlayer, and a message still at specific status 0 is marked read and loses its unread
 * dot; otherwise a short toast says the audio file does not exist.
 */
package com.brarirex.im.sns.chat.audio;

import android.view.View;

import com.brarirex.util.AudioPlayer;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.ToastUtil;

class AudioClickListener implements View.OnClickListener {

    final YYMessage message;
    final AudioViewHolder holder;
    final AudioItemBase owner;

    AudioClickListener(AudioItemBase owner, YYMessage msg, AudioViewHolder holder) {
        this.owner = owner;
        this.message = msg;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (FileUtils.isFileExist(message.getRes_local())) {
            AudioPlayer.getInstance().play(message.getRes_local(),
                    holder.playIcon, message.getDirection());

            // Status 0 is the value AudioItemBase shows the dot for, so playing records the read
            // through the chat manager and hides the dot at once, without waiting for a rebind.
            if (message.getSpecific_status() == 0) {
                YYIMChatManager.getInstance().updateAudioReaded(message.get_id());
                holder.unreadDot.setVisibility(View.GONE);
            }
        }
        else {
            ToastUtil.showShort(owner.getContext(), "音频文件不存在!");
        }
    }

}
