/*
 * Leaves the welcome screen when its animation ends: it starts MainFragmentActivity and finishes
 * WelcomeActivity.
 */
package com.brarirex.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.brarirex.me.MainFragmentActivity;

class WelcomeAnimationEndListener implements Animation.AnimationListener {
    final WelcomeActivity activity;

    WelcomeAnimationEndListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(activity.getApplicationContext(),
                MainFragmentActivity.class);
        // The launchBundle extra is copied only when present, so the main screen receives whatever
        // launch data the welcome screen was started with.
        if (activity.getIntent().getBundleExtra("launchBundle") != null) {
            intent.putExtra("launchBundle",
                    activity.getIntent().getBundleExtra("launchBundle"));
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
