/*
 * Click handler that stores "HomepageFragment" under the fragment's "goFragment" preference key,
 * then finishes the fragment's host activity.
 */
package com.brarirex.member.fragment;

import android.view.View;

class DrawMoneyFragmentClickListener implements View.OnClickListener {
    final DrawMoneFragment fragment;

    DrawMoneyFragmentClickListener(DrawMoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.sharedPreferences.put("goFragment", "HomepageFragment");
        this.fragment.getActivity().finish();
    }
}
