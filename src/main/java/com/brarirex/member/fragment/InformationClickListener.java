/*
 * Routes a click on the information entry by login state, judged only by the stored user id.
 */
package com.brarirex.member.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.message.activity.InfromationTypeActivity;

class InformationClickListener implements View.OnClickListener {

  final MeFragment fragment;

  InformationClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // A missing "userId" reads as "", so absent and empty ids both get the toast and the login
    // screen; any other id opens the information type screen.
    if (TextUtils.isEmpty(fragment.userPreferences.getString("userId", ""))) {
      Toast.makeText(fragment.getActivity(), "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
      // 跳转到登录界面
      fragment.navigateTo(fragment.getActivity(), LoginActivity.class);
    }else{
      Intent intent=new Intent(fragment.getActivity(), InfromationTypeActivity.class);
      fragment.startActivity(intent);
    }

  }
}
