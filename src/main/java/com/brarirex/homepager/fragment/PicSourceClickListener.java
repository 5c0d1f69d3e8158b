/*
 * Acts as a login gate before releasing a picture source. An empty userId in preferences sends the
 * user to LoginActivity. Otherwise the user's "buy" permission is checked for releasePicSource
 * through UserAuthRequester, with the fragment as callback and code 1.
 */
package com.brarirex.homepager.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.util.UserAuthRequester;

class PicSourceClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

    PicSourceClickListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.preferences.getString("userId", ""))) {
            Toast.makeText(fragment.getActivity(), "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
            fragment.navigateTo(fragment.getActivity(), LoginActivity.class);
        } else {
            // Both the login test and the auth call read userId from preferences.
            // EnquiryClickListener uses code 2 for releaseEnquiry instead.
            UserAuthRequester.checkUserAuth(fragment.activity, fragment.preferences.getString("userId", ""),
                    "buy", "MAS-S-OPS-PicSource", "releasePicSource", fragment,1);
        }
    }
}
