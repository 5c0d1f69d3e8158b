/*
 * Receives the parsed reply to a request for a shop's IM account. On success it opens ChatActivity
 * with the first returned IM id and the hi greeting string; on failure, or on a network error, it
 * shows a toast instead.
 */
package com.brarirex.shop.activity;

import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.IMBean;
import com.brarirex.im.sns.activity.ChatActivity;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

import java.util.List;

/**
* 获取商家IM账号后进入聊天页面
*/
 class ProviderContactListener implements RequestJsonListener {
    private final ProviderDetailsActivity activity;

    ProviderContactListener(ProviderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object result) {
        // The result is cast to IMBean, so the request must be set up to parse into that type.
        handleContactInfo((IMBean) result);
    }

    public void handleContactInfo(IMBean result) {
        if (result.getExecSuccess()) {
            List<IMBean.retDatas> retDatas = result.getRetDatas();
            // Only the first entry of retDatas is used, so a successful reply must carry at least
            // one entry or get(0) throws.
            String imId = retDatas.get(0).getImId();
            ChatActivity.launch(activity, imId, activity.getString(com.brarirex.R.string.hi),0);
        } else {
            Toast.makeText(activity, "获取商家联系信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
