/*
 * Goes straight to MainFragmentActivity when the enter control is tapped, sets jumpedToMain and
 * finishes the welcome screen. Unlike the animation path, it passes no launchBundle.
 */
package com.brarirex.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.me.MainFragmentActivity;

class WelcomeEnterClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeEnterClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(),
                MainFragmentActivity.class);
        activity.startActivity(intent);
        activity.jumpedToMain = true;
        activity.finish();
    }
}
