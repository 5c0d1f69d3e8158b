/*
 * Mirror of the collect response, and every callback cancels the wait dialog. When execSuccess is
 * true, the collection view gets the not-collected icon and the plain collect label, favorited
 * becomes false, and a toast confirms.
 */
package com.brarirex.bussiness.activity;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.brarirex.R;
import com.yy.http.core.RequestListener;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

// 取消收藏请求的响应。
class SeekPriceDetailSellUncollectListener implements RequestListener {
    final SeekPriceDetailSellActivity activity;

    SeekPriceDetailSellUncollectListener(SeekPriceDetailSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        activity.waitDialog.cancel();
        JSONObject retObj;
        try {
            retObj = new JSONObject(response);
            boolean execSuccess = retObj.getBoolean("execSuccess");
            // A false flag leaves the view and favorited untouched, and parse errors are only
            // printed.
            if (execSuccess) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.nocollect);
                // Bounds are required before setCompoundDrawables will draw the icon, so it is
                // sized to its minimum dimensions.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                activity.collectionView.setCompoundDrawables(drawable, null, null, null);
                activity.collectionView.setText("收藏");
                activity.favorited = false;
                Toast.makeText(activity, "取消收藏成功！",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        activity.waitDialog.cancel();
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
