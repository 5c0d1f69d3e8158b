/*
 * Applies a successful cancel-favourite reply to ProductDetailsActivity by resetting either the
 * goods favourite button or the shop favourite button to its not-collected icon, label and flag.
 * isMainButton, fixed at construction, selects which of the two is updated, and the progress
 * dialog is cancelled on every outcome. It is the reverse of CollectListener, which sets the same
 * views to their collected state.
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
 * 取消收藏回调
 * 
 */
class CancelCollectListener implements RequestListener
{
    final ProductDetailsActivity activity;
    /**
     * True targets collectionText and isGoodsCollected; false targets collectShopText and
     * isShopCollected.
     */
    final boolean isMainButton;

    CancelCollectListener(
            final ProductDetailsActivity activity, final boolean isMainButton)
    {
        this.activity = activity;
        this.isMainButton = isMainButton;
    }

    public void requestError(VolleyError volleyError)
    {
        activity.progressDialog.cancel();
        volleyError.printStackTrace();
    }

    public void requestSuccess(String response)
    {
        activity.progressDialog.cancel();
        try
        {
            JSONObject res = new JSONObject(response);
            // A false execSuccess changes nothing and shows no message.
            if (res.getBoolean("execSuccess"))
            {
                // 取消收藏成功
                if (isMainButton)
                {
                    Drawable draw = activity.getResources().getDrawable(R.drawable.goodsdetail_nocollection);
                    // setCompoundDrawables draws the drawable at its current bounds, so they are
                    // set to its minimum size first; otherwise the icon would not be drawn at a
                    // usable size.
                    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                    // The goods button shows its icon in the top slot, above the label.
                    activity.collectionText.setCompoundDrawables(null, draw, null,
                            null);
                    activity.collectionText.setText("收藏");
                    activity.isGoodsCollected = false;
                }
                else
                {
                    Drawable draw = activity.getResources().getDrawable(R.drawable.nocollect);
                    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                    // The shop button shows its icon in the left slot, beside the label.
                    activity.collectShopText.setCompoundDrawables(draw, null, null, null);
                    activity.collectShopText.setText("收藏商铺");
                    activity.isShopCollected = false;
                }
                Toast.makeText(activity, "取消收藏成功！", Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void dismissProgress()
    {
        activity.progressDialog.cancel();
    }

}
