/*
 * Shared binding for text chat rows: createView in a subclass builds the row and tags it with a
 * TextItemHolder, and bindView fills that holder with the formatted message text and a long-click
 * listener for the row's message.
 */
package com.brarirex.im.sns.chat.item;

import android.content.Context;
import android.view.View;

import com.brarirex.im.sns.chat.adapter.ChatMessageRenderer;
import com.brarirex.im.sns.log.ChatLauncher;
import com.galnovex.sns.im.entity.YYMessage;

public abstract class ChatTextItem extends ChatMessageRenderer {
    public ChatTextItem(Context context) {
        super(context);
    }

    @Override
    public View bindView(View view, YYMessage message) {
        Object object = view.getTag();

        // A view whose tag is not a TextItemHolder is returned unchanged, without any binding.
        if (object instanceof TextItemHolder) {
            TextItemHolder holder = (TextItemHolder) object;
            holder.messageView.setText(ChatLauncher.formatMessage(message.getChatContent().getMessage()));
            holder.messageView.setVisibility(View.VISIBLE);
            // A new listener on each bind captures the current message, so a recycled row acts on
            // the message it now shows.
            holder.frame.setOnLongClickListener(
                    new MessageLongClickListener(this, message));
        }

        return view;
    }

}
