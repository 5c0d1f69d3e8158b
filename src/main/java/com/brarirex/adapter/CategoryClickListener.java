/*
 * Opens the business list screen for one category cell. On click, it builds an intent from the
 * adapter's context and passes along the id and name of the category at the stored position.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.activity.BusinessListActivity;

class CategoryClickListener implements View.OnClickListener {

	final CategoryGridAdapter adapter;
	final int position;

	CategoryClickListener(CategoryGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context,
				BusinessListActivity.class);
		// The receiving screen reads this extra by its exact key string, so both sides must spell
		// it the same way.
		intent.putExtra("categroyId",
				adapter.categories.get(position).getMktCatId());
		intent.putExtra("categoryName",
				adapter.categories.get(position).getMktCatName());
		adapter.context.startActivity(intent);
	}

}
