/*
 * View holder that adds the message EmojiTextView, looked up once by R.id.chat_item_message, to
 * the shared chat row holder.
 */
package com.brarirex.im.sns.chat.item;

import android.view.View;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatItemHolder;
import com.brarirex.view.emoji.view.EmojiTextView;

public class TextItemHolder extends ChatItemHolder {
    EmojiTextView messageView;

    public TextItemHolder(View view) {
        super(view);

        messageView = (EmojiTextView) view.findViewById(R.id.chat_item_message);
    }
}
