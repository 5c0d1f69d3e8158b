package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Category picker: a child click selects a second-level category and records both its own id and
 * its parent's id.
 */
class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {

    final CommitOfferActivity activity;

    CategoryChildClickListener(CommitOfferActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onChildClick(ExpandableListView parent,
            View view, int groupPosition, int childPosition, long id) {
        // groupPosition is the first-level index and childPosition the child index within it;
        // both are used straight to index the lists.
        activity.categoryText
                .setText(activity.categories
                        .get(groupPosition).getChildren().get(childPosition).getMktCatName());
        activity.primaryClassificationId = activity.categories
                .get(groupPosition).getMktCatId();
        activity.classificationId = activity.categories
                .get(groupPosition).getChildren().get(childPosition).getMktCatId();
        // Returning true marks the click as handled.
        return true;
    }
}
