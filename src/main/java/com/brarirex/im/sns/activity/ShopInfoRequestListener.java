/*
 * Parses a shop info response and stores the seller flag, corpId and shopId on ChatActivity, where
 * PopupMenuItemClickListener reads them to choose the first menu row's target.
 */
package com.brarirex.im.sns.activity;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ShopInfoRequestListener implements RequestListener {

    final ChatActivity activity;

    ShopInfoRequestListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // Fields are written only when execSuccess is true. A bad body or a missing key throws
            // JSONException, which is printed; fields written before the failing key keep their
            // new values, so isSeller may be updated while corpId is not.
            if (object.getBoolean("execSuccess")) {
                JSONObject retData = object.getJSONObject("retDatas");
                activity.isSeller = retData.getBoolean("shop");
                activity.pendingShareUrl = retData.getString("corpId");
                activity.pendingShareText = retData.getString("shopId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
