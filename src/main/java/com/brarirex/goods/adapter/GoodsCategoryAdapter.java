package com.brarirex.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.bean.CategroyThirdBean;
import com.brarirex.view.GridViewNoScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * Right list of the category screen: each second-level category with a grid of its third-level
 * ones. A tap on a third-level category opens its product list, or with flag 1 (picking a
 * category) hands it back as "id" and "name" to the screen that asked.
 */
public class GoodsCategoryAdapter extends BaseAdapter {
	Context context;
	List<CategorySecondBean> categories;
	/**
	 * With flag 1 the context is cast to Activity on a tap, so it must be one.
	 */
	int flag;

	public GoodsCategoryAdapter(Context context, List<CategorySecondBean> categories, int flag) {
		this.context = context;
		this.categories = categories;
		this.flag = flag;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_goods_category, null);
		}
		final CategorySecondBean second = categories.get(position);
		((TextView) convertView.findViewById(R.id.tv_second_category)).setText(second.getMktCatName());
		// Built fresh in child order, so grid index i is getChildren().get(i);
		// ThirdCategoryClickListener relies on that match.
		List<String> names = new ArrayList<String>();
		// A null child list throws here; an empty one leaves an empty grid.
		for (CategroyThirdBean third : second.getChildren()) {
			names.add(third.getMktCatName());
		}
		GridViewNoScroll grid = (GridViewNoScroll) convertView.findViewById(R.id.gv_third_category);
		grid.setAdapter(new ArrayAdapter<String>(context, R.layout.item_third_category, R.id.tv_third_category, names));
		// Rebound on every bind, because a recycled row would otherwise hand out the previous
		// row's categories.
		grid.setOnItemClickListener(new ThirdCategoryClickListener(this, second));
		return convertView;
	}

	public void setCategories(List<CategorySecondBean> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}
}
