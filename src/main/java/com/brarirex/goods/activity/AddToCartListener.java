/*
 * Handles the server reply to an add-to-cart request made from ProductDetailsActivity. The
 * isBuyNow flag, fixed at construction, decides what a successful reply leads to: buy-now success
 * goes on to loading the checked list, and a plain add shows a confirmation toast. Every callback
 * first cancels the activity's progress dialog, and the JSON reply's execSuccess flag picks the
 * branch.
 */
package com.brarirex.goods.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加进货单回调
 * 
 */
class AddToCartListener implements RequestListener
{
    public void dismissProgress()
    {
        activity.progressDialog.cancel();
    }

    final ProductDetailsActivity activity;
    /**
     * When true, a successful add is followed by loadCheckedList instead of a confirmation toast,
     * and failure uses the buy-now failure message.
     */
    final boolean isBuyNow;

    AddToCartListener(final ProductDetailsActivity activity, final boolean isBuyNow)
    {
        this.activity = activity;
        this.isBuyNow = isBuyNow;
    }

    public void requestError(VolleyError error)
    {
        activity.progressDialog.cancel();
        String errorMsg = error.getMessage();
    }

    public void requestSuccess(String response)
    {
        activity.progressDialog.cancel();
        // A null or empty body returns here, after the dialog is cancelled and without any
        // message.
        if (response == null || response.length() <= 0)
        {
            return;
        }
        try
        {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess"))
            {
                if (isBuyNow)
                {// 立即采购
                    // Reopens the dialog cancelled at the top, so it stays visible while
                    // loadCheckedList runs.
                    activity.progressDialog.show();
                    activity.loadCheckedList();
                }
                else
                {// 加入进货单
                    Toast.makeText(activity, "加入进货单成功！", Toast.LENGTH_SHORT).show();
                }

            }
            else
            {// 返回失败
                if (isBuyNow)
                {
                    Toast.makeText(activity, "立即订购失败！", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(activity, "加入进货单失败！", Toast.LENGTH_SHORT).show();
                }

            }
        }
        catch (JSONException e)
        {
            // A reply that is not JSON or lacks a boolean execSuccess ends here, with no change
            // beyond the dismissed dialog.
            e.printStackTrace();
        }
    }

}
