/*
 * Mirrors the add-favorite handler for a remove-from-favorites request. Only when execSuccess is
 * true does it deselect the store icon, restore the plain favorite label, clear isFavorite and
 * show a toast.
 */
package com.brarirex.shop.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteRemoveListener implements RequestListener {
    private final ProviderDetailsActivity activity;

    FavoriteRemoveListener(ProviderDetailsActivity activity){

        this.activity=activity;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A false execSuccess or malformed JSON leaves the icon, label and isFavorite as they
            // were. Network errors are only printed, so the user sees nothing in either case.
            boolean success = jsonObject.getBoolean("execSuccess");
            if (success) {
                activity.storeIcon.setSelected(false);
                activity.storeText.setText("收藏");
                activity.isFavorite = false;
                Toast.makeText(activity, "取消收藏成功！", Toast.LENGTH_SHORT).show();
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
