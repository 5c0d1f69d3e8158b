/*
 * Sends logged-out users, detected by an empty stored user id, to login. Logged-in users open the
 * user-info screen only when memberTypeFlag is set; otherwise the click does nothing.
 */
package com.brarirex.member.fragment;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.member.activity.BrowseUserInfoActivity;
import com.brarirex.member.login.activity.LoginActivity;

class UserInfoClickListener implements View.OnClickListener {

  final MeFragment fragment;

  UserInfoClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (TextUtils.isEmpty(fragment.userPreferences.getString("userId", ""))) {
      fragment.navigateTo(LoginActivity.class);
    } else {
      if (fragment.memberTypeFlag) {
        fragment.navigateTo(BrowseUserInfoActivity.class);
      }
    }
  }
}
