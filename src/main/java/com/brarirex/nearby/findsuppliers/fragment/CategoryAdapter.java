/*
 * Binds each first-level category to a row showing its market category name. Each row gets a
 * CategoryClickListener that opens the second-level selection screen for that category when
 * tapped. The owning SelectSubscribeFragmentOne is kept so the listener can reach that fragment's
 * activity and its fragment manager.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.shop.adapter.CommonListAdapter;
import com.brarirex.shop.adapter.ViewHolder;

import java.util.List;

class CategoryAdapter extends CommonListAdapter<CategoryFirstBean> {
	final SelectSubscribeFragmentOne fragment;

	CategoryAdapter(SelectSubscribeFragmentOne fm, Context context, List<CategoryFirstBean> lists, int layoutId) {
		super(context, lists, layoutId);
		fragment = fm;
	}

	@Override
	public void bindView(ViewHolder viewHoder, CategoryFirstBean item) {
		RelativeLayout rl_category = (RelativeLayout) viewHoder.findView(R.id.rl_category);
		TextView tv_name = (TextView) viewHoder.findView(R.id.tv_name);
		tv_name.setText(item.getMktCatName());
		rl_category.setOnClickListener(new CategoryClickListener(this, item));
	}
}
