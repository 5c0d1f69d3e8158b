/*
 * Runs on the UI thread, posted by RecentChatLoader. It swaps the loaded chats into the fragment's
 * adapter and then redraws the list.
 */
package com.brarirex.im.sns.activity.fragment;

import android.util.Log;

import java.util.List;

class RecentChatUiUpdater implements Runnable {

    final RecentChatLoader loader;

    final List chats;

    RecentChatUiUpdater(RecentChatLoader loader, List chats) {
        this.loader = loader;
        this.chats = chats;
    }

    @Override
    public void run() {
        Log.i("updateChat", "runUI:" + "  ---- ");
        // If the adapter has not been created yet, the loaded list is dropped.
        if (loader.fragment.adapter != null) {
            Log.i("updateChat", "runUI:" + "  ---- " + "!= null");
            loader.fragment.adapter.setChats(chats);
            loader.fragment.adapter.notifyDataSetChanged();
        }
    }

}
