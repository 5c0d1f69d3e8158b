/*
 * Runnable that resolves the activity's province and city ids to names and sends the joined text
 * to the activity's handler in a message whose what is 0.
 */
package com.brarirex.bussiness.activity;

import android.os.Message;

class ProvinceCityTextTask implements Runnable {

    final SearchResultListener listener;

    ProvinceCityTextTask(SearchResultListener listener) {
        super();
        this.listener = listener;
    }

    public void run() {
        String provinceText = listener.activity.picSourceManager
                .getName(listener.activity.provinceId);
        String cityText = listener.activity.businessManager
                .getName(listener.activity.cityId);
        Message message = Message.obtain();
        message.what = 0;
        // The two names are joined by one space; for example, names A and B produce "A B".
        message.obj = provinceText + " " + cityText;
        listener.activity.handler.sendMessage(message);
    }
}
