/*
 * Connects the emoji keyboard to the chat message field: a chosen emoji is inserted into
 * messageEdit through EmojiKeyboard.input, and the delete key removes text through
 * EmojiKeyboard.backspace.
 */
package com.brarirex.im.sns.activity;

import com.brarirex.view.emoji.view.EmojiKeyboard;

class EmojiListener implements EmojiKeyboard.OnEmojiClickListener {

    final ChatActivity activity;

    EmojiListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void insertEmoji(String emojiCharacter) {
        EmojiKeyboard.input(activity.messageEdit, emojiCharacter);
    }

    @Override
    public void deleteEmoji() {
        EmojiKeyboard.backspace(activity.messageEdit);
    }

}
