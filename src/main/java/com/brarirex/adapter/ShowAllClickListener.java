/*
 * Expands a category grid to all of its items. It raises the shown count to the list size, shows
 * the name view, hides the arrow and redraws.
 */
package com.brarirex.adapter;

import android.view.View;

class ShowAllClickListener implements View.OnClickListener {
	final CategoryGridAdapter adapter;

	ShowAllClickListener(CategoryGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		adapter.shownCount = adapter.categories.size();
		adapter.holder.nameView.setVisibility(View.VISIBLE);
		adapter.holder.arrowView.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}
}
