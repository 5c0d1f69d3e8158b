package com.brarirex.shop.activity;

import android.view.View;

 /**
  * Shows the new-message dot when the counted total is above zero and hides it otherwise.
  */
 class CompanyInfoUnreadBadgeUpdater implements Runnable {
    final CompanyInfoUnreadCountThread thread;

    CompanyInfoUnreadBadgeUpdater(CompanyInfoUnreadCountThread thread){

        this.thread=thread;
    }


   @Override
   public void run() {
        if(thread.count>0){
            thread.activity.newMsgView.setVisibility(View.VISIBLE);
        }else{
            thread.activity.newMsgView.setVisibility(View.GONE);
        }

    }
}
