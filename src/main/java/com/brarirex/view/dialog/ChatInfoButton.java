package com.brarirex.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarirex.R;
import com.brarirex.activity.VCardActivity;
import com.brarirex.im.sns.activity.ChatActivity;

public class ChatInfoButton extends TopBarImageButton {

	public ChatInfoButton(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.topbar_chat_info;
	}

	/**
	 * When isGroupConversation() is true the click does nothing; otherwise it opens the VCard.
	 */
	@Override
	public void onClick(View view) {
		if(((ChatActivity) getActivity()).isGroupConversation()){
			doNothing();
		}else{
			openVCard();
		}
	}

	private void openVCard() {
		Intent intent = new Intent(getActivity(), VCardActivity.class);
		// getChatId() supplies the id passed as "EXTRA_ID".
		intent.putExtra("EXTRA_ID", ((ChatActivity) getActivity()).getChatId());
		getActivity().startActivity(intent);
	}

	private void doNothing() {

	}

	/**
	 * Evaluated when the view is created, so the icon matches the state isGroupConversation() had at
	 * that moment.
	 */
	@Override
	public int getIconRes() {
		if(((ChatActivity) getActivity()).isGroupConversation()){
			return R.drawable.selector_groupinfo_btn;
		}else{
			return R.drawable.selector_userinfo_btn;
		}
	}
}
