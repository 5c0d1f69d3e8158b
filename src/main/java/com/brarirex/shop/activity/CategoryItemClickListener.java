package com.brarirex.shop.activity;

import android.view.View;

import com.brarirex.shop.activity.fragment.EvaluateFragment;

/**
 * Shows the shown tab's goods of one of the shop's categories and closes the menu.
 */
class CategoryItemClickListener implements View.OnClickListener {
	final AllGoodsActivity.CategoryAdapter adapter;
	final int groupPosition;
	final int childPosition;

	CategoryItemClickListener(AllGoodsActivity.CategoryAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		AllGoodsActivity activity = (AllGoodsActivity) adapter.context;
		String classId = adapter.categories.get(groupPosition).getRows().get(childPosition).getSdcategoryId();
		((EvaluateFragment) activity.fragments.get(activity.selectedTab)).filterByCategory(classId, 1);
		adapter.setSelectedPosition(groupPosition, childPosition);
		adapter.notifyDataSetChanged();
		activity.menuDrawer.closeMenu();
	}
}
