/*
 * Fills the comment screen from a comment-list response. It hides the wait dialog, reveals the
 * scrolling content, copies the returned SKU comments into the activity's list and adapter, and
 * shows any existing scores as read-only ratings. The activity's waitDialog, contentScroll,
 * comments, adapter, rating bars and commitText are all shared state written here. Network errors
 * and progress dismissal only cancel the dialog.
 */
package com.brarirex.orders.activity;

import android.view.View;

import com.brarirex.bean.CommentListBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommentListListener implements RequestListener {
    final CommentActivity activity;

    CommentListListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        activity.waitDialog.cancel();
        // The content is revealed before parsing, so it shows even when the response reports
        // failure or cannot be parsed.
        activity.contentScroll.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                com.google.gson.Gson parser = new com.google.gson.Gson();
                CommentListBean datas = parser.fromJson(response, CommentListBean.class);
                CommentListBean.commentResultBean retdatas = datas.getRetDatas();
                final List<CommentListBean.commentBean> skuList = retdatas.getSkuList();
                if (skuList != null) {
                    // A null or empty list leaves the previous comments and adapter untouched;
                    // only a non-empty list replaces them.
                    if (skuList.size() > 0) {
                        activity.comments.clear();
                        for (int i = 0; i < skuList.size(); i++) {
                            activity.comments.add(skuList.get(i));
                        }
                        activity.adapter.setComments(activity.comments);
                    }
                }

                // A nonzero packaging score is taken to mean scores exist. In that case all three
                // bars are filled, turned into non-editable indicators, and the commit control is
                // hidden. With a packaging score of 0 the bars stay editable, even if the other
                // two scores are set.
                if (retdatas.getPackagingScore() != 0) {
                    activity.goodDescriptionBar.setRating(retdatas.getPackagingScore());
                    activity.serviceAttitudeBar.setRating(retdatas.getServiceScore());
                    activity.deliverySpeedBar.setRating(retdatas.getSpeedScore());
                    activity.goodDescriptionBar.setIsIndicator(true);
                    activity.serviceAttitudeBar.setIsIndicator(true);
                    activity.deliverySpeedBar.setIsIndicator(true);
                    activity.commitText.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        e.printStackTrace();
        activity.waitDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
