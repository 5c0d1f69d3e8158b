package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.http.utils.builder.PostStringBuilder;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback chain: the outer call first obtains a token, then this posts a conference request with
 * it.
 */
class YYIMChatManager$26 implements YYIMCallBack {
    final /* synthetic */ YYIMChatManager this$0;
    final /* synthetic */ YYIMCallBack val$yyimCallBack;
    final /* synthetic */ String val$phones;
    final /* synthetic */ String val$userId;
    final /* synthetic */ YYUser val$user;

    YYIMChatManager$26(YYIMChatManager this$0, String userId, String phones, YYUser user, YYIMCallBack yyimCallBack) {
        this.this$0 = this$0;
        this.val$userId = userId;
        this.val$phones = phones;
        this.val$user = user;
        this.val$yyimCallBack = yyimCallBack;
    }

    public void onSuccess(Object entity) {
        // The token from the first step becomes a query parameter on the conference URL.
        String imConferenceUrl = this.this$0.getYmSettings().getIMConferenceUrl();
        StringBuffer sb = new StringBuffer(imConferenceUrl);
        sb.append("?token=" + entity);
        JSONObject json = new JSONObject();
        try {
            json.put("username", this.val$userId);
            // "a,b" splits to ["a", "b"], and Arrays.toString gives "[a, b]", which JSONArray
            // parses back into an array.
            json.put("phones", new JSONArray(Arrays.toString(this.val$phones.split(","))));
            json.put("caller", this.val$user.getMobile());
            json.put("etpId", this.this$0.getYmSettings().getEtpKey());
            json.put("appId", this.this$0.getYmSettings().getAppKey());
        } catch (JSONException e) {
        }
        YYHttpClient.postString().content(json.toString()).mediaType(PostStringBuilder.JSON_DEDIA_TYPE).url(sb.toString()).build().execute(new YYIMChatManager$26$1(this));
    }

    /**
     * Any failure getting the token is reported as 4003, keeping the original reason; this
     * callback is not null-checked.
     */
    public void onError(int errcode, String reason) {
        this.val$yyimCallBack.onError(4003, reason);
    }

    public void onProgress(int progress, String data) {
    }
}
