/*
 * Opens the message screen from the chat fragment's message button, but only for a logged-in user.
 * An empty or absent "userId" in the fragment's init preferences shows a login-first toast and
 * navigates to LoginActivity. Otherwise InfromationTypeActivity is started.
 */
package com.brarirex.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.im.sns.log.AppLog;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.message.activity.InfromationTypeActivity;

class MsgClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    MsgClickListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public void onClick(View v) {
        AppLog.logInfo(this.getClass(),"msgBtn");
        // A missing key falls back to an empty string, so TextUtils.isEmpty treats a missing id
        // and a stored empty id the same way.
        if (TextUtils.isEmpty(fragment.initPrefs.getString("userId", ""))) {
            Toast.makeText(fragment.getActivity(), "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
            fragment.navigateTo(
                    fragment.getActivity(), LoginActivity.class, null, null);
        } else {
            Intent intent = new Intent(fragment.getActivity(), InfromationTypeActivity.class);
            fragment.startActivity(intent);
        }

    }
}
