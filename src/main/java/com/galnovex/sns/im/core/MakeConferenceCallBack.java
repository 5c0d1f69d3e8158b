/*
 * Acts as the callback for a token request. When a token arrives, it posts a JSON conference
 * request to the configured conference URL, with the token as a query parameter. The HTTP result
 * is handled by ConferenceResultCallback, which is given this instance. A failure to get a token
 * is passed to the wrapped callback as error 4003.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.http.utils.builder.PostStringBuilder;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MakeConferenceCallBack implements YYIMCallBack {
    final YYIMChatManager chatManager;
    final YYIMCallBack yyimCallBack;
    final String phones;
    final String userId;
    final YYUser user;

    MakeConferenceCallBack(YYIMChatManager chatManager, String userId, String phones, YYUser user, YYIMCallBack yyimCallBack) {
        this.chatManager = chatManager;
        this.userId = userId;
        this.phones = phones;
        this.user = user;
        this.yyimCallBack = yyimCallBack;
    }

    public void onSuccess(Object entity) {
        String imConferenceUrl = this.chatManager.getYmSettings().getIMConferenceUrl();
        StringBuffer sb = new StringBuffer(imConferenceUrl);
        // Example: with a configured URL U and a token X, the request goes to U?token=X.
        sb.append("?token=" + entity);
        JSONObject json = new JSONObject();
        try {
            json.put("username", this.userId);
            // The comma-separated phones become a bracketed text through Arrays.toString, for
            // example "a,b" becomes "[a, b]", and JSONArray parses that back into an array. The
            // entries are unquoted, so the JSON parser decides each element's type.
            json.put("phones", new JSONArray(Arrays.toString(this.phones.split(","))));
            // The caller field takes the mobile number of the user passed in, so that user must be
            // non-null.
            json.put("caller", this.user.getMobile());
            json.put("etpId", this.chatManager.getYmSettings().getEtpKey());
            json.put("appId", this.chatManager.getYmSettings().getAppKey());
        } catch (JSONException e) {
        }
        // The request is asynchronous, so this method returns before the conference result is
        // known.
        YYHttpClient.postString().content(json.toString()).mediaType(PostStringBuilder.JSON_DEDIA_TYPE).url(sb.toString()).build().execute(new ConferenceResultCallback(this));
    }

    public void onError(int errcode, String reason) {
        // The incoming error code is replaced by 4003 and only the reason is kept. There is no
        // null check, so the wrapped callback must be set.
        this.yyimCallBack.onError(4003, reason);
    }

    /**
     * Progress updates from the token step are ignored.
     */
    public void onProgress(int progress, String data) {
    }
}
