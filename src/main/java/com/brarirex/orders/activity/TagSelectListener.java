/*
 * Toggles a tag in the comment screen's tag cloud when it is tapped, switching its background and
 * text colour. A new selection is refused once five tags are already selected.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.Tag;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.TagCloudLinkView;

class TagSelectListener implements TagCloudLinkView.OnTagSelectListener {
    final CommentGoodActivity activity;

    TagSelectListener(CommentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelected(View v, TextView textView, Tag tag, int position) {
        if (tag.isSelect()) {
            v.setBackgroundResource(R.drawable.label_normal);
            tag.setSelect(false);
            textView.setTextColor(activity.getResources().getColor(R.color.cm_text_orange));
        } else {
            //已经选择的标签
            int labels = 0;
            // Counts selections across the activity's full tags list rather than the view, so the
            // cap covers every tag loaded by LabelListCallback.
            for (int i = 0; i < activity.tags.size(); i++) {
                if (activity.tags.get(i).isSelect()) {
                    labels++;
                }
            }
            // With four tags selected, labels is 4 and the tap selects a fifth. With five
            // selected, the toast shows and nothing changes.
            if (labels < 5) {
                v.setBackgroundResource(R.drawable.label_select);
                tag.setSelect(true);
                textView.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                CommonUtils.showSingleToast(activity, "标签最多选5个");
            }
        }
    }

}
