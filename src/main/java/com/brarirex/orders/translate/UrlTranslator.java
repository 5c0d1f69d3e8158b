/*
 * Posts a URL to the server's transURLtoID method and reports the parsed TransURLtoID through the
 * given callback.
 */
package com.brarirex.orders.translate;

import android.content.Context;

import com.brarirex.bean.TransURLtoID;
import com.brarirex.orders.callback.ResultCallback;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlTranslator {
    public static void translateUrl(Context context, String url, ResultCallback callback) {
        // The service name, method and url go into one JSON object, serialized into the single
        // AR-WI form field, the same envelope OrderManagerFragment uses.
        JSONObject params = new JSONObject();
        try {
            params.put("AR-S", "MAS-S-COM-Common");
            params.put("AR-S-M", "transURLtoID");
            params.put("url", url);
            RequestParams requestParams = new RequestParams();
            requestParams.put("AR-WI", params.toString());
            YYRequest.post(context, "http://server1.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                    TransURLtoID.class, requestParams, new TranslateListener(callback));
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and the callback is never called.
            e.printStackTrace();
        }
    }
}
