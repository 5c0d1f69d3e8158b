/*
 * Tap handler for service share rows. It reads imId from the private "userInit" preferences and
 * logs it with the message's sender id. It then parses the extend JSON for service_id and flag.
 */
package com.brarirex.im.sns.chat.share;

import android.content.Context;
import android.view.View;

import com.brarirex.im.sns.log.AppLog;
import com.galnovex.sns.im.entity.YYMessage;
import com.yy.utils.MSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceClickListener implements View.OnClickListener {

    final YYMessage message;
    final ShareItem item;
    ServiceClickListener(ShareItem item, YYMessage yyMessage) {
        this.item = item;
        this.message = yyMessage;
    }

    @Override
    public void onClick(View v) {
        MSharedPreferences userInitPreferences = new MSharedPreferences(item.context, "userInit", Context.MODE_PRIVATE);
        String imId = userInitPreferences.getString("imId", null);
        AppLog.logInfo(getClass(), "imId："+imId+"\nyyMessage.getFromId()："+message.getFromId());
        
        String extend = message.getChatContent().getExtend();
        String serviceId = null;
        int flag = 0;
        try {
            JSONObject json = new JSONObject(extend);
            serviceId = json.getString("service_id");
            // The flag comes from a second parse of the same text. Because service_id is read
            // first, a missing service_id throws before this line runs and flag stays 0.
            flag = new JSONObject(extend).getInt("flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
