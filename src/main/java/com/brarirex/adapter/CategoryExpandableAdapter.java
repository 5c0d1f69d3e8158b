/*
 * Feeds a two-level category list to an ExpandableListView, with first-level beans as groups and
 * their children as rows. Each child row gets its own CategoryChildClickListener. That listener
 * writes the chosen category id into this adapter, stores the row's group and child positions and
 * triggers a redraw. getChildView then shows the tick only on the stored row, and the chosen id is
 * read back through getSelectedCategoryId.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

/**
 * 
 * @ClassName: CategoryExpandableAdapter
 * @Description: 供应商分类适配器
 * 
 */
public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-visible so CategoryChildClickListener can read the tapped child's id. While it is
	 * null the group count is zero.
	 */
	List<CategoryFirstBean> categories;
	Context context;
	private String[] groupNames;
	private String[][] childNames;
	// 0:组， 1:子
	private int selectedGroup = -1, selectedChild = -1;
	/**
	 * Set by the click listener on each child tap and by setSelectedCategoryId. It stays null
	 * until one of them runs.
	 */
	String selectedCategoryId;

	public CategoryExpandableAdapter(Context context,
			List<CategoryFirstBean> categories) {
		this.categories = categories;
		this.context = context;
	}

	/**
	 * This constructor leaves categories null, so the list shows no groups until setCategories is
	 * called. The two name arrays are only stored.
	 */
	public CategoryExpandableAdapter(Context context, String[] groupNames,
			String[][] childNames) {
		this.groupNames = groupNames;
		this.childNames = childNames;
		this.context = context;
	}

	public int getGroupCount() {
		return categories == null ? 0 : categories.size();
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

	/**
	 * Only the child position is returned, so child ids repeat across groups: child 0 of every
	 * group has id 0.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	/**
	 * 记录选中的商品类型的标记
	 * 
	 * @param p
	 * @param c
	 */
	public void setSelectedPosition(int p, int c) {
		selectedGroup = p;
		selectedChild = c;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is not reused, so each row starts
		// from the layout's default state.
		convertView = View.inflate(context,
				R.layout.item_provider_category_group, null);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_group);
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_arrow);
		tv.setText(categories.get(groupPosition).getMktCatName());
		if (isExpanded) { // 展开
			iv.setBackgroundResource(R.drawable.cm_arrow_top);
		} else {
			iv.setBackgroundResource(R.drawable.cm_arrow_right);
		}
		return convertView;
	}

	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View childView = View.inflate(context,
				R.layout.item_provider_category_child, null);
		TextView tv = (TextView) childView.findViewById(R.id.tv);
		ImageView iv_tick = (ImageView) childView
				.findViewById(R.id.iv_tick);
		tv.setText(categories.get(groupPosition).getChildren()
				.get(childPosition).getMktCatName());
		//增加标记
		if(groupPosition == selectedGroup){
			// Within the selected group only the stored child shows the tick, and rows in other
			// groups keep the layout's default tick visibility. For example, after a tap on group
			// 1, child 2, only that row is ticked.
			if(childPosition == selectedChild){
				iv_tick.setVisibility(View.VISIBLE);
			}else{
				iv_tick.setVisibility(View.GONE);
			}
		}
		// The click is handled on the text view, and this row's positions are captured in the
		// listener.
		tv.setOnClickListener(new CategoryChildClickListener(this, groupPosition, childPosition));
		return childView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public List<CategoryFirstBean> getCategories() {
		return categories;
	}

	/**
	 * Replaces the whole list and redraws it. The stored selection positions are kept, so they now
	 * point at whatever sits at those indices in the new list.
	 */
	public void setCategories(List<CategoryFirstBean> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}

	public String getSelectedCategoryId() {
		return selectedCategoryId;
	}

	public void setSelectedCategoryId(String selectedCategoryId) {
		this.selectedCategoryId = selectedCategoryId;
	}

}
