/*
 * Fills the comment screen's tag cloud from the label list reply, after cancelling the wait
 * dialog. Gson parses the whole reply into LabelListBeanReuslt, and an empty label list hides the
 * tag area. Otherwise each label becomes an unselected Tag, added to both the cloud view and the
 * activity's tags list. The cloud is drawn once, after all labels are added.
 */
package com.brarirex.orders.activity;

import android.view.View;

import com.brarirex.bean.LabelListBeanReuslt;
import com.brarirex.bean.Tag;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LabelListCallback implements RequestListener {
    final CommentGoodActivity activity;

    LabelListCallback(CommentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String content) {
        activity.waitDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(content);
            boolean execSuccess = jsonObject.getBoolean("execSuccess");
            if (execSuccess) {
                Gson gsonParser = new Gson();
                // The reply is parsed twice: org.json for the execSuccess check, then Gson for the
                // typed label list.
                LabelListBeanReuslt result = gsonParser.fromJson(content, LabelListBeanReuslt.class);
                List<LabelListBeanReuslt.LabelListBean> labels = result.getRetDatas();
                if (labels == null || labels.size() <= 0) {
                    activity.tagLayout.setVisibility(View.GONE);
                } else {
                    activity.tagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < labels.size(); i++) {
                        Tag tag = new Tag(labels.get(i).getEvallabelId(), labels.get(i).getLabelName(), false);
                        activity.tagCloudView.add(tag);
                        // TagSelectListener counts the selected entries in this list to cap
                        // selections at five.
                        activity.tags.add(tag);//保存所有标签
                    }
                    activity.tagLayout.setVisibility(View.VISIBLE);
                    activity.tagCloudView.setVisibility(View.VISIBLE);
                    activity.tagCloudView.drawTags();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        // Errors only cancel the dialog and log, so the tag area keeps its current visibility.
        activity.waitDialog.cancel();
        e.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }

}
