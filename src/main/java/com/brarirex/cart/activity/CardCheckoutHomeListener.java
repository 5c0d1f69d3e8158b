/*
 * Click handler that leaves card checkout for MainFragmentActivity and closes the checkout screen.
 * It first writes "HomepageFragment" under "goFragment" in the activity's prefs.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.me.MainFragmentActivity;

class CardCheckoutHomeListener implements View.OnClickListener{
    final CardCheckoutActivity activity;

    CardCheckoutHomeListener(CardCheckoutActivity cardCheckoutActivity) {
        activity=cardCheckoutActivity;
    }

    @Override
    public void onClick(View v) {
        // The entry is written before the new activity starts, so it is already stored when
        // MainFragmentActivity launches.
        activity.prefs.put("goFragment", "HomepageFragment");
        Intent intent = new Intent(activity, MainFragmentActivity.class);
        activity.startActivity(intent);
        // finish() removes the checkout screen, so Back from the new screen does not return here.
        activity.finish();
    }
}
