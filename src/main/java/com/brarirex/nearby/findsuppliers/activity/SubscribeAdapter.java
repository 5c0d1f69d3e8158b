/*
 * Feeds an ExpandableListView from a list of first-level categories. Each category is a group, and
 * its second-level children are the child rows. Each child row shows its own name plus the names
 * of its third-level children, joined with 、. Counts, items and views all index straight into the
 * list given to the constructor, which is kept by reference.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.bean.CategroyThirdBean;

import java.util.List;

/**
 * 我的订阅：一级品类为分组，二级品类及其已订阅的三级品类为子项
 */
class SubscribeAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    /**
     * Group positions index directly into this list, and the ids below are simply those positions.
     */
    private final List<CategoryFirstBean> categories;

    SubscribeAdapter(Context context, List<CategoryFirstBean> categories) {
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group must have a non-null children list; the same applies to each second-level
        // bean's children in getChildView.
        return categories.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are only positions within the group and repeat across groups, which is consistent
     * with hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A view is inflated only when none is offered for recycling. A recycled row has both
        // texts overwritten, so no old text carries over.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_subscribe_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(categories.get(groupPosition).getMktCatName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_subscribe_child, parent, false);
        }
        CategorySecondBean second = (CategorySecondBean) getChild(groupPosition, childPosition);
        // For thirds A, B and C the text is A、B、C. No separator comes before the first name, and
        // an empty children list gives empty text.
        StringBuilder names = new StringBuilder();
        for (CategroyThirdBean third : second.getChildren()) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(third.getMktCatName());
        }
        ((TextView) convertView.findViewById(R.id.tv_child_name)).setText(second.getMktCatName());
        ((TextView) convertView.findViewById(R.id.tv_child_items)).setText(names.toString());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so tapping one fires no child click.
        return false;
    }
}
