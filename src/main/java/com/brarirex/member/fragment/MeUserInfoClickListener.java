package com.brarirex.member.fragment;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.util.UserAuthRequester;

/**
 * Click handler for the user-info area; logged-in users go through an auth check, others are
 * sent to login.
 */
class MeUserInfoClickListener implements View.OnClickListener {

  final MeFragment fragment;

  MeUserInfoClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.loggedIn) {
      UserAuthRequester.checkUserAuth(fragment.getActivity(),
          fragment.userPreferences.getString("userId", ""), "buy", "MAS-S-MS-User",
          "changeUserInfo", fragment, 5);
    } else {
      // When not logged in (no user id stored), the head icon opens login.
      if (TextUtils.isEmpty(fragment.userPreferences.getString("userId", ""))) {
        fragment.navigateTo(LoginActivity.class);
      }
    }
  }
}
