/*
 * Lists second-level categories by name only. setChildren swaps in a whole new list and refreshes
 * the rows.
 */
package com.brarirex.nearby.findsuppliers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategorySecondBean;

import java.util.List;

/**
 * 品类详情：列出一级品类下的二级品类
 */
public class SubCategoryNameAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private List<CategorySecondBean> children;

	public SubCategoryNameAdapter(Context context, List<CategorySecondBean> children, int flag) {
		this.inflater = LayoutInflater.from(context);
		this.children = children;
	}

	public void setChildren(List<CategorySecondBean> children) {
		this.children = children;
		// This makes the list view re-read the count and the rows from the new list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A non-null list is required, whether it comes from the constructor or from setChildren.
		return children.size();
	}

	@Override
	public Object getItem(int position) {
		return children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reuses the item_subcategory layout of SubCategoryAdapter but fills only tv_name.
			convertView = inflater.inflate(R.layout.item_subcategory, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(children.get(position).getMktCatName());
		return convertView;
	}
}
