/*
 * Handles a tap on one category child row. It records that child's market category id in the
 * adapter and closes the menu drawer of the hosting activity, then marks the tapped row as
 * selected and asks the list to redraw.
 */
package com.brarirex.adapter;

import android.view.View;

import com.brarirex.activity.MyGoodsActivity;
import com.brarirex.shop.activity.ProviderDetailsActivity;

class CategoryChildClickListener implements View.OnClickListener {
	final CategoryExpandableAdapter adapter;
	final int groupPosition;
	final int childPosition;

	CategoryChildClickListener(CategoryExpandableAdapter adapter,
			int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public void onClick(View v) {
		// The id is read through the same group and child indices the row was built with, so it
		// matches the text shown in the tapped row.
		adapter.selectedCategoryId = adapter.categories.get(groupPosition)
				.getChildren().get(childPosition).getMktCatId();
		(adapter.context instanceof ProviderDetailsActivity ? ((ProviderDetailsActivity) adapter.context)
				.getMenuDrawer()
				: (adapter.context instanceof MyGoodsActivity ? ((MyGoodsActivity) adapter.context)
						.getMenuDrawer() : null)).closeMenu();
		// The selection is stored before the notify so that the redraw already ticks the new row.
		adapter.setSelectedPosition(groupPosition, childPosition);
		adapter.notifyDataSetChanged();
	}

}
