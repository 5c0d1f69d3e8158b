/*
 * Replaces the selection container with a new SelectSubscribeFragmentTwo that carries the tapped
 * category's id and name as arguments. The transaction goes on the back stack, so Back returns to
 * the category list.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;

class CategoryClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;
	final CategoryFirstBean category;

	CategoryClickListener(CategoryAdapter adapter, CategoryFirstBean category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		Fragment fragment = new SelectSubscribeFragmentTwo();
		Bundle bundle = new Bundle();
		bundle.putString("check_flag_id", category.getMktCatId());
		bundle.putSerializable("check_flag_name", category.getMktCatName());
		fragment.setArguments(bundle);
		// The fragment manager is reached through the adapter's owning fragment and its activity
		// field, so that field must be set before any row is tapped.
		FragmentTransaction transaction = adapter.fragment.activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.activity_selectSubscribe_fragment, fragment, null);
		// 将当前Fragment压入后退栈
		transaction.addToBackStack(null);
		transaction.commit(); // 调度更改
	}
}
