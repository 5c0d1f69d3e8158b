package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.CategorySecondBean;

/**
 * Category picker: a child click selects a second-level category and records both its own id and
 * its parent's id.
 */
class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {

    final CommitOfferActivity activity;

    CategoryChildClickListener(CommitOfferActivity commitofferactivity) {
        super();
        activity = commitofferactivity;
    }

    public boolean onChildClick(ExpandableListView expandablelistview,
            View view, int i, int j, long l) {
        // i is the group (first-level) index and j the child index within it; both are used
        // straight to index the lists.
        activity.categoryText
                .setText(((CategorySecondBean) ((CategoryFirstBean) activity.categories
                        .get(i)).getChildren().get(j)).getMktCatName());
        activity.primaryClassificationId = ((CategoryFirstBean) activity.categories
                .get(i)).getMktCatId();
        activity.classificationId = ((CategorySecondBean) ((CategoryFirstBean) activity.categories
                .get(i)).getChildren().get(j)).getMktCatId();
        // Returning true marks the click as handled.
        return true;
    }
}
