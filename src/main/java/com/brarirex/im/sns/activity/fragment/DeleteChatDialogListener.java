/*
 * Dialog button handler that deletes one recent chat, chosen by the id given at construction,
 * through the chat manager singleton; which button was pressed is ignored.
 */
package com.brarirex.im.sns.activity.fragment;

import android.content.DialogInterface;

import com.galnovex.sns.im.core.YYIMChatManager;

class DeleteChatDialogListener implements DialogInterface.OnClickListener {

  final RecentchatFragment fragment;

  final String chatId;

  DeleteChatDialogListener(RecentchatFragment fragment, String chatId) {
    this.fragment = fragment;
    this.chatId = chatId;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    YYIMChatManager.getInstance().deleteChatById(chatId);
  }
}
