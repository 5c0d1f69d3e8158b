/*
 * Handles the server reply to adding the shown offer to the user's favourites. It mirrors
 * CancelCollectRequestListener: a true execSuccess gives collectionView the collected icon and the
 * cancel label, sets favorited to true and shows a toast. All three callbacks cancel waitDialog,
 * so the dialog closes whatever the outcome.
 */
package com.brarirex.bussiness.activity;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.brarirex.R;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CollectRequestListener implements RequestListener {
    final OfferInfoActivity activity;

    CollectRequestListener(OfferInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String s) {
        activity.waitDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A false or missing execSuccess leaves the view and the favorited flag unchanged. The
            // missing case takes the JSONException path.
            if (jsonObject.getBoolean("execSuccess")) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.collected);
                // Bounds must be set before setCompoundDrawables, or the icon has zero size and
                // does not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                activity.collectionView.setCompoundDrawables(drawable, null, null, null);
                activity.collectionView.setText("取消收藏");
                activity.favorited = true;
                Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(com.android.volley.VolleyError volleyError) {
        activity.waitDialog.cancel();
        volleyError.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();

    }
}
