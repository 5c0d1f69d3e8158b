/*
 * Returns to the home page. It stores "HomepageFragment" under goFragment in the activity's prefs,
 * starts MainFragmentActivity and finishes this activity so it leaves the back stack.
 */
package com.brarirex.orders.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.me.MainFragmentActivity;

class HomeClickListener implements View.OnClickListener {
   final MyOrderBuyerSearchResultActivity activity;

   HomeClickListener(MyOrderBuyerSearchResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.prefs.put("goFragment", "HomepageFragment");
      Intent intent = new Intent(this.activity, MainFragmentActivity.class);
      this.activity.startActivity(intent);
      this.activity.finish();
   }
}
