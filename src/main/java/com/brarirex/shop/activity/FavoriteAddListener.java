/*
 * Handles the server's reply to an add-to-favorites request for a ProviderDetailsActivity. Only
 * when the JSON field execSuccess is true does it select the store icon, switch the label to the
 * cancel-favorite text, show a success toast and set isFavorite.
 */
package com.brarirex.shop.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteAddListener implements RequestListener {
    final ProviderDetailsActivity activity;

    FavoriteAddListener(ProviderDetailsActivity activity){

        this.activity=activity;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getBoolean throws JSONException if execSuccess is missing or not a boolean; the
            // catch below then leaves the icon, label and isFavorite unchanged.
            boolean success = jsonObject.getBoolean("execSuccess");
            if (success) {
                activity.storeIcon.setSelected(true);
                activity.storeText.setText("取消收藏");
                Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT).show();
                activity.isFavorite = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {

    }
}
