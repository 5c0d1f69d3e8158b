/*
 * Opens the other-settings screen on click, with the fragment's stored activity as context; no
 * login check is made first.
 */
package com.brarirex.member.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.member.setting.activity.SettingsOtherActivity;

class SettingsClickListener implements View.OnClickListener {

  final MeFragment fragment;

  SettingsClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.activity, SettingsOtherActivity.class);
    fragment.startActivity(intent);
  }
}
