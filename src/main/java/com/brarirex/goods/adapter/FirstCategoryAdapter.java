/*
 * Lists first-level category names, with the row at selectedPosition drawn in red text on white
 * and the others in grey on light grey; setSelectedPosition and setCategories each store their
 * value and redraw through notifyDataSetChanged.
 */
package com.brarirex.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

/**
 * Left list of the category screen: first-level names, the selected one highlighted.
 */
public class FirstCategoryAdapter extends BaseAdapter {
	Context context;
	List<CategoryFirstBean> categories;
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedPosition is called; a position
	 * past the end highlights no row.
	 */
	int selectedPosition;

	public FirstCategoryAdapter(Context context, List<CategoryFirstBean> categories) {
		this.context = context;
		// The list is kept by reference and must not be null, because getCount reads its size at
		// once.
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as its id, so ids change when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, which is why both colours are set on every call; otherwise a reused
		// row would keep its old highlight.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_first_category, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_first_category);
		name.setText(categories.get(position).getMktCatName());
		boolean selected = position == selectedPosition;
		name.setTextColor(context.getResources().getColor(selected ? R.color.cm_text_red : R.color.cm_text_grey));
		// Opaque white marks the selected row and light grey the others.
		convertView.setBackgroundColor(selected ? 0xffffffff : 0xfff2f2f2);
		return convertView;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setCategories(List<CategoryFirstBean> categories) {
		// Stores the new list without a copy and keeps selectedPosition, so the same index stays
		// highlighted in the new list.
		this.categories = categories;
		notifyDataSetChanged();
	}
}
