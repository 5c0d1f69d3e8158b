/*
 * Reads the current favourite state of the goods or the shop from the server and draws the
 * matching button on ProductDetailsActivity. The reply's retDatas string decides the state: "0"
 * means not collected and any other value means collected. The chosen branch sets the icon, the
 * label and the activity's isGoodsCollected or isShopCollected flag. isMainButton, fixed at
 * construction, picks goods or shop. Unlike the collect and cancel listeners, it never touches the
 * progress dialog and shows no toast.
 */
package com.brarirex.goods.activity;

import android.graphics.drawable.Drawable;

import com.brarirex.R;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询收藏状态回调
 * 
 */
class CollectStatusListener implements RequestListener
{

    final ProductDetailsActivity activity;
    /**
     * True targets the goods button (collectionText); false targets the shop button
     * (collectShopText).
     */
    final boolean isMainButton;

    CollectStatusListener(final ProductDetailsActivity activity, final boolean isMainButton)
    {
        this.activity = activity;
        this.isMainButton = isMainButton;
    }

    public void requestError(VolleyError o)
    {
        // A failed query leaves the button and its flag at whatever they held before.
        o.printStackTrace();
    }

    public void requestSuccess(String response)
    {
        try
        {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess"))
            {
                // Compared as a string. For example, retDatas "0" picks the not-collected branch,
                // while "1" or any other text picks collected. A missing retDatas throws
                // JSONException instead, and the catch below handles it.
                if ("0".equals(res.getString("retDatas")))
                {
                    if (isMainButton)
                    {// 主按钮状态
                        // Sets the same drawable, label and flag as CancelCollectListener does
                        // after a successful cancel, so both paths leave an identical state.
                        Drawable draw = activity.getResources().getDrawable(R.drawable.goodsdetail_nocollection);
                        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                        activity.collectionText
                                .setCompoundDrawables(null, draw, null, null);
                        activity.collectionText.setText("收藏");
                        activity.isGoodsCollected = false;
                    }
                    else
                    {
                        Drawable draw = activity.getResources().getDrawable(R.drawable.nocollect);
                        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                        activity.collectShopText.setCompoundDrawables(draw, null, null, null);
                        activity.collectShopText.setText("收藏商铺");
                        activity.isShopCollected = false;
                    }
                }
                else
                {
                    if (isMainButton)
                    {
                        // Produces the same state as CollectListener does after a successful
                        // collect.
                        Drawable draw = activity.getResources().getDrawable(R.drawable.goodsdetail_collection);
                        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                        activity.collectionText
                                .setCompoundDrawables(null, draw, null, null);
                        activity.collectionText.setText("取消收藏");
                        activity.isGoodsCollected = true;
                    }
                    else
                    {
                        Drawable draw = activity.getResources().getDrawable(R.drawable.collected);
                        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                        activity.collectShopText.setCompoundDrawables(draw, null, null, null);
                        activity.collectShopText.setText("取消收藏");
                        activity.isShopCollected = true;
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so the progress dialog is left as it is.
     */
    public void dismissProgress()
    {
    }

}
