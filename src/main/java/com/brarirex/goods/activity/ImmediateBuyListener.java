/*
 * Handles the buy-now settlement reply, which arrives already deserialized as a
 * PurchaseRequesRootBean. It opens NewConfirmOrderActivity when the reply carries at least one
 * shop. The progress dialog is cancelled on both error and success, and any other outcome shows
 * the server's execMsg as a toast.
 */
package com.brarirex.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.brarirex.bean.PurchaseRequesRootBean;
import com.brarirex.cart.activity.NewConfirmOrderActivity;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

/**
 * 立即购买回调
 * 
 */
class ImmediateBuyListener implements RequestJsonListener
{
    final ProductDetailsActivity activity;

    ImmediateBuyListener(final ProductDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void requestError(VolleyError o)
    {
        activity.progressDialog.cancel();
        o.printStackTrace();
    }

    public void requestSuccess(Object o)
    {
        // The Object result is cast to PurchaseRequesRootBean; any other type throws
        // ClassCastException here.
        handlePurchaseResponse((PurchaseRequesRootBean) o);
    }

    /**
     * 处理结算返回值
     * 
     * @param json
     */
    public void handlePurchaseResponse(PurchaseRequesRootBean json)
    {
        activity.progressDialog.cancel();
        System.out.println(json);
        PurchaseRequesRootBean purchaseRequesRootBean = json;
        boolean isSuccess = purchaseRequesRootBean.getExecSuccess();
        if (isSuccess)
        {
            // 进入结算界面
            Bundle datas = new Bundle();
            // A success with a null or empty shop list is treated as a message-only reply: nothing
            // is opened and execMsg is shown.
            if ((purchaseRequesRootBean.getRetDatas().getShopList() != null)
                    && (purchaseRequesRootBean.getRetDatas().getShopList().size() > 0))
            {
                datas.putSerializable("shop", purchaseRequesRootBean.getRetDatas());
                datas.putString("quotationBillId", "");
                Intent intent = new Intent(activity, NewConfirmOrderActivity.class);
                // The confirm screen receives the whole retDatas bean as "shop" inside the bundle
                // stored under "clearing".
                intent.putExtra("clearing", datas);
                activity.startActivity(intent);
            }
            else
            {
                Toast.makeText(activity, purchaseRequesRootBean.getExecMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            String errMsg = purchaseRequesRootBean.getExecMsg();
            // Appending "" turns a null execMsg into the text "null" rather than passing null to
            // makeText.
            Toast.makeText(activity, errMsg + "", Toast.LENGTH_SHORT).show();
        }

    }

}
