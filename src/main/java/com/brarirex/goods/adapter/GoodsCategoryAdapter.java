package com.brarirex.goods.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.bean.CategroyThirdBean;
import com.brarirex.goods.activity.ProductListActivity;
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
		List<String> names = new ArrayList<String>();
		for (CategroyThirdBean third : second.getChildren()) {
			names.add(third.getMktCatName());
		}
		GridViewNoScroll grid = (GridViewNoScroll) convertView.findViewById(R.id.gv_third_category);
		grid.setAdapter(new ArrayAdapter<String>(context, R.layout.item_third_category, R.id.tv_third_category, names));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				CategroyThirdBean third = second.getChildren().get(index);
				Intent intent = new Intent();
				if (flag == 1) {
					intent.putExtra("id", third.getMktCatId());
					intent.putExtra("name", third.getMktCatName());
					((Activity) context).setResult(Activity.RESULT_OK, intent);
					((Activity) context).finish();
				} else {
					intent.setClass(context, ProductListActivity.class);
					intent.putExtra("productTypeId", third.getMktCatId());
					intent.putExtra("productTypeName", third.getMktCatName());
					intent.putExtra("mktCatId", third.getMktCatId());
					intent.putExtra("mktCatName", third.getMktCatName());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	public void setCategories(List<CategorySecondBean> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}
}
