/*
 * Handles the reply to an IM id lookup that opens a chat from a seller or order screen. The
 * dialog, toast and logging flow matches OrderChatListener. Here the reply carries a single
 * retDatas object, and each accepted bean type has its own typed launch method, called with mode
 * 1. Targets other than the three checked types do nothing.
 */
package com.brarirex.util;

import android.content.Context;
import android.widget.Toast;

import com.brarirex.bean.IMUserIDBean;
import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.bean.SellerRefundDetailBean;
import com.brarirex.bean.SellerReturnGoodDetailBean;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.im.sns.log.AppLog;
import com.android.volley.VolleyError;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.core.RequestJsonListener;

final class UserChatListener implements RequestJsonListener {
    final WaitProgressDialog dialog;
    final Object target;
    final Context context;

    UserChatListener(WaitProgressDialog dialog, Object target, Context context) {
        this.dialog = dialog;
        this.target = target;
        this.context = context;
    }

    @Override
    public void requestSuccess(Object o) {
        // The request must be set up to parse into IMUserIDBean; any other type throws
        // ClassCastException.
        handleUserChatResult((IMUserIDBean) o);

    }

    public void handleUserChatResult(IMUserIDBean o) {
        dialog.cancel();
        IMUserIDBean bean = o;
        if (bean.getExecSuccess()){
            // Unlike IMBean, retDatas here is a single object, so no index is taken.
            IMUserIDBean.retDatas data = bean.getRetDatas();
            String imId = data.getImId();
            if(target!=null && target instanceof MyOrderDetailsBean.MyOrderDetailsRetDatas){
                // Each cast is guarded by the instanceof test just before it, so it cannot fail.
                ChatActivity.launchWithOrder(context, imId, (MyOrderDetailsBean.MyOrderDetailsRetDatas) target, 1);
            } else if (target!=null && target instanceof SellerRefundDetailBean){
                ChatActivity.launchWithSellerRefund(context, imId,(SellerRefundDetailBean) target, 1);
            } else if (target!=null && target instanceof SellerReturnGoodDetailBean){
                ChatActivity.launchWithSellerReturn(context, imId,(SellerReturnGoodDetailBean) target, 1);
            }

        } else {
            Toast.makeText(context,bean.getExecMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestError(VolleyError volleyError) {
        String msg = volleyError.getMessage();
        AppLog.logError(getClass(), msg);
        // A network error only logs and closes the dialog; the user gets no message.
        dialog.cancel();
    }
}
