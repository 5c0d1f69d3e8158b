/*
 * Click handler for the withdraw confirmation. When no rate is selected, it shows a toast saying
 * the system will carry out the withdrawal automatically and stops. Otherwise it submits the
 * withdrawal.
 */
package com.brarirex.member.activity;

import android.view.View;

import com.brarirex.util.CommonUtils;

class DrawMoneyClickListener implements View.OnClickListener {
   final EnsureDrawMoneyActivity activity;

   DrawMoneyClickListener(EnsureDrawMoneyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (this.activity.selectedRate == null) {
         CommonUtils.showSingleToast(this.activity,
               "此单将由系统自动执行提款，请耐心等待。");
         return;
      }
      this.activity.submitWithdraw();
   }
}
