/*
 * Click handler that stores "HomepageFragment" under "goFragment" and then finishes the host
 * activity, so the preference is written before the activity closes.
 */
package com.brarirex.orders.fragment;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final OrderStatusFragment fragment;
    HomeClickListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.preferences.put("goFragment", "HomepageFragment");
        fragment.getActivity().finish();
    }
}
