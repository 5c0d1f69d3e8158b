package com.brarirex.shop.activity;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYRecentChat;

 /**
  * Sums unread message counts across recent chats off the main thread, then hands the total to the
  * UI thread.
  */
 class CompanyInfoUnreadCountThread extends Thread {
    final ProviderInfoActivity activity;
    int count=0;
    CompanyInfoUnreadCountThread(ProviderInfoActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        for (YYRecentChat chat : YYIMChatManager.getInstance().getRecentChat()) {
            count+=chat.getNewmsg_count();
        }
        // View updates must run on the UI thread, so the badge change is posted instead of applied
        // here.
        activity.runOnUiThread(new CompanyInfoUnreadBadgeUpdater(this));
    }
}
