/*
 * Acts as a login gate. An empty userId in preferences shows a toast and navigates to
 * LoginActivity. Otherwise it opens InfromationTypeActivity.
 */
package com.brarirex.homepager.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.message.activity.InfromationTypeActivity;

class InformationTypeClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

    InformationTypeClickListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The "" default means a missing key counts as logged out, just like an empty stored
        // value.
        if (TextUtils.isEmpty(fragment.preferences.getString("userId", ""))) {
            Toast.makeText(fragment.getActivity(), "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
            fragment.navigateTo(fragment.getActivity(), LoginActivity.class);
        } else {
            Intent intent = new Intent(fragment.getActivity(),
                    InfromationTypeActivity.class);
            fragment.startActivity(intent);
        }
    }
}
