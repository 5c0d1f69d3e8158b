/*
 * Opens the full-screen image pager when a chat image is tapped. It passes every image message of
 * the conversation and, under EXTRA_IMAGE_CURID, the tapped message's id; ImageItem creates one
 * listener per bound message.
 */
package com.brarirex.im.sns.chat.image;

import android.content.Intent;
import android.view.View;

import com.brarirex.im.sns.activity.ImagePagerActivity;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;

import java.io.Serializable;

class ImageClickListener implements View.OnClickListener {

    final YYMessage message;
    final ImageItem item;
    ImageClickListener(ImageItem item, YYMessage yyMessage) {
        this.item = item;
        this.message = yyMessage;
    }

    @Override
    public void onClick(View v) {
        Intent showBigImage = new Intent(item.getContext(), ImagePagerActivity.class);
        //显示所有图片
        String chatId = message.getDirection() == 1 ? message.getToId() : message.getFromId();
        // putExtra needs a Serializable, so the returned list is cast to one before it is
        // attached.
        Serializable yyMessages = (Serializable) YYIMChatManager.getInstance().getImageMessage(chatId);
        showBigImage.putExtra("EXTRA_IMAGE_CHATS", yyMessages);
        //传递当前图片序号
        showBigImage.putExtra("EXTRA_IMAGE_CURID", message.get_id());
        item.getContext().startActivity(showBigImage);
    }

}
