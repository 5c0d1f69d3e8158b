/*
 * Applies a successful add-favourite reply to ProductDetailsActivity by switching either the goods
 * button or the shop button to its collected icon, label and flag. isMainButton selects the
 * target, and every reply or error cancels the progress dialog. A false execSuccess makes no
 * change, so the view keeps its not-collected state. It mirrors CancelCollectListener, which sets
 * the same views back.
 */
package com.brarirex.goods.activity;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.brarirex.R;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加收藏回调
 * 
 */
class CollectListener implements RequestListener
{
    final ProductDetailsActivity activity;

    /**
     * True updates collectionText and isGoodsCollected; false updates collectShopText and
     * isShopCollected.
     */
    final boolean isMainButton;

    CollectListener(final ProductDetailsActivity activity, final boolean isMainButton)
    {
        this.activity = activity;
        this.isMainButton = isMainButton;
    }

    public void requestError(VolleyError o)
    {
        activity.progressDialog.cancel();
        o.printStackTrace();
    }

    public void requestSuccess(String response)
    {
        activity.progressDialog.cancel();
        try
        {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess"))
            {
                if (isMainButton)
                {
                    Drawable draw = activity.getResources().getDrawable(R.drawable.goodsdetail_collection);
                    // Bounds must be set because setCompoundDrawables draws at the bounds as
                    // given, unlike the intrinsic-size variant.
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
                    activity.collectShopText
                            .setCompoundDrawables(draw, null, null, null);
                    // Once collected, both buttons share this same label, unlike their different
                    // not-collected labels.
                    activity.collectShopText.setText("取消收藏");
                    activity.isShopCollected = true;
                }
                Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            // Malformed JSON or a missing execSuccess leaves the button unchanged, apart from the
            // dismissed dialog.
            e.printStackTrace();
        }
    }

    public void dismissProgress()
    {
        activity.progressDialog.cancel();
    }

}
