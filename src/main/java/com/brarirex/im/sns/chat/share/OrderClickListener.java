/*
 * Tap handler that ShareItem attaches to order share rows. onClick reads the stored imId from the
 * private "userInit" preferences and logs it next to the message's sender id. It then parses the
 * message's extend text as JSON to read order_id.
 */
package com.brarirex.im.sns.chat.share;

import android.content.Context;
import android.view.View;

import com.brarirex.im.sns.log.AppLog;
import com.galnovex.sns.im.entity.YYMessage;
import com.yy.utils.MSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class OrderClickListener implements View.OnClickListener {

    final YYMessage message;
    final ShareItem item;
    OrderClickListener(ShareItem item, YYMessage yyMessage) {
        this.item = item;
        this.message = yyMessage;
    }

    @Override
    public void onClick(View v) {
        MSharedPreferences userInitPreferences = new MSharedPreferences(item.context, "userInit", Context.MODE_PRIVATE);
        String imId = userInitPreferences.getString("imId", null);
        AppLog.logInfo(getClass(), "imId："+imId+"\nyyMessage.getFromId()："+message.getFromId());

        String extend = message.getChatContent().getExtend();
        String orderId = null;
        try {
            JSONObject json = new JSONObject(extend);
            orderId = json.getString("order_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
