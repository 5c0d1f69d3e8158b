/*
 * Handles the reply to a request that looks up an IM id. The wait dialog is closed first. On
 * success, ChatActivity opens with the first returned id, the target bean and mode 0. A
 * server-side failure shows its message in a toast, and a network error is only logged. Only three
 * bean types open a chat; any other target, or null, does nothing.
 */
package com.brarirex.util;

import android.content.Context;
import android.widget.Toast;

import com.brarirex.bean.IMBean;
import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.bean.RefundBeanList;
import com.brarirex.bean.ReturnGoodsBean;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.im.sns.log.AppLog;
import com.android.volley.VolleyError;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.core.RequestJsonListener;

final class OrderChatListener implements RequestJsonListener {
    final WaitProgressDialog dialog;
    final Object target;
    final Context context;

    OrderChatListener(WaitProgressDialog dialog, Object target, Context context) {
        this.dialog = dialog;
        this.target = target;
        this.context = context;
    }

    @Override
    public void requestSuccess(Object o) {
        // The request must be set up to parse into IMBean; any other type throws
        // ClassCastException here.
        handleChatResult((IMBean) o);
    }


    public void handleChatResult(IMBean o) {
        dialog.cancel();
        IMBean bean = o;
        if (bean.getExecSuccess()){
            // Only the first entry is used, and an empty list throws IndexOutOfBoundsException.
            IMBean.retDatas data = bean.getRetDatas().get(0);
            String imId = data.getImId();
            // All three branches make the same call and differ only in which bean types they
            // accept.
            if(target!=null && target instanceof MyOrderDetailsBean.MyOrderDetailsRetDatas){
                ChatActivity.launch(context, imId, target, 0);
            } else if (target!=null && target instanceof ReturnGoodsBean.ReturnGoodsDetailBean){
                ChatActivity.launch(context,imId,target, 0);
            } else if(target!=null&&target instanceof RefundBeanList.RefundBean) {
                ChatActivity.launch(context,imId,target, 0);
            }

        } else {
            Toast.makeText(context,bean.getExecMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestError(VolleyError volleyError) {
        String msg = volleyError.getMessage();
        AppLog.logError(getClass(), msg);
        // On a network error the user gets no toast, only the dialog closing.
        dialog.cancel();
    }
}
