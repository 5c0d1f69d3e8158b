package com.brarirex.homepager.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.util.UserAuthRequester;

/**
 * Same check as for picture sources but for releaseEnquiry with code 2; the userId comes from
 * userPreferences while the login test reads preferences.
 */
class EnquiryClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

    EnquiryClickListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.preferences.getString("userId",""))) {
            Toast.makeText(fragment.getActivity(),"你还未进行登录，请先登录",Toast.LENGTH_SHORT).show();
            fragment.navigateTo(fragment.getActivity(), LoginActivity.class);
        } else {
            UserAuthRequester.checkUserAuth(fragment.activity, fragment.userPreferences.getString("userId", ""),
                    "buy", "MAS-S-OPS-PicSource", "releaseEnquiry", fragment,2);
        }
    }
}
