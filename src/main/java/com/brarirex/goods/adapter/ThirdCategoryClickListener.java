package com.brarirex.goods.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.bean.CategorySecondBean;
import com.brarirex.bean.CategroyThirdBean;
import com.brarirex.goods.activity.ProductListActivity;

/**
 * A tap on a third-level category of one row: opens its product list, or with flag 1 hands it
 * back as "id" and "name" to the screen that asked.
 */
class ThirdCategoryClickListener implements AdapterView.OnItemClickListener {
	final GoodsCategoryAdapter adapter;
	final CategorySecondBean second;

	ThirdCategoryClickListener(GoodsCategoryAdapter adapter, CategorySecondBean second) {
		this.adapter = adapter;
		this.second = second;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Grid index matches child order because the grid's names were built from this same list.
		CategroyThirdBean third = second.getChildren().get(index);
		Intent intent = new Intent();
		// Picker mode: the result goes back to the caller and this screen closes instead of
		// opening a new one.
		if (adapter.flag == 1) {
			intent.putExtra("id", third.getMktCatId());
			intent.putExtra("name", third.getMktCatName());
			((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
			((Activity) adapter.context).finish();
		} else {
			intent.setClass(adapter.context, ProductListActivity.class);
			// The same id and name go under two pairs of keys, productTypeId/Name and
			// mktCatId/Name.
			intent.putExtra("productTypeId", third.getMktCatId());
			intent.putExtra("productTypeName", third.getMktCatName());
			intent.putExtra("mktCatId", third.getMktCatId());
			intent.putExtra("mktCatName", third.getMktCatName());
			adapter.context.startActivity(intent);
		}
	}
}
