/*
 * Opens SelectSubscribeActivity in edit mode for the tapped first-level category. The category's
 * id and name go along as check_flag_id and check_flag_name, and the group comes from the list's
 * own adapter at groupPosition.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.brarirex.bean.CategoryFirstBean;

/**
 * 点击已订阅的一级品类：打开该品类的订阅修改页（分组保持展开）
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SubscribeActivity activity;

    GroupClickListener(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        CategoryFirstBean category = (CategoryFirstBean) parent.getExpandableListAdapter().getGroup(groupPosition);
        Intent intent = new Intent(activity, SelectSubscribeActivity.class);
        intent.putExtra(SubscribeActivity.EXTRA_FLAG, SubscribeActivity.FLAG_EDIT);
        intent.putExtra("check_flag_id", category.getMktCatId());
        intent.putExtra("check_flag_name", category.getMktCatName());
        activity.startActivity(intent);
        // Returning true consumes the click, so the list does not toggle the group's expanded
        // state itself.
        return true;
    }
}
