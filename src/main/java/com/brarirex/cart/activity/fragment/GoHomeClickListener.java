/*
 * Clears the stored goFragment entry, shows HomepageFragment through MainFragmentActivity's
 * switcher, and, when the host is another activity, starts MainFragmentActivity and finishes the
 * current one.
 */
package com.brarirex.cart.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.me.MainFragmentActivity;

/**
 * 切换至主页面
 */
class GoHomeClickListener implements View.OnClickListener {
    final NewPurchaseFragment fragment;

    GoHomeClickListener(NewPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.appPreferences.put("goFragment", "");

        // 切换不需要启动 activity
        MainFragmentActivity.getSwitcher().showFragment("HomepageFragment");

        // When already hosted by MainFragmentActivity the switch alone is enough; otherwise the
        // main activity has to be launched to show it.
        if (!(fragment.getActivity() instanceof MainFragmentActivity)) {
            Intent intent = new Intent(fragment.getActivity(), MainFragmentActivity.class);
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        }
    }
}
