/*
 * Looks up the display name for a purchaseGc code on a worker thread and posts it to the owning
 * activity's handler as a message with what 1.
 */
package com.brarirex.bussiness.activity;

import android.os.Message;

class PurchaseGcLookupTask implements Runnable {

    final DetailedSourceListener owner;
    final String purchaseGc;

    PurchaseGcLookupTask(DetailedSourceListener owner, String purchaseGc) {
        this.owner = owner;
        this.purchaseGc = purchaseGc;
    }

    @Override
    public void run() {
        // The DAO read happens here, on the thread this Runnable is started on, not on the main
        // thread.
        String categoryName = owner.activity.purchGoodsDao
                .getName(purchaseGc);

        // Message.obtain reuses a pooled message instead of allocating a new one.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = categoryName;
        owner.activity.handler.sendMessage(message);

    }
}
