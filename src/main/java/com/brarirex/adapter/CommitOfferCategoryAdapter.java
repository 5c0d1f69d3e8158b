/*
 * Supplies the two-level category list for the menu drawer of CommitOfferActivity, with
 * first-level beans as groups and their children as rows. Each child row's text view gets a
 * CommitOfferChildClickListener. That listener reports the chosen group and child to the activity,
 * stores the positions here and triggers a redraw, after which getChildView ticks only the stored
 * row.
 */
package com.brarirex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.bussiness.activity.CommitOfferActivity;

import java.util.List;

/**
 * 
 * @ClassName: CommitOfferCategoryAdapter
 * @Description: 报价商品分类适配器
 * 
 */
public class CommitOfferCategoryAdapter extends BaseExpandableListAdapter {

	private List<CategoryFirstBean> categories;
	/**
	 * Package-visible so the child click listener can close this activity's menu drawer and pass
	 * it the selection.
	 */
	CommitOfferActivity activity;
	private String[] groupNames;
	private String[][] childNames;
	/**
	 * Both values start at -1, so no row is ticked until a child is tapped.
	 */
	private int selectedGroup = -1, selectedChild = -1;// 0:组， 1:子
	
	public CommitOfferCategoryAdapter(CommitOfferActivity activity,
			List<CategoryFirstBean> categories) {
		this.categories = categories;
		this.activity = activity;
	}

	/**
	 * With this constructor categories stays null, and getGroupCount reads it without a null
	 * check. setCategories must therefore be called before the list queries the adapter.
	 */
	public CommitOfferCategoryAdapter(CommitOfferActivity activity,
			String[] groupNames, String[][] childNames) {
		this.groupNames = groupNames;
		this.childNames = childNames;
		this.activity = activity;
	}

	public int getGroupCount() {
		return categories.size();
	}

	public int getChildrenCount(int groupPosition) {
		return categories.get(groupPosition).getChildren().size();
	}

	public Object getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return categories.get(groupPosition).getChildren().get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	public void setSelectedPosition(int p, int c) {
		selectedGroup = p;
		selectedChild = c;
	}
	
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		convertView = View.inflate(activity,
				R.layout.item_provider_category_group, null);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_group);
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_arrow);
		// The name is trimmed before display, so leading or trailing spaces from the data do not
		// show in the group header.
		String catName = categories.get(groupPosition).getMktCatName().trim();
		tv.setText(catName);
		if (isExpanded) { // 展开
			iv.setBackgroundResource(R.drawable.cm_arrow_top);
		} else {
			iv.setBackgroundResource(R.drawable.cm_arrow_right);
		}
		return convertView;
	}

	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is replaced by a fresh inflation on every call, so the tick always starts
		// from the layout default.
		convertView = View.inflate(activity,
				R.layout.item_provider_category_child, null);
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		ImageView iv_tick = (ImageView) convertView.findViewById(R.id.iv_tick);
		// getChild returns Object, so the cast requires each group's children to be
		// CategorySecondBean instances.
		CategorySecondBean bean = (CategorySecondBean) getChild(groupPosition,childPosition);
		tv.setText(bean.getMktCatName());
		// 增加标记
		if (groupPosition == selectedGroup) {
			// Only the stored child in the stored group is ticked. With group 0, child 3 selected,
			// rows 0 to 2 of group 0 are set to GONE and rows in other groups are left at the
			// layout default.
			if (childPosition == selectedChild) {
				iv_tick.setVisibility(View.VISIBLE);
			} else {
				iv_tick.setVisibility(View.GONE);
			}
		}
		tv.setOnClickListener(new CommitOfferChildClickListener(this, groupPosition, childPosition));
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Replacing the list redraws it but keeps the old selection positions.
	 */
	public void setCategories(List<CategoryFirstBean> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}
}
