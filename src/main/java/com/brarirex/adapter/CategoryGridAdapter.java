/*
 * Displays category names in a grid, capped at the first eight entries, and builds each cell from
 * a holder cached in the view's tag. When there are more than eight categories, the eighth cell
 * hides its name and shows an arrow view wired to ShowAllClickListener. Every cell's name view
 * gets a CategoryClickListener bound to its position.
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategorySecondBean;

import java.util.List;

@SuppressLint("ViewHolder")
public class CategoryGridAdapter extends BaseAdapter {

	Context context;
	List<CategorySecondBean> categories;
	/**
	 * Shared by all getView calls and reassigned on each one, so it only refers to the cell
	 * currently being bound.
	 */
	GridViewHolder holder = null;
	//默认是只显示第一页也就是只显示8个
	int shownCount = 0;
	
	public CategoryGridAdapter(Context context,List<CategorySecondBean> categories) {
		super();
		this.context = context;
		this.categories = categories;
		// The count is fixed here: 12 categories gives 8 cells, 5 gives 5, and an empty list gives
		// 0.
		if(this.categories.size()>8){
			shownCount=8;
		}else{
			shownCount = this.categories.size();
		}
	}

	@Override
	public int getCount() {
		return shownCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			// Views are looked up once per inflated cell and cached in the tag, so recycled cells
			// skip findViewById.
			holder = new GridViewHolder();
			v = View.inflate(context, R.layout.item_bf_grid_adapter, null);
			holder.nameView = (TextView) v.findViewById(R.id.bf_tv);
			holder.arrowView = (TextView) v.findViewById(R.id.bf_ib_arrow_bottom);
			v.setTag(holder);
		}else{
			holder = (GridViewHolder) v.getTag();
		}
		holder.nameView.setText(categories.get(position).getMktCatName());
		// Only position 7, the eighth cell, turns into the arrow, and only when categories exist
		// beyond the shown ones. Once shownCount is above 8, position 7 shows a plain name.
		if(position==7&&categories.size()>8&&shownCount<=8){
			holder.nameView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.arrowView.setOnClickListener(new ShowAllClickListener(this));
		}else{
			// Recycled cells can arrive with the arrow visible, so both views are reset
			// explicitly.
			holder.nameView.setVisibility(View.VISIBLE);
			holder.arrowView.setVisibility(View.GONE);
		}
		// Attached to every cell, including the one whose name is hidden behind the arrow.
		holder.nameView.setOnClickListener(new CategoryClickListener(this,position));
		return v;
	}
	
	class GridViewHolder {
		 TextView nameView;
		 TextView arrowView;

		 private GridViewHolder() {
		 }
	}

}
