/*
 * Handles the server reply to a request that removes the shown offer from the user's favourites. A
 * reply whose execSuccess is true switches OfferInfoActivity's collectionView back to its
 * not-collected icon and label, clears favorited and shows a toast. Every callback cancels
 * waitDialog first, so the dialog closes on success, on network error and on a plain dismiss.
 */
package com.brarirex.bussiness.activity;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.brarirex.R;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CancelCollectRequestListener implements RequestListener {
    final OfferInfoActivity activity;

    CancelCollectRequestListener(OfferInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String s) {
        activity.waitDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Only a true execSuccess changes anything. False leaves the button and flag as they
            // were and shows no message. A missing key makes getBoolean throw, which ends in the
            // catch.
            if (jsonObject.getBoolean("execSuccess")) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.nocollect);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                activity.collectionView.setCompoundDrawables(drawable, null, null, null);
                activity.collectionView.setText("收藏");
                activity.favorited = false;
                Toast.makeText(activity, "取消收藏成功！", Toast.LENGTH_SHORT).show();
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
