/*
 * Positive-button handler of the delete dialog: whatever button index arrives, it asks the chat
 * manager to delete the stored message by its pid.
 */
package com.brarirex.im.sns.chat.adapter;

import android.content.DialogInterface;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;

class DeleteChatClickListener implements DialogInterface.OnClickListener {

    YYMessage message;

    DeleteChatClickListener(YYMessage msg){
        message = msg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YYIMChatManager.getInstance().deleteSingleChatById(message.getPid());
    }
}
