/*
 * Renders system prompt rows in a chat: members joining, leaving, being invited to or removed from
 * a room, and a newly added contact. createView inflates chat_item_prompt once and tags it with a
 * PromptViewHolder. bindView picks the sentence from the message's specific status and fills in
 * names by looking up users through YYIMChatManager. Only messages with a non-null user get any
 * text.
 */
package com.brarirex.im.sns.chat.prompt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatMessageRenderer;
import com.brarirex.im.sns.chat.adapter.MessageType;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYUser;

public class PromptItem extends ChatMessageRenderer {

    public PromptItem(Context context) {
        super(context);
    }

    @Override
    public View createView(View contentView, ViewGroup parent) {
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.chat_item_prompt, parent, false);
            PromptViewHolder holder = new PromptViewHolder(contentView);
            contentView.setTag(holder);
        }
        return contentView;
    }

    @Override
    public View bindView(View contentView, YYMessage yyMessage) {
        Object holderObject = contentView.getTag();
        if (holderObject instanceof PromptViewHolder) {
            PromptViewHolder holder = (PromptViewHolder) holderObject;
            YYUser yyUser = yyMessage.getUser();
            YYMessageContent yyMessageContent = yyMessage.getChatContent();
            // When getUser() is null, the prompt view is left as it was, neither filled nor made
            // visible.
            if (yyUser != null) {
                //显示聊天提示文本内容
                if (101 == yyMessage.getSpecific_status()) {
                    YYUser contactUser = YYIMChatManager.getInstance().queryUser(yyMessageContent.getOppId());
                    String userName = contactUser != null ? contactUser.getName() : "";
                    holder.promptText.setText(userName+" 退出了房间");
                } else if (102 == yyMessage.getSpecific_status()) {
                    String userName = "";
                    // The current session user is shown as 你 (you) instead of a looked-up name.
                    if (yyMessageContent.getOppId().equals(YYIMSessionManager.getInstance().getUserId())) {
                        userName = "你";
                    } else {
                        YYUser contactUser = YYIMChatManager.getInstance().queryUser(yyMessageContent.getOppId());
                        userName = contactUser != null ? contactUser.getName() : "";
                    }
                    YYUser contactUser = YYIMChatManager.getInstance().queryUser(yyMessageContent.getOperHand());
                    String inviteUserName = contactUser != null ? contactUser.getName() : "";
                    // For status 102 the opp user invites and the operHand user joins. If opp is
                    // the session user and the operHand user is named B, this yields 你邀请B加入了房间.
                    holder.promptText.setText(userName + "邀请" + inviteUserName + "加入了房间");
                } else if (100 == yyMessage.getSpecific_status()) {
                    YYUser contactUser = YYIMChatManager.getInstance().queryUser(yyMessageContent.getOppId());
                    String userName = contactUser != null ? contactUser.getName() : "";
                    // Status 100 shows the opp user's name followed by 加入了房间 (joined the room).
                    holder.promptText.setText(userName + "加入了房间");
                } else if (103 == yyMessage.getSpecific_status()) {
                    String userName = "";
                    if (yyMessageContent.getOppId().equals(YYIMSessionManager.getInstance().getUserId())) {
                        userName = "你";
                    } else {
                        YYUser contactUser = YYIMChatManager.getInstance().queryUser(yyMessageContent.getOppId());
                        userName = contactUser != null ? contactUser.getName() : "";
                    }
                    YYUser contactUser = YYIMChatManager.getInstance().queryUser(yyMessageContent.getOperHand());
                    String offUserName = contactUser != null ? contactUser.getName() : "";
                    // Status 103 reads "<opp name>将<operHand name>踢出了房间", meaning the opp user
                    // removed the operHand user from the room.
                    holder.promptText.setText(userName + "将" + offUserName + "踢出了房间");
                } else if (200 == yyMessage.getSpecific_status()) {
                    // Status 200 names the message's own user, not a user looked up from the
                    // content.
                    holder.promptText.setText("你已添加了" + yyUser.getName() + ",现在可以开始聊天了");
                }
                // Any other status sets no text but still shows the view, so a recycled row keeps
                // the text it last displayed.
                holder.promptText.setVisibility(View.VISIBLE);
            }
        }
        return contentView;
    }

    @Override
    public int getViewType() {
        return MessageType.PROMPT_MESSAGE_ENUM.ordinal();
    }

}
