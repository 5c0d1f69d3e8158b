/*
 * Handles a tap on a failed message's resend icon: it hides the icon at once, then passes the
 * message's _id to the adapter's resendListener, which must already be set.
 */
package com.brarirex.im.sns.chat.adapter;

import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;

class ResendClickListener implements View.OnClickListener {

    ChatMessageAdapter adapter;
    YYMessage message;

    ResendClickListener(ChatMessageAdapter adapter, YYMessage msg){
        this.adapter = adapter;
        message = msg;
    }

    public void onClick(View v) {
        v.setVisibility(View.GONE);
        adapter.resendListener.onResend(message.get_id());
    }
}
