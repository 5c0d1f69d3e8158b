/*
 * Click handler that opens a chat from the seller quote detail screen. A user with an empty userId
 * gets a toast and is sent to the login screen instead.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.member.login.activity.LoginActivity;

class ChatSellerClickListener implements View.OnClickListener {
	final QuoteDetailSellerActivity activity;

	ChatSellerClickListener(QuoteDetailSellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.userId)) {// 未登陆，去登陆
			Toast.makeText(activity, "你还未进行登录，请先登录",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {// 已登陆
			// The chat opens with the activity's inquiryImId only once sourceBean is loaded; until
			// then the click is ignored.
			if (activity.sourceBean == null) {
				return;
			}
			ChatActivity.launch(activity, activity.inquiryImId, null, 0);
		}
	}

}
