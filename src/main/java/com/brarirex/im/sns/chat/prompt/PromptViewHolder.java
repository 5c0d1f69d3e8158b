/*
 * Keeps the single text view of a prompt row so PromptItem can fill it and show it on each bind.
 */
package com.brarirex.im.sns.chat.prompt;

import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatItemHolder;

public class PromptViewHolder extends ChatItemHolder {

    TextView promptText;

    public PromptViewHolder(View view) {
        super(view);
        promptText = (TextView) view.findViewById(R.id.chat_item_prompt);
    }

}
