/*
 * Handles the input bar. The send button sends the typed text. The emoji, voice and attachment
 * buttons each toggle their own flag on the activity, clear the other two, and then redraw the
 * panels from those flags.
 */
package com.brarirex.im.sns.activity;

import android.view.View;

import com.brarirex.R;
import com.brarirex.util.CommonUtils;

/**
 * Input bar buttons: send the text, or switch between the emoji, voice and attachment panels.
 */
class ChatBarClickListener implements View.OnClickListener {
	final ChatActivity activity;

	ChatBarClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.chat_send:
				activity.sendText();
				return;
			case R.id.chat_emoji_btn:
				activity.emojiPanelShown = !activity.emojiPanelShown;
				activity.extendPanelShown = false;
				activity.voicePanelShown = false;
				break;
			case R.id.chat_voice_btn:
				activity.voicePanelShown = !activity.voicePanelShown;
				activity.emojiPanelShown = false;
				activity.extendPanelShown = false;
				break;
			case R.id.chat_extend_btn:
				activity.extendPanelShown = !activity.extendPanelShown;
				activity.emojiPanelShown = false;
				activity.voicePanelShown = false;
				break;
			default:
				return;
		}
		// Redrawing starts from a clean state: keyboard hidden, both panels gone, text field
		// shown. Then the single flag still set, if any, is applied, so tapping the same button
		// twice returns to plain text input.
		CommonUtils.hideInputWindow(activity);
		activity.hideEmojiPanel();
		activity.hideExtendPanel();
		activity.showTextInput();
		if (activity.emojiPanelShown) {
			activity.showEmojiPanel();
		} else if (activity.extendPanelShown) {
			activity.showExtendPanel();
		} else if (activity.voicePanelShown) {
			activity.showVoiceInput();
		}
	}
}
